/*
 * Shows kit-status items in a RecyclerView, each as a count above a detail text, with cells that
 * can be sized to fill a fixed grid. The layout mode passed at construction picks the cell layout
 * for every holder. setItemWidth and setItemHeight divide the available space into three columns
 * and two rows. onBindViewHolder then writes those sizes into each cell's layout params before
 * filling its two texts. setItems replaces the list contents and redraws every row.
 */
package com.branebex.homeassure.svc_home_activity_root.adapters;

import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.branebex.homeassure.R;
import com.branebex.homeassure.util.Util;
import com.branebex.homeassure.pojos.SVC_KitsStatusTypeItem;

import java.util.ArrayList;

public class SVC_KitsStatusTypeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final String tag = "SVC_KitsStatusTypeListAdapter";
    private ArrayList<SVC_KitsStatusTypeItem> items = new ArrayList<>();
    LayoutInflater inflater;
    private final int columnCount = 3;
    private final int rowCount = 2;
    private int layoutMode = 0;
    RecyclerView recyclerView;
    int itemWidth = 0;
    int itemHeight = 0;

    public SVC_KitsStatusTypeListAdapter(int layoutMode) {
        this.layoutMode = layoutMode;
    }

    public void setItemWidth(int availableWidth) {
        // Integer division drops the remainder: an available width of 1000 gives cells of 333,
        // leaving 1 pixel unused.
        itemWidth = (availableWidth / columnCount);
        notifyDataSetChanged();
    }

    public void setItemHeight(int availableHeight) {
        itemHeight = (availableHeight / rowCount);
        notifyDataSetChanged();
    }


    public static class NormalViewHolder extends RecyclerView.ViewHolder {
        //Views
        @BindView(R.id.svc_kits_count)
        AppCompatTextView svc_kits_count;
        @BindView(R.id.svc_kits_detail)
        AppCompatTextView svc_kits_detail;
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
        View kits_status_type_view;
        //normal view; mode 2 uses the column-major layout
        if (layoutMode == 2) {

            kits_status_type_view = inflater.inflate(R.layout.svc_kits_status_type_col_major_rcv_item, parent, false);
        } else {
            kits_status_type_view = inflater.inflate(R.layout.svc_kits_status_type_row_major_rcv_item, parent, false);
        }

        return new SVC_KitsStatusTypeListAdapter.NormalViewHolder(kits_status_type_view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        //Casting to normalview holder
        SVC_KitsStatusTypeListAdapter.NormalViewHolder normalViewHolder = (SVC_KitsStatusTypeListAdapter.NormalViewHolder) holder;

        ViewGroup.LayoutParams params = normalViewHolder.rootView.getLayoutParams();

        // Zero means no size has been set yet, so the width from the inflated layout is kept. Once
        // a size is set, every cell bound afterwards takes the computed value.
        if (itemWidth != 0) {
            params.width = itemWidth;
        }

        if (itemHeight != 0) {
            params.height = itemHeight;
        }

        Util.logMessage(tag, "CW:" + itemWidth + ":" + itemHeight);

        // The cast to int shows the count without a fraction. The empty-string prefix turns the
        // number into text, because an int passed to setText would be read as a string resource
        // id.
        normalViewHolder.svc_kits_count.setText("" + (int) items.get(position).getCount());
        normalViewHolder.svc_kits_detail.setText(items.get(position).getKitsStatusDetail());


    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setItems(ArrayList<SVC_KitsStatusTypeItem> items) {
        this.items.clear();
        // Items are copied into the adapter's own list, so later changes to the caller's list do
        // not reach the adapter until setItems runs again.
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return 1;
    }

}
