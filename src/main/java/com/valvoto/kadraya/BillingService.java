/*
 * A service that binds to the store's billing service in the com.android.vending package when it
 * is created, publishes the connection in BillingHelper.mService, and clears that field again on
 * disconnect. It offers no binding of its own, because onBind returns null. MainScreen starts it,
 * as the tests show.
 */
package com.valvoto.kadraya;

import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.android.vending.billing.IMarketBillingService;

/** Binds to the store's billing service and hands the connection to BillingHelper. */
public class BillingService extends Service implements ServiceConnection {

    @Override
    public void onCreate() {
        super.onCreate();
        Intent bind = new Intent("com.android.vending.billing.MarketBillingService.BIND");
        bind.setPackage("com.android.vending");
        bindService(bind, this, BIND_AUTO_CREATE);
    }

    public void onServiceConnected(ComponentName name, IBinder service) {
        BillingHelper.mService = IMarketBillingService.Stub.asInterface(service);
    }

    public void onServiceDisconnected(ComponentName name) {
        BillingHelper.mService = null;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
