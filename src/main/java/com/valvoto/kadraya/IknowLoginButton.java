/*
 * A button that switches a Facebook session on and off. init labels it from the session's state
 * and installs a click handler that either logs out through AsyncFacebookRunner or starts sign-in
 * with the publish_stream permission. Both paths update the stored session through SessionStore,
 * relabel the button and fire the matching SessionEvents. Sign-in completes only when the activity
 * passes its result on to the Facebook client.
 */
package com.valvoto.kadraya;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.facebook.android.AsyncFacebookRunner;
import com.facebook.android.BaseRequestListener;
import com.facebook.android.Facebook;
import com.facebook.android.FacebookError;
import com.facebook.android.SessionEvents;
import com.facebook.android.SessionStore;

/** Login button: signs in to Facebook, or logs out when signed in, and fires SessionEvents. */
public class IknowLoginButton extends Button {

    public IknowLoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(final Activity activity, final Facebook fb) {
        setText(fb.isSessionValid() ? "Logout" : "Login");
        setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The choice follows the session at click time, not the label, so a session that
                // has expired since init starts a new sign-in.
                if (fb.isSessionValid()) {
                    // This fires before the request starts; the finish event follows later, after
                    // the runner answers.
                    SessionEvents.onLogoutBegin();
                    new AsyncFacebookRunner(fb).logout(activity, new BaseRequestListener() {
                        public void onComplete(String response) {
                            // The runner calls onComplete off the UI thread, so clearing the
                            // store, relabelling the button and firing the finish event are posted
                            // to the UI thread, which setText needs.
                            activity.runOnUiThread(new Runnable() {
                                public void run() {
                                    SessionStore.clear(activity);
                                    setText("Login");
                                    SessionEvents.onLogoutFinish();
                                }
                            });
                        }
                    });
                } else {
                    // The listener runs when the client handles the sign-in result; a cancel is
                    // reported as a login error with the text Action Canceled.
                    fb.authorize(activity, new String[] {"publish_stream"}, new Facebook.DialogListener() {
                        public void onComplete(Bundle values) {
                            SessionStore.save(fb, activity);
                            setText("Logout");
                            SessionEvents.onLoginSuccess();
                        }

                        public void onFacebookError(FacebookError e) {
                            SessionEvents.onLoginError(e.getMessage());
                        }

                        public void onCancel() {
                            SessionEvents.onLoginError("Action Canceled");
                        }
                    });
                }
            }
        });
    }
}
