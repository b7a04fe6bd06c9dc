/*
 * Binds a list of ShipmentTracking events to RecyclerView rows, each showing status, tracking code
 * and event date and time. How a row looks depends on the AWB number saved in shared preferences
 * under "AWBNumber1". With 7 or 8 characters, or 12 starting with "7", the progress column and
 * city are hidden. Any other number shows a progress ring and a tappable, underlined city that
 * opens BranchFinderListActivity. Delivered events can show a proof-of-delivery link, which starts
 * a DownloadTask with the "PODUrl" preference. The shared context field is filled in by each
 * holder's constructor, so binding relies on onCreateViewHolder having run first, which
 * RecyclerView ensures.
 */
package com.calralia.courier.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.calralia.courier.Activities.BranchFinderListActivity;
import com.calralia.courier.Model.ShipmentTracking;
import com.calralia.courier.R;
import com.calralia.courier.my_library.CircleProgressBar;
import com.calralia.courier.my_library.DateTimeFormat;
import com.calralia.courier.my_library.DownloadTask;
import com.calralia.courier.my_library.Shared_Preferences;

import java.util.List;

public class ShippmentTrackingAdapter extends RecyclerView.Adapter<ShippmentTrackingAdapter.TrackingHolder> {

    /**
     * Stored by reference from the constructor, so getItemCount and binding see whatever the
     * caller's list holds.
     */
    private List<ShipmentTracking> trackingList;
    /**
     * Overwritten on every onCreateViewHolder call; it holds only the most recently inflated row.
     */
    private View itemView;
    /**
     * Not set by the constructor; each TrackingHolder constructor assigns it from its row view,
     * and binding and click handlers read it.
     */
    private Context context;
    /**
     * Passed to DownloadTask when the proof-of-delivery link is tapped.
     */
    AppCompatActivity activity;

    @Override
    public void onBindViewHolder(final TrackingHolder holder, final int i) {

        final ShipmentTracking shipmentTracking = trackingList.get(i);
        holder.tv_event_status.setText(String.valueOf(trackingList.get(i).getCURRENT_STATUS()));
        holder.tv_reference_number.setText(trackingList.get(i).getTRACKING_CODE());
        holder.tv_event_data_time.setText(trackingList.get(i).getEVENTDATE() + " | " + trackingList.get(i).getEVENTTIME());


        // Both preferences are read again for every bound row, so a change to them shows on the
        // next bind without rebuilding the adapter.
        String awbNumber = Shared_Preferences.getPrefs(context, "AWBNumber1");
        String strPOD = Shared_Preferences.getPrefs(context, "PODUrl");
        // Example: "1234567" (7 chars) takes this branch, "712345678901" (12 chars, leading 7)
        // takes the next, and a 10-char number falls to the last branch with the progress ring.
        if (awbNumber.length() == 7 || awbNumber.length() == 8) {

            // Visibility is set in every branch, because recycled holders keep whatever state a
            // previous row left.
            holder.ll_progress.setVisibility(View.GONE);
            holder.tv_event_city.setVisibility(View.GONE);

            // Here a POD URL longer than 2 characters is enough; the progress-ring branch below
            // requires more than 6.
            if (strPOD.length() > 2) {
                // Matches only the prefixes "DELIVERED" and "Delivered", case-sensitively;
                // "delivered" would not match.
                if (trackingList.get(i).getCURRENT_STATUS().startsWith("DELIVERED") || trackingList.get(i).getCURRENT_STATUS().startsWith("Delivered")) {
                    holder.ll_download_pod.setVisibility(View.VISIBLE);
                    holder.iv_pdo.setVisibility(View.VISIBLE);
                    holder.iv_download_icon.setVisibility(View.VISIBLE);
                    // The weight sum is 8 in both short-AWB branches, against 10 in the branch
                    // that shows ll_progress.
                    holder.ll_parent.setWeightSum(8.0f);
                } else {
                    holder.ll_download_pod.setVisibility(View.GONE);
                    holder.ll_parent.setWeightSum(8.0f);

                }

            } else {
                holder.ll_download_pod.setVisibility(View.GONE);
                holder.iv_download_icon.setVisibility(View.GONE);
                holder.ll_parent.setWeightSum(8.0f);

            }


        } else if (awbNumber.length() == 12 && awbNumber.startsWith("7")) {

            holder.ll_progress.setVisibility(View.GONE);
            holder.tv_event_city.setVisibility(View.GONE);

            if (strPOD.length() > 2) {
                if (trackingList.get(i).getCURRENT_STATUS().startsWith("DELIVERED") || trackingList.get(i).getCURRENT_STATUS().startsWith("Delivered")) {
                    holder.ll_download_pod.setVisibility(View.VISIBLE);
                    holder.iv_pdo.setVisibility(View.VISIBLE);
                    holder.iv_download_icon.setVisibility(View.VISIBLE);
                    holder.ll_parent.setWeightSum(8.0f);
                } else {
                    holder.ll_download_pod.setVisibility(View.GONE);
                    holder.iv_download_icon.setVisibility(View.GONE);
                    holder.ll_parent.setWeightSum(8.0f);


                }

            } else {
                holder.ll_download_pod.setVisibility(View.GONE);
                holder.iv_download_icon.setVisibility(View.GONE);
                holder.ll_parent.setWeightSum(8.0f);

            }
        } else {

            holder.ll_progress.setVisibility(View.VISIBLE);
            holder.ll_parent.setWeightSum(10.0f);
            // Replaces the raw date written above with the DateTimeFormat.getDate form, only in
            // this branch.
            holder.tv_event_data_time.setText(DateTimeFormat.getDate(trackingList.get(i).getEVENTDATE()) + " | " + trackingList.get(i).getEVENTTIME());
            // OR-ing in the underline flag keeps any paint flags already set on the view.
            holder.tv_event_city.setPaintFlags(holder.tv_event_city.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            holder.tv_event_city.setText(trackingList.get(i).getCURRENT_CITY());

            holder.tv_event_city.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Intent intent = new Intent(context, BranchFinderListActivity.class);
                    // Position i is captured at bind time. For a city "X - Y", splitting on "-"
                    // and trimming sends "Y" as Data, with Flag "1"; a city "Y" sends "Y".
                    String strCity = trackingList.get(i).getCURRENT_CITY();
                    String[] parts = strCity.split("-");
                    parts[0] = parts[0].trim();
                    parts[parts.length - 1] = parts[parts.length - 1].trim();
                    intent.putExtra("Flag", "1");
                    intent.putExtra("Data", parts[parts.length - 1]);
                    context.startActivity(intent);

                }
            });


            // Only the uppercase "DELIVERED" prefix is matched here. Its progress string is parsed
            // with Integer.parseInt, so it must be a decimal integer; null or text throws
            // NumberFormatException.
            if (trackingList.get(i).getCURRENT_STATUS().startsWith("DELIVERED")) {

                holder.progressBar.setBackgroundColor(context.getResources().getColor(R.color.green));
                holder.progressBar.setMaxValue(100);
                holder.progressBar.setProgress(Integer.parseInt(trackingList.get(i).getProgress()));
                holder.progressBar.setProgressColor(context.getResources().getColor(R.color.green));
                // The ring shows the label "DELV" with no "%" suffix, instead of a number.
                holder.progressBar.setText("DELV");
                holder.progressBar.setSuffix("");
                String strPODRec = Shared_Preferences.getPrefs(context, "PODUrl");
                // Example: a URL of 7 or more characters shows the download link; "abc" (3 chars)
                // hides it.
                if (strPODRec.length() > 6) {

                    holder.ll_download_pod.setVisibility(View.VISIBLE);
                    holder.iv_pdo.setVisibility(View.VISIBLE);
                    holder.iv_download_icon.setVisibility(View.VISIBLE);

                } else {
                    holder.ll_download_pod.setVisibility(View.GONE);
                    holder.iv_download_icon.setVisibility(View.GONE);
                }


            } else if (trackingList.get(i).getProgress() == null) {
                holder.progressBar.setBackgroundColor(context.getResources().getColor(R.color.gray));
                holder.progressBar.setMaxValue(100);
                holder.progressBar.setProgress(10);
                holder.progressBar.setSuffix("%");
                holder.progressBar.setText("10");
                holder.progressBar.setProgressColor(context.getResources().getColor(R.color.red));

                holder.ll_download_pod.setVisibility(View.GONE);
                holder.iv_download_icon.setVisibility(View.GONE);
            } else {
                // For rows after the first, the ring shows the larger of this row's and the
                // previous row's progress, when the previous row has one. For example, previous 40
                // and current 30 shows 40. Only one row back is compared.
                if (i != 0 && trackingList.get(i - 1).getProgress() != null) {
                    // When the two values are equal, the else branch runs and shows the previous
                    // row's value, which is the same number.
                    if (Integer.parseInt(trackingList.get(i - 1).getProgress()) < Integer.parseInt(trackingList.get(i).getProgress())) {
                        holder.progressBar.setBackgroundColor(context.getResources().getColor(R.color.gray));
                        holder.progressBar.setMaxValue(100);
                        holder.progressBar.setProgress(Integer.parseInt(trackingList.get(i).getProgress()));
                        holder.progressBar.setSuffix("%");
                        holder.progressBar.setText(trackingList.get(i).getProgress());
                        holder.progressBar.setProgressColor(context.getResources().getColor(R.color.red));

                        holder.ll_download_pod.setVisibility(View.GONE);
                        holder.iv_download_icon.setVisibility(View.GONE);
                    } else {
                        holder.progressBar.setBackgroundColor(context.getResources().getColor(R.color.gray));
                        holder.progressBar.setMaxValue(100);
                        holder.progressBar.setProgress(Integer.parseInt(trackingList.get(i - 1).getProgress()));
                        holder.progressBar.setSuffix("%");
                        holder.progressBar.setText(trackingList.get(i - 1).getProgress());
                        holder.progressBar.setProgressColor(context.getResources().getColor(R.color.red));

                        holder.ll_download_pod.setVisibility(View.GONE);
                        holder.iv_download_icon.setVisibility(View.GONE);
                    }
                } else {
                    // Reached for the first row, or when the previous row has no progress; only
                    // this row's value is used.
                    holder.progressBar.setBackgroundColor(context.getResources().getColor(R.color.gray));
                    holder.progressBar.setMaxValue(100);
                    holder.progressBar.setProgress(Integer.parseInt(trackingList.get(i).getProgress()));
                    holder.progressBar.setSuffix("%");
                    holder.progressBar.setText(trackingList.get(i).getProgress());
                    holder.progressBar.setProgressColor(context.getResources().getColor(R.color.red));

                    holder.ll_download_pod.setVisibility(View.GONE);
                    holder.iv_download_icon.setVisibility(View.GONE);
                }
            }

        }

        // Attached to every row, but it can only be tapped where ll_download_pod was made visible.
        // The URL is read from preferences at tap time, not at bind time.
        holder.ll_download_pod.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Log.d("vij", "onClick: " + Shared_Preferences.getPrefs(context, "PODUrl"));
                new DownloadTask(context, Shared_Preferences.getPrefs(context, "PODUrl"), activity);


            }
        });

    }

    @Override
    public int getItemCount() {
        return trackingList.size();
    }


    /**
     * Caches view lookups for one row layout. It also sets the outer adapter's context as a side
     * effect.
     */
    public class TrackingHolder extends RecyclerView.ViewHolder {

        public TextView tv_event_status, tv_event_city, tv_event_data_time, tv_reference_number;
        private TextView iv_pdo;
        private CircleProgressBar progressBar;
        private LinearLayout ll_download_pod, ll_details, ll_progress, ll_parent;
        private ImageView iv_download_icon;

        public TrackingHolder(View view) {
            super(view);

            // Every new holder overwrites the shared context with its own view's context.
            context = view.getContext();

            tv_event_status = view.findViewById(R.id.tv_event_status);
            tv_event_city = view.findViewById(R.id.tv_event_city);
            tv_event_data_time = view.findViewById(R.id.tv_event_data_time);
            tv_reference_number = view.findViewById(R.id.tv_reference_number);
            iv_pdo = view.findViewById(R.id.iv_pdo);
            progressBar = view.findViewById(R.id.progressBar);
            ll_download_pod = view.findViewById(R.id.ll_download_pod);
            ll_details = view.findViewById(R.id.ll_details);
            ll_progress = view.findViewById(R.id.ll_progress);
            ll_parent = view.findViewById(R.id.ll_parent);
            iv_download_icon = view.findViewById(R.id.iv_download_icon);
        }
    }

    /**
     * Context is not taken here; it comes from the first holder created.
     */
    public ShippmentTrackingAdapter(List<ShipmentTracking> trackingList, AppCompatActivity activity) {
        this.trackingList = trackingList;
        this.activity = activity;
    }

    @Override
    public TrackingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is passed so
        // the layout params of the root resolve.
        itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.shipment_tracking_list_view, parent, false);
        return new TrackingHolder(itemView);
    }

}
