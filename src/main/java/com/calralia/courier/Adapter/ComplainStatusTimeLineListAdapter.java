/*
 * Shows a complaint's event history as rows in a RecyclerView, one row per ComplainEventHistory
 * entry, with each comment rendered as HTML. The holder finds the four text views once, and
 * onBindViewHolder fills them for each position.
 */
package com.calralia.courier.Adapter;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calralia.courier.Model.ComplainEventHistory;
import com.calralia.courier.R;
import com.calralia.courier.my_library.DateTimeFormat;

import java.util.List;

public class ComplainStatusTimeLineListAdapter extends RecyclerView.Adapter<ComplainStatusTimeLineListAdapter.HistoryHolder> {

    private List<ComplainEventHistory> complainStatusList;
    private Context context;
    private View itemView;

    public ComplainStatusTimeLineListAdapter(List<ComplainEventHistory> complainStatusList) {
        this.complainStatusList = complainStatusList;
    }

    public class HistoryHolder extends RecyclerView.ViewHolder {


        public TextView tv_date_time, tv_user, tv_attender, tv_note;

        public ImageView iv_minimize;
        private LinearLayout ll_visible;
        private LinearLayout ll_location;

        public HistoryHolder(View view) {
            super(view);
            // This overwrites the adapter-wide context with each new row view's Context.
            context = view.getContext();
            tv_date_time = view.findViewById(R.id.tv_date_time);
            tv_user = view.findViewById(R.id.tv_user);
            tv_attender = view.findViewById(R.id.tv_attender);
            tv_note = view.findViewById(R.id.tv_note);
        }
    }

    @Override
    public ComplainStatusTimeLineListAdapter.HistoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.complain_status_timeline_list_view, parent, false);
        return new ComplainStatusTimeLineListAdapter.HistoryHolder(itemView);

    }

    @Override
    public void onBindViewHolder(final ComplainStatusTimeLineListAdapter.HistoryHolder holder, int position) {

        final ComplainEventHistory history = complainStatusList.get(position);


        // Concatenating with "" turns a null value into the text "null" instead of passing null to
        // setText. This field shows the operation time.
        holder.tv_attender.setText("" + history.getOpTime());
        // Only the date part of the timestamp is shown here, since the time goes into the attender
        // view.
        holder.tv_date_time.setText(DateTimeFormat.getDateFromTimestamp(history.getOpDate()));
        holder.tv_user.setText("" + history.getName());

        // On API 24 and above, the flag form of fromHtml is used with compact mode, which puts
        // single line breaks between block elements. Older versions fall back to the one-argument
        // form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            holder.tv_note.setText(Html.fromHtml("" + history.getComment(), Html.FROM_HTML_MODE_COMPACT));
        } else {
            holder.tv_note.setText(Html.fromHtml("" + history.getComment()));
        }

    }

    @Override
    public int getItemCount() {
        // The row count follows the list held by reference, so an empty list shows no rows.
        return complainStatusList.size();
    }
}
