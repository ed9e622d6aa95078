/*
 * Lets the user log in to Facebook and upload an image file, whose path arrives in the "file"
 * intent extra, as a photo. onCreate restores any saved session and registers auth and logout
 * listeners that show or hide the upload button and update the status text; onDestroy removes
 * those same listeners. Clicking upload reads the file into a byte array and posts it through the
 * async runner as a "photos.upload" call. The reply is parsed on a background thread and the
 * photo's "src" is shown on the UI thread.
 */
package com.valvoto.kadraya;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.facebook.android.AsyncFacebookRunner;
import com.facebook.android.BaseRequestListener;
import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.FacebookError;
import com.facebook.android.SessionEvents;
import com.facebook.android.SessionStore;
import com.facebook.android.Util;
import com.valvoto.aidiladha.R;

import java.io.BufferedInputStream;
import java.io.FileInputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class FacebookActivity extends Activity implements View.OnClickListener {

    /**
     * Application id given to the Facebook client constructor in onCreate.
     */
    public static final String APP_API_ID = "YOUR_FACEBOOK_APP_ID";


    private IknowLoginButton mLoginButton;
    private TextView mText;
    private Button mUploadButton, cancel;
    private Facebook facebookClient;
    private AsyncFacebookRunner mAsyncRunner;
    /**
     * Image bytes read on each upload click and sent as the "picture" parameter.
     */
    byte[] bMapArray;
    Bundle params;
    /**
     * Filesystem path of the image, taken from the "file" extra and opened on each upload click.
     */
    String url;
    Bundle extras;
    /**
     * Kept as fields so onDestroy can remove the very instances onCreate registered with
     * SessionEvents.
     */
    SampleAuthListener authListener = new SampleAuthListener();
    SampleLogoutListener logoutListener = new SampleLogoutListener();



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        extras = getIntent().getExtras();
		url = extras.getString("file");

        setContentView(R.layout.facebookactivity);
        System.out.println("Welcome to facebook10");

        // initiate views
        mLoginButton = (IknowLoginButton) findViewById(R.id.login);
        mUploadButton = (Button) findViewById(R.id.uploadButton);
        mText = (TextView) findViewById(R.id.txt);
        cancel = (Button) findViewById(R.id.button1);
        cancel.setOnClickListener(this);
        mUploadButton.setOnClickListener(this);

        // set up the Facebook client and restore any saved session
        facebookClient = new Facebook(APP_API_ID);
        mAsyncRunner = new AsyncFacebookRunner(facebookClient);
        System.out.println("Welcome to facebook");
        // The saved session must be restored before the isSessionValid check below, so an earlier
        // login shows the upload button at once.
        SessionStore.restore(facebookClient, this);
        SessionEvents.addAuthListener(authListener);
        SessionEvents.addLogoutListener(logoutListener);
        mLoginButton.init(this, facebookClient);

        // From here on the listeners own this visibility: a successful login shows the button and
        // a finished logout hides it.
        mUploadButton.setVisibility(facebookClient.isSessionValid() ? View.VISIBLE
                : View.INVISIBLE);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SessionEvents.removeAuthListener(authListener);
        SessionEvents.removeLogoutListener(logoutListener);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Hands the login result back to the Facebook client so an authorization it started can
        // complete.
        facebookClient.authorizeCallback(requestCode, resultCode, data);
    }

    public void onCancel() {
    }

    public void onError(DialogError e) {
        System.out.println("Error: " + e.getMessage());
    }

    public void onFacebookError(FacebookError e) {
        System.out.println("Error: " + e.getMessage());
    }

    public class SampleAuthListener implements SessionEvents.AuthListener {

        public void onAuthSucceed() {
            mText.setText("You have logged in! ");
            mUploadButton.setVisibility(View.VISIBLE);
        }

        public void onAuthFail(String error) {
            mText.setText("Login Failed: " + error);
        }
    }

    public class SampleLogoutListener implements SessionEvents.LogoutListener {
        public void onLogoutBegin() {
            mText.setText("Logging out...");
        }

        public void onLogoutFinish() {
            mText.setText("You have logged out! ");
            mUploadButton.setVisibility(View.INVISIBLE);
        }
    }

    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.uploadButton:

                try
                {
                    FileInputStream in = new FileInputStream(url);
                    BufferedInputStream buf = new BufferedInputStream(in, 1070);
                    try {
                        // The array is sized from available() and then filled by a single read
                        // call.
                        bMapArray = new byte[buf.available()];
                        buf.read(bMapArray);
                    } finally {
                        // Closing in finally releases the file even when the read throws.
                        buf.close();
                    }

                    // upload the photo bytes directly
                    params = new Bundle();
                    // With a null path passed to request below, this "method" entry picks the
                    // call; the raw bytes go as "picture" with a fixed caption.
                    params.putString("method", "photos.upload");
                    params.putByteArray("picture", bMapArray);
                    params.putString("caption", "Kad Raya");

                    try {
                        // The request runs asynchronously, so this returns at once and
                        // SampleUploadListener gets the reply later.
                        mAsyncRunner.request(null, params, "POST", new SampleUploadListener());
                    } catch (Exception e) {
                        Log.e("Facebook", "Error: " + e.getMessage());
                    }
                }
                catch(Exception e)
                {
                    System.out.println(e.getMessage());
                    mText.setText("Upload Failed: " + e.getMessage());
                }
                    break;

            case R.id.button1:
                this.finish();
                break;

        }
    }


    public class SampleUploadListener extends BaseRequestListener {

        /**
         * The reply must be JSON with a "src" field; if parsing or the lookup fails, the error is
         * only logged and the status text stays as it was.
         */
        public void onComplete(final String response) {
            try {
                // process the response here: (executed in background thread)
                Log.d("Facebook-Example", "Response: " + response.toString());
                JSONObject json = Util.parseJson(response);
                final String src = json.getString("src");
               
                // Views may only be changed on the main thread, so the final src is captured and
                // the text is set there.
                runOnUiThread(new Runnable() {
                    public void run() {

                        mText.setText("Hello there, photo has been uploaded at \n" + src);
                    }
                });
            } catch (JSONException e) {
                Log.w("Facebook-Example", "JSON Error in response");
            } catch (FacebookError e) {
                e.printStackTrace();
            }
        }
    }

}
