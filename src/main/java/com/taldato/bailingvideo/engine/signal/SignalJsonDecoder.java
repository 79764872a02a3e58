/*
 * Turns incoming signaling JSON back into WebRTC values; failures never throw, giving null for a
 * candidate and an empty string for an SDP.
 */
package com.taldato.bailingvideo.engine.signal;

import com.blink.IceCandidate;

import org.json.JSONObject;

/**
 * Parses signaling JSON
 */
public class SignalJsonDecoder {
	private static final String KEY_SDP = "sdp";
	private static final String KEY_CANDIDATE = "candidate";
	private static final String KEY_LABEL = "label";
	private static final String KEY_ID = "id";

	/**
	 * Needs the id and candidate strings and an integer label, the keys the encoder writes. A
	 * missing key or bad JSON yields null, which callers pass on.
	 */
	public static IceCandidate parseIceCandidate(String json) {
		try {
			JSONObject inJson = new JSONObject(json);
			return new IceCandidate(inJson.getString(KEY_ID),
					inJson.getInt(KEY_LABEL), inJson.getString(KEY_CANDIDATE));
		} catch (Exception e) {
			return null;
		}
	}

	public static String parseSessionDescription(String json) {
		String result = "";
		try {
			JSONObject inJson = new JSONObject(json);
			result = inJson.getString(KEY_SDP);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

}
