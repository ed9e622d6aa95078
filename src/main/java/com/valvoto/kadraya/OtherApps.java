/*
 * An activity that only shows the otherapps layout; MainScreen's menu opens it, as MainScreenTest
 * checks.
 */
package com.valvoto.kadraya;

import android.app.Activity;
import android.os.Bundle;

import com.valvoto.aidiladha.R;

/** The maker's other apps: one short text. */
public class OtherApps extends Activity {
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.otherapps);
    }
}
