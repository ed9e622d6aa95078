package com.facebook.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Stand-in for the Facebook SDK's client; uploads are kept in a temporary file. */
public class Facebook {

    private static final int AUTH_ACTIVITY_CODE = 32665;

    private String mAccessToken;
    private long mAccessExpires;
    private DialogListener mAuthDialogListener;

    /**
     * The app ID is ignored here; the SDK keeps it for sign-in.
     */
    public Facebook(String appId) {
    }

    public void authorize(Activity activity, String[] permissions, DialogListener listener) {
        mAuthDialogListener = listener;
        // This always goes to the proxy activity; the SDK falls back to a web dialog.
        Intent intent = new Intent().setClassName("com.facebook.katana", "com.facebook.katana.ProxyAuth");
        activity.startActivityForResult(intent, AUTH_ACTIVITY_CODE);
    }

    public void authorizeCallback(int requestCode, int resultCode, Intent data) {
        if (requestCode != AUTH_ACTIVITY_CODE) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            mAuthDialogListener.onCancel();
            return;
        }
        setAccessToken(data.getStringExtra("access_token"));
        setAccessExpires(System.currentTimeMillis() + 1000L * Long.parseLong(data.getStringExtra("expires_in")));
        if (isSessionValid()) {
            mAuthDialogListener.onComplete(data.getExtras());
        } else {
            mAuthDialogListener.onFacebookError(new FacebookError("Failed to receive access token."));
        }
    }

    public String request(String graphPath, Bundle params, String httpMethod) throws IOException {
        if (!isSessionValid()) {
            return "{\"error_msg\":\"Invalid OAuth access token\"}";
        }
        // Nothing is sent: the picture is written to a temporary file and its file URI is
        // returned, while the SDK posts it to the Graph API.
        File photo = File.createTempFile("photo", ".jpg");
        FileOutputStream out = new FileOutputStream(photo);
        out.write(params.getByteArray("picture"));
        out.close();
        return "{\"src\":\"" + photo.toURI() + "\"}";
    }

    public String logout(Context context) {
        setAccessToken(null);
        setAccessExpires(0);
        return "true";
    }

    public boolean isSessionValid() {
        return mAccessToken != null && System.currentTimeMillis() < mAccessExpires;
    }

    public String getAccessToken() {
        return mAccessToken;
    }

    public long getAccessExpires() {
        return mAccessExpires;
    }

    public void setAccessToken(String token) {
        mAccessToken = token;
    }

    public void setAccessExpires(long time) {
        mAccessExpires = time;
    }

    public static interface DialogListener {
        void onComplete(Bundle values);

        void onFacebookError(FacebookError e);

        void onCancel();
    }
}
