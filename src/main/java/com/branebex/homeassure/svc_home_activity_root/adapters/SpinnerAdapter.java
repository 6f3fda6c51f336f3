/*
 * Feeds NamedValue entries to a spinner, showing each entry's name in the closed spinner and in
 * its drop-down list, and using its value as the item id. Every getView and getDropDownView call
 * inflates a new row and binds it to this adapter's two fields, so those fields refer to the row
 * inflated last. indexOfItem matches entries by value.
 */
package com.branebex.homeassure.svc_home_activity_root.adapters;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.branebex.homeassure.R;
import com.branebex.homeassure.callbacks.NamedValue;

import java.util.ArrayList;

public class SpinnerAdapter extends BaseAdapter {
    /**
     * This is an optional binding: a row whose layout lacks this id leaves the field null instead
     * of failing.
     */
    @Nullable
    @BindView(R.id.textView)
    AppCompatTextView textView;

    @Nullable
    @BindView(R.id.textViewDropDown)
    AppCompatTextView textViewDropDown;

    private AppCompatSpinner spinner;
    private Context context;
    ArrayList<NamedValue> items;
    LayoutInflater inflater;

    public SpinnerAdapter(Context context, ArrayList<? extends NamedValue> items,
                          AppCompatSpinner spinner) {
        this.context = context;
        // The caller's list is kept, not copied, so setItems and addItem also change that list.
        this.items = (ArrayList<NamedValue>) items;
        inflater = LayoutInflater.from(context);
        this.spinner = spinner;

    }

    public SpinnerAdapter(Context context,
                          AppCompatSpinner spinner) {
        this.context = context;
        this.items = new ArrayList<>();
        inflater = LayoutInflater.from(context);
        this.spinner = spinner;

    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return items.get(position).getValue();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored and a new row is inflated on each call. With a null parent, the
        // layout parameters of the XML root are not applied.
        convertView = inflater.inflate(R.layout.svc_spinner_item, null);

        ButterKnife.bind(this, convertView);
        textView.setText(items.get(position).getName());


        return convertView;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        convertView = inflater.inflate(R.layout.svc_spinner_drop_down_item, null);

        ButterKnife.bind(this, convertView);
        textViewDropDown.setText(items.get(position).getName());

        return convertView;
    }

    public void setItems(ArrayList<NamedValue> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    // inserts the item before the current last entry
    public void addItem(NamedValue item){
        // With 3 entries the index is 2, so the new item becomes third and the old last entry
        // moves to index 3. With 0 or 1 entries the item goes to index 0.
        int index=items.size()>=1?items.size()-1:0;

        items.add(index, item);

        notifyDataSetChanged();
    }

    public int indexOfItem(NamedValue namedValue){
        // A null argument skips the loop. Both that case and no match return 0, the same result as
        // a match on the first entry.
        for (int i=0; namedValue!=null&&i<items.size(); i++){
            if(namedValue.getValue()==items.get(i).getValue())
                return i;
        }

        return 0;
    }

}
