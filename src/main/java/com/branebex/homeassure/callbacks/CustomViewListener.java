package com.branebex.homeassure.callbacks;

import com.branebex.homeassure.custom_view.QuestionAnswerLayout;

/**
 * Called when a QuestionAnswerLayout is shown or hidden; the layout itself is passed in.
 */
public interface CustomViewListener {

    void onCustomViewShown(QuestionAnswerLayout qal);

    void onCustomViewHidden(QuestionAnswerLayout qal);
}
