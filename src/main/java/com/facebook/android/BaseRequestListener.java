/*
 * A default I/O failure handler for async Facebook listeners: the exception and its stack trace
 * are logged, and nothing else happens.
 */
package com.facebook.android;

import android.util.Log;

import java.io.IOException;

/** A RequestListener whose error callback only logs; subclasses handle the answer. */
public abstract class BaseRequestListener implements AsyncFacebookRunner.RequestListener {

    public void onIOException(IOException e) {
        Log.e("Facebook", e.getMessage(), e);
    }
}
