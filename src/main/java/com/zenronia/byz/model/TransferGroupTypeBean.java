/*
 * Pairs a category key with its label, the same pk_categories and categories pair that
 * TransferBean carries and Transfers.searchBthByType filters by.
 */
package com.zenronia.byz.model;

public class TransferGroupTypeBean {
     private String pk_categories;

    public String getPk_categories() {
        return pk_categories;
    }

    public void setPk_categories(String pk_categories) {
        this.pk_categories = pk_categories;
    }

    public String getCategories() {
        return categories;
    }

    public void setCategories(String categories) {
        this.categories = categories;
    }

    private String categories;
}
