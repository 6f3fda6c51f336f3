/*
 * Pairs a display name string with an integer value for items that expose both.
 */
package com.branebex.homeassure.callbacks;

public interface NamedValue {

    String getName();

    int getValue();
}
