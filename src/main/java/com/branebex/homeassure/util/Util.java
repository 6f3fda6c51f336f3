/*
 * Static helpers shared across the app: null-or-empty checks, lenient number parsing,
 * required-field label markup, decimal formatting, garbage-collection hints and a screen-density
 * log. logMessage has an empty body, so every log call anywhere, including logDpiBucket's,
 * produces no output.
 */
package com.branebex.homeassure.util;

import android.app.Activity;
import android.text.Html;
import android.text.Spanned;
import android.util.DisplayMetrics;

public class Util {

    public static boolean logEnabled = true;

    public static boolean debugEnabled = true;

    private static String TAG = "Util";

    public static int counter = 0;


    /**
     * Only null or zero-length text counts as empty; a string of spaces does not.
     */
    public static boolean isEmpty(String str){
        return (str == null || "".equalsIgnoreCase(str));
    }

    /**
     * Null, empty or unparsable text gives 0.0f, so "abc" and "0" both return 0.0f, while "1.5"
     * returns 1.5f.
     */
    public static float toFloat(String str){
        try{
            if(isEmpty(str))
                return 0.0f;
            return Float.valueOf(str);
        } catch (Exception e){ return 0.0f; }
    }

    /**
     * "12" gives 12, but "12.5" or an out-of-range "3000000000" fails parsing and gives 0.
     */
    public static int toInt(String str){
        try{
            if(isEmpty(str))
                return 0;
            return Integer.valueOf(str);
        } catch (Exception e){ return 0; }
    }

    public static Spanned asRequiredLabel(String baseLabel){
        // The label is parsed as HTML too, so any markup in it is interpreted.
        return Html.fromHtml( baseLabel + "<font color='red'> * </font>");
    }

    // Logging is a no-op in this build.
    public static final void logMessage(String tag, String msg){
    }

    public static String formatDecimal(int decimal, float f){
        // With decimal 2, f 3.14159 gives "3.14"; the default locale applies, so the separator may
        // be a comma.
        return  String.format("%."+decimal+"f", f);
    }

    public static void runGarbageCollection(){
        try {
            System.gc();

            Runtime rt = Runtime.getRuntime();
            rt.gc();
            rt.freeMemory();
        } catch (Exception e) {}
    }

    /**
     * Chooses the first bucket whose upper bound the density does not exceed: 400 dpi is above
     * XHIGH and within XXHIGH, giving "xxdpi"; densities above XXXHIGH are reported as the raw
     * number.
     */
    public static void logDpiBucket(Activity a){
        if(a != null){
            DisplayMetrics metrics = new DisplayMetrics();
            a.getWindowManager().getDefaultDisplay().getMetrics(metrics);

            int density = metrics.densityDpi;
            String _density = "";
            if (density <= DisplayMetrics.DENSITY_LOW){
                _density = "ldpi";
            } else if (density <= DisplayMetrics.DENSITY_MEDIUM){
                _density = "mdpi";
            } else if (density <= DisplayMetrics.DENSITY_HIGH){
                _density = "hdpi";
            } else if (density <= DisplayMetrics.DENSITY_XHIGH){
                _density = "xhdpi";
            } else if (density <= DisplayMetrics.DENSITY_XXHIGH){
                _density = "xxdpi";
            } else if (density <= DisplayMetrics.DENSITY_XXXHIGH){
                _density = "xxxhdpi";
            } else {
                _density = density + " dpi";
            }
            logMessage(TAG, "DPI ::: " + _density);
        }
    }
}
