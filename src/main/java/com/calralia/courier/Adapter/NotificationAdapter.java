/*
 * Shows a list of Location records in a RecyclerView, one row each, displaying only the record's
 * pincode as text. A holder is created per inflated notification_list_view row, caches its single
 * TextView and stores its context in the adapter's field. Binding only sets that text.
 */
package com.calralia.courier.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calralia.courier.Model.Location;
import com.calralia.courier.R;

import java.util.List;

/**
 * Keeps the caller's list by reference, and its size gives the row count.
 */
public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.NotificationHolder> {
    private List<Location> locationList;
    private View itemView;
    private Context context;

    public NotificationAdapter(List<Location> locationList) {
        this.locationList = locationList;
    }

    public class NotificationHolder extends RecyclerView.ViewHolder {
        public TextView tv_pincode;


        public NotificationHolder(View itemView) {
            super(itemView);

            context = itemView.getContext();

            // The pincode goes into the view whose id is tv_sponsor_company_name.
            tv_pincode = itemView.findViewById(R.id.tv_sponsor_company_name);

        }
    }

    @Override
    public NotificationAdapter.NotificationHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.notification_list_view, parent, false);
        return new NotificationHolder(itemView);
    }

    @Override
    public void onBindViewHolder(NotificationHolder holder, final int position) {
        // toString() turns the pincode into display text whatever its declared type.
        holder.tv_pincode.setText(locationList.get(position).getPincode().toString());

    }

    @Override
    public int getItemCount() {
        return locationList.size();
    }
}
