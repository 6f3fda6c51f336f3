/*
 * Customer holds what the user typed for a buyer plus the State, City and Pin objects picked from
 * spinners; SellKitFullStep keeps it, and its submission copies it into a flat form that sends the
 * picked objects' ids instead.
 */
package com.branebex.homeassure.pojos.sellkitspojos;

/**
 * The customer entered in the first step of a kit sale, with the state, city and pin chosen for
 * the address.
 */
public class Customer {

    String customerName;
    String contact;
    String email;
    String address;
    /**
     * State, city and pin are kept as whole objects; the submission reads state.getId, city.getId
     * and pin.getValue, so all three must be non-null by then.
     */
    State state;
    City city;
    Pin pin;

    public Customer(String customerName, String contact, String email, String address, State state, City city, Pin pin) {
        this.customerName = customerName;
        this.contact = contact;
        this.email = email;
        this.address = address;
        this.state = state;
        this.city = city;
        this.pin = pin;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public State getState() {
        return state;
    }

    public void setState(State state) {
        this.state = state;
    }

    public City getCity() {
        return city;
    }

    /**
     * Nothing here checks that the city belongs to the set state or the pin to the city; each
     * setter replaces one field only.
     */
    public void setCity(City city) {
        this.city = city;
    }

    public Pin getPin() {
        return pin;
    }

    public void setPin(Pin pin) {
        this.pin = pin;
    }

    @Override
    public String toString() {
        return "Customer{" +
                "customerName='" + customerName + '\'' +
                ", contact='" + contact + '\'' +
                ", email='" + email + '\'' +
                ", address='" + address + '\'' +
                ", state=" + state +
                ", city=" + city +
                ", pin=" + pin +
                '}';
    }
}
