/*
 * Holds a JSON response that Gson maps into a count and a list of KitsSummaryItem results. Both
 * fields carry @Expose, so a Gson set to skip fields without that annotation still keeps them.
 */
package com.branebex.homeassure.pojos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class KitsSummaryWrapper implements Serializable {

    /**
     * Taken as the JSON gives it; nothing here checks it against the size of results.
     */
    @SerializedName("count")
    @Expose
    int count;

    @SerializedName("results")
    @Expose
    ArrayList<KitsSummaryItem> results;

    public KitsSummaryWrapper(int count, ArrayList<KitsSummaryItem> results) {
        this.count = count;
        this.results = results;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public ArrayList<KitsSummaryItem> getResults() {
        return results;
    }

    public void setResults(ArrayList<KitsSummaryItem> results) {
        this.results = results;
    }

    @Override
    public String toString() {
        return "KitsSummaryWrapper{" +
                "count=" + count +
                ", results=" + results +
                '}';
    }
}
