/*
 * An activity that only shows the aboutus layout; MainScreen's menu opens it, as MainScreenTest
 * checks.
 */
package com.valvoto.kadraya;

import android.app.Activity;
import android.os.Bundle;

import com.valvoto.aidiladha.R;

/** About the app: one short text. */
public class Aboutus extends Activity {
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aboutus);
    }
}
