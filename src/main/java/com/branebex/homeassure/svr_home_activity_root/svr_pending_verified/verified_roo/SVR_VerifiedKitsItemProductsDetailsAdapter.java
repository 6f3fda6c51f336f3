/*
 * Shows one kit's products in a RecyclerView, one row per SVR_KitDetailsItem. setItems replaces
 * the held list and refreshes. onCreateViewHolder inflates a single row layout, whose views
 * NormalViewHolder binds through ButterKnife. onBindViewHolder fills each row from the item at its
 * position and numbers it after the localized product label. It shows the invoice block only when
 * the item has an invoice, and loads that image through the CommonTask helper.
 */
package com.branebex.homeassure.svr_home_activity_root.svr_pending_verified.verified_roo;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.branebex.homeassure.R;
import com.branebex.homeassure.util.CommonTask;
import com.branebex.homeassure.util.Util;
import com.branebex.homeassure.pojos.SVR_KitDetailsItem;

import java.util.ArrayList;
import java.util.List;

public class SVR_VerifiedKitsItemProductsDetailsAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final String TAG = SVR_VerifiedKitsItemProductsDetailsAdapter.class.getSimpleName();
    LayoutInflater inflater;
    /**
     * The adapter's own list: setItems copies the caller's elements into it, so later changes to
     * the caller's list do not show until setItems runs again.
     */
    private ArrayList<SVR_KitDetailsItem> items = new ArrayList<>();
    private String productText;
    private Context context;
    private CommonTask helper;

    private final static int NORMAL_VIEW = 1;

    public SVR_VerifiedKitsItemProductsDetailsAdapter(Context context, CommonTask helper) {
        this.helper = helper;
        this.context = context;

        // Read once here, so every row uses the label from the resources current when the adapter
        // is built.
        productText = context.getResources().getString(R.string.product_text);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater comes from the parent's context on each call; attachToRoot false leaves
        // adding the row to the RecyclerView.
        inflater = LayoutInflater.from(parent.getContext());
        View view;
        view = inflater.inflate(R.layout.svc_kits_item_product_detail_item, parent, false);
        return new NormalViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, int position) {
        NormalViewHolder holder = (NormalViewHolder) vh;
        // Rows are numbered from 1, so position 0 shows the label followed by " 1", and position 2
        // shows " 3".
        holder.product_no.setText(productText + " " + (position + 1));
        holder.product_category_value.setText(items.get(position).getCategoryName());
        holder.serial_no.setText(items.get(position).getSerialnumber());
        holder.brand_name.setText(items.get(position).getBrandName());
        holder.product_name.setText(items.get(position).getModelname());
        holder.purchase_date.setText(items.get(position).getPurchasedate());
        // Concatenating with an empty string converts the price to a String whatever its type, so
        // the text overload of setText is always the one chosen.
        holder.price.setText(items.get(position).getPrice() + "");

        // Both branches set visibility because holders are recycled with the state of the row they
        // last showed; without the VISIBLE branch, a row reusing an invoiceless holder would stay
        // hidden.
        if (Util.isEmpty(items.get(position).getInvoice())) {
            holder.invoice_image_parent.setVisibility(View.GONE);
        } else {
            holder.invoice_image_parent.setVisibility(View.VISIBLE);
            helper.loadImage(items.get(position).getInvoice(), holder.invoice_image, context, true);

        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setItems(List<SVR_KitDetailsItem> list) {
        // Clears and refills the same list rather than replacing it, then notifyDataSetChanged
        // rebinds every row; an empty list leaves the view empty.
        this.items.clear();
        this.items.addAll(list);

        notifyDataSetChanged();
    }

    public static class NormalViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.product_no) AppCompatTextView product_no;
        @BindView(R.id.product_category_value) AppCompatTextView product_category_value;
        @BindView(R.id.serial_no) AppCompatTextView serial_no;
        @BindView(R.id.brand) AppCompatTextView brand_name;
        @BindView(R.id.modelname) AppCompatTextView product_name;
        @BindView(R.id.purchasedate) AppCompatTextView purchase_date;
        @BindView(R.id.price) AppCompatTextView price;
        @BindView(R.id.invoice) AppCompatImageView invoice_image;
        @BindView(R.id.invoice_image_parent) LinearLayout invoice_image_parent;

        View itemView;

        public NormalViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            ButterKnife.bind(this, itemView);
        }
    }


    @Override
    public int getItemViewType(int position) {
        // Every position returns the same type, so all rows share the one layout and holder, and
        // the cast in onBindViewHolder always holds.
        return NORMAL_VIEW;
    }


}
