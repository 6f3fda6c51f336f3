/*
 * An immutable holder of three profile strings, set once through the constructor and read through
 * getters, with a toString that prints all three.
 */
package com.branebex.homeassure.pojos;

/**
 * The name, contact and email shown on the profile screen.
 */
public class SVC_UserProfile {

    String name;
    String contact;
    /**
     * Any of the three may be null; nothing here checks them.
     */
    String emailId;

    public SVC_UserProfile(String name, String contact, String emailId) {
        this.name = name;
        this.contact = contact;
        this.emailId = emailId;
    }

    public String getName() {
        return name;
    }

    public String getContact() {
        return contact;
    }

    public String getEmailId() {
        return emailId;
    }

    @Override
    public String toString() {
        return "SVC_UserProfile{" +
                "name='" + name + '\'' +
                ", contact='" + contact + '\'' +
                ", emailId='" + emailId + '\'' +
                '}';
    }
}
