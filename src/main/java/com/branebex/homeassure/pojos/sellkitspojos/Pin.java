package com.branebex.homeassure.pojos.sellkitspojos;

import com.branebex.homeassure.callbacks.NamedValue;

import java.util.ArrayList;

/**
 * Wraps a pin code as a NamedValue for selection lists.
 */
public class Pin implements NamedValue {
    Integer integer;
    public Pin(Integer val){
        integer = val;
    }

    @Override
    public String getName() {
        // The value 1222222222 shows as the "Select Pin" prompt. A null integer throws here while
        // unboxing.
        return integer == 1222222222 ? "Select Pin"  :""+integer;
    }

    @Override
    public int getValue() {
        return integer;
    }

    /**
     * A null list gives an empty result. The order of the input is kept.
     */
    public static ArrayList<NamedValue> getPins(ArrayList<Integer> tempVals){
        ArrayList<NamedValue> vals = new ArrayList<>();
        for (int i = 0; tempVals!=null && i<tempVals.size(); i++){
            vals.add(new Pin(tempVals.get(i)));
        }
        return vals;
    }
}
