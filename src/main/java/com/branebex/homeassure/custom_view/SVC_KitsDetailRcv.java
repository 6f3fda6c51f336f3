/*
 * Tells its adapter how wide one item may be once the list's real width is known. On the first
 * draw with a width greater than zero, the width minus left and right padding is passed to
 * setItemWidth. The adjusted flag keeps this from happening again.
 */
package com.branebex.homeassure.custom_view;

import android.content.Context;
import android.graphics.Canvas;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.branebex.homeassure.svc_home_activity_root.adapters.SVC_KitsStatusTypeListAdapter;
import com.branebex.homeassure.util.Util;

public class SVC_KitsDetailRcv extends RecyclerView {

    private final String tag = "SVC_KitsDetailRcv";

    int lastWidth = 0;
    boolean adjusted = false;

    public SVC_KitsDetailRcv(Context context) {
        super(context);
    }

    public SVC_KitsDetailRcv(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SVC_KitsDetailRcv(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onDraw(Canvas c) {
        super.onDraw(c);
        // Example: a width of 1080 with 16px padding on each side sends 1048 to the adapter.
        if (getWidth() > lastWidth) {
            lastWidth = getWidth();
            Util.logMessage(tag, lastWidth + ":" + getPaddingLeft() + ":" + getPaddingRight());
            if (!adjusted)
                applyAdapterWidth();
        }
    }

    private void applyAdapterWidth() {
        adjusted = true;
        // The adapter must be an SVC_KitsStatusTypeListAdapter and must be set before the first
        // draw with a width, or this cast or the call below throws.
        SVC_KitsStatusTypeListAdapter adapter = (SVC_KitsStatusTypeListAdapter) getAdapter();
        adapter.setItemWidth(lastWidth - (getPaddingLeft() + getPaddingRight()));
    }
}
