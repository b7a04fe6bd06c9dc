/*
 * Shows complaint records as rows in a RecyclerView and opens the complaint timeline screen when a
 * row is tapped. Each holder constructor stores its view's Context in the adapter-wide context
 * field, and binding and click handling then use that field. Tapping a row writes the complaint's
 * AWB number, complaint number and status to shared preferences before starting the timeline
 * activity.
 */
package com.calralia.courier.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calralia.courier.Activities.ComplainStatusTimeLineActivity;
import com.calralia.courier.Model.Complain;
import com.calralia.courier.R;
import com.calralia.courier.my_library.DateTimeFormat;
import com.calralia.courier.my_library.Shared_Preferences;

import java.util.List;

public class ComplainDashboardListAdapter extends RecyclerView.Adapter<ComplainDashboardListAdapter.ComplainHolder> {

    private List<Complain> complainList;
    /**
     * Set by each ComplainHolder constructor, so it holds the Context of the most recently created
     * row view and is non-null before any bind.
     */
    private Context context;
    private View itemView;

    public ComplainDashboardListAdapter(List<Complain> complainList) {
        this.complainList = complainList;
    }

    public class ComplainHolder extends RecyclerView.ViewHolder {

        public TextView tv_complain_number, tv_complain_category, tv_complain_dttm, tv_status, tv_awb_number, tv_last_entry;

        public ImageView iv_minimize;
        private LinearLayout ll_visible;
        private LinearLayout ll_location;

        public ComplainHolder(View view) {
            super(view);
            context = view.getContext();
            tv_awb_number = view.findViewById(R.id.tv_awb_number);
            tv_complain_number = view.findViewById(R.id.tv_complain_number);
            tv_complain_category = view.findViewById(R.id.tv_complain_category);
            tv_complain_dttm = view.findViewById(R.id.tv_complain_dttm);
            tv_status = view.findViewById(R.id.tv_status);
            tv_last_entry = view.findViewById(R.id.tv_last_entry);

        }
    }

    @Override
    public ComplainDashboardListAdapter.ComplainHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView adds the inflated row to the parent itself.
        itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.complain_list_view, parent, false);
        return new ComplainDashboardListAdapter.ComplainHolder(itemView);

    }

    @Override
    public void onBindViewHolder(final ComplainDashboardListAdapter.ComplainHolder holder, int position) {

        final Complain complain = complainList.get(position);

        holder.tv_awb_number.setText(complain.getAWBNo());
        holder.tv_complain_number.setText(complain.getComplNo());
        holder.tv_complain_category.setText(complain.getCompCategory());
        holder.tv_complain_dttm.setText(DateTimeFormat.getDateTimeFromTimestamp(complain.getCompDTTM()));

        // A missing last entry shows "---", whether it is a null reference or the literal text
        // "null".
        if (complain.getLastEntry() != null && !complain.getLastEntry().equals(null) && !complain.getLastEntry().equals("null")) {
            holder.tv_last_entry.setText(complain.getLastEntry());
        } else {
            holder.tv_last_entry.setText("---");
        }
        holder.tv_status.setText(complain.getStatus());

        // The font is loaded from assets on every bind, and only the category text is set to it,
        // in bold.
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/roboto.ttf");
        holder.tv_complain_category.setTypeface(typeface, Typeface.BOLD);

        // The listener captures this row's complain object, so a tap sends the values of the item
        // bound last to this holder.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ComplainStatusTimeLineActivity.class);
                // The values reach the timeline screen through shared preferences under these keys
                // rather than as intent extras, so they are written before startActivity.
                Shared_Preferences.setPrefs(context, "AWBNumberToSend", complain.getAWBNo());
                Shared_Preferences.setPrefs(context, "ComplainNumberToSend", complain.getComplNo());
                Shared_Preferences.setPrefs(context, "CaseStatusToSend", complain.getStatus());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list is kept by reference, so changes to it must be followed by a notify call for
        // rows to update.
        return complainList.size();
    }
}
