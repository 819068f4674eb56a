/*
 * A product offered for VIP purchase: an id sent with order requests, a name, a current price and
 * an original price.
 */
package com.lorritia.liedetector.bean;

public class ProductBean {
    private int productId;
    private String productName;
    /**
     * Prices are in fen; Utils.toBigdecimal shows them in yuan.
     */
    private int productPrice;
    /**
     * Same unit as productPrice; it is shown as the original price beside the current one.
     */
    private int originalPrice;

    public int getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public int getProductPrice() {
        return productPrice;
    }

    public int getOriginalPrice() {
        return originalPrice;
    }
}
