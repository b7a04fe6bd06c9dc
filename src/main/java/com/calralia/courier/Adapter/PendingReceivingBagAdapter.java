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

/**
 * Shows pending bags, one row per entry, with a source location and a date-to-reach value.
 */
@SuppressWarnings("ALL")
public class PendingReceivingBagAdapter extends RecyclerView.Adapter<PendingReceivingBagAdapter.SponsorsHolder> {

    private List<PendingBags> locationList;
    private Context context;
    private View itemView;

    public PendingReceivingBagAdapter(List<PendingBags> list) {
        locationList = list;
    }

    @Override
    public SponsorsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.pending_receiving_bag_list_view, parent, false);
        return new SponsorsHolder(itemView);
    }

    @Override
    public void onBindViewHolder(SponsorsHolder holder, final int position) {

        PendingBags location = locationList.get(position);
        // The name goes through toString, so a null name throws here.
        holder.tv_source_location.setText(locationList.get(position).getSponsors_name().toString());
        holder.tv_date_to_reach.setText(String.valueOf(locationList.get(position).getSponsors_logo()));

    }

    @Override
    public int getItemCount() {
        return locationList.size();
    }

    public class SponsorsHolder extends RecyclerView.ViewHolder {

        public TextView tv_date_to_reach, tv_source_location;

        public SponsorsHolder(View view) {
            super(view);

            // Sets the adapter's context field. Nothing else in this adapter reads it.
            context = view.getContext();
            tv_source_location = (TextView) view.findViewById(R.id.tv_source_location);
            tv_date_to_reach = (TextView) view.findViewById(R.id.tv_date_to_reach);
        }
    }
}
