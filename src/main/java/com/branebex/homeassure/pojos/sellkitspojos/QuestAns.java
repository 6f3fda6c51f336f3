/*
 * QuestAns arrives from the server with id, type, description and sorting, then carries the user's
 * answer in answered and answeredValue; the type decides which input is shown and what the answer
 * value holds.
 */
package com.branebex.homeassure.pojos.sellkitspojos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A survey question. Type 0 is a checkbox, 2 an image and 3 a video; any other type shows only
 * its description. A "sorting" of 111111 marks the user acceptance question. The answer fields are
 * filled on the client: "1"/"0", or the reference id of an uploaded image or video.
 */
public class QuestAns implements Serializable {

    @SerializedName("id")
    @Expose
    int id;

    @SerializedName("type")
    @Expose
    int type;

    @SerializedName("description")
    @Expose
    String description;

    @SerializedName("sorting")
    @Expose
    int sortingInt;

    /**
     * answered starts false and answeredValue null until the setters fill them; neither carries
     * Expose.
     */
    boolean answered;

    String answeredValue;

    /**
     * Local path of the captured image, kept only on this device.
     */
    transient String imageBitmap;

    /**
     * Only the server fields are taken; the answer starts unset and the image path null.
     */
    public QuestAns(int id, int type, String description, int sortingInt) {
        this.id = id;
        this.type = type;
        this.description = description;
        this.sortingInt = sortingInt;
    }

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getDescription() {
        return description;
    }

    public int getSortingInt() {
        return sortingInt;
    }

    public boolean isAnswered() {
        return answered;
    }

    public void setAnswered(boolean answered) {
        this.answered = answered;
    }

    public String getAnsweredValue() {
        return answeredValue;
    }

    public void setAnsweredValue(String answeredValue) {
        this.answeredValue = answeredValue;
    }

    public String getImageBitmap() {
        return imageBitmap;
    }

    /**
     * Being transient, the path is left out of Java serialization and of Gson's default output, so
     * it is lost whenever the object is serialized and restored.
     */
    public void setImageBitmap(String imageBitmap) {
        this.imageBitmap = imageBitmap;
    }

    @Override
    public String toString() {
        return "QuestAns{" +
                "id=" + id +
                ", type=" + type +
                ", description='" + description + '\'' +
                ", sortingInt=" + sortingInt +
                ", answered=" + answered +
                ", answeredValue='" + answeredValue + '\'' +
                '}';
    }
}
