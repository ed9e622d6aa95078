/*
 * Starts MainScreen, creates the billing service it started, renders the window's decor view into
 * an ARGB bitmap with Robolectric's native graphics and writes that bitmap as a PNG. It asserts
 * nothing and fails only if a step throws.
 */
package com.valvoto.kadraya;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Starts the app as Android would and saves the screen to target/mainscreen.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void start() throws Exception {
        MainScreen main = Robolectric.setupActivity(MainScreen.class);
        Robolectric.buildService(BillingService.class, shadowOf(main).getNextStartedService()).create();
        // Idling runs the service connection and any posted layout work before the drawing.
        shadowOf(main.getMainLooper()).idle();
        View screen = main.getWindow().getDecorView();
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        // FileOutputStream creates no folders, so the target directory must already exist.
        FileOutputStream out = new FileOutputStream("target/mainscreen.png");
        picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
    }
}
