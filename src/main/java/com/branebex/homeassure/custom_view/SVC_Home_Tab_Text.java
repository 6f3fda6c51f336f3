/*
 * A tab label: a text view with a 4dp indicator bar below it in the primary colour. The text comes
 * from the tab_text XML attribute. setSelected switches between primary colour with the bar shown
 * and black text with the bar hidden. Both constructors take an AttributeSet, so it is built from
 * layout XML.
 */
package com.branebex.homeassure.custom_view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.branebex.homeassure.R;

public class SVC_Home_Tab_Text extends LinearLayout {

    private AppCompatTextView textView;
    private View indicator;
    private String text;

    public SVC_Home_Tab_Text(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initFromAttrs(context, attrs);
    }

    public SVC_Home_Tab_Text(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initFromAttrs(context, attrs);
    }

    private void initFromAttrs(Context context, AttributeSet attrs) {

        // The TypedArray is recycled in the finally block, even if reading the string throws.
        TypedArray attrArray = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.SVC_Home_Tab_Text, 0, 0
        );
        try {
            // The text is null when the attribute is absent.
            text = attrArray.getString(R.styleable.SVC_Home_Tab_Text_tab_text);
        } finally {
            attrArray.recycle();
        }

        LayoutInflater layoutInflater = LayoutInflater.from(context);

        // The layout's root must be an AppCompatTextView for this cast.
        textView = (AppCompatTextView) layoutInflater.inflate(R.layout.svc_home_tab_text_view, null);
        textView.setText(text);

        indicator = new View(context);
        // The dp_4 dimension is converted to whole pixels for the bar height.
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.dp_4));
        indicator.setLayoutParams(params);
        indicator.setBackgroundColor(getResources().getColor(R.color.colorPrimary));

        addView(textView);
        addView(indicator);

        // INVISIBLE rather than GONE, so the bar's space is kept and the tab's height does not
        // change when it is selected.
        indicator.setVisibility(View.INVISIBLE);
    }

    @Override
    public void setSelected(boolean selected) {
        if (selected) {
            textView.setTextColor(getResources().getColor(R.color.colorPrimary));
            indicator.setVisibility(View.VISIBLE);
        } else {
            textView.setTextColor(getResources().getColor(R.color.black));
            indicator.setVisibility(View.INVISIBLE);
        }
    }
}
