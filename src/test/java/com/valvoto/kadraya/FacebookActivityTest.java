/*
 * Robolectric tests of the sharing flow through FacebookActivity with the stub Facebook client.
 * open starts the activity on a temporary card file; signIn clicks login and feeds back a sign-in
 * result; text and uploadShown read the status text and the upload button. The session is saved to
 * shared preferences, so a later open in the same test sees what an earlier one stored.
 */
package com.valvoto.kadraya;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valvoto.aidiladha.R;

import java.io.File;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FacebookActivityTest {
    static final byte[] CARD = {1, 2, 3};

    /**
     * Every call writes a new temporary file holding CARD, so the upload test can compare bytes.
     */
    static Activity open() throws Exception {
        File file = File.createTempFile("card", ".png");
        Files.write(file.toPath(), CARD);
        Intent intent = new Intent().putExtra("file", file.getPath());
        return Robolectric.buildActivity(FacebookActivity.class, intent).setup().get();
    }

    static String text(Activity fb) {
        return ((TextView) fb.findViewById(R.id.txt)).getText().toString();
    }

    static boolean uploadShown(Activity fb) {
        return fb.findViewById(R.id.uploadButton).getVisibility() == View.VISIBLE;
    }

    static Activity signIn(int resultCode) throws Exception {
        Activity fb = open();
        fb.findViewById(R.id.login).performClick();
        // expires_in is a number of seconds given as a string; the stub client turns 60 into now
        // plus 60000 ms.
        Intent answer = new Intent().putExtra("access_token", "t").putExtra("expires_in", "60");
        // This answers the sign-in activity that the login click started, using the given result
        // code; RESULT_CANCELED makes the stub call onCancel.
        shadowOf(fb).receiveResult(shadowOf(fb).getNextStartedActivity(), resultCode, answer);
        return fb;
    }

    // the runner answers from its own thread through the UI thread
    static void waitFor(Activity fb, String prefix) throws Exception {
        // Polls up to 500 times at 10 ms intervals, about 5 s, running queued UI work each round.
        // On timeout it returns quietly, and the caller's asserts then fail.
        for (int i = 0; i < 500 && !text(fb).startsWith(prefix); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void secondScreenOpensFacebookWithTheCardFile() throws Exception {
        SecondScreen second = Robolectric.setupActivity(SecondScreen.class);
        // The share button is the second child of the layout that SecondScreen builds in code.
        ViewGroup content = second.findViewById(android.R.id.content);
        ((ViewGroup) content.getChildAt(0)).getChildAt(1).performClick();
        Intent next = shadowOf(second).getNextStartedActivity();
        assertEquals(FacebookActivity.class.getName(), next.getComponent().getClassName());
        byte[] card = second.getResources().openRawResource(R.drawable.card).readAllBytes();
        assertArrayEquals(card, Files.readAllBytes(Paths.get(next.getStringExtra("file"))));
    }

    @Test
    public void signInShowsUploadAndTheSessionIsRestoredOnReopen() throws Exception {
        // The last open reads the session that signIn saved.
        assertFalse(uploadShown(open()));
        Activity fb = signIn(Activity.RESULT_OK);
        assertEquals("You have logged in! ", text(fb));
        assertTrue(uploadShown(fb));
        assertTrue(uploadShown(open()));
    }

    @Test
    public void cancelledSignInFails() throws Exception {
        assertTrue(text(signIn(Activity.RESULT_CANCELED)).startsWith("Login Failed: "));
    }

    @Test
    public void uploadShowsTheSrcOfTheFilesBytes() throws Exception {
        Activity fb = signIn(Activity.RESULT_OK);
        fb.findViewById(R.id.uploadButton).performClick();
        waitFor(fb, "Hello there");
        // The second line of the status text holds the src URI from the stub's answer, and the
        // file it names must hold CARD's bytes.
        String src = text(fb).split("\n")[1];
        assertArrayEquals(CARD, Files.readAllBytes(Paths.get(URI.create(src))));
    }

    @Test
    public void logoutHidesUploadAndClearsTheSession() throws Exception {
        Activity fb = signIn(Activity.RESULT_OK);
        fb.findViewById(R.id.login).performClick();
        // This text is set at click time, before the async logout ends.
        assertEquals("Logging out...", text(fb));
        waitFor(fb, "You have logged out");
        assertEquals("You have logged out! ", text(fb));
        assertFalse(uploadShown(fb));
        assertFalse(uploadShown(open()));
    }

    @Test
    public void cancelFinishes() throws Exception {
        Activity fb = open();
        fb.findViewById(R.id.button1).performClick();
        assertTrue(fb.isFinishing());
    }
}
