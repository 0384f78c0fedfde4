package com.soul.sdk.plugin.pay;

/** Stand-in for the plug-in SDK's payment order: what the game asks a pay plugin to sell. */
public class PayParams {
    private String productId;
    private String price;
    private String sdkUserId;
    private String purchaseId;
    private String payType;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getSdkUserId() {
        return sdkUserId;
    }

    public void setSdkUserId(String sdkUserId) {
        this.sdkUserId = sdkUserId;
    }

    public String getPurchaseId() {
        return purchaseId;
    }

    public void setPurchaseId(String purchaseId) {
        this.purchaseId = purchaseId;
    }

    public String getPayType() {
        return payType;
    }
}
