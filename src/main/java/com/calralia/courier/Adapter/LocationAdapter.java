/*
 * Binds each Location to a location_list_view row that shows only its contact number and pincode,
 * and tapping a row writes that Location to the debug log. As in the other location adapter, the
 * holder constructor stores its row's Context in the outer context field.
 */
package com.calralia.courier.Adapter;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calralia.courier.Model.Location;
import com.calralia.courier.R;

import java.util.List;

public class LocationAdapter extends RecyclerView.Adapter<LocationAdapter.LocationHolder> {

    private List<Location> locationList;
    private Context context;
    private View itemView;
    private Bundle bundle;

    public class LocationHolder extends RecyclerView.ViewHolder  {

        public TextView tv_pincode;
        public TextView tv_contact_no;

        public LocationHolder(View view) {
            super(view);
            context = view.getContext();

            // The contact number is shown in the view with id tv_sponsor_company_name.
            tv_contact_no = view.findViewById(R.id.tv_sponsor_company_name);
            tv_pincode = view.findViewById(R.id.tv_branch_code);
        }

    }

    public LocationAdapter(List<Location> locationList) {
        this.locationList = locationList;
    }

    @Override
    public LocationAdapter.LocationHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.location_list_view, parent, false);

        return new LocationAdapter.LocationHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final LocationAdapter.LocationHolder holder, final int position) {
        // String.valueOf turns a null contact into the text "null" rather than leaving the view
        // empty.
        holder.tv_contact_no.setText(String.valueOf(locationList.get(position).getContactNo()));
        holder.tv_pincode.setText(locationList.get(position).getPincode());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Logs the Location through its toString, using the position captured at bind
                // time.
                Log.d("my_tag", "onClick: " + locationList.get(position));
            }
        });
    }


    @Override
    public int getItemCount() {
        return locationList.size();
    }
}
