/*
 * Holds the products being added to a sale and shows each one as a row. A row gives the category,
 * brand, model and purchase date, plus a status of accepted, pending or rejected. applyPayload
 * matches a push payload to a product by unique key, updates that product in place, then notifies
 * the listener and redraws. An edit click passes the row's product to the listener. A delete click
 * asks for confirmation through the CommonTask helper and removes the row only on a yes answer.
 * countAccepted, getTotalPremium and getTotalCoverage count or sum over accepted products only.
 */
package com.branebex.homeassure.svc_home_activity_root.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.branebex.homeassure.R;
import com.branebex.homeassure.callbacks.BooleanCallback;
import com.branebex.homeassure.util.Util;
import com.branebex.homeassure.util.CommonTask;
import com.branebex.homeassure.pojos.fcm.FCMPayload;
import com.branebex.homeassure.pojos.sellkitspojos.Product;
import com.branebex.homeassure.pojos.sellkitspojos.VerifyProductPriceResponse;
import com.branebex.homeassure.svc_home_activity_root.listing.ProductSelectionCallback;

import java.util.ArrayList;

public class SVC_SellAddProductRcvAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final String tag = "SVC_SellAddProductRcvAdapter";
    private ArrayList<Product> products = new ArrayList<>();
    LayoutInflater inflater;
    RecyclerView recyclerView;
    private CommonTask helper;
    /**
     * Set through setListener. onProductsChanged is called on it without a null check after
     * payload updates and deletions, so it must be set before either can happen.
     */
    private ProductSelectionCallback listener;
    private Context context;
    private FragmentManager fragmentManager;



    /**
     * context supplies the strings and colors used during binding and the text of the delete
     * dialog. helper and fragmentManager are used only to show that dialog.
     */
    public SVC_SellAddProductRcvAdapter(Context context, CommonTask helper , FragmentManager fragmentManager) {
        this.context = context;
        this.helper = helper;
        this.fragmentManager = fragmentManager;
    }

    public void setListener(ProductSelectionCallback listener) {
        this.listener = listener;
    }

    /**
     * Scans in order and returns the first position whose id compares equal to the given product's
     * id with ==, or -1 when none does.
     */
    public int indexOf(Product product) {
        for (int i = 0; i < products.size(); i++) {
            if (products.get(i).getId() == product.getId())
                return i;
        }
        return -1;
    }

    /**
     * Returns the adapter's own list rather than a copy, so changes the caller makes through it
     * are not followed by notifyDataSetChanged.
     */
    public ArrayList<Product> getProducts() {
        return products;
    }

    public void setProducts(ArrayList<Product> products) {
        this.products.clear();
        this.products.addAll(products);
        notifyDataSetChanged();
    }

    /**
     * Returns true when a product with the payload's unique key is found and updated, and false
     * otherwise.
     */
    public boolean applyPayload(FCMPayload payload) {
        //1)Find the product by unique id
        //2)Apply the values
        Product product = findByUniqueId(payload.getUniquekey());
        if (product != null) {

            // Only an activation carries brand, model, price, premium and coverage values. Any
            // other result updates just the status and its reason.
            if(payload.getResult()!=VerifyProductPriceResponse.ACTIVATED)
            {
                product.getResponse().setResult(payload.getResult());
                product.setStatusChangeReason(payload.getReason());
            }
            else {
                product.getBrand().setBrandid(payload.getBid());
                product.getBrand().setName(payload.getBname());
                product.getModelName().setId(payload.getPid());
                product.getModelName().setModel(payload.getPname());
                product.setPrice(payload.getPprice());
                product.getResponse().setPremium(payload.getPpremium());
                product.getResponse().setCoverage(payload.getPcoverage());
                product.getResponse().setResult(payload.getResult());
                product.setStatusChangeReason(payload.getReason());

            }

            // The listener hears of the change before the list redraws, and both happen only when
            // a product matched.
            listener.onProductsChanged();
            notifyDataSetChanged();
            return true;
        } else {
            Util.logMessage(tag, payload + ":" + product);
        }
        return false;
    }

    private Product findByUniqueId(String uniqueId) {
        for (int i = 0; i < products.size(); i++) {
            // The comparison ignores case, and the first match wins if two products share a key.
            if (products.get(i).getUniqueId().equalsIgnoreCase(uniqueId))
                return products.get(i);
        }
        return null;
    }


    public static class NormalViewHolder extends RecyclerView.ViewHolder {
        //Views
        @BindView(R.id.edit_btn)
        AppCompatImageView editImage;

        @BindView(R.id.delete_btn)
        AppCompatImageView delete;

        @BindView(R.id.product_category)
        AppCompatTextView product_category;
        @BindView(R.id.brand)
        AppCompatTextView brand_name;
        @BindView(R.id.model_name)
        AppCompatTextView model_name;
        @BindView(R.id.purchasedate)
        AppCompatTextView purchase_date;
        @BindView(R.id.status_text)
        AppCompatTextView status_text;
        @BindView(R.id.status_image)
        AppCompatImageView status_image;
        @BindView(R.id.status_change_reason)
        AppCompatTextView status_change_reason;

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
        normalView = inflater.inflate(R.layout.svc_sell_add_product_item, parent, false);
        final NormalViewHolder viewHolder = new NormalViewHolder(normalView);

        // The position is read when the click happens, not when the holder is made, because the
        // holder is reused for other rows. A click during a pending layout update (NO_POSITION) is
        // ignored.
        viewHolder.editImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null && viewHolder.getAdapterPosition() != RecyclerView.NO_POSITION)
                    listener.onProductSelected(products.get(viewHolder.getAdapterPosition()));
            }
        });

        //Delete product click
        viewHolder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                helper.showConfirmationDialog(fragmentManager, context.getResources().getString(R.string.are_u_sure_delete_product), new BooleanCallback() {
                    @Override
                    public void onAnswered(boolean isYes) {
                        // The position is checked again when the answer arrives, since the list
                        // may have changed while the dialog was open. A no answer leaves the list
                        // unchanged.
                        if (isYes && viewHolder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                            products.remove(viewHolder.getAdapterPosition());
                            listener.onProductsChanged();
                            // A full redraw follows the removal, so every visible row binds again
                            // and renumbers.
                            notifyDataSetChanged();
                        }
                    }
                });

            }
        });


        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        //Casting to normalview holder
        SVC_SellAddProductRcvAdapter.NormalViewHolder normalViewHolder = (SVC_SellAddProductRcvAdapter.NormalViewHolder) holder;



        // Any result other than ACTIVATED or PENDING is shown as rejected.
        if(products.get(position).getResponse().getResult()==VerifyProductPriceResponse.ACTIVATED) {
            normalViewHolder.status_text.setText("Accepted");
            normalViewHolder.status_image.setImageResource(R.drawable.ic_check_circle_black_24dp);

            // The reason's color follows the status. An empty reason clears the text so a reused
            // holder does not keep the previous row's reason.
            if (!Util.isEmpty(products.get(position).getStatusChangeReason())) {
                normalViewHolder.status_change_reason.setText(products.get(position).getStatusChangeReason());
                normalViewHolder.status_change_reason.setTextColor(context.getResources().getColor(R.color.done_color));
            }else {
                normalViewHolder.status_change_reason.setText("");
            }
        }
        else if(products.get(position).getResponse().getResult()==VerifyProductPriceResponse.PENDING) {
            normalViewHolder.status_text.setText("Pending");
            normalViewHolder.status_image.setImageResource(R.drawable.ic_help_black_24dp);

            if (!Util.isEmpty(products.get(position).getStatusChangeReason())) {
                normalViewHolder.status_change_reason.setText(products.get(position).getStatusChangeReason());
                normalViewHolder.status_change_reason.setTextColor(context.getResources().getColor(R.color.edit_color));
            }else {
                normalViewHolder.status_change_reason.setText("");
            }
        }
        else {
            normalViewHolder.status_text.setText("Rejected");
            normalViewHolder.status_image.setImageResource(R.drawable.ic_cancel_black_24dp);

            if (!Util.isEmpty(products.get(position).getStatusChangeReason())) {
                normalViewHolder.status_change_reason.setText(products.get(position).getStatusChangeReason());
                normalViewHolder.status_change_reason.setTextColor(context.getResources().getColor(R.color.delete_color));
            }else {
                normalViewHolder.status_change_reason.setText("");
            }
        }


        // Each label is joined to its value wrapped in bold tags and then parsed as HTML, so the
        // value shows in bold after the label. Any markup inside the value is parsed as well.
        normalViewHolder.product_category.setText(Html.fromHtml(context.getResources().getString(R.string.svc_sld_itm_prd_detail_product_category_text) +
                "  <b>" + products.get(position).getProductCategory().getName() + "</b>"));
        normalViewHolder.brand_name.setText(Html.fromHtml(context.getResources().getString(R.string.brand_name) + "" +
                "  <b>" + products.get(position).getBrand().getName() + "</b>"));
        normalViewHolder.model_name.setText(Html.fromHtml(context.getResources().getString(R.string.svc_model_name) + "  " +
                "<b>" + products.get(position).getModelName().getModel() + "</b>"));
        normalViewHolder.purchase_date.setText(Html.fromHtml(context.getResources().getString(R.string.purchasedate) + "" +
                "  <b>" + products.get(position).getPurchaseDate() + "</b>"));

    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public int getItemCount() {
        return products.size();
    }


    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    public void clearProducts() {
        products.clear();
        notifyDataSetChanged();
    }

    /**
     * Returns the new product's position, which is the last index after appending: adding to a
     * list of three returns 3.
     */
    public int addProduct(Product product) {
        products.add(product);
        notifyDataSetChanged();
        return products.size() - 1;
    }

    /**
     * Clears the adapter's list, copies the given products into it, then redraws every row.
     */
    public void replaceProducts(ArrayList<Product> products) {
        this.products.clear();
        this.products.addAll(products);
        notifyDataSetChanged();
    }

    /**
     * Counts only products whose result is ACTIVATED; pending and rejected ones are left out.
     */
    public int countAccepted() {
        int accepted = 0;
        for (int i = 0; i < products.size(); i++) {
            if (products.get(i).getResponse().getResult() == VerifyProductPriceResponse.ACTIVATED)
                accepted++;
        }
        return accepted;
    }

    /**
     * Sums in float: two accepted products with premiums of 120.5 and 80 give 200.5, and a pending
     * product adds nothing.
     */
    public float getTotalPremium() {
        float premium = 0F;
        for (int i = 0; i < products.size(); i++) {
            if (products.get(i).getResponse().getResult() == VerifyProductPriceResponse.ACTIVATED)
                premium += products.get(i).getResponse().getPremium();
        }
        return premium;
    }

    /**
     * Uses the same rule as getTotalPremium, applied to coverage.
     */
    public float getTotalCoverage() {
        float coverage = 0F;
        for (int i = 0; i < products.size(); i++) {
            if (products.get(i).getResponse().getResult() == VerifyProductPriceResponse.ACTIVATED)
                coverage += products.get(i).getResponse().getCoverage();
        }
        return coverage;
    }


}
