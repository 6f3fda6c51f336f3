/*
 * A Gson model of a push message's data that Room also stores in table fcm_payload, one row per
 * uniquekey. Parsing fills every field except isUsed, which has no JSON annotation and starts
 * false. setUsed changes only the object, so the row must be written again for the flag to
 * persist.
 */
package com.branebex.homeassure.pojos.fcm;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A pushed decision on a validated product, matched to it by uniquekey. result 1 accepts it with
 * the brand (bid, bname), model (pid, pname), price, premium and coverage given here; any other
 * result rejects it for the reason given. isUsed is set on the device once the payload is applied.
 */
@Entity(tableName = "fcm_payload")
public class FCMPayload implements Serializable {

    /**
     * Null when the key is absent.
     */
    @SerializedName("reason")
    @Expose
    String reason;

    /**
     * An int, so a missing key reads 0; since only 1 accepts, a missing result counts as a
     * rejection.
     */
    @SerializedName("result")
    @Expose
    int result;

    @SerializedName("msg")
    @Expose
    String msg;

    /**
     * bid and pid are ids, each paired with its name in bname and pname.
     */
    @SerializedName("bid")
    @Expose
    int bid;

    @SerializedName("bname")
    @Expose
    String bname;

    @SerializedName("pid")
    @Expose
    int pid;

    @SerializedName("pname")
    @Expose
    String pname;

    /**
     * pprice, ppremium and pcoverage are floats, and each reads 0.0 when absent.
     */
    @SerializedName("pprice")
    @Expose
    float pprice;

    @SerializedName("ppremium")
    @Expose
    float ppremium;

    @SerializedName("pcoverage")
    @Expose
    float pcoverage;

    @PrimaryKey
    @NonNull
    @SerializedName("uniquekey")
    @Expose
    String uniquekey;

    @ColumnInfo(name = "is_used")
    boolean isUsed;

    /**
     * Room builds rows through this constructor, because its parameter names match the fields.
     */
    public FCMPayload(String reason, int result, String msg, int bid, String bname, int pid, String pname, float pprice, float ppremium, float pcoverage, @NonNull String uniquekey, boolean isUsed) {
        this.reason = reason;
        this.result = result;
        this.msg = msg;
        this.bid = bid;
        this.bname = bname;
        this.pid = pid;
        this.pname = pname;
        this.pprice = pprice;
        this.ppremium = ppremium;
        this.pcoverage = pcoverage;
        this.uniquekey = uniquekey;
        this.isUsed = isUsed;
    }

    public String getReason() {
        return reason;
    }

    public int getResult() {
        return result;
    }

    public String getMsg() {
        return msg;
    }

    public int getBid() {
        return bid;
    }

    public String getBname() {
        return bname;
    }

    public int getPid() {
        return pid;
    }

    public String getPname() {
        return pname;
    }

    public float getPprice() {
        return pprice;
    }

    public float getPpremium() {
        return ppremium;
    }

    public float getPcoverage() {
        return pcoverage;
    }

    @NonNull
    public String getUniquekey() {
        return uniquekey;
    }

    public boolean isUsed() {
        return isUsed;
    }

    /**
     * Changes only this object; the stored row keeps its old is_used until it is written back.
     */
    public void setUsed(boolean used) {
        isUsed = used;
    }

    @Override
    public String toString() {
        return "FCMPayload{" +
                "reason='" + reason + '\'' +
                ", result=" + result +
                ", msg='" + msg + '\'' +
                ", bid=" + bid +
                ", bname='" + bname + '\'' +
                ", pid=" + pid +
                ", pname='" + pname + '\'' +
                ", pprice=" + pprice +
                ", ppremium=" + ppremium +
                ", pcoverage=" + pcoverage +
                ", uniquekey='" + uniquekey + '\'' +
                ", isUsed=" + isUsed +
                '}';
    }
}
