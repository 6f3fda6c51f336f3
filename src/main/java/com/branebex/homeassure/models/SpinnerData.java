package com.branebex.homeassure.models;

import com.branebex.homeassure.callbacks.NamedValue;

/**
 * An entry of the sold kits screen's sort, duration and filter spinners: a NamedValue.
 */
public interface SpinnerData extends NamedValue {
}
