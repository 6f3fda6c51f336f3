package com.branebex.homeassure.callbacks;

import com.branebex.homeassure.custom_view.QuestionAnswerLayout;

/**
 * Called when a QuestionAnswerLayout asks for an image or a video; the layout itself is passed in.
 */
public interface CustomViewListener {

    void onImageRequested(QuestionAnswerLayout qal);

    void onVideoRequested(QuestionAnswerLayout qal);
}
