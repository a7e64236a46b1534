// Stand-in for Play Billing: a product the stand-in's store offers.
package com.android.billingclient.api;

/**
 * Holds only id and type; Play Billing's ProductDetails has more fields.
 */
public final class ProductDetails {
    private final String productId;
    private final String productType;

    ProductDetails(String productId, String productType) {
        this.productId = productId;
        this.productType = productType;
    }

    public String getProductId() { return productId; }
    public String getProductType() { return productType; }

    @Override
    public String toString() { return "ProductDetails(" + productId + ", " + productType + ")"; }
}
