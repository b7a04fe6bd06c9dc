/*
 * Binds a list of pending delivery records into expandable cards, hiding optional fields whose
 * value is null, the text "null" or empty, and choosing which payment sections show from the Topay
 * and COD amounts. In checkbox mode, switched by setShowAllViews, rows can be ticked up to twelve
 * at a time; the ticked rows live in drsArrayListtosend, which is written as JSON under the
 * "ListToSend" preference after every change. Outside that mode a tap replaces that preference
 * with the tapped row alone and opens UpdateDetailsActivity. Each card also offers a map lookup of
 * its address and a snooze toggle, which is stored through DatabaseDRSHandler and copied into the
 * row's snooze flag. The shared context is set only when a PackageHolder is built, so binding
 * relies on onCreateViewHolder having run first.
 */
package com.calralia.courier.Adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.calralia.courier.DeliveryBoy.UpdateDetailsActivity;
import com.calralia.courier.Model.UpdatedDRS;
import com.calralia.courier.R;
import com.calralia.courier.Sqlite.DatabaseDRSHandler;
import com.calralia.courier.my_library.Shared_Preferences;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("ALL")
public class PendingPackageAfterDrsSelectionActivityAdapter extends RecyclerView.Adapter<PendingPackageAfterDrsSelectionActivityAdapter.PackageHolder> {
    /**
     * Set by each PackageHolder constructor, not by the adapter's constructor. Every bind and
     * click handler then uses it for colours, toasts, preferences, the database and starting
     * activities.
     */
    private Context context;
    /**
     * Rows shown, held as the caller's own list reference. Every position below indexes into it,
     * and the snooze handler writes the snooze flag back into its elements.
     */
    private ArrayList<UpdatedDRS> drsArrayList = new ArrayList<UpdatedDRS>();
    /**
     * Rows ticked in checkbox mode, never more than twelve. Membership uses contains and remove,
     * so it relies on UpdatedDRS equality. The list is shared by all rows and is not cleared by
     * setShowAllViews.
     */
    private ArrayList<UpdatedDRS> drsArrayListtosend = new ArrayList<UpdatedDRS>();
    /**
     * Holds only the most recently inflated row view, because each onCreateViewHolder call
     * overwrites it.
     */
    private View itemView;
    /**
     * Checkbox mode flag, false until setShowAllViews is called. Bind turns it into checkbox
     * visibility, and the row tap handler reads that visibility to decide whether to open the
     * update screen.
     */
    private boolean showAllViews = false;

    /**
     * Takes the rows to display; context stays null until the first holder is created.
     */
    public PendingPackageAfterDrsSelectionActivityAdapter(ArrayList<UpdatedDRS> drsArrayList) {
        this.drsArrayList = drsArrayList;
    }

    @Override
    public PackageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself. The parent is still
        // passed so the layout's params are resolved against it.
        itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.pending_packages_list_view, parent, false);
        return new PackageHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final PackageHolder holder, final int position) {

        final UpdatedDRS drs = drsArrayList.get(position);
        holder.checkBox.setVisibility(showAllViews ? View.VISIBLE : View.GONE);


        // Alternates card colours by position: even rows such as 0 and 2 get the first colour, odd
        // rows such as 1 and 3 the second.
        if (position % 2 == 0)
            holder.card_view_main.setCardBackgroundColor(context.getResources().getColor(R.color.smart_grid_color_1));
        else
            holder.card_view_main.setCardBackgroundColor(context.getResources().getColor(R.color.smart_grid_color_2));

        // A new handler is made on each bind; both the snooze label and the snooze click handler
        // below use it.
        final DatabaseDRSHandler db = new DatabaseDRSHandler(context);
        holder.tv_awbno.setText(drs.getAwbNo());
        holder.txt_DeliverArea.setText(drs.getArea());
        holder.tv_drsnumber.setText(drs.getDRNo());
        holder.tv_delivery_to.setText(drs.getDRTo());
        holder.tv_from_branch.setText(drs.getByHubName());
        holder.tv_reason.setText(drs.getStatus());
        holder.tv_delivery_to_phone_number.setText(drs.getReceiverContact());
        holder.txt_address.setText(drs.getAddress());
        holder.txt_Pincode.setText(drs.getPincode());
        holder.tv_by_hub.setText(drs.getByHubName());
        holder.tv_drs_date_time.setText(drs.getEntryDateTime());

        // Null is tested first so that equals and isEmpty are never called on null. The literal
        // text "null" also counts as missing, here and for the collection mode and favour fields
        // below.
        if (drsArrayList.get(position).getVAS() == null || drsArrayList.get(position).getVAS().equals("null") || drsArrayList.get(position).getVAS().isEmpty()) {
            holder.txt_VAmount.setVisibility(View.GONE);
            holder.tv_name_vas.setVisibility(View.GONE);
        } else {
            holder.txt_VAmount.setVisibility(View.VISIBLE);
            holder.tv_name_vas.setVisibility(View.VISIBLE);
            holder.txt_VAmount.setText(drs.getVAS());
        }

        if (drsArrayList.get(position).getCODCollect() == null || drsArrayList.get(position).getCODCollect().equals("null") || drsArrayList.get(position).getCODCollect().isEmpty()) {
            holder.txt_CollectionMode.setVisibility(View.GONE);
            holder.tv_name_collection_mode.setVisibility(View.GONE);
        } else {
            holder.txt_CollectionMode.setVisibility(View.VISIBLE);
            holder.tv_name_collection_mode.setVisibility(View.VISIBLE);
            holder.txt_CollectionMode.setText(drs.getCODCollect());
        }

        holder.tv_from_branch.setText(drs.getByHubName());
        if (drsArrayList.get(position).getFavor() == null || drsArrayList.get(position).getFavor().equals("null") || drsArrayList.get(position).getFavor().isEmpty()) {
            holder.tv_infavour_of.setVisibility(View.GONE);
            holder.tv_name_infavour.setVisibility(View.GONE);
        } else {
            holder.tv_infavour_of.setVisibility(View.VISIBLE);
            holder.tv_infavour_of.setText(drsArrayList.get(position).getFavor());
            holder.tv_name_infavour.setVisibility(View.VISIBLE);
            holder.tv_infavour_of.setText(drs.getFavor());
        }
        // Cleared on every bind so a recycled card never keeps text from an earlier row.
        holder.txt_DTime.setText("");


        Log.d("snoozflag", "onBindViewHolder: " + drsArrayList.get(position).getSnooze());

        // A flag of "0" hides the snooze banner with INVISIBLE, so it still takes up its space;
        // any other value shows it.
        if (drsArrayList.get(position).getSnooze().equals("0")) {
            holder.rl_snooze.setVisibility(View.INVISIBLE);
        } else {
            holder.rl_snooze.setVisibility(View.VISIBLE);
        }

        // The listener is removed before setChecked. Otherwise, restoring the ticked state on a
        // recycled holder would fire the listener left by its previous row and add or remove the
        // wrong record.
        holder.checkBox.setOnCheckedChangeListener(null);
        // The ticked state comes from the selection list, not from the view, so scrolling away and
        // back keeps the tick.
        holder.checkBox.setChecked(drsArrayListtosend.contains(drsArrayList.get(position)));
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // With twelve rows already ticked, a thirteenth tick is undone.
                    // setChecked(false) re-enters this listener with isChecked false, its remove
                    // finds nothing to drop, and the preference is rewritten unchanged.
                    if (drsArrayListtosend.size() < 12) {
                        drsArrayListtosend.add(drsArrayList.get(position));
                    }
                    else {
                        holder.checkBox.setChecked(false);
                        Toast.makeText(context, "You can not update more than 12 shipments", Toast.LENGTH_SHORT).show();
                    }
                }
                else {
                    drsArrayListtosend.remove(drsArrayList.get(position));
                }
                Log.d("NewList", "onClick: " + drsArrayListtosend.size());
                // The whole selection is serialised after every change, so the stored JSON always
                // matches the ticked rows, and is an empty JSON array once all rows are unticked.
                String json = new Gson().toJson(drsArrayListtosend);
                // set this to shared preference
                Shared_Preferences.setPrefs(context, "ListToSend", json);
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only outside checkbox mode does a tap open the update screen, with the tapped row
                // alone, whose number names the image.
                if (holder.checkBox.getVisibility() == View.GONE) {
                    // Clearing first drops any rows ticked earlier in checkbox mode, so the update
                    // screen receives exactly one record.
                    drsArrayListtosend.clear();
                    drsArrayListtosend.add(drsArrayList.get(position));
                    // set this to shared preference
                    String json = new Gson().toJson(drsArrayListtosend);
                    Shared_Preferences.setPrefs(context, "ListToSend", json);

                    Intent intent = new Intent(context, UpdateDetailsActivity.class);
                    intent.putExtra("FlafToCheckDate", "0");
                    intent.putExtra("flag", "p");
                    Shared_Preferences.setPrefs(context, "AWBNumberForImageName", drsArrayListtosend.get(0).getAwbNo());
                    context.startActivity(intent);
                }
            }
        });


        holder.iv_down_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles the hidden section. The arrow is at 0 degrees when closed and turned 180
                // degrees when open, and the map icon stays visible in both states.
                if (holder.ll_hide_section.getVisibility() == View.VISIBLE) {
                    holder.ll_hide_section.setVisibility(View.GONE);
                    holder.iv_down_arrow.setRotation(0);
                    holder.iv_map.setVisibility(View.VISIBLE);
                } else {
                    holder.ll_hide_section.setVisibility(View.VISIBLE);
                    holder.iv_down_arrow.setRotation(180);
                    holder.iv_map.setVisibility(View.VISIBLE);
                }
            }
        });

        holder.iv_map.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Looks up at most one match for the row's address. On IOException or no match
                    // the coordinates stay 0.0, 0.0, and the map still opens at that point.
                    Geocoder mGeocoder = new Geocoder(context);
                    List<Address> mResultAddress = null;
                    try {
                        mResultAddress = mGeocoder.getFromLocationName(drsArrayList.get(position).getAddress(), 1);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    double mLatitude = 0.0, mLongitude = 0.0;
                    if (mResultAddress != null && mResultAddress.size() > 0) {
                        mLatitude = mResultAddress.get(0).getLatitude();
                        mLongitude = mResultAddress.get(0).getLongitude();
                    }
                    String geoUri = "http://maps.google.com/maps?q=loc:" + mLatitude + "," + mLongitude + " (Customer Location)";
                    Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(geoUri));
                    // Pins the view intent to one maps package. If that package is not installed,
                    // startActivity throws ActivityNotFoundException, which the outer catch
                    // handles.
                    intent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
                    context.startActivity(intent);
                } catch (ActivityNotFoundException ex) {
                    // Fallback: a view intent with no fixed package. If nothing handles that
                    // either, a toast asks the user to install a map app.
                    try {
                        Intent unrestrictedIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(""));

                        context.startActivity(unrestrictedIntent);
                    } catch (ActivityNotFoundException innerEx) {
                        Toast.makeText(context, "Install MAP Application", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        // set data for snooz
        holder.ll_snoozed_for_today.setVisibility(View.VISIBLE);
        // The label comes from the database's snooze state for this AWB number, not from the row's
        // snooze flag; a snoozed row offers "Unsnooze".
        Boolean val = db.getSnooze(drsArrayList.get(position).getAwbNo());
        if (val) {
            holder.tv_snooz_for_day.setText("Unsnooze");
        } else {
            holder.tv_snooz_for_day.setText("Snooz For Day");
        }
        holder.ll_snoozed_for_today.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The state is read again at tap time instead of reusing the bind-time value, so
                // repeated taps toggle against what is stored.
                Boolean val = db.getSnooze(drsArrayList.get(position).getAwbNo());
                if (val) {
                    val = db.UpdateDRSUnSnooze(drsArrayList.get(position).getAwbNo());
                    if (val) {
                        holder.rl_snooze.setVisibility(View.INVISIBLE);
                        holder.ll_snoozed_for_today.setVisibility(View.VISIBLE);
                        // List.set returns the element that was at this position, and that
                        // element's flag is set to "0". The next bind then hides the banner, in
                        // step with the database.
                        drsArrayList.set(position, drs).setSnooze("0");
                        Log.d("Snooze", "ELSe Snooze: ");
                    }
                } else {
                    val = db.UpdateDRSSnooze(drsArrayList.get(position).getAwbNo());

                    if (val) {
                        holder.rl_snooze.setVisibility(View.VISIBLE);
                        holder.ll_snoozed_for_today.setVisibility(View.GONE);
                        drsArrayList.set(position, drs).setSnooze("1");
                        holder.tv_snooz_for_day.setText("UnSnooz");
                        Log.d("Snooze", "In Snooze: ");
                    }
                }
                // The toast appears whether or not the database update succeeded.
                // notifyDataSetChanged then rebinds every row, redrawing banner, label and
                // visibility from the new state.
                Toast.makeText(context, "Snooz", Toast.LENGTH_SHORT).show();
                notifyDataSetChanged();

            }
        });
        // Shows the VAS type row only when VAS is present. The Topay and COD checks below make the
        // row visible again whenever either amount is not zero.
        if (drsArrayList.get(position).getVAS() != null && !drsArrayList.get(position).getVAS().equals("null") && !drsArrayList.get(position).getVAS().isEmpty()) {
            holder.tv_vas_type.setText(drsArrayList.get(position).getVAS());
            holder.ll_vas_type_mode.setVisibility(View.VISIBLE);
        } else {
            holder.ll_vas_type_mode.setVisibility(View.GONE);
            holder.tv_vas_type.setText(drsArrayList.get(position).getVAS());
        }
        // These three texts are set on every bind; the blocks below only decide which of their
        // sections show.
        holder.tv_collection_mode.setText(drsArrayList.get(position).getOther3());
        holder.tv_topay_amount.setText(drsArrayList.get(position).getTopay());
        holder.tv_cod_amount.setText(drsArrayList.get(position).getCOD());


        holder.tv_infavour_of.setText(drsArrayList.get(position).getFavor());
        // An amount counts as zero when its text is a zero such as "0" or "0.00". Topay and COD must not be null.
        if (UpdatedDRS.isZeroAmount(drsArrayList.get(position).getTopay()) && UpdatedDRS.isZeroAmount(drsArrayList.get(position).getCOD())) {
            holder.topay_amount_mode.setVisibility(View.GONE);
            holder.ll_cod_amount_item.setVisibility(View.GONE);
            holder.layout_cod_modes.setVisibility(View.GONE);
        } else {
            // Either amount is non-zero, so all payment sections start visible and the next block
            // narrows them down.
            holder.topay_amount_mode.setVisibility(View.VISIBLE);
            holder.ll_cod_amount_item.setVisibility(View.VISIBLE);
            holder.layout_cod_modes.setVisibility(View.VISIBLE);
            holder.ll_vas_type_mode.setVisibility(View.VISIBLE);
            holder.tv_vas_type.setText(drsArrayList.get(position).getVAS());
        }
        // Second pass, keyed on Topay alone. For Topay "0" and COD "250", the first block showed
        // everything and this one hides only the Topay row, leaving the COD sections visible. For
        // Topay "100" and COD "0", Topay stays visible and the nested check hides the COD
        // sections.
        if (UpdatedDRS.isZeroAmount(drsArrayList.get(position).getTopay())) {
            Log.d("Visibility", " Topay Gone: ");
            holder.topay_amount_mode.setVisibility(View.GONE);
        } else {
            Log.d("Visibility", "Topay Visible: ");
            holder.topay_amount_mode.setVisibility(View.VISIBLE);
            holder.ll_vas_type_mode.setVisibility(View.VISIBLE);
            holder.tv_vas_type.setText(drsArrayList.get(position).getVAS());
            if (UpdatedDRS.isZeroAmount(drsArrayList.get(position).getCOD())) {
                Log.d("Visibility", "COD Gone: ");
                holder.ll_cod_amount_item.setVisibility(View.GONE);
                holder.layout_cod_modes.setVisibility(View.GONE);
            } else {
                Log.d("Visibility", "COD Visible: ");
                holder.ll_cod_amount_item.setVisibility(View.VISIBLE);
                holder.layout_cod_modes.setVisibility(View.VISIBLE);
                holder.ll_vas_type_mode.setVisibility(View.VISIBLE);

                if (UpdatedDRS.isZeroAmount(drsArrayList.get(position).getTopay())) {
                    holder.tv_vas_type.setText(drsArrayList.get(position).getVAS());
                } else {
                    holder.tv_vas_type.setText(drsArrayList.get(position).getVAS());
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return drsArrayList.size();
    }

    /**
     * Looks up every view of one row once, by id, so later binds reuse them. Its constructor also
     * sets the adapter's shared context field.
     */
    public class PackageHolder extends RecyclerView.ViewHolder {
        public TextView tv_delivery_to, tv_awbno, tv_drsnumber, txt_delivery_type;
        public TextView tv_delivery_to_phone_number;
        public TextView txt_address, txt_Pincode, txt_DeliverArea, txt_DTime;
        public TextView tv_from_branch, tv_reason, txt_VType, tv_infavour_of;
        public TextView txt_VAmount, tv_name_vas, tv_name_infavour, txt_CollectionMode, tv_drs_date_time;
        public TextView tv_by_hub, tv_name_collection_mode;
        private LinearLayout ll_hide_section;
        private LinearLayout ll_snoozed_for_today;
        private ImageView iv_down_arrow, iv_map;
        private TextView tv_snooz_for_day, tv_relationship, txt_remark, txt_subremark, tv_vas_type, tv_collection_mode;
        private TextView tv_topay_amount, tv_cod_amount;
        private LinearLayout topay_amount_mode, ll_cod_amount_item, layout_cod_modes, ll_vas_type_mode;
        private RelativeLayout rl_snooze;
        private CardView card_view_main;
        private CheckBox checkBox;

        public PackageHolder(View view) {
            super(view);

            // Every new holder overwrites the adapter's context with its view's context; this is
            // what makes the field non-null for onBindViewHolder.
            context = view.getContext();
            tv_delivery_to = view.findViewById(R.id.tv_delivery_to);
            tv_awbno = view.findViewById(R.id.tv_awbno);
            tv_drsnumber = view.findViewById(R.id.tv_drsnumber);
            txt_delivery_type = view.findViewById(R.id.txt_delivery_type);
            tv_delivery_to_phone_number = view.findViewById(R.id.tv_delivery_to_phone_number);

            txt_address = view.findViewById(R.id.txt_address);
            txt_DeliverArea = view.findViewById(R.id.txt_DeliverArea);
            txt_Pincode = view.findViewById(R.id.txt_Pincode);
            txt_DTime = view.findViewById(R.id.txt_DTime);
            tv_from_branch = view.findViewById(R.id.tv_from_branch);
            tv_reason = view.findViewById(R.id.tv_reason);
            txt_VType = view.findViewById(R.id.txt_VType);

            txt_VAmount = view.findViewById(R.id.txt_VAmount);
            tv_name_vas = view.findViewById(R.id.tv_name_vas);
            tv_name_infavour = view.findViewById(R.id.tv_name_infavour);

            txt_CollectionMode = view.findViewById(R.id.txt_CollectionMode);
            tv_snooz_for_day = view.findViewById(R.id.tv_snooz_for_day);
            tv_drs_date_time = view.findViewById(R.id.tv_drs_date_time);
            tv_by_hub = view.findViewById(R.id.tv_by_hub);

            tv_name_collection_mode = view.findViewById(R.id.tv_name_collection_mode);

            ll_hide_section = view.findViewById(R.id.ll_hide_section);
            ll_snoozed_for_today = view.findViewById(R.id.ll_snoozed_for_today);
            iv_down_arrow = view.findViewById(R.id.iv_down_arrow);
            rl_snooze = view.findViewById(R.id.rl_snooze);
            iv_map = view.findViewById(R.id.iv_map);

            txt_remark = view.findViewById(R.id.txt_remark);
            txt_subremark = view.findViewById(R.id.txt_subremark);
            tv_vas_type = view.findViewById(R.id.tv_vas_type);
            tv_collection_mode = view.findViewById(R.id.tv_collection_mode);
            tv_topay_amount = view.findViewById(R.id.tv_topay_amount);
            tv_cod_amount = view.findViewById(R.id.tv_cod_amount);
            tv_infavour_of = view.findViewById(R.id.tv_infavour_of);
            topay_amount_mode = view.findViewById(R.id.topay_amount_mode);
            ll_cod_amount_item = view.findViewById(R.id.ll_cod_amount_item);
            layout_cod_modes = view.findViewById(R.id.layout_cod_modes);
            ll_vas_type_mode = view.findViewById(R.id.ll_vas_type_mode);
            card_view_main = view.findViewById(R.id.card_view_main);
            checkBox = view.findViewById(R.id.checkbox);
        }
    }

    /**
     * Switches checkbox mode on or off and rebinds every row so its checkbox visibility follows.
     * The selection list is kept, so ticks reappear when the mode is turned back on.
     */
    public void setShowAllViews(boolean show) {
        showAllViews = show;
        notifyItemRangeChanged(0, getItemCount());
    }
}
