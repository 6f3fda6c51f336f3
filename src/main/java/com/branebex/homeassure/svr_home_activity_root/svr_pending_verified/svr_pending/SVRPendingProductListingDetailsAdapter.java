/*
 * Shows a kit's products as rows in a RecyclerView, all using one layout. Each row shows the
 * category, serial number, brand, model, purchase date, price, survey status and an optional
 * invoice image. The adapter owns its list: setItems replaces the contents and refreshes every
 * row, and getItems returns that same list. Taps on a row's action text go to the
 * KitDetailItemListener with the current position and item.
 */
package com.branebex.homeassure.svr_home_activity_root.svr_pending_verified.svr_pending;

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
import com.branebex.homeassure.callbacks.KitDetailItemListener;
import com.branebex.homeassure.pojos.SVR_KitDetailsItem;
import com.branebex.homeassure.util.CommonTask;
import com.branebex.homeassure.util.Util;

import java.util.ArrayList;
import java.util.List;

public class SVRPendingProductListingDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<SVR_KitDetailsItem> items = new ArrayList<>();
    private LayoutInflater inflater;
    private KitDetailItemListener clickListener;
    private final String tag = "SVRPendingProductListingDetailsAdapter";
    private String productLabel;
    private Context context;
    private CommonTask imageLoader;

    public SVRPendingProductListingDetailsAdapter(Context ctx, CommonTask imageLoader, KitDetailItemListener listener) {
        this.imageLoader = imageLoader;
        this.context = ctx;
        // The product label is looked up once here and reused for every bound row.
        productLabel = ctx.getResources().getString(R.string.product_text);
        this.clickListener = listener;
    }

    /**
     * Returns the adapter's own list rather than a copy. Changes made through it only appear on
     * screen after a notify call.
     */
    public ArrayList<SVR_KitDetailsItem> getItems() {
        return items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The inflater comes from the parent's context on each call. There is only one layout, so
        // viewType is ignored.
        inflater = LayoutInflater.from(parent.getContext());
        View view;

        view = inflater.inflate(R.layout.svr_product_pending_verification_listing_item, parent, false);
        return new NormalViewHolder(view);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final NormalViewHolder viewHolder = (NormalViewHolder) holder;
        // Row numbers start at one, so position 0 shows the label followed by 1.
        viewHolder.product_no.setText(productLabel + " " + (position + 1));
        viewHolder.product_category_value.setText(items.get(position).getCategoryName());
        viewHolder.serial_no.setText(items.get(position).getSerialnumber());
        viewHolder.brand_name.setText(items.get(position).getBrandName());
        viewHolder.product_name.setText(items.get(position).getModelname());
        viewHolder.purchase_date.setText(items.get(position).getPurchasedate());
        // Adding an empty string turns the price into text before it is passed to setText.
        viewHolder.price.setText(items.get(position).getPrice() + "");
        // Completed items show the complete icon and a View action. All other items show the
        // pending icon and Start Survey.
        if (items.get(position).isSurveyComplete()) {
            viewHolder.status_image.setImageResource(R.drawable.ic_complete_outline);
            viewHolder.status_text.setText("Complete");
            viewHolder.status_text.setTextColor(context.getResources().getColor(R.color.done_color));
            viewHolder.view_or_survey_tv.setText("View");
        } else {
            viewHolder.status_image.setImageResource(R.drawable.ic_pending_outline_2);
            viewHolder.status_text.setText("Pending");
            viewHolder.status_text.setTextColor(context.getResources().getColor(R.color.edit_color));
            viewHolder.view_or_survey_tv.setText("Start Survey");
        }

        viewHolder.view_or_survey_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the tap happens rather than taken from the bound
                // position, so a row that has moved reports its current index. NO_POSITION, which
                // occurs during removal, makes the tap do nothing.
                if (clickListener != null && viewHolder.getAdapterPosition() != RecyclerView.NO_POSITION)
                    clickListener.onKitDetailSelected(viewHolder.getAdapterPosition(), items.get(viewHolder.getAdapterPosition()));
            }
        });

        // Rows without an invoice hide the whole image container. Other rows show it and load the
        // image through the shared loader.
        if (Util.isEmpty(items.get(position).getInvoice())) {
            viewHolder.invoice_image_parent.setVisibility(View.GONE);
        } else {
            viewHolder.invoice_image_parent.setVisibility(View.VISIBLE);
            imageLoader.loadImage(items.get(position).getInvoice(), viewHolder.invoice_image, context, true);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setItems(List<SVR_KitDetailsItem> items) {
        // The new contents are copied into the existing list, so a reference obtained from
        // getItems stays valid. Every row is rebound afterwards.
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Every row has the same type, matching the single layout created in onCreateViewHolder.
        return 1;
    }

    public static class NormalViewHolder extends RecyclerView.ViewHolder {

        View itemView;

        @BindView(R.id.product_no) AppCompatTextView product_no;
        @BindView(R.id.product_category_value) AppCompatTextView product_category_value;
        @BindView(R.id.serial_no) AppCompatTextView serial_no;
        @BindView(R.id.brand) AppCompatTextView brand_name;
        @BindView(R.id.modelname) AppCompatTextView product_name;
        @BindView(R.id.purchasedate) AppCompatTextView purchase_date;
        @BindView(R.id.price) AppCompatTextView price;
        @BindView(R.id.invoice) AppCompatImageView invoice_image;

        @BindView(R.id.status_image) AppCompatImageView status_image;
        @BindView(R.id.status_text) AppCompatTextView status_text;
        @BindView(R.id.view_or_survey_tv) AppCompatTextView view_or_survey_tv;
        @BindView(R.id.invoice_image_parent) LinearLayout invoice_image_parent;

        public NormalViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            // Fills the @BindView fields from the row view; the fields are only usable after this
            // call.
            ButterKnife.bind(this, itemView);
        }
    }

    public boolean isAllSurveyComplete() {
        // An empty list skips the loop and counts as all complete. The first pending item ends the
        // check and returns false.
        for(int i = 0; items != null && i < items.size(); i++) {
            if (!items.get(i).isSurveyComplete()) return false;
        }
       return true;
    }
}
