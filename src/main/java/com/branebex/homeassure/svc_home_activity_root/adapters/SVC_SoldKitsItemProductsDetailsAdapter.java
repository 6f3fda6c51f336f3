/*
 * Lists the products inside a sold kit, one detail row for each product. A row has a numbered
 * heading, category, serial number, brand, model, purchase date, price and, when one exists, an
 * invoice image. setItems copies the given list and redraws. onBindViewHolder fills every text for
 * the row's position, then either hides the invoice area or loads the invoice into it through the
 * CommonTask passed at construction.
 */
package com.branebex.homeassure.svc_home_activity_root.adapters;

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
import com.branebex.homeassure.pojos.SVC_KitDetailsItem;

import java.util.ArrayList;
import java.util.List;

public class SVC_SoldKitsItemProductsDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final String tag = "SVC_SoldKitsItemProductsDetailsAdapter";
    /**
     * Starts empty, so the list shows no rows until setItems runs.
     */
    private ArrayList<SVC_KitDetailsItem> items = new ArrayList<>();
    LayoutInflater inflater;
    private CommonTask imageLoader;
    private Context context;
    private String productLabel;

    public SVC_SoldKitsItemProductsDetailsAdapter(Context context, CommonTask imageLoader) {
        this.imageLoader = imageLoader;
        this.context = context;
        // The label is read once from the context's resources, and every row heading reuses it
        // afterwards.
        productLabel = context.getResources().getString(R.string.product_text);
    }


    public static class NormalViewHolder extends RecyclerView.ViewHolder {
        //Views
        @BindView(R.id.product_no)
        AppCompatTextView product_no;

        @BindView(R.id.product_category_value)
        AppCompatTextView product_category_value;

        @BindView(R.id.serial_no)
        AppCompatTextView serial_no;

        @BindView(R.id.brand)
        AppCompatTextView brand_name;

        @BindView(R.id.modelname)
        AppCompatTextView product_name;

        @BindView(R.id.purchasedate)
        AppCompatTextView purchase_date;

        @BindView(R.id.price)
        AppCompatTextView price;

        @BindView(R.id.invoice)
        AppCompatImageView invoice_image;

        @BindView(R.id.invoice_image_parent)
        LinearLayout invoice_image_parent;

        View rootView;

        public NormalViewHolder(View itemView) {
            super(itemView);

            this.rootView = itemView;
            //Bind the views
            ButterKnife.bind(this, itemView);

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        inflater = LayoutInflater.from(parent.getContext());
        View normalView;
        //normal view
        normalView = inflater.inflate(R.layout.svc_kits_item_product_detail_item, parent, false);
        final SVC_SoldKitsItemProductsDetailsAdapter.NormalViewHolder viewHolder = new SVC_SoldKitsItemProductsDetailsAdapter.NormalViewHolder(normalView);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        //Casting to normalview holder
        SVC_SoldKitsItemProductsDetailsAdapter.NormalViewHolder normalViewHolder = (SVC_SoldKitsItemProductsDetailsAdapter.NormalViewHolder) holder;


        // Numbering starts at one: the row at position 0 shows the label followed by 1.
        normalViewHolder.product_no.setText(productLabel+" "+(position+1));
        normalViewHolder.product_category_value.setText(items.get(position).getCategoryName());
        normalViewHolder.serial_no.setText(items.get(position).getSerialnumber());
        normalViewHolder.brand_name.setText(items.get(position).getBrandName());
        normalViewHolder.product_name.setText(items.get(position).getModelname());
        normalViewHolder.purchase_date.setText(items.get(position).getPurchasedate());
        // Appending an empty string makes the price into text, whatever type getPrice returns.
        normalViewHolder.price.setText(items.get(position).getPrice()+"");

        // Visibility is set in both branches because holders are reused. Without the VISIBLE
        // branch, a row with an invoice could stay hidden after the holder last showed a row
        // without one.
        if(Util.isEmpty(items.get(position).getInvoice())) {
            normalViewHolder.invoice_image_parent.setVisibility(View.GONE);
        }
        else {
            normalViewHolder.invoice_image_parent.setVisibility(View.VISIBLE);
            // The invoice value is handed to the CommonTask given at construction, to load into
            // this holder's own image view.
            imageLoader.loadImage(items.get(position).getInvoice(),normalViewHolder.invoice_image ,context,true);
        }

    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Accepts any List but keeps its own ArrayList, so clearing and refilling that list leaves the
     * caller's list untouched.
     */
    public void setItems(List<SVC_KitDetailsItem> products) {
        this.items.clear();
        this.items.addAll(products);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return 1;
    }
}
