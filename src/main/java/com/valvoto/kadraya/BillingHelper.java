/*
 * A static bridge to the store's billing service. BillingService fills mService when the bind
 * succeeds, and isBillingSupported and requestPurchase send request bundles through it. A
 * purchase's answer is stored in latestPurchase, and then an empty message 0 goes to the handler
 * given to setCompletedHandler. requestPurchase uses both the service and the handler without
 * checking them, so the service must be bound and the handler set before it is called.
 */
package com.valvoto.kadraya;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import com.android.vending.billing.IMarketBillingService;

/** Asks the store whether billing is supported and sends it purchase requests. */
public class BillingHelper {

    static IMarketBillingService mService;
    private static Handler mCompletedHandler;
    public static Purchase latestPurchase;

    public static class Purchase {
        public int purchaseState;
        public String productId;

        public boolean isPurchased() {
            // Only a state of 0 counts as purchased; for example, 1 gives false.
            return purchaseState == 0;
        }
    }

    public static void setCompletedHandler(Handler handler) {
        mCompletedHandler = handler;
    }

    private static Bundle makeRequest(String method) {
        Bundle request = new Bundle();
        request.putString("BILLING_REQUEST", method);
        return request;
    }

    public static boolean isBillingSupported() {
        // Gives false while the service is unbound, so no request is sent before BillingService
        // connects.
        return mService != null && mService.sendBillingRequest(makeRequest("CHECK_BILLING_SUPPORTED")).getInt("RESPONSE_CODE") == 0;
    }

    public static void requestPurchase(Context activityContext, String itemId) {
        Bundle request = makeRequest("REQUEST_PURCHASE");
        request.putString("PACKAGE_NAME", activityContext.getPackageName());
        request.putString("ITEM_ID", itemId);
        Bundle response = mService.sendBillingRequest(request);
        // the handler reads latestPurchase, so it is set before the message goes
        Purchase purchase = new Purchase();
        purchase.purchaseState = response.getInt("PURCHASE_STATE");
        purchase.productId = response.getString("ITEM_ID");
        latestPurchase = purchase;
        mCompletedHandler.sendEmptyMessage(0);
    }
}
