/*
 * Wraps an Integer pincode as a NamedValue, so pincodes can be shown by name and read back as
 * ints; getPins converts a whole list.
 */
package com.branebex.homeassure.pojos.sellkitspojos;

import com.branebex.homeassure.callbacks.NamedValue;

import java.util.ArrayList;

public class Pin implements NamedValue {
    Integer pincode;
    public Pin(Integer val){
        pincode = val;
    }

    @Override
    public String getName() {
        // The value 1222222222 shows as the "Select Pin" prompt. A null pincode throws here while
        // unboxing.
        return pincode == 1222222222 ? "Select Pin"  :""+pincode;
    }

    @Override
    public int getValue() {
        return pincode;
    }

    /**
     * Returns an empty list when tempVals is null or empty; otherwise each element keeps its
     * position.
     */
    public static ArrayList<NamedValue> getPins(ArrayList<Integer> tempVals){
        ArrayList<NamedValue> vals = new ArrayList<>();
        for (int i = 0; tempVals!=null && i<tempVals.size(); i++){
            vals.add(new Pin(tempVals.get(i)));
        }
        return vals;
    }
}
