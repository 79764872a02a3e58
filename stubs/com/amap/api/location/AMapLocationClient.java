/*
 * Stand-in for the AMap location SDK's client. There is no location service or device here: the
 * position is a setting, the system property "amap.location" = "lat,lng" or "lat,lng,address"
 * (the value "off" stands for a device whose location service is off: error 13). Without it the
 * first place of the place list (com.amap.api.services.core.PlaceList) is where the device is.
 * With address wanted, the address parts come from the nearest place of that list (its name as
 * the POI name when it is within 200 m). startLocation gives one fix, or one every interval
 * until stopLocation, to the listener on the main thread.
 */
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PlaceList;

public class AMapLocationClient {
    private static final double DEFAULT_LATITUDE = 39.904030;
    private static final double DEFAULT_LONGITUDE = 116.407525;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;
    private final Runnable locate = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            AMapLocation location = currentLocation(option.isNeedAddress());
            if (option.isOnceLocation()) {
                started = false;
            } else {
                mainHandler.postDelayed(this, option.getInterval());
            }
            if (listener != null) {
                listener.onLocationChanged(location);
            }
        }
    };

    public AMapLocationClient(Context context) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        mainHandler.removeCallbacks(locate);
        started = true;
        mainHandler.post(locate);
    }

    public void stopLocation() {
        started = false;
        mainHandler.removeCallbacks(locate);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private static AMapLocation currentLocation(boolean needAddress) {
        AMapLocation location = new AMapLocation("gps");
        location.setTime(System.currentTimeMillis());
        String setting = System.getProperty("amap.location");
        if ("off".equals(setting)) {
            location.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_LOCATION_SERVICE);
            location.setErrorInfo("定位服务没有开启");
            return location;
        }
        String settingAddress = null;
        try {
            if (setting != null && !setting.trim().isEmpty()) {
                String[] parts = setting.split(",", 3);
                location.setLatitude(Double.parseDouble(parts[0].trim()));
                location.setLongitude(Double.parseDouble(parts[1].trim()));
                settingAddress = parts.length > 2 ? parts[2].trim() : null;
            } else if (!PlaceList.get().isEmpty()) {
                PlaceList.Place first = PlaceList.get().get(0);
                location.setLatitude(first.point.getLatitude());
                location.setLongitude(first.point.getLongitude());
            } else {
                location.setLatitude(DEFAULT_LATITUDE);
                location.setLongitude(DEFAULT_LONGITUDE);
            }
            location.setAccuracy(10f);
            if (needAddress) {
                LatLonPoint point = new LatLonPoint(location.getLatitude(), location.getLongitude());
                PlaceList.Place nearest = PlaceList.nearest(point);
                if (nearest != null) {
                    location.setCountry("中国");
                    location.setProvince(nearest.province);
                    location.setCity(nearest.city);
                    location.setCityCode(nearest.cityCode);
                    location.setDistrict(nearest.district);
                    location.setAdCode(nearest.adCode);
                    location.setStreet(nearest.street);
                    location.setAddress((nearest.province.equals(nearest.city) ? "" : nearest.province)
                            + nearest.city + nearest.district + nearest.address);
                    if (nearest.point.distanceTo(point) <= 200) {
                        location.setPoiName(nearest.name);
                    }
                }
                if (settingAddress != null) {
                    location.setAddress(settingAddress);
                }
            }
        } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
            location.setErrorCode(10);
            location.setErrorInfo("amap.location is not lat,lng[,address]: " + setting);
        } catch (AMapException e) {
            location.setErrorCode(e.getErrorCode());
            location.setErrorInfo(e.getMessage());
        }
        return location;
    }
}
