/*
 * A text view with no behaviour of its own beyond AppCompatTextView: each of its three
 * constructors passes its arguments unchanged to the matching superclass constructor.
 */
package com.branebex.homeassure.custom_view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class LoginTextView_Btn extends AppCompatTextView {

    public LoginTextView_Btn(Context context) {
        super(context);
    }

    public LoginTextView_Btn(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

    }

    public LoginTextView_Btn(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

}
