package com.facebook.android;

import android.content.Context;
import android.os.Bundle;

import java.io.IOException;

/** Stand-in for the Facebook SDK's runner: calls the client off the UI thread. */
public class AsyncFacebookRunner {

    private Facebook fb;

    public AsyncFacebookRunner(Facebook fb) {
        this.fb = fb;
    }

    public void request(final String graphPath, final Bundle parameters, final String httpMethod,
            final RequestListener listener) {
        new Thread() {
            public void run() {
                try {
                    listener.onComplete(fb.request(graphPath, parameters, httpMethod));
                } catch (IOException e) {
                    listener.onIOException(e);
                }
            }
        }.start();
    }

    /**
     * This logout can't fail; the SDK's logout reports network errors to the listener.
     */
    public void logout(final Context context, final RequestListener listener) {
        new Thread() {
            public void run() {
                listener.onComplete(fb.logout(context));
            }
        }.start();
    }

    public static interface RequestListener {
        void onComplete(String response);

        void onIOException(IOException e);
    }
}
