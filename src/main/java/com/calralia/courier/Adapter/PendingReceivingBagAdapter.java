/*
 * Lists pending bags, one row per PendingBags entry, showing its source location and the date it
 * should reach. The adapter's context field is filled by the holder constructor rather than by the
 * adapter's own constructor.
 */
package com.calralia.courier.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calralia.courier.Model.PendingBags;
import com.calralia.courier.R;

import java.util.List;

@SuppressWarnings("ALL")
public class PendingReceivingBagAdapter extends RecyclerView.Adapter<PendingReceivingBagAdapter.BagHolder> {

    /**
     * The caller's list itself is kept, so changes made to it show once the adapter is notified.
     */
    private List<PendingBags> bagList;
    private Context context;
    private View itemView;

    public PendingReceivingBagAdapter(List<PendingBags> list) {
        bagList = list;
    }

    @Override
    public BagHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.pending_receiving_bag_list_view, parent, false);
        return new BagHolder(itemView);
    }

    @Override
    public void onBindViewHolder(BagHolder holder, final int position) {

        // toString is called on the source location, so getSource_location must not return null.
        // The date goes through String.valueOf, which turns it into text whatever its type.
        holder.tv_source_location.setText(bagList.get(position).getSource_location().toString());
        holder.tv_date_to_reach.setText(String.valueOf(bagList.get(position).getDate_to_reach()));

    }

    @Override
    public int getItemCount() {
        return bagList.size();
    }

    public class BagHolder extends RecyclerView.ViewHolder {

        public TextView tv_date_to_reach, tv_source_location;

        public BagHolder(View view) {
            super(view);

            context = view.getContext();
            tv_source_location = view.findViewById(R.id.tv_source_location);
            tv_date_to_reach = view.findViewById(R.id.tv_date_to_reach);
        }
    }
}
