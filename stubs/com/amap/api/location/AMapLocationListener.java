/*
 * Stand-in for the AMap location SDK's listener (no location service or device here; see
 * AMapLocationClient).
 */
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
