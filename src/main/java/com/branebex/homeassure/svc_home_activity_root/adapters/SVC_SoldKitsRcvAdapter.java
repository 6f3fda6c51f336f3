/*
 * Shows sold-kit summaries in a RecyclerView, one row per KitsSummaryItem, and passes a tapped
 * item to a KitsSummaryCallback. setItems replaces the adapter's own list and redraws every row.
 * onCreateViewHolder inflates a row and attaches its tap handler, and onBindViewHolder copies the
 * item at a position into the row's seven text views. All rows share one view type, so any holder
 * can show any item. KitsSortComparator orders the same items by purchase date or status; the
 * adapter itself never sorts.
 */
package com.branebex.homeassure.svc_home_activity_root.adapters;

import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.branebex.homeassure.R;
import com.branebex.homeassure.pojos.KitsSummaryItem;
import com.branebex.homeassure.svc_home_activity_root.listing.KitsSummaryCallback;
import com.branebex.homeassure.util.CommonTask;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class SVC_SoldKitsRcvAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * This is the adapter's own list. setItems copies entries into it, so later changes to the
     * caller's list are not shown until setItems runs again.
     */
    ArrayList<KitsSummaryItem> items = new ArrayList<>();
    private final String tag = "SVC_SoldKitsRcvAdapter";
    LayoutInflater inflater;
    private KitsSummaryCallback clickListener;
    private CommonTask commonTask;

    public SVC_SoldKitsRcvAdapter(KitsSummaryCallback listener, CommonTask task) {
        this.clickListener = listener;
        this.commonTask = task;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so the layout root's parameters apply.
        View view = inflater.inflate(R.layout.svc_sold_kits_item, parent, false);

        RecyclerView.ViewHolder viewHolder = new NormalViewHolder(view);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The holder is queried when the tap happens rather than when the row is created,
                // because one holder is reused for different rows while scrolling. A holder with
                // no position (the list was just replaced) ignores the tap.
                if (viewHolder.getAdapterPosition() != RecyclerView.NO_POSITION)
                    notifyItemClicked(viewHolder.getAdapterPosition());
            }
        });
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NormalViewHolder normalViewHolder = (NormalViewHolder) holder;

        // String concatenation turns the count into text, so setText receives a String rather than
        // a number.
        normalViewHolder.svc_sold_no_of_product.setText("" + items.get(position).getProductcount());
        normalViewHolder.svc_sold_product_date_text.setText(items.get(position).getPurchasedate());
        // getCustomer() must return non-null for every item, or binding that row throws.
        normalViewHolder.c_name_value.setText(items.get(position).getCustomer().getName());
        normalViewHolder.contact_value.setText("" + items.get(position).getCustomer().getPhone());
        normalViewHolder.address_value.setText(items.get(position).getCustomer().getAddress());
        normalViewHolder.kits_serial_value.setText("" + items.get(position).getId());
        normalViewHolder.status_value.setText(items.get(position).getStatusName());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Clearing first makes this a full replacement, and notifyDataSetChanged then rebinds every
     * visible row because no finer change is reported.
     */
    public void setItems(List<KitsSummaryItem> rcvItems) {
        items.clear();
        items.addAll(rcvItems);
        notifyDataSetChanged();

    }

    /**
     * The position is the holder's current adapter position, already checked against NO_POSITION,
     * so it indexes the list as last replaced.
     */
    private void notifyItemClicked(int position) {
        clickListener.onSummaryItemSelected(items.get(position));
    }

    @Override
    public int getItemViewType(int position) {
        // A constant type means there is a single pool of NormalViewHolder, which matches the
        // unchecked cast in onBindViewHolder.
        return 1;
    }

    public static class NormalViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.svc_sold_no_of_product)
        AppCompatTextView svc_sold_no_of_product;
        @BindView(R.id.svc_sold_product_date_text)
        AppCompatTextView svc_sold_product_date_text;
        @BindView(R.id.c_name_value)
        AppCompatTextView c_name_value;
        @BindView(R.id.contact_value)
        AppCompatTextView contact_value;
        @BindView(R.id.address_value)
        AppCompatTextView address_value;
        @BindView(R.id.kits_serial_value)
        AppCompatTextView kits_serial_value;
        @BindView(R.id.status_value)
        AppCompatTextView status_value;


        View rootView;

        public NormalViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;

            // Fills the annotated fields through the generated binding class. The returned
            // unbinder is not kept, so the fields stay set for the holder's whole life.
            ButterKnife.bind(this, rootView);
        }
    }

    /**
     * Mode 1 sorts by ascending date, mode 2 by descending date, and any other value by status.
     */
    public static class KitsSortComparator implements Comparator<KitsSummaryItem> {
        private int sortMode;

        public KitsSortComparator(int mode) {
            this.sortMode = mode;
        }

        @Override
        public int compare(KitsSummaryItem item1, KitsSummaryItem item2) {
            // Items without a purchase date go after the dated ones, and equal to each other, in
            // every mode, including the status mode.
            if (item1.getPurchasedate() != null && item2.getPurchasedate() != null) {
                switch (sortMode) {
                    case 1: // by purchase date, ascending
                        return item1.getPurchasedate().compareTo(item2.getPurchasedate());
                    case 2: // by purchase date, descending
                        return item2.getPurchasedate().compareTo(item1.getPurchasedate());
                    default: // by status
                        // Higher status comes first: statuses 3 and 1 give 1 - 3 = -2, which puts
                        // the status-3 item before the status-1 item.
                        return item2.getStatus() - item1.getStatus();
                }
            } else
                return (item1.getPurchasedate() == null ? 1 : 0) - (item2.getPurchasedate() == null ? 1 : 0);
        }
    }
}
