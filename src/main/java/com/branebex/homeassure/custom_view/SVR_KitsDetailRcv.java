/*
 * Tells its adapter how tall one item may be once the list's real height is known. On the first
 * draw with a height greater than zero, the height minus top and bottom padding is passed to
 * setItemHeight. The adjusted flag keeps this from happening again.
 */
package com.branebex.homeassure.custom_view;

import android.content.Context;
import android.graphics.Canvas;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.branebex.homeassure.svc_home_activity_root.adapters.SVC_KitsStatusTypeListAdapter;
import com.branebex.homeassure.util.Util;

public class SVR_KitsDetailRcv extends RecyclerView {

    private final String tag = "SVCR_KItsDetailRcv";

    int lastHeight = 0;
    boolean adjusted = false;

    public SVR_KitsDetailRcv(Context context) {
        super(context);
    }

    public SVR_KitsDetailRcv(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SVR_KitsDetailRcv(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onDraw(Canvas c) {
        super.onDraw(c);
        // Example: a height of 600 with 8px padding at the top and bottom sends 584 to the
        // adapter.
        if (getHeight() > lastHeight) {
            lastHeight = getHeight();
            Util.logMessage(tag, lastHeight + ":" + getPaddingTop() + ":" + getPaddingBottom());
            if (!adjusted)
                applyAdapterHeight();
        }
    }

    private void applyAdapterHeight() {
        adjusted = true;
        // The adapter must be an SVC_KitsStatusTypeListAdapter and must be set before the first
        // draw with a height, or this cast or the call below throws.
        SVC_KitsStatusTypeListAdapter adapter = (SVC_KitsStatusTypeListAdapter) getAdapter();
        adapter.setItemHeight(lastHeight - (getPaddingTop() + getPaddingBottom()));
    }
}
