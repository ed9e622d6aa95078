/*
 * An activity that builds its view in code, with the card image above a share button. A click on
 * the button copies the raw card resource byte for byte into kadraya.png in the app's files
 * directory. It then starts FacebookActivity with that file's path in the file extra.
 */
package com.valvoto.kadraya;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.valvoto.aidiladha.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/** Shows the card; its button saves the card to a file and hands the path to FacebookActivity. */
public class SecondScreen extends Activity implements View.OnClickListener {

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        ImageView card = new ImageView(this);
        card.setImageResource(R.drawable.card);
        Button share = new Button(this);
        share.setText("Kongsi di Facebook");
        share.setOnClickListener(this);
        layout.addView(card);
        layout.addView(share);
        setContentView(layout);
    }

    public void onClick(View v) {
        try {
            // The name never changes, so each click overwrites the previous copy.
            File file = new File(getFilesDir(), "kadraya.png");
            InputStream in = getResources().openRawResource(R.drawable.card);
            FileOutputStream out = new FileOutputStream(file);
            try {
                byte[] buf = new byte[4096];
                // The loop ends when read returns -1 at the end of the stream.
                for (int n; (n = in.read(buf)) > 0;) {
                    out.write(buf, 0, n);
                }
            } finally {
                in.close();
                out.close();
            }
            startActivity(new Intent(this, FacebookActivity.class).putExtra("file", file.getPath()));
        } catch (Exception e) {
            System.out.println(e.getMessage());
        }
    }
}
