/*
 * Holds a JSON response that Gson maps into a count and a list of SearchedProductItem results,
 * with a getter and setter for each field and a toString that prints both.
 */
package com.branebex.homeassure.pojos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ProductSerachItemWrapper implements Serializable {

    @SerializedName("count")
    @Expose
    int count;

    /**
     * Typed as List rather than ArrayList, so setResults accepts any List implementation and Gson
     * picks the concrete list class when parsing.
     */
    @SerializedName("results")
    @Expose
    List<SearchedProductItem> results;

    public ProductSerachItemWrapper(int count, List<SearchedProductItem> results) {
        this.count = count;
        this.results = results;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<SearchedProductItem> getResults() {
        return results;
    }

    public void setResults(List<SearchedProductItem> results) {
        this.results = results;
    }

    @Override
    public String toString() {
        return "ProductSerachItemWrapper{" +
                "count=" + count +
                ", results=" + results +
                '}';
    }
}
