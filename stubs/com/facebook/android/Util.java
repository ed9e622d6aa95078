package com.facebook.android;

import org.json.JSONException;
import org.json.JSONObject;

/** Stand-in for the Facebook SDK's JSON helper. */
public final class Util {
    public static JSONObject parseJson(String response) throws JSONException, FacebookError {
        JSONObject json = new JSONObject(response);
        // Only error_msg is checked; the SDK also checks error and error_code.
        if (json.has("error_msg")) {
            throw new FacebookError(json.getString("error_msg"));
        }
        return json;
    }
}
