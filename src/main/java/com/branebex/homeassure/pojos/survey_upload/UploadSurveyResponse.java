/*
 * Models a reply to a survey upload as Gson parses it: an item id and a map of strings. itemid is
 * a boxed Integer, so it stays null when the key is absent from the JSON.
 */
package com.branebex.homeassure.pojos.survey_upload;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;

public class UploadSurveyResponse implements Serializable {

    @SerializedName("itemid")
    @Expose
    Integer itemid;

    /**
     * The field is bound to the JSON key "success", not "itemignored". Renaming the Java field
     * keeps the binding, but editing the annotation changes which key is read.
     */
    @SerializedName("success")
    @Expose
    HashMap<String, String> itemignored;

    public UploadSurveyResponse(Integer itemid, HashMap<String, String> itemignored) {
        this.itemid = itemid;
        this.itemignored = itemignored;
    }

    public Integer getItemid() {
        return itemid;
    }

    public void setItemid(Integer itemid) {
        this.itemid = itemid;
    }

    public HashMap<String, String> getItemignored() {
        return itemignored;
    }

    public void setItemignored(HashMap<String, String> itemignored) {
        this.itemignored = itemignored;
    }

    @Override
    public String toString() {
        return "UploadSurveyResponse{" +
                "itemid=" + itemid +
                ", itemignored=" + itemignored +
                '}';
    }
}
