/*
 * A Gson model of the logged-in user that is also a Room entity keyed by id. It round-trips itself
 * to JSON text through getSerialized and getuserDetailFromSerialize. Both use a plain new Gson(),
 * which ignores @Expose, so every field is written and read, userRole included.
 */
package com.branebex.homeassure.pojos;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The logged-in user as returned by login. userRole is not sent by the server; it is set on the
 * client from the roles lookup. The whole object is stored as JSON text for the profile screen.
 */
@Entity
public class UserDetail implements Serializable {

    @SerializedName("firstname")
    @Expose
    String firstname;

    @SerializedName("lastname")
    @Expose
    String lastname;

    /**
     * Role ids, looked up as text in the roles map.
     */
    @SerializedName("roles")
    @Expose
    ArrayList<String> roles;

    @SerializedName("phone")
    @Expose
    String phone;

    @SerializedName("email")
    @Expose
    String email;

    /**
     * The primary key for Room. Being an int it cannot be null, and an empty UserDetail has id 0.
     */
    @PrimaryKey
    @SerializedName("id")
    @Expose
    int id;

    /**
     * Written into the serialized text like every other field.
     */
    @SerializedName("authtoken")
    @Expose
    String authtoken;

    @SerializedName("userRole")
    @Expose
    String userRole;

    /**
     * Both Room and the empty fallback build objects through this constructor. The fallback passes
     * null for every reference and 0 for id.
     */
    public UserDetail(String firstname, String lastname, ArrayList<String> roles, String phone, String email, int id, String authtoken, String userRole) {
        this.firstname = firstname;
        this.lastname = lastname;
        this.roles = roles;
        this.phone = phone;
        this.email = email;
        this.id = id;
        this.authtoken = authtoken;
        this.userRole = userRole;
    }

    /**
     * Getter names differ from the field names, for example getFirstName for firstname. Gson works
     * on the fields, so the getter names do not affect the JSON.
     */
    public String getFirstName() {
        return firstname;
    }

    public String getLastName() {
        return lastname;
    }

    public ArrayList<String> getRoles() {
        return roles;
    }

    public String getPhone() {
        return phone;
    }

    public String getEmail() {
        return email;
    }

    public int getId() {
        return id;
    }

    public String getAuthtoken() {
        return authtoken;
    }

    public String getUserRole() {
        return userRole;
    }

    /**
     * The only setter in the class.
     */
    public void setUserRole(String userRole) {
        this.userRole = userRole;
    }

    /**
     * Builds a new Gson on every call. Null fields are left out of the text, because plain Gson
     * skips nulls by default.
     */
    public String getSerialized() {
        return new Gson().toJson(this);
    }

    /**
     * Reads back what getSerialized wrote. Empty or null text, as stored before any login, gives
     * an empty UserDetail with every field unset.
     */
    public static UserDetail getuserDetailFromSerialize(String serialized) {
        // Gson returns null rather than throwing for null or empty input. Malformed text throws
        // JsonSyntaxException, which is not caught here.
        UserDetail userDetail = new Gson().fromJson(serialized, UserDetail.class);
        // The fallback's getRoles returns null, not an empty list, so callers that iterate over it
        // must check for null.
        return userDetail != null ? userDetail : new UserDetail(null, null, null, null, null, 0, null, null);
    }

    @Override
    public String toString() {
        return "UserDetail{" +
                "firstname='" + firstname + '\'' +
                ", lastname='" + lastname + '\'' +
                ", roles=" + roles +
                ", phone='" + phone + '\'' +
                ", email='" + email + '\'' +
                ", id=" + id +
                ", authtoken='" + authtoken + '\'' +
                ", userRole='" + userRole + '\'' +
                '}';
    }
}
