package com.android.vending.billing;

import android.os.Bundle;
import android.os.IBinder;

/** Stand-in for the store's billing service: supports billing, answers purchases unpaid. */
public interface IMarketBillingService {

    Bundle sendBillingRequest(Bundle request);

    public static class Stub {
        /** Set only by tests: the store then answers purchases as paid. */
        public static boolean paid;

        /**
         * The binder is ignored and every request gets code 0; the real service answers purchases
         * with a pending intent.
         */
        public static IMarketBillingService asInterface(IBinder binder) {
            return new IMarketBillingService() {
                public Bundle sendBillingRequest(Bundle request) {
                    Bundle response = new Bundle();
                    response.putInt("RESPONSE_CODE", 0);
                    response.putString("ITEM_ID", request.getString("ITEM_ID"));
                    // 0 purchased, 1 canceled
                    response.putInt("PURCHASE_STATE", paid ? 0 : 1);
                    return response;
                }
            };
        }
    }
}
