package com.zallero.insurance.request;

import com.zallero.insurance.api.ApiRequestHelper;

/**
 * The shared request builders (ApiRequestHelper) under the name the broker list uses.
 */
public class PolicyRequest extends ApiRequestHelper {
}
