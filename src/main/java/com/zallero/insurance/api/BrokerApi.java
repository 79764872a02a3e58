/*
 * Adds no members, so it offers only the request methods inherited from CommonApi.
 */
package com.zallero.insurance.api;

public class BrokerApi extends CommonApi {
}
