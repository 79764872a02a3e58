/*
 * Adds nothing to ApiRequestHelper; instances expose only inherited methods.
 */
package com.zallero.insurance.api;

public class ExtendedApiRequests extends ApiRequestHelper {
}
