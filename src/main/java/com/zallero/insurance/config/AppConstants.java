package com.zallero.insurance.config;

/**
 * Endpoints under the names some screens use; each points at the same value as its counterpart.
 */
public class AppConstants {

    public static class CustomerPlanUrls {
        public static final String queryCustomerTypeUrl = ApiConstants.ChaosUrls.queryCustomerTypeUrl;
    }
}
