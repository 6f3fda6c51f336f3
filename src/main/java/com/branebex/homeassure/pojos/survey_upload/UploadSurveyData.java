/*
 * Builds the body for a survey upload: one kit id plus one product entry per kit item, which Gson
 * writes under the keys "kitid" and "items". getSurveyData walks a list of kit items and passes
 * each one to UploadSurveyProductItem.getUploadProductItem. The upload therefore lists the items
 * in the same order as the input list.
 */
package com.branebex.homeassure.pojos.survey_upload;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.branebex.homeassure.pojos.SVR_KitDetailsItem;

import java.io.Serializable;
import java.util.ArrayList;

public class UploadSurveyData implements Serializable {

    @SerializedName("kitid")
    @Expose
    int kitid;

    @SerializedName("items")
    @Expose
    ArrayList<UploadSurveyProductItem> items;


    public UploadSurveyData(int kitid, ArrayList<UploadSurveyProductItem> items) {
        this.kitid = kitid;
        this.items = items;
    }

    public static UploadSurveyData getSurveyData(int kitid, ArrayList<SVR_KitDetailsItem> kit_item_list) {
        ArrayList<UploadSurveyProductItem> survey_list = new ArrayList<>();
        // A null kit_item_list fails the loop guard at once, so the result holds an empty items
        // list rather than null.
        for (int i = 0; kit_item_list!=null && i<kit_item_list.size(); i++) {
            survey_list.add(UploadSurveyProductItem.getUploadProductItem(kit_item_list.get(i)));
        }
        return new UploadSurveyData(kitid, survey_list);

    }

    public int getKitid() {
        return kitid;
    }

    public void setKitid(int kitid) {
        this.kitid = kitid;
    }

    public ArrayList<UploadSurveyProductItem> getItems() {
        return items;
    }

    public void setItems(ArrayList<UploadSurveyProductItem> items) {
        this.items = items;
    }

    @Override
    public String toString() {
        return "UploadSurveyData{" +
                "kitid=" + kitid +
                ", items=" + items +
                '}';
    }
}
