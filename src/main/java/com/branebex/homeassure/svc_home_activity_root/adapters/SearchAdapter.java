/*
 * Lists searched products by model name in a RecyclerView and hands the tapped product to a
 * SearchDialogFragment. The adapter keeps its own copy of the items, filled by the constructor and
 * replaced by setItems. The adapter itself is the click listener of every row. It turns a tapped
 * view back into a position through the RecyclerView given to the constructor, so that must be the
 * RecyclerView showing this adapter.
 */
package com.branebex.homeassure.svc_home_activity_root.adapters;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.branebex.homeassure.R;
import com.branebex.homeassure.fragments.SearchDialogFragment;
import com.branebex.homeassure.pojos.SearchedProductItem;
import com.branebex.homeassure.util.Util;

import java.util.ArrayList;

public class SearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    private ArrayList<SearchedProductItem> items=new ArrayList<>();
    private LayoutInflater inflater;
    private SearchDialogFragment dialogFragment;
    private RecyclerView recyclerView;
    private Context context;

    public SearchAdapter(Context context, ArrayList<SearchedProductItem> items, RecyclerView recyclerView,
                         SearchDialogFragment fragment) {


        this.context=context;
        this.items.clear();
        this.items.addAll(items);

        this.recyclerView=recyclerView;
        dialogFragment=fragment;

        Util.logMessage("SearchedItems:", items+"");
    }

    @Override
    public void onClick(View v) {
        // Resolves only a direct child of the stored RecyclerView, giving the row's current index
        // in items.
        int index=recyclerView.getChildAdapterPosition(v);
        // A row with no adapter position (the list is being refreshed) is ignored.
        if(index==RecyclerView.NO_POSITION) return;

        SearchedProductItem item=items.get(index);
            dialogFragment.selectItem(item);
    }


    public static class NormalViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item)
        AppCompatTextView textView;
        View rootView;

        public NormalViewHolder(View itemView) {
            super(itemView);

            this.rootView = itemView;

            ButterKnife.bind(this, rootView);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        inflater = LayoutInflater.from(parent.getContext());

        View view = inflater.inflate(R.layout.search_item, parent, false);

        // One listener object serves every row, and onClick tells the rows apart by the view
        // passed in.
        view.setOnClickListener(this);

        NormalViewHolder viewHolder = new NormalViewHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        NormalViewHolder normalViewHolder = (NormalViewHolder) holder;

        normalViewHolder.textView.setText(items.get(position).getModel());
        // Both branches set a background because a recycled row keeps its old one. Positions 0, 2
        // and 4 are white, and 1, 3 and 5 are light grey.
        if (position % 2 == 0) {
            normalViewHolder.textView.setBackgroundResource(R.color.white);
        } else {
            normalViewHolder.textView.setBackgroundResource(R.color.grey_light);
        }


    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setItems(ArrayList<SearchedProductItem> rcvItems) {
        items.clear();
        items.addAll(rcvItems);

        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return 1;
    }


    @Override
    public long getItemId(int position) {
        // The id is just the position, so an item's id changes whenever the items are replaced or
        // reordered.
        return position;
    }
}
