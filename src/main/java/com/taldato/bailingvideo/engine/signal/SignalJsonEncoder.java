/*
 * Builds the JSON bodies for outgoing candidates and session descriptions; on any JSON error each
 * method prints it and returns an empty string.
 */
package com.taldato.bailingvideo.engine.signal;

import com.blink.IceCandidate;
import com.blink.SessionDescription;

import org.json.JSONObject;

/**
 * Serialization class
 */
public class SignalJsonEncoder {
	private static final String KEY_CANDIDATE = "candidate";
	private static final String KEY_LABEL = "label";
	private static final String KEY_ID = "id";
	private static final String KEY_TYPE = "type";
	private static final String KEY_SDP = "sdp";

	public static String toIceCandidateJson(IceCandidate iceCandidate) {
		String candidateJson = "";

		try {
			JSONObject outJson = new JSONObject();

			outJson.put(KEY_LABEL, iceCandidate.sdpMLineIndex);
			outJson.put(KEY_ID, iceCandidate.sdpMid);
			// The type key holds the literal text candidate; the decoder reads only id, label and
			// candidate.
			outJson.put(KEY_TYPE, KEY_CANDIDATE);
			outJson.put(KEY_CANDIDATE, iceCandidate.sdp);

			candidateJson = outJson.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return candidateJson;
	}

	public static String toSessionDescriptionJson(String sdp,
			SessionDescription.Type type) {

		String sessionDescriptionJson = "";
		try {
			JSONObject outJson = new JSONObject();
			// Enum name in lower case, so Type.OFFER is written as offer. The decoder reads only
			// the sdp key and takes the type from the message instead.
			outJson.put(KEY_TYPE, type.name().toLowerCase());
			outJson.put(KEY_SDP, sdp);
			sessionDescriptionJson = outJson.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return sessionDescriptionJson;
	}
}
