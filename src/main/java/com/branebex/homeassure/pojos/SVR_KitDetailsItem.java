/*
 * A Gson model of one product under survey, together with the rules that judge its survey. The
 * user acceptance question, marked by a fixed sortingInt, is handled apart from the rest:
 * getUserAcceptanceQuestion finds it, isAllOtherQuestionAnswered checks the others, and
 * isSurveyComplete checks all of them. QAsSorter puts that question last only when every other
 * sortingInt is below 111111.
 */
package com.branebex.homeassure.pojos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.branebex.homeassure.pojos.sellkitspojos.QuestAns;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;

/**
 * One product of a kit under survey, with its survey questions. Category and brand arrive as ids;
 * their names are filled on the client.
 */
public class SVR_KitDetailsItem implements Serializable {

    /**
     * The sortingInt that marks the user acceptance question.
     */
    public static final int USER_ACCEPTANCE = 111111;

    /**
     * The product's own id, separate from its category and brand ids.
     */
    @SerializedName("itemid")
    @Expose
    int itemid;

    @SerializedName("category")
    @Expose
    int category;

    @SerializedName("brand")
    @Expose
    int brand;

    @SerializedName("modelname")
    @Expose
    String modelname;

    @SerializedName("serialnumber")
    @Expose
    String serialnumber;

    @SerializedName("purchasedate")
    @Expose
    String purchasedate;

    @SerializedName("price")
    @Expose
    float price;

    @SerializedName("invoice")
    @Expose
    String invoice;

    /**
     * Null when the JSON has no questions key. Every method below treats null the same as an empty
     * list.
     */
    @SerializedName("questions")
    @Expose
    ArrayList<QuestAns> questions;

    /**
     * categoryName and brandName have no annotations, so they stay null until their setters run.
     */
    String categoryName;

    String brandName;

    /**
     * Stores the given list itself, so later changes the caller makes to that list show up here.
     */
    public SVR_KitDetailsItem(int itemid, int category, int brand, String modelname, String serialnumber, String purchasedate, float price, String invoice, ArrayList<QuestAns> questions) {
        this.itemid = itemid;
        this.category = category;
        this.brand = brand;
        this.modelname = modelname;
        this.serialnumber = serialnumber;
        this.purchasedate = purchasedate;
        this.price = price;
        this.invoice = invoice;
        this.questions = questions;
    }

    public int getItemid() {
        return itemid;
    }

    public int getCategory() {
        return category;
    }

    public int getBrand() {
        return brand;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getModelname() {
        return modelname;
    }

    public String getSerialnumber() {
        return serialnumber;
    }

    public String getPurchasedate() {
        return purchasedate;
    }

    public void setPurchasedate(String purchasedate) {
        this.purchasedate = purchasedate;
    }

    public float getPrice() {
        return price;
    }

    public String getInvoice() {
        return invoice;
    }

    /**
     * Returns the stored list itself, so sorting it with QAsSorter or answering its entries
     * changes this item.
     */
    public ArrayList<QuestAns> getQuestions() {
        return questions;
    }

    /**
     * The question whose sortingInt is 111111, or null when there is none.
     */
    public QuestAns getUserAcceptanceQuestion() {
        // The null check is part of the loop condition, so a null list skips the loop and the
        // method falls through to return null.
        for (int i = 0; questions != null && i < questions.size(); i++) {
            // When more than one question carries 111111, the first match in list order wins.
            if (questions.get(i).getSortingInt() == USER_ACCEPTANCE)
                return questions.get(i);
        }
        return null;
    }

    /**
     * True when every question except the user acceptance one is answered.
     */
    public boolean isAllOtherQuestionAnswered() {
        // A null or empty list also gives true.
        for (int i = 0; questions != null && i < questions.size(); i++) {
            // For example, sortingInts 1 answered, 2 unanswered and 111111 unanswered give false
            // at index 1. If question 2 were answered, the result would be true even though 111111
            // is still unanswered.
            if (questions.get(i).getSortingInt() != USER_ACCEPTANCE && !questions.get(i).isAnswered())
                return false;
        }
        return true;
    }

    /**
     * True when every question, the user acceptance one included, is answered. A product without
     * questions counts as complete.
     */
    public boolean isSurveyComplete() {
        // Stops at the first unanswered question and returns true only after every entry passes.
        for (int i = 0; questions != null && i < questions.size(); i++) {
            if (!questions.get(i).isAnswered())
                return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Prints the whole question list through each QuestAns toString.
        return "SVR_KitDetailsItem{" +
                "itemid=" + itemid +
                ", category=" + category +
                ", categoryName='" + categoryName + '\'' +
                ", brand=" + brand +
                ", brandName='" + brandName + '\'' +
                ", modelname='" + modelname + '\'' +
                ", serialnumber='" + serialnumber + '\'' +
                ", purchasedate='" + purchasedate + '\'' +
                ", price=" + price +
                ", invoice='" + invoice + '\'' +
                ", questions=" + questions +
                '}';
    }

    /**
     * Orders questions by ascending sortingInt, so the user acceptance question comes last.
     */
    public static class QAsSorter implements Comparator<QuestAns> {

        @Override
        public int compare(QuestAns o1, QuestAns o2) {
            // Integer.compare avoids the overflow that subtracting two large sortingInts could
            // cause.
            return Integer.compare(o1.getSortingInt(), o2.getSortingInt());
        }
    }
}
