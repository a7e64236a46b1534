// Stand-in for Play Billing: an owned purchase; only a test makes one (see BillingClient.setOwnedPurchasesForTest).
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

public final class Purchase {
    private final String product;
    private final int purchaseState;
    private final String purchaseToken;
    private volatile boolean acknowledged;

    public Purchase(String product, int purchaseState, boolean acknowledged, String purchaseToken) {
        this.product = product;
        this.purchaseState = purchaseState;
        this.acknowledged = acknowledged;
        this.purchaseToken = purchaseToken;
    }

    public List<String> getProducts() { return Collections.singletonList(product); }
    public int getPurchaseState() { return purchaseState; }
    public boolean isAcknowledged() { return acknowledged; }
    public String getPurchaseToken() { return purchaseToken; }

    /**
     * Play Billing's Purchase never changes once made; here acknowledging changes this object, so
     * every holder of it sees the new state.
     */
    void markAcknowledged() { acknowledged = true; }

    @Override
    public String toString() {
        return "Purchase(" + product + ", state " + purchaseState + ", acknowledged " + acknowledged + ", " + purchaseToken + ")";
    }

    public @interface PurchaseState {
        int UNSPECIFIED_STATE = 0;
        int PURCHASED = 1;
        int PENDING = 2;
    }
}
