/*
 * Keeps a Facebook session's token and expiry in the private facebook-session preferences, so that
 * a later start can put them back into a session object; clear wipes the whole file.
 */
package com.facebook.android;

import android.content.Context;
import android.content.SharedPreferences;

/** Saves, restores and clears the Facebook session's token and expiry. */
public class SessionStore {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("facebook-session", Context.MODE_PRIVATE);
    }

    public static void save(Facebook session, Context context) {
        // expires_in holds the value from getAccessExpires, an expiry time, not a duration.
        prefs(context).edit().putString("access_token", session.getAccessToken())
                .putLong("expires_in", session.getAccessExpires()).commit();
    }

    public static void restore(Facebook session, Context context) {
        session.setAccessToken(prefs(context).getString("access_token", null));
        // Missing entries give a null token and an expiry of 0.
        session.setAccessExpires(prefs(context).getLong("expires_in", 0));
    }

    public static void clear(Context context) {
        prefs(context).edit().clear().commit();
    }
}
