/*
 * Binds each UpdatedDRS shipment record to a card in a RecyclerView list, showing its delivery
 * details, amount sections, snooze state and an optional selection checkbox. Checked records are
 * gathered in drsArrayListtosend. After every check change, the whole selection is serialized with
 * Gson and written to shared preferences under "ListToSend". Tapping a card while checkboxes are
 * hidden opens PendingDrsWiseListActivity for that record's DR number. The map icon geocodes the
 * address and opens a maps view, and the snooze row toggles the snooze flag both through
 * DatabaseDRSHandler and on the in-memory record. The Context used by binding and all listeners is
 * set by the PackageHolder constructor, so it comes from the inflated row views.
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
import com.calralia.courier.DeliveryBoy.PendingDrsWiseListActivity;
import com.calralia.courier.Model.UpdatedDRS;
import com.calralia.courier.R;
import com.calralia.courier.Sqlite.DatabaseDRSHandler;
import com.calralia.courier.my_library.Shared_Preferences;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Adapter over a caller-supplied list of UpdatedDRS records, one card per record, in list order.
 */
public class DRSPackageActivityAdapter extends RecyclerView.Adapter<DRSPackageActivityAdapter.PackageHolder> {
    /**
     * Held by reference, not copied, so snooze changes made here are written into the caller's
     * list.
     */
    private ArrayList<UpdatedDRS> drsArrayList;
    /**
     * Current selection for bulk update. contains and remove match records through
     * UpdatedDRS.equals.
     */
    private ArrayList<UpdatedDRS> drsArrayListtosend = new ArrayList<>();
    private Context context;
    /**
     * Holds the most recently inflated row view; each onCreateViewHolder call replaces it.
     */
    private View itemView;
    /**
     * Selection mode flag: when true, checkboxes are shown and card taps do not navigate.
     */
    private boolean showAllViews = false;

    /**
     * Starts with an empty selection and selection mode off.
     */
    public DRSPackageActivityAdapter(ArrayList<UpdatedDRS> drsArrayList) {
        this.drsArrayList = drsArrayList;
    }

    @Override
    public PackageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passes false for attachToRoot because RecyclerView attaches the row itself.
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.drs_packages_list_view, parent, false);
        itemView = layoutView;
        return new PackageHolder(itemView);
    }

    @Override
    public void onBindViewHolder(PackageHolder holder, int position) {

        UpdatedDRS drs = drsArrayList.get(position);


        // Visibility is reapplied on every bind, so recycled rows follow the current mode.
        holder.checkBox.setVisibility(showAllViews ? View.VISIBLE : View.GONE);


        // Alternates card colours: positions 0, 2, 4 get colour 1 and positions 1, 3, 5 get colour
        // 2.
        if (position % 2 == 0) {
            holder.card_view_main.setCardBackgroundColor(context.getResources().getColor(R.color.smart_grid_color_1));
        } else {
            holder.card_view_main.setCardBackgroundColor(context.getResources().getColor(R.color.smart_grid_color_2));
        }

        // A new handler is created per bind and captured by the snooze click listener below.
        DatabaseDRSHandler databaseDRSHandler = new DatabaseDRSHandler(context);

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



        // VAS is shown only when it is non-null, non-empty and not the literal text "null";
        // otherwise both the label and the value are hidden.
        if (drsArrayList.get(position).getVAS() != null && !drsArrayList.get(position).getVAS().equals("null") && !drsArrayList.get(position).getVAS().isEmpty()) {
            holder.txt_VAmount.setVisibility(View.VISIBLE);
            holder.tv_name_vas.setVisibility(View.VISIBLE);
            holder.txt_VAmount.setText(drs.getVAS());
        } else {
            holder.txt_VAmount.setVisibility(View.GONE);
            holder.tv_name_vas.setVisibility(View.GONE);
        }

        if (drsArrayList.get(position).getCODCollect() != null && !drsArrayList.get(position).getCODCollect().equals("null") && !drsArrayList.get(position).getCODCollect().isEmpty()) {
            holder.txt_CollectionMode.setVisibility(View.VISIBLE);
            holder.tv_name_collection_mode.setVisibility(View.VISIBLE);
            holder.txt_CollectionMode.setText(drs.getCODCollect());
        } else {
            holder.txt_CollectionMode.setVisibility(View.GONE);
            holder.tv_name_collection_mode.setVisibility(View.GONE);
        }

        holder.tv_from_branch.setText(drs.getByHubName());

        // Same three-way check as VAS: null, "null" or "" hides the in-favour-of label and value.
        if (drsArrayList.get(position).getFavor() != null && !drsArrayList.get(position).getFavor().equals("null") && !drsArrayList.get(position).getFavor().isEmpty()) {
            holder.tv_infavour_of.setVisibility(View.VISIBLE);
            holder.tv_infavour_of.setText(drsArrayList.get(position).getFavor());
            holder.tv_name_infavour.setVisibility(View.VISIBLE);
            holder.tv_infavour_of.setText(drs.getFavor());
        } else {
            holder.tv_infavour_of.setVisibility(View.GONE);
            holder.tv_name_infavour.setVisibility(View.GONE);
        }


        holder.txt_DTime.setText("");

            Log.d("snoozflag", "onBindViewHolder: " + drsArrayList.get(position).getSnooze());
        // A flag of "0" hides the snooze badge with INVISIBLE, so it keeps its space; any other
        // value, such as "1", shows it.
        if (drsArrayList.get(position).getSnooze().equals("0")){
            holder.rl_snooze.setVisibility(View.INVISIBLE);
        }
        else {
            holder.rl_snooze.setVisibility(View.VISIBLE);
        }


            // at most 12 checked shipments are kept for the bulk update
            holder.checkBox.setOnCheckedChangeListener(null);
            // Restores the check state of a recycled row from the selection list. Because the old
            // listener was detached just before, this does not add or remove records for the row's
            // previous item.
            holder.checkBox.setChecked(drsArrayListtosend.contains(drsArrayList.get(position)));
            holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked)
                    {


                        // With 12 records already selected, a 13th check is refused instead of
                        // added.
                        if (drsArrayListtosend.size()<12){
                            drsArrayListtosend.add(drsArrayList.get(position));
                        } else{

                            // Unchecking re-enters this listener with isChecked false, which
                            // removes a record that was never added, so the list is unchanged; the
                            // same JSON is then saved again.
                            holder.checkBox.setChecked(false);
                            Toast.makeText(context,"You can not update more than 12 shipments",Toast.LENGTH_SHORT).show();

                        }

                    }
                    else
                    {
                        // Removes the first element equal to this record, if any.
                        drsArrayListtosend.remove(drsArrayList.get(position));
                    }

                    Log.d("NewList", "onClick: "+drsArrayListtosend.size());
                    // to convert in string from model
                    Gson gson = new Gson();
                    // The whole current selection is written on each change, so the stored value
                    // always mirrors the list; an empty selection is stored as "[]".
                    String json = gson.toJson(drsArrayListtosend);
                    Shared_Preferences.setPrefs(context,"ListToSend",json);
                }
            });

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Navigation happens only outside selection mode, i.e. when
                    // setShowAllViews(false) hid the checkboxes.
                    if (holder.checkBox.getVisibility() == View.GONE){

                        Log.d("NewTags", "onBindViewHolder: " + drs.getEntryDate());
                        Log.d("AWB", "status: " + drs.getStatus());
                        Log.d("AWB", "pincode: " + drs.getPincode());

                        Log.d("AWB", "vas: " + drs.getVAS());
                        Log.d("AWB", "topay: " + drs.getTopay());
                        Log.d("AWB", "cod: " + drs.getCOD());


                        Intent intent_desc = new Intent(context, PendingDrsWiseListActivity.class);
                        // The target screen receives the DR number under the key "DrNo".
                        intent_desc.putExtra("DrNo", drs.getDRNo());
                        context.startActivity(intent_desc);

                    }

                }
            });


            holder.iv_down_arrow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Toggles the detail section. The arrow is rotated 180 degrees while expanded
                    // and 0 while collapsed, and the map icon is visible in both states.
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
                public void onClick(View v) {

                    try {

                        String uri = "";
                        // Both coordinates stay 0 when geocoding throws IOException or finds no
                        // match, and the query then carries 0.0,0.0.
                        double lati = 0;
                        double longi = 0;

                        Geocoder geocoder = new Geocoder(context);
                        List<Address> addresses = null;
                        try {
                            // Asks for at most one match for the record's address text; only the
                            // first result is read.
                            addresses = geocoder.getFromLocationName(
                                    drsArrayList.get(position).getAddress(), 1);

                        } catch (IOException e1) {
                            e1.printStackTrace();
                        }

                        if (addresses != null && addresses.size() > 0) {
                            lati = addresses.get(0).getLatitude();
                            longi = addresses.get(0).getLongitude();
                        }

                        // Builds a loc:lat,long query labelled Customer Location; for 12.5 and
                        // 77.25 the query part reads loc:12.5,77.25 (Customer Location).
                        uri = "http://maps.google.com/maps?q=" + "loc:" + lati + "," + longi + " (" + "Customer Location" + ")";


                        Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(uri));
                        // Targets the maps app's activity by class name; if it is not installed,
                        // startActivity throws ActivityNotFoundException, which the outer catch
                        // handles.
                        intent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
                        context.startActivity(intent);
                    } catch (ActivityNotFoundException ex) {

                        // Second attempt with a plain ACTION_VIEW intent; if no activity handles
                        // it either, a toast asks the user to install a maps application.
                        try {
                            Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(""));
                            context.startActivity(intent);
                        } catch (ActivityNotFoundException inanEx) {
                            Toast.makeText(context, "Install MAP Application", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });

            // The snooze row is made visible on every bind. Its label follows the database state:
            // "Unsnooze" when the AWB is snoozed, otherwise "Snooz For Day".
            holder.ll_snoozed_for_today.setVisibility(View.VISIBLE);
            if (databaseDRSHandler.getSnooze(drsArrayList.get(position).getAwbNo())){

                holder.tv_snooz_for_day.setText("Unsnooze");

            }else {

                holder.tv_snooz_for_day.setText("Snooz For Day");
            }


            holder.ll_snoozed_for_today.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    // The current state is read from the database at click time rather than from
                    // the label text.
                    if (databaseDRSHandler.getSnooze(drsArrayList.get(position).getAwbNo())) {

                       // On a successful unsnooze, the badge is hidden and the record's flag
                       // becomes "0". set(position, drs) returns the element previously at that
                       // position, and setSnooze is called on that element.
                       if(databaseDRSHandler.UpdateDRSUnSnooze(drsArrayList.get(position).getAwbNo())){
                           holder.rl_snooze.setVisibility(View.INVISIBLE);
                           holder.ll_snoozed_for_today.setVisibility(View.VISIBLE);

                           drsArrayList.set(position, drs).setSnooze("0");
                           Log.d("Snooze", "ELSe Snooze: ");

                       }


                    } else {


                        // On a successful snooze, the badge is shown, the row is hidden and the
                        // flag becomes "1". The full rebind below makes the row visible again with
                        // its label recomputed.
                        if (databaseDRSHandler.UpdateDRSSnooze(drsArrayList.get(position).getAwbNo())){

                            holder.rl_snooze.setVisibility(View.VISIBLE);
                            holder.ll_snoozed_for_today.setVisibility(View.GONE);

                            drsArrayList.set(position, drs).setSnooze("1");
                            holder.tv_snooz_for_day.setText("UnSnooz");
                            Log.d("Snooze", "In Snooze: ");
                        }

                    }
                    // The toast is shown whether or not the database update succeeded.
                    // notifyDataSetChanged rebinds every row from the updated flags and database
                    // state.
                    Toast.makeText(context, "Snooz", Toast.LENGTH_SHORT).show();
                    notifyDataSetChanged();


                }
            });

            // First VAS pass: an empty, null or "null" VAS hides the section. The amount checks
            // below can show it again.
            if (drsArrayList.get(position).getVAS() == null || drsArrayList.get(position).getVAS().equals("null") || drsArrayList.get(position).getVAS().isEmpty()) {

                holder.ll_vas_type_mode.setVisibility(View.GONE);
                holder.tv_vas_type.setText(drsArrayList.get(position).getVAS());

            } else {
                holder.tv_vas_type.setText(drsArrayList.get(position).getVAS());
                holder.ll_vas_type_mode.setVisibility(View.VISIBLE);
            }
            // The collection mode text comes from getOther3, not from getCODCollect.
            holder.tv_collection_mode.setText(drsArrayList.get(position).getOther3());
            holder.tv_topay_amount.setText(drsArrayList.get(position).getTopay());
            holder.tv_cod_amount.setText(drsArrayList.get(position).getCOD());

            holder.tv_infavour_of.setText(drsArrayList.get(position).getFavor());


        // An amount counts as zero when its text is a zero such as "0" or "0.00"; with ToPay and COD zero
        // all amount sections are hidden.
        if (UpdatedDRS.isZeroAmount(drsArrayList.get(position).getTopay()) && UpdatedDRS.isZeroAmount(drsArrayList.get(position).getCOD())){
            holder.topay_amount_mode.setVisibility(View.GONE);
            holder.ll_cod_amount_item.setVisibility(View.GONE);
            holder.layout_cod_modes.setVisibility(View.GONE);


        }else{
            // If either amount is non-zero, all three amount sections and the VAS section are
            // shown, even when VAS was hidden above; the checks below then narrow this down.
            holder.topay_amount_mode.setVisibility(View.VISIBLE);
            holder.ll_cod_amount_item.setVisibility(View.VISIBLE);
            holder.layout_cod_modes.setVisibility(View.VISIBLE);
            holder.ll_vas_type_mode.setVisibility(View.VISIBLE);
            holder.tv_vas_type.setText(drsArrayList.get(position).getVAS());


        }

        // Second pass, per amount. For ToPay "0" and COD "150", only the ToPay section is hidden
        // here and the COD sections stay visible from the block above. For ToPay "50" and COD
        // "0.00", ToPay stays visible and the nested check hides the COD sections.
        if (UpdatedDRS.isZeroAmount(drsArrayList.get(position).getTopay())){

            Log.d("Visibility", " Topay Gone: ");

            holder.topay_amount_mode.setVisibility(View.GONE);

        }else {
            Log.d("Visibility", "Topay Visible: ");

            holder.topay_amount_mode.setVisibility(View.VISIBLE);
            holder.ll_vas_type_mode.setVisibility(View.VISIBLE);
            holder.tv_vas_type.setText(drsArrayList.get(position).getVAS());

            // Reached only when ToPay is non-zero, so a zero COD hides just the COD sections.
            if (UpdatedDRS.isZeroAmount(drsArrayList.get(position).getCOD())){
                Log.d("Visibility", "COD Gone: ");

                holder.ll_cod_amount_item.setVisibility(View.GONE);
                holder.layout_cod_modes.setVisibility(View.GONE);

            }else {
                Log.d("Visibility", "COD Visible: ");

                holder.ll_cod_amount_item.setVisibility(View.VISIBLE);
                holder.layout_cod_modes.setVisibility(View.VISIBLE);
                holder.ll_vas_type_mode.setVisibility(View.VISIBLE);

                if (UpdatedDRS.isZeroAmount(drsArrayList.get(position).getTopay())){

                    holder.tv_vas_type.setText(drsArrayList.get(position).getVAS());

                }else {
                    holder.tv_vas_type.setText(drsArrayList.get(position).getVAS());
                }




            }

        }


    }
    @Override
    public int getItemCount() {
        // One card per record in the caller's list.
        return drsArrayList.size();
    }

    /**
     * Switches selection mode and rebinds every item so checkbox visibility and tap behaviour
     * update. The current selection and its stored JSON are kept.
     */
    public void setShowAllViews(boolean showAllViews) {
        this.showAllViews = showAllViews;
        notifyItemRangeChanged(0, getItemCount());
    }

    /**
     * Looks up every child view once per inflated row, so binding only sets values and listeners.
     */
    public class PackageHolder extends RecyclerView.ViewHolder {

        public TextView tv_delivery_to,tv_awbno,txt_delivery_type,
                txt_DeliverArea,tv_drsnumber,tv_delivery_to_phone_number,
                txt_Pincode, txt_DTime, tv_from_branch, tv_reason, txt_VAmount;
        public TextView txt_CollectionMode, txt_VType,
        tv_name_vas, tv_name_infavour;
        private TextView tv_relationship;

        public TextView txt_address,tv_drs_date_time, tv_by_hub, tv_name_collection_mode;
        private TextView tv_snooz_for_day;
        private LinearLayout ll_hide_section, ll_snoozed_for_today;
        private RelativeLayout rl_snooze;
        private ImageView iv_down_arrow, iv_map;

        private TextView txt_remark, txt_subremark, tv_vas_type, tv_collection_mode,
                tv_topay_amount,  tv_cod_amount;
        public TextView tv_infavour_of;
        private LinearLayout topay_amount_mode, ll_cod_amount_item, layout_cod_modes, ll_vas_type_mode;
        private CardView card_view_main;
        private CheckBox checkBox;



        public PackageHolder(View itemView) {
            super(itemView);
            // Each new holder overwrites the adapter's context with its own view's context.
            // Binding, toasts, database access and activity starts all use it.
            context = itemView.getContext();



            tv_delivery_to = itemView.findViewById(R.id.tv_delivery_to);
            tv_awbno = itemView.findViewById(R.id.tv_awbno);
            tv_drsnumber = itemView.findViewById(R.id.tv_drsnumber);
            txt_delivery_type = itemView.findViewById(R.id.txt_delivery_type);
            tv_delivery_to_phone_number = itemView.findViewById(R.id.tv_delivery_to_phone_number);
            txt_address = itemView.findViewById(R.id.txt_address);
            txt_DeliverArea = itemView.findViewById(R.id.txt_DeliverArea);
            txt_Pincode = itemView.findViewById(R.id.txt_Pincode);
            txt_DTime = itemView.findViewById(R.id.txt_DTime);



            tv_from_branch = itemView.findViewById(R.id.tv_from_branch);

            tv_reason = itemView.findViewById(R.id.tv_reason);
            txt_VType = itemView.findViewById(R.id.txt_VType);

            txt_VAmount = itemView.findViewById(R.id.txt_VAmount);

            tv_name_vas = itemView.findViewById(R.id.tv_name_vas);
            tv_name_infavour = itemView.findViewById(R.id.tv_name_infavour);



            txt_CollectionMode = itemView.findViewById(R.id.txt_CollectionMode);

            tv_snooz_for_day = itemView.findViewById(R.id.tv_snooz_for_day);
            tv_drs_date_time = itemView.findViewById(R.id.tv_drs_date_time);

            tv_by_hub = itemView.findViewById(R.id.tv_by_hub);
            tv_name_collection_mode = itemView.findViewById(R.id.tv_name_collection_mode);

            ll_hide_section = itemView.findViewById(R.id.ll_hide_section);
            ll_snoozed_for_today = itemView.findViewById(R.id.ll_snoozed_for_today);
            iv_down_arrow = itemView.findViewById(R.id.iv_down_arrow);
            rl_snooze = itemView.findViewById(R.id.rl_snooze);
            iv_map = itemView.findViewById(R.id.iv_map);

            txt_remark = itemView.findViewById(R.id.txt_remark);
            txt_subremark = itemView.findViewById(R.id.txt_subremark);
            tv_vas_type = itemView.findViewById(R.id.tv_vas_type);
            tv_collection_mode = itemView.findViewById(R.id.tv_collection_mode);
            tv_topay_amount = itemView.findViewById(R.id.tv_topay_amount);
            tv_cod_amount = itemView.findViewById(R.id.tv_cod_amount);
            tv_infavour_of = itemView.findViewById(R.id.tv_infavour_of);
            topay_amount_mode = itemView.findViewById(R.id.topay_amount_mode);
            ll_cod_amount_item = itemView.findViewById(R.id.ll_cod_amount_item);
            layout_cod_modes = itemView.findViewById(R.id.layout_cod_modes);
            ll_vas_type_mode = itemView.findViewById(R.id.ll_vas_type_mode);
            card_view_main = itemView.findViewById(R.id.card_view_main);
            checkBox = itemView.findViewById(R.id.checkbox);
        }
    }

}
