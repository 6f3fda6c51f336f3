/*
 * Lets the user pick a product from a list or type a new model name. setData hands in the full
 * item list, listener, initial text, category and brand before display. onCreateView builds the
 * list over all items and then applies the initial text, whose change narrows the list through the
 * text watcher. Each edit filters by case-insensitive substring match on model, and drops a picked
 * item once the text no longer equals its model. The add button sends the picked item, or a new
 * item built from the typed text, category and brand, and then dismisses.
 */
package com.branebex.homeassure.fragments;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.branebex.homeassure.R;
import com.branebex.homeassure.callbacks.SearchedProductListener;
import com.branebex.homeassure.pojos.SearchedProductItem;
import com.branebex.homeassure.pojos.sellkitspojos.Brand;
import com.branebex.homeassure.pojos.sellkitspojos.Category;
import com.branebex.homeassure.svc_home_activity_root.adapters.SearchAdapter;
import com.branebex.homeassure.util.Util;

import java.util.ArrayList;

public class SearchDialogFragment extends DialogFragment implements View.OnClickListener{
    private ArrayList<SearchedProductItem> items;
    View rootView;
    private SearchedProductListener listener;
    private Category category;
    private Brand brand;
    /**
     * Null until the first text change or selectItem, and otherwise the latest text in the box.
     */
    private String currentText;
    private String initialText;
    /**
     * Set by selectItem and cleared by the watcher once the text stops matching its model. While
     * it is null, add builds a new item from currentText.
     */
    private SearchedProductItem selectedItem;

    @BindView(R.id.search_text)
    AppCompatEditText search_text_et;

    private SearchAdapter adapter;
    @BindView(R.id.searched_list)
    RecyclerView searched_list;

    @BindView(R.id.add_item)
    AppCompatImageView add_item;

    public SearchDialogFragment() {
    }

    public static SearchDialogFragment newInstance() {
        return new SearchDialogFragment();
    }

    /**
     * Call this before the view is created. items must be non-null for filtering to work. category
     * and brand are read only when add is pressed with no item picked.
     */
    public void setData(ArrayList<SearchedProductItem> productItems, SearchedProductListener listener,
                        String initialText, Category category, Brand brand){
        this.items = productItems;
        this.listener = listener;
        this.initialText = initialText;
        this.category = category;
        this.brand = brand;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A plain Dialog with a full-size empty layout and a transparent window background, so
        // only the inflated layout's own drawing is visible.
        RelativeLayout relativeLayout = new RelativeLayout(getActivity());
        relativeLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(relativeLayout);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.search_dialog, container, false);
        ButterKnife.bind(this, rootView);
        add_item.setOnClickListener(this);

        search_text_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Util.logMessage("TEXT_CHANGE", "BEFORE_CHANGE");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Util.logMessage("TEXT_CHANGE", "JUST_CHANGED");
            }

            @Override
            public void afterTextChanged(Editable s) {
                // This logs the text from before the change, because currentText is updated on the
                // next line.
                Util.logMessage("TEXT_CHANGE", "AFTER_CHANGE:" + currentText);
                currentText = s.toString();
                // Typing over a picked item drops it, so add builds the typed model instead.
                if (selectedItem != null && !currentText.equals(selectedItem.getModel())) selectedItem = null;
                filterItems(currentText);
            }
        });

        // setupList must run before the setText below, because that change fires the watcher and
        // filterItems calls adapter.setItems.
        setupList();
        // A null or empty initial text leaves the box blank and the adapter showing the full list.
        if(initialText !=null && !"".equalsIgnoreCase(initialText)) {

            search_text_et.setText(initialText);
        }

        return rootView;
    }

    /**
     * A null or empty text restores the full list. Otherwise each model is lowercased and kept if
     * it contains the lowercased text. For "Ab" against models "fabric" and "ABC", both match "ab"
     * and are kept in their original order. Every model must be non-null.
     */
    public void filterItems(String text){
        if(text == null || text.equalsIgnoreCase("")) {
            adapter.setItems(items);
        }else{
            ArrayList<SearchedProductItem> filteredItems = new ArrayList<>();
            for (int i = 0; i < items.size(); i++){
                if(items.get(i).getModel().toLowerCase().contains(text.toLowerCase())){
                    filteredItems.add(items.get(i));
                }
            }
            adapter.setItems(filteredItems);
        }
    }

    private void setupList() {
        // The fragment itself goes to the adapter along with the full list and the RecyclerView.
        adapter = new SearchAdapter(getContext(), items, searched_list, this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        searched_list.setLayoutManager(linearLayoutManager);
        // Fixed size tells RecyclerView that changes to the adapter's contents do not change its
        // own size.
        searched_list.setHasFixedSize(true);
        searched_list.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.add_item:
                if(listener != null){
                    // With no picked item, a new SearchedProductItem is built from the category
                    // id, the brand id and the typed text, plus the fixed arguments shown.
                    if(selectedItem == null) {
                        listener.onProductSelected(new SearchedProductItem(this.category.getCatid(), this.brand.getBrandid(), 0, currentText, 1111111111));
                    }else{
                        listener.onProductSelected(selectedItem);
                    }
                    // Without a listener the tap does nothing and the dialog stays open.
                    dismiss();
                }
                break;

            default:
                break;
        }
    }

    /**
     * setText fires the watcher, which sees text equal to the model, keeps selectedItem and
     * filters the list down to matching models. currentText is then read back from the field.
     */
    public void selectItem(SearchedProductItem productItem){
        this.selectedItem = productItem;
        this.search_text_et.setText(productItem.getModel());
        this.currentText = this.search_text_et.getText().toString();
    }

}
