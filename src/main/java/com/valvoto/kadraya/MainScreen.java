/*
 * Home screen: it starts the billing service, registers a handler for finished purchases, and lays
 * out four rows of image buttons plus a hidden purchase panel built in code. Each size is a
 * percentage of the display's pixel size. The ib1, ib2 and ib4 buttons close this screen and open
 * another one, while ib3 only reveals the panel. The panel's close, "Bukan Sekarang" and "Beli"
 * buttons carry ids set by hand (999, 1001, 1002) that onClick matches on. "Beli" also requests
 * the full-version product when billing is supported.
 */
package com.valvoto.kadraya;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.valvoto.aidiladha.R;

public class MainScreen extends Activity implements View.OnClickListener {
	
	/**
	 * Purchase panel overlay, built in onCreate and kept GONE until ib3 is pressed; each of its
	 * three buttons hides it again.
	 */
	RelativeLayout buyscreen;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mainscreen);
		System.gc();
		System.out.println("welcome valentine");
		/*
		 * Create and initialize BillingService.
		 */
		try{
			// The handler is registered so completed transactions reach mTransactionHandler; a
			// NullPointerException here is caught so the screen is still built.
			startService(new Intent(this, com.valvoto.kadraya.BillingService.class));
			
			BillingHelper.setCompletedHandler(mTransactionHandler);
		}
		catch(NullPointerException e)
		{
			System.out.print("excption in Store");
		}

		
		
		// Vertical gap of 3% of the display height, reused above the panel buttons and between
		// rows rl2 to rl4; an 800-pixel-tall display gives 24.
		int rlupgap = getWindowHeight() * 3 / 100;
		
		// The panel is 80% wide and 75% tall and centered; a 480x800 display gives 384x600.
		int buyheight = getWindowHeight() * 75 / 100;
		int buywidth = getWindowWidth() * 80/100;
		buyscreen = new RelativeLayout(this);
		LayoutParams buyparams = new LayoutParams(buywidth, buyheight);
		buyparams.addRule(RelativeLayout.CENTER_IN_PARENT);
		buyscreen.setLayoutParams(buyparams);
		buyscreen.setVisibility(View.GONE);
		buyscreen.setBackgroundColor(Color.BLACK);
		
		ImageButton closebutton = new ImageButton(this);//create a close button
		LayoutParams closeparams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		closeparams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		closeparams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		closebutton.setLayoutParams(closeparams);
		// Ids 999 and 1000 to 1002 are assigned by hand to views built in code; the BELOW and
		// RIGHT_OF rules and the onClick switch depend on them.
		closebutton.setId(999);
		closebutton.setImageResource(R.drawable.closeicon);
		closebutton.setOnClickListener(this);
		closebutton.setBackgroundColor(Color.TRANSPARENT);
		
		
		int textwidth = getWindowWidth() * 65 / 100;
		TextView text = new TextView(this);
		LayoutParams textparams = new LayoutParams(textwidth, LayoutParams.WRAP_CONTENT);
		textparams.addRule(RelativeLayout.CENTER_IN_PARENT);
		text.setLayoutParams(textparams);
		text.setTextColor(Color.WHITE);
		text.setText("Dengan membeli versi lengkap, anda dapat mereka lebih banyak kad raya yang unik untuk rakan-rakan dan ahli keluarga yang tersayang. Anda boleh mendapat kad raya versi lengkap ini di dalam \"in-app iTunes\". Dengan versi lengkap ini, lebih banyak bingkai, dan ikon-ikon boleh digunakan.");
		text.setId(1000);

		// Left margins are 2% and 20% of the width, truncated by integer division: a 480-pixel
		// width gives 9 (from 9.6) and 96.
		int cancelside = getWindowWidth() * 2 /100;
		int fullside = getWindowWidth() * 20/100;
		Button buycancel = new Button(this);
		LayoutParams buycancelparams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// Both panel buttons sit below the text view with id 1000.
		buycancelparams.addRule(RelativeLayout.BELOW, 1000);
		buycancelparams.setMargins(cancelside, rlupgap, 0, 0);
		buycancel.setLayoutParams(buycancelparams);
		buycancel.setText("Bukan Sekarang");
		buycancel.setId(1001);
		buycancel.setOnClickListener(this);
		
		Button buyfull = new Button(this);
		LayoutParams buyfullparams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		buyfullparams.addRule(RelativeLayout.BELOW, 1000);
		// "Beli" stands to the right of "Bukan Sekarang".
		buyfullparams.addRule(RelativeLayout.RIGHT_OF, 1001);
		buyfullparams.setMargins(fullside, rlupgap, 0, 0);
		buyfull.setLayoutParams(buyfullparams);
		buyfull.setText("Beli");
		buyfull.setOnClickListener(this);
		buyfull.setId(1002);
		
		buyscreen.addView(closebutton);
		buyscreen.addView(text);
		buyscreen.addView(buycancel);
		buyscreen.addView(buyfull);
				
		RelativeLayout mainrl = (RelativeLayout) findViewById(R.id.mainrl);
		// Added after the layout's own children, so in the RelativeLayout it is drawn above them
		// when visible.
		mainrl.addView(buyscreen);
		// rl1 starts 19% down the display (152 pixels on an 800-pixel height), and rl2 to rl4 each
		// stack BELOW the row before, rlupgap apart.
		int rl1upside = getWindowHeight() * 19 / 100;
		RelativeLayout rl1 = (RelativeLayout) findViewById(R.id.rl1);
		LayoutParams rl1params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		rl1params.addRule(RelativeLayout.CENTER_HORIZONTAL);
		rl1params.setMargins(0, rl1upside, 0, 0);
		rl1.setLayoutParams(rl1params);

		ImageButton ibutton1 = (ImageButton) findViewById(R.id.ib1);
		ibutton1.setOnClickListener(this);
		
		RelativeLayout rl2 = (RelativeLayout) findViewById(R.id.rl2);
		LayoutParams rl2params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		rl2params.addRule(RelativeLayout.BELOW, R.id.rl1);
		rl2params.addRule(RelativeLayout.CENTER_HORIZONTAL);
		rl2params.setMargins(0, rlupgap, 0, 0);
		rl2.setLayoutParams(rl2params);
		
		RelativeLayout rl3 = (RelativeLayout) findViewById(R.id.rl3);
		LayoutParams rl3params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		rl3params.addRule(RelativeLayout.BELOW, R.id.rl2);
		rl3params.addRule(RelativeLayout.CENTER_HORIZONTAL);
		rl3params.setMargins(0, rlupgap, 0, 0);
		rl3.setLayoutParams(rl3params);
		
		RelativeLayout rl4 = (RelativeLayout) findViewById(R.id.rl4);
		LayoutParams rl4params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		rl4params.addRule(RelativeLayout.BELOW, R.id.rl3);
		rl4params.addRule(RelativeLayout.CENTER_HORIZONTAL);
		rl4params.setMargins(0, rlupgap, 0, 0);
		rl4.setLayoutParams(rl4params);
		ImageButton ibutton2 = (ImageButton) findViewById(R.id.ib2);
		ibutton2.setOnClickListener(this);
		ImageButton ibutton3 = (ImageButton) findViewById(R.id.ib3);
		ibutton3.setOnClickListener(this);
		ImageButton ibutton4 = (ImageButton) findViewById(R.id.ib4);
		ibutton4.setOnClickListener(this);
		


	}
	/**
	 * The no-argument Handler binds to the looper of the thread that constructs the activity, so
	 * handleMessage runs there; it reads the purchase BillingHelper stores in latestPurchase.
	 */
	public Handler mTransactionHandler = new Handler() {
		
        // Called by BillingHelper once a purchase transaction has completed.
        @Override
          public void handleMessage(Message msg) {
                  System.out.print("Transaction complete");
                  System.out.print("Transaction status: "+BillingHelper.latestPurchase.purchaseState);
                System.out.print("Item purchased is: "+BillingHelper.latestPurchase.productId);
                
                  BillingHelper.latestPurchase.isPurchased();
                }
    };



	public void onClick(View v) {
		switch (v.getId()) {
			case 999:
				buyscreen.setVisibility(View.GONE);
				break;
			case 1001:
				buyscreen.setVisibility(View.GONE);
				break;
			case 1002:
				// The panel is hidden first, then the "aidiladha_fullversion" product is requested
				// only if billing support is reported.
				buyscreen.setVisibility(View.GONE);
			    if(BillingHelper.isBillingSupported()){
			            BillingHelper.requestPurchase(MainScreen.this, "aidiladha_fullversion");
			            }
			      else{
			            System.out.println("Can't purchase on this device");
			      }
				
				
				break;
			// Each navigation case finishes this screen before starting the next, so it is no
			// longer on the back stack.
			case R.id.ib1:
				finish();
				Intent i1 = new Intent(MainScreen.this, com.valvoto.kadraya.SecondScreen.class);
				startActivity(i1);
				break;
			case R.id.ib2:
				finish();
				Intent i2 = new Intent(MainScreen.this, com.valvoto.kadraya.Aboutus.class);
				startActivity(i2);
				break;
			case R.id.ib3:
				// This case only reveals the panel; buying happens from the panel's own "Beli"
				// button.
				buyscreen.setVisibility(View.VISIBLE);
				break;
			case R.id.ib4:
				finish();
				Intent i4 = new Intent(MainScreen.this, com.valvoto.kadraya.OtherApps.class);
				startActivity(i4);
				break;
		}
	}
	
	private static final String INAPP_RESPONSE_CODE     = null;
	private static final String INAPP_REQUEST_ID         = null;

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back ends the whole process; other keys get the default handling.
			System.exit(0);
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Pixel sizes of the default display; each percentage in onCreate is computed from these two
	 * methods.
	 */
	public int getWindowHeight() {
		return this.getWindowManager().getDefaultDisplay().getHeight();
	}

	public int getWindowWidth() {
		return this.getWindowManager().getDefaultDisplay().getWidth();
	}
		
}
