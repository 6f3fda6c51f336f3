/*
 * Shows a user's name, contact and email as three label-and-value rows. Each row is inflated from
 * the same row layout when the view is built. setProfileDetail later fills in the labels and
 * values, so the rows stay empty until it is called.
 */
package com.branebex.homeassure.custom_view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.branebex.homeassure.R;
import com.branebex.homeassure.pojos.SVC_UserProfile;

public class SVC_ProfileLayout extends LinearLayout {

    LinearLayout nameRow;
    LinearLayout contactRow;
    LinearLayout emailRow;


    public SVC_ProfileLayout(Context context) {
        super(context);
        initRows(context);
    }

    public SVC_ProfileLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initRows(context);
    }

    public SVC_ProfileLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initRows(context);
    }

    /**
     * Inflates the same row layout three times, so each row has its own text views with the same
     * ids. They are looked up per row in setProfileDetail, and the rows are added in order: name,
     * contact, email.
     */
    private void initRows(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        nameRow = (LinearLayout) inflater.inflate(R.layout.profile_one_row_item, null);
        contactRow = (LinearLayout) inflater.inflate(R.layout.profile_one_row_item, null);
        emailRow = (LinearLayout) inflater.inflate(R.layout.profile_one_row_item, null);

        addView(nameRow);
        addView(contactRow);
        addView(emailRow);
    }

    /**
     * Each row's label comes from a string resource and its value from the profile. The profile
     * must not be null, since its getters are called directly.
     */
    public void setProfileDetail(SVC_UserProfile profile) {
        AppCompatTextView nameLabel = nameRow.findViewById(R.id.text_label);
        nameLabel.setText(getResources().getString(R.string.profile_name_text));
        AppCompatTextView nameTxt = nameRow.findViewById(R.id.text_value);
        nameTxt.setText(profile.getName());

        AppCompatTextView contactLabel = contactRow.findViewById(R.id.text_label);
        contactLabel.setText(getResources().getString(R.string.profile_contact_text));
        AppCompatTextView contactTxt = contactRow.findViewById(R.id.text_value);
        contactTxt.setText(profile.getContact());

        AppCompatTextView emailLabel = emailRow.findViewById(R.id.text_label);
        emailLabel.setText(getResources().getString(R.string.profile_emailId_text));
        AppCompatTextView emailIdTxt = emailRow.findViewById(R.id.text_value);
        emailIdTxt.setText(profile.getEmailId());
    }
}
