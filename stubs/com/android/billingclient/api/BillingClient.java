// Stand-in for Play Billing: an unpaid store. Nothing can be bought through it; only a test can give the user a purchase.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class BillingClient {
    /** The store's catalogue of in-app products. */
    private static final Set<String> OFFERED_INAPP = Collections.unmodifiableSet(new HashSet<>(Arrays.asList("ad_free")));
    /** The purchases the user's account holds (process-wide); empty unless a test sets some. */
    private static final List<Purchase> owned = new ArrayList<>();
    /** Product ids of every purchase flow launched, in order. */
    private static final List<String> launchedFlows = new ArrayList<>();

    private final PurchasesUpdatedListener listener;
    private volatile boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) { this.listener = listener; }

    /**
     * The context is ignored here; Play Billing's builder keeps it, and its build rejects a null
     * one.
     */
    public static Builder newBuilder(Context context) { return new Builder(); }

    // ---- test hooks: nothing in the app calls these ----

    /** Gives the user's account these purchases (replacing any held); the same objects are later marked acknowledged. */
    public static void setOwnedPurchasesForTest(List<Purchase> purchases) {
        synchronized (owned) {
            owned.clear();
            owned.addAll(purchases);
        }
    }

    /** Product ids of the purchase flows launched so far (each one was answered USER_CANCELED). */
    public static List<String> getLaunchedFlowsForTest() {
        synchronized (owned) {
            return new ArrayList<>(launchedFlows);
        }
    }

    /** Drops every held purchase and the record of launched flows. */
    public static void resetForTest() {
        synchronized (owned) {
            owned.clear();
            launchedFlows.clear();
        }
    }

    // ---- the client ----

    public boolean isReady() { return ready; }

    public void startConnection(BillingClientStateListener stateListener) {
        post(() -> {
            ready = true;
            stateListener.onBillingSetupFinished(result(BillingResponseCode.OK, ""));
        });
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener responseListener) {
        if (!ready) {
            post(() -> responseListener.onQueryPurchasesResponse(notConnected(), new ArrayList<>()));
            return;
        }
        List<Purchase> purchases = new ArrayList<>();
        if (ProductType.INAPP.equals(params.getProductType())) {
            synchronized (owned) {
                purchases.addAll(owned);
            }
        }
        post(() -> responseListener.onQueryPurchasesResponse(result(BillingResponseCode.OK, ""), purchases));
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener responseListener) {
        if (!ready) {
            post(() -> responseListener.onProductDetailsResponse(notConnected(), new ArrayList<>()));
            return;
        }
        List<ProductDetails> details = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.getProductList()) {
            if (ProductType.INAPP.equals(product.getProductType()) && OFFERED_INAPP.contains(product.getProductId())) {
                details.add(new ProductDetails(product.getProductId(), product.getProductType()));
            }
        }
        post(() -> responseListener.onProductDetailsResponse(result(BillingResponseCode.OK, ""), details));
    }

    /** Shows no purchase screen: records the flow, returns OK and posts USER_CANCELED to the PurchasesUpdatedListener. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) return notConnected();
        List<BillingFlowParams.ProductDetailsParams> list = params.getProductDetailsParamsList();
        if (list.isEmpty()) return result(BillingResponseCode.DEVELOPER_ERROR, "No product details given.");
        synchronized (owned) {
            for (BillingFlowParams.ProductDetailsParams p : list) launchedFlows.add(p.getProductDetails().getProductId());
        }
        post(() -> listener.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED, "The stand-in store sells nothing."), null));
        return result(BillingResponseCode.OK, "");
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener responseListener) {
        if (!ready) {
            post(() -> responseListener.onAcknowledgePurchaseResponse(notConnected()));
            return;
        }
        Purchase found = null;
        synchronized (owned) {
            for (Purchase p : owned) {
                if (p.getPurchaseToken() != null && p.getPurchaseToken().equals(params.getPurchaseToken())) found = p;
            }
        }
        if (found == null) {
            post(() -> responseListener.onAcknowledgePurchaseResponse(result(BillingResponseCode.ITEM_NOT_OWNED, "No purchase with that token.")));
            return;
        }
        Purchase purchase = found;
        post(() -> {
            purchase.markAcknowledged();
            responseListener.onAcknowledgePurchaseResponse(result(BillingResponseCode.OK, ""));
        });
    }

    private static BillingResult result(int code, String message) {
        return BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message).build();
    }

    private static BillingResult notConnected() {
        return result(BillingResponseCode.SERVICE_DISCONNECTED, "The client is not connected.");
    }

    private static void post(Runnable r) { new Handler(Looper.getMainLooper()).post(r); }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        private Builder() {}

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() { return this; }

        public BillingClient build() {
            if (listener == null) throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            return new BillingClient(listener);
        }
    }

    public @interface BillingResponseCode {
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int SERVICE_UNAVAILABLE = 2;
        int DEVELOPER_ERROR = 5;
        int ERROR = 6;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
    }

    public @interface ProductType {
        String INAPP = "inapp";
    }
}
