/*
 * A circular-background badge with one bold and one normal text line, built from the
 * svr_kits_with_circle_bg layout. It has separate setters for each line.
 */
package com.branebex.homeassure.custom_view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.branebex.homeassure.R;

public class SVR_CircleBgText extends RelativeLayout {

    private AppCompatTextView boldTextView;
    private AppCompatTextView normalTextView;

    public SVR_CircleBgText(Context context) {
        super(context);
        inflateView(context);
    }

    public SVR_CircleBgText(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateView(context);
    }

    public SVR_CircleBgText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateView(context);
    }

    /**
     * Inflated with no parent and added as the only child. The two text views are cached for the
     * setters.
     */
    private void inflateView(Context context) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View rootView = layoutInflater.inflate(R.layout.svr_kits_with_circle_bg, null);
        boldTextView = rootView.findViewById(R.id.bold_text);
        normalTextView = rootView.findViewById(R.id.normal_text);
        addView(rootView);
    }

    public void setBoldText(String boldTxt) {
        boldTextView.setText(boldTxt);
    }

    public void setNormalText(String normalTxt) {
        normalTextView.setText(normalTxt);
    }
}
