/*
 * Draws a simple bar chart as child views. setGraphValue stores the items and resets the state.
 * Each draw call checks whether the view has grown, and the bars are built once, on the first draw
 * that sees a real size. Each bar gets an equal share of the width. Its coloured rectangle is
 * scaled so the largest y value fills the height left after the dp_50 label strip.
 */
package com.branebex.homeassure.custom_view;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.branebex.homeassure.R;
import com.branebex.homeassure.pojos.SVC_BarGraphItem;
import com.branebex.homeassure.util.Util;

import java.util.ArrayList;

public class SVC_BarGraphLayout extends LinearLayout {

    final String tag = "SVC_BarGraphLayout";
    ArrayList<SVC_BarGraphItem> items = new ArrayList<>();
    LayoutInflater inflater;
    /**
     * The largest size seen so far; at 0 it means no size has been measured yet.
     */
    float lastWidth = 0f;
    float lastHeight = 0f;
    private boolean drawn = false;
    float barWidth = 0;
    float barAreaHeight = 0f;

    public SVC_BarGraphLayout(Context context) {
        super(context);
        initInflater(context);
    }

    public SVC_BarGraphLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initInflater(context);
    }

    public SVC_BarGraphLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initInflater(context);
    }

    private void initInflater(Context context) {
        inflater = LayoutInflater.from(context);
    }

    /**
     * Clears the old bars and size records so the next draw rebuilds. The items are copied into
     * this view's own list.
     */
    public void setGraphValue(ArrayList<SVC_BarGraphItem> items) {
        lastWidth = 0;
        lastHeight = 0;
        drawn = false;
        removeAllViews();
        this.items.clear();
        this.items.addAll(items);
        invalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);

        Util.logMessage(tag, getWidth() + ":" + getHeight());
        // Width and height must both grow past the recorded size. Before layout, getWidth() is 0,
        // so nothing is built.
        if (getWidth() > lastWidth && getHeight() > lastHeight) {
            lastWidth = getWidth();
            lastHeight = getHeight();
            if (!drawn) {
                buildBars();
            }
        }
    }

    private void buildBars() {
        drawn = true;
        // Example: width 600 with 4 items gives barWidth 150 and a rectangle width of 105.
        barWidth = lastWidth / items.size();
        barAreaHeight = lastHeight - getResources().getDimension(R.dimen.dp_50);

        float maxYVal = getYMaxValue();

        // Example: a height of 400 with dp_50 at 100px leaves 300. A max y of 60 gives 5 px per
        // unit, so y 12 draws a 60px bar.
        float toBeProportion = barAreaHeight / maxYVal;

        for (int i = 0; i < items.size(); i++) {
            LinearLayout parentLayout = (LinearLayout) inflater.inflate(R.layout.bar_graph_item_layout, null);
            parentLayout.setOrientation(VERTICAL);
            parentLayout.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
            parentLayout.setLayoutParams(new LayoutParams((int) barWidth, LayoutParams.MATCH_PARENT));
            ViewGroup.LayoutParams rectParams = parentLayout.findViewById(R.id.graph_color_rect).getLayoutParams();
            if (rectParams != null) {
                rectParams.width = (int) (barWidth * .7f);
                rectParams.height = (int) (items.get(i).getyValue() * toBeProportion);
            }

            AppCompatTextView yTextView = parentLayout.findViewById(R.id.graph_y_value);
            yTextView.setText(items.get(i).getyValue() + "");
            AppCompatTextView xTextView = parentLayout.findViewById(R.id.graph_x_value);
            xTextView.setText(items.get(i).getxValue() + "");
            addView(parentLayout);
        }
    }

    /**
     * Starts from 0, so the result is at least 0 even when every y value is negative.
     */
    private float getYMaxValue() {
        int len = items.size();
        int maxY = 0;
        for (int i = 0; i < len; i++) {
            if (items.get(i).getyValue() > maxY) {
                maxY = items.get(i).getyValue();
            }
        }
        return maxY;
    }
}
