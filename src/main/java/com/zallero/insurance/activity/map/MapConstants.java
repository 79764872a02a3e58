/*
 * Holds shared map defaults: the city name used when none is chosen, fixed latitude and longitude
 * points for several Chinese city centres and districts, and the string keys under which a tip and
 * a keyword are passed between screens.
 */
package com.zallero.insurance.activity.map;

import com.amap.api.maps2d.model.LatLng;

/**
 * 默认常量
 */
public class MapConstants {

	public static String defaultCity = "北京";
	/**
	 * Each point is given as latitude first, then longitude, in degrees, which is the order the
	 * LatLng constructor expects.
	 */
	public static final LatLng BEIJING_CENTER = new LatLng(39.904030, 116.407525);
	public static final LatLng BEIJING_HAIDIAN = new LatLng(39.983456, 116.315495);
	public static final LatLng SHANGHAI_CENTER = new LatLng(31.238068, 121.501654);
	public static final LatLng BEIJING_CHAOYANG = new LatLng(39.989614, 116.481763);
	public static final LatLng CHENGDU_CENTER = new LatLng(30.679879, 104.064855);
	public static final LatLng XIAN_CENTER = new LatLng(34.341568, 108.940174);
	public static final LatLng ZHENGZHOU_CENTER = new LatLng(34.7466, 113.625367);

	/**
	 * extra 标识
	 */
	public final static String EXTRA_TIP = "ExtraTip";
	public final static String EXTRA_KEYWORD = "KeyWord";

}
