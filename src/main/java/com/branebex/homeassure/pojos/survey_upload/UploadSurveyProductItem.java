/*
 * Holds one kit item's survey answers for upload as an item id and a map from question id to
 * answered value, which Gson writes as "id" and "answers". getUploadProductItem fills the map by
 * walking the item's questions in order.
 */
package com.branebex.homeassure.pojos.survey_upload;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.branebex.homeassure.pojos.SVR_KitDetailsItem;

import java.io.Serializable;
import java.util.HashMap;

public class UploadSurveyProductItem implements Serializable {

    @SerializedName("id")
    @Expose
    int id;

    @SerializedName("answers")
    @Expose

    HashMap<String, String> answers;

    public UploadSurveyProductItem(int id, HashMap<String, String> answers) {
        this.id = id;
        this.answers = answers;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public HashMap<String, String> getAnswers() {
        return answers;
    }

    public void setAnswers(HashMap<String, String> answers) {
        this.answers = answers;
    }

    @Override
    public String toString() {
        return "UploadSurveyProductItem{" +
                "id=" + id +
                ", answers=" + answers +
                '}';
    }

    public static UploadSurveyProductItem getUploadProductItem(SVR_KitDetailsItem one_kit_item) {
        HashMap<String, String> answers = new HashMap<>();
        // A null question list stops the loop at once and gives an empty map. Each id becomes a
        // string key through +"", so question id 7 is stored under "7".
        for (int j = 0; one_kit_item.getQuestions()!=null && j <one_kit_item.getQuestions().size() ; j++) {
            // Keys are question ids, so if two questions share an id, the later answer replaces
            // the earlier one.
            answers.put(one_kit_item.getQuestions().get(j).getId()+"", one_kit_item.getQuestions().get(j).getAnsweredValue());
        }
        return new UploadSurveyProductItem(one_kit_item.getItemid(), answers);
    }
}
