/*
 * A circular-background badge holding two text lines, one bold and one normal. Each constructor
 * inflates the badge and adds it as the only child, and the setters change either line or both at
 * once.
 */
package com.branebex.homeassure.custom_view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.branebex.homeassure.R;

public class SVC_CircleBgText extends RelativeLayout {

    private AppCompatTextView boldTextView;
    private AppCompatTextView normalTextView;

    public SVC_CircleBgText(Context context) {
        super(context);
        inflateView(context);
    }

    public SVC_CircleBgText(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateView(context);
    }

    public SVC_CircleBgText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateView(context);
    }

    /**
     * Inflated with no parent, so the badge keeps this RelativeLayout's default child params. The
     * text views are cached so the setters need no further lookups.
     */
    private void inflateView(Context context) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View rootView = layoutInflater.inflate(R.layout.svc_kits_with_circle_bg, null);
        boldTextView = rootView.findViewById(R.id.bold_text);
        normalTextView = rootView.findViewById(R.id.normal_text);
        addView(rootView);
    }

    /**
     * Sets both lines in one call; the single setters below leave the other line unchanged.
     */
    public void setTexts(String boldTxt, String normalTxt) {
        boldTextView.setText(boldTxt);
        normalTextView.setText(normalTxt);
    }

    public void setBoldText(String boldTxt) {
        boldTextView.setText(boldTxt);
    }

    public void setNormalText(String normalTxt) {
        normalTextView.setText(normalTxt);
    }
}
