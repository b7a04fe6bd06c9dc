/*
 * Lists undelivered delivery-run-sheet records in a RecyclerView and lets the courier act on them.
 * onBindViewHolder fills each card from an UpdatedDRS and shows or hides the VAS, collection-mode,
 * favour and Topay/COD sections from the record's values, with amounts tested by
 * UpdatedDRS.isZeroAmount. Tapping a card replaces the shared selection with that one record,
 * stores it as JSON under "ListToSend" in shared preferences and opens UpdateDetailsActivity. When
 * setShowAllViews(true) is called, checkboxes appear and add records to or remove them from the
 * same selection, rewriting that key on every change. The arrow, map and POD controls expand the
 * card, open a maps view of the geocoded address or show a stored proof image in a dialog.
 */
package com.calralia.courier.Adapter;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.calralia.courier.DeliveryBoy.UpdateDetailsActivity;
import com.calralia.courier.Model.UpdatedDRS;
import com.calralia.courier.R;
import com.calralia.courier.my_library.Shared_Preferences;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * Works on the caller's list directly, so positions passed by RecyclerView index straight into
 * that list.
 */
public class NotDeliveryPackageActivityAdapter extends RecyclerView.Adapter<NotDeliveryPackageActivityAdapter.PackageHolder> {
    /**
     * Source rows. Every binder and click handler reads from it by adapter position.
     */
    private ArrayList<UpdatedDRS> drsArrayList;
    /**
     * Current selection, shared by row taps and checkboxes. A tap resets it to one record, while
     * the checkboxes grow or shrink it. Its whole contents are what gets written as JSON under
     * "ListToSend".
     */
    private ArrayList<UpdatedDRS> drsArrayListtosend = new ArrayList<>();
    private View itemView;
    /**
     * Taken from the most recently created holder's view. Binding and every click handler use it
     * for colours, preferences, toasts and starting activities.
     */
    private Context context;
    /**
     * Decides whether row checkboxes are visible. It changes only through setShowAllViews, which
     * also rebinds the rows.
     */
    private boolean showAllViews = false;

    public NotDeliveryPackageActivityAdapter(ArrayList<UpdatedDRS> drsArrayList) {
        this.drsArrayList = drsArrayList;
    }

    /**
     * Looks up every view of one card once, so binding only sets text, visibility and listeners.
     */
    public class PackageHolder extends RecyclerView.ViewHolder {
        public TextView tv_delivery_to, tv_awbno, tv_drsnumber, txt_delivery_type;
        private TextView tv_relationship;
        public TextView tv_delivery_to_phone_number;

        public TextView txt_address;
        public TextView txt_DeliverArea;
        public TextView txt_Pincode;
        public TextView txt_AttemptedDateTime;
        public TextView tv_from_branch;
        public TextView tv_reason;
        private LinearLayout ll_hide_section;
        private LinearLayout ll_view_poa;
        private ImageView iv_down_arrow;


        public TextView tv_name_vas;
        public TextView tv_name_infavour;
        public TextView tv_name_collection_mode;


        public TextView txt_VType,
                txt_VAmount,
                txt_CollectionMode,
                tv_infavour_of,

                txt_drs_date_time;
        private ImageView iv_map;


        private TextView tv_vas_type, tv_collection_mode;
        private TextView tv_topay_amount, tv_cod_amount;
        public TextView txt_remark;
        public TextView txt_subremark;
        private LinearLayout topay_amount_mode, ll_cod_amount_item, layout_cod_modes, ll_vas_type_mode;

        private CardView card_view_main;
        private CheckBox checkBox;

        public PackageHolder(View itemView) {
            super(itemView);

            // Fills the adapter-wide context field. RecyclerView creates a holder before it binds
            // one, so context is set by the time onBindViewHolder runs.
            context = itemView.getContext();

            tv_delivery_to = itemView.findViewById(R.id.tv_delivery_to);
            tv_awbno = itemView.findViewById(R.id.tv_awbno);
            tv_drsnumber = itemView.findViewById(R.id.tv_drsnumber);
            txt_delivery_type = itemView.findViewById(R.id.txt_delivery_type);
            tv_delivery_to_phone_number = itemView.findViewById(R.id.tv_delivery_to_phone_number);

            txt_address = itemView.findViewById(R.id.txt_address);
            txt_DeliverArea = itemView.findViewById(R.id.txt_DeliverArea);
            txt_Pincode = itemView.findViewById(R.id.txt_Pincode);
            txt_AttemptedDateTime = itemView.findViewById(R.id.txt_AttemptedDateTime);

            tv_from_branch = itemView.findViewById(R.id.tv_from_branch);
            tv_reason = itemView.findViewById(R.id.tv_reason);


            ll_hide_section = itemView.findViewById(R.id.ll_hide_section);
            ll_view_poa = itemView.findViewById(R.id.ll_view_poa);
            iv_down_arrow = itemView.findViewById(R.id.iv_down_arrow);


            tv_name_vas = itemView.findViewById(R.id.tv_name_vas);
            tv_name_infavour = itemView.findViewById(R.id.tv_name_infavour);
            tv_name_collection_mode = itemView.findViewById(R.id.tv_name_collection_mode);


            txt_VType = itemView.findViewById(R.id.txt_VType);
            txt_VAmount = itemView.findViewById(R.id.txt_VAmount);
            txt_CollectionMode = itemView.findViewById(R.id.txt_CollectionMode);
            tv_infavour_of = itemView.findViewById(R.id.tv_infavour_of);
            txt_drs_date_time = itemView.findViewById(R.id.txt_drs_date_time);
            iv_map = itemView.findViewById(R.id.iv_map);

            tv_vas_type = itemView.findViewById(R.id.tv_vas_type);
            tv_collection_mode = itemView.findViewById(R.id.tv_collection_mode);
            tv_topay_amount = itemView.findViewById(R.id.tv_topay_amount);
            tv_cod_amount = itemView.findViewById(R.id.tv_cod_amount);
            tv_infavour_of = itemView.findViewById(R.id.tv_infavour_of);
            txt_remark = itemView.findViewById(R.id.txt_remark);
            txt_subremark = itemView.findViewById(R.id.txt_subremark);

            topay_amount_mode = itemView.findViewById(R.id.topay_amount_mode);
            ll_cod_amount_item = itemView.findViewById(R.id.ll_cod_amount_item);
            layout_cod_modes = itemView.findViewById(R.id.layout_cod_modes);
            ll_vas_type_mode = itemView.findViewById(R.id.ll_vas_type_mode);
            card_view_main = itemView.findViewById(R.id.card_view_main);
            checkBox = itemView.findViewById(R.id.checkbox);
        }
    }

    @Override
    public NotDeliveryPackageActivityAdapter.PackageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.not_delivered_packages_list_view, parent, false);
        return new NotDeliveryPackageActivityAdapter.PackageHolder(itemView);
    }

    @Override
    public void onBindViewHolder(NotDeliveryPackageActivityAdapter.PackageHolder holder, final int position) {
        final UpdatedDRS listItem = drsArrayList.get(position);

        // Reapplied on every bind, so recycled rows follow the current showAllViews value.
        holder.checkBox.setVisibility(showAllViews ? View.VISIBLE : View.GONE);
        // Alternates card colours by position: rows 0, 2, 4 use smart_grid_color_1 and rows 1, 3,
        // 5 use smart_grid_color_4.
        if (position % 2 == 0) {
            holder.card_view_main.setCardBackgroundColor(context.getResources().getColor(R.color.smart_grid_color_1));
        } else {
            holder.card_view_main.setCardBackgroundColor(context.getResources().getColor(R.color.smart_grid_color_4));
        }

        holder.tv_awbno.setText(listItem.getAwbNo());
        // Debug output of the record's fields. It has no effect on what is shown.
        Log.d("DrsDetails", "getEntryDateTime: " + listItem.getEntryDateTime());
        Log.d("DrsDetails", "getEntryDater: " + listItem.getEntryDate());

        Log.d("DrsDetails", "getAwbNor: " + listItem.getAwbNo());
        Log.d("DrsDetails", "getRemarksr: " + listItem.getRemarks());
        Log.d("DrsDetails", "getCODr: " + listItem.getCOD());
        Log.d("DrsDetails", "getTopayr: " + listItem.getTopay());
        Log.d("DrsDetails", "getVASr: " + listItem.getVAS());
        Log.d("DrsDetails", "getAddressr: " + listItem.getAddress());
        Log.d("DrsDetails", "getArear: " + listItem.getArea());
        Log.d("DrsDetails", "getByHubr: " + listItem.getByHub());
        Log.d("DrsDetails", "getByHubNamer: " + listItem.getByHubName());
        Log.d("DrsDetails", "getCODAmountr: " + listItem.getCODAmount());
        Log.d("DrsDetails", "getCODCollectr: " + listItem.getCODCollect());
        Log.d("DrsDetails", "getCollectBankr: " + listItem.getCollectBank());
        Log.d("DrsDetails", "getCollectDater: " + listItem.getCollectDate());
        Log.d("DrsDetails", "getCollectNor: " + listItem.getCollectNo());
        Log.d("DrsDetails", "getDataUploadedr: " + listItem.getDataUploaded());
        Log.d("DrsDetails", "getDelBoyNamer: " + listItem.getDelBoyName());
        Log.d("DrsDetails", "getDeliveryBoyr: " + listItem.getDeliveryBoy());
        Log.d("DrsDetails", "getDelTyper: " + listItem.getDelType());
        Log.d("DrsDetails", "getDocTyper: " + listItem.getDocType());
        Log.d("DrsDetails", "getDRNor: " + listItem.getDRNo());
        Log.d("DrsDetails", "getEntryForr: " + listItem.getEntryFor());
        Log.d("DrsDetails", "getFavorr: " + listItem.getFavor());
        Log.d("DrsDetails", "getNewRemarkr: " + listItem.getNewRemark());
        Log.d("DrsDetails", "getNewSubRemarkr: " + listItem.getNewSubRemark());
        Log.d("DrsDetails", "getODAArear: " + listItem.getODAArea());
        Log.d("DrsDetails", "getOther1r: " + listItem.getOther1());
        Log.d("DrsDetails", "getOther2r: " + listItem.getOther2());
        Log.d("DrsDetails", "getOther3r: " + listItem.getOther3());
        Log.d("DrsDetails", "getStatusr: " + listItem.getStatus());
        Log.d("DrsDetails", "getStatusDater: " + listItem.getStatusDate());
        Log.d("DrsDetails", "getStatusTime: " + listItem.getStatusTime());

        holder.txt_DeliverArea.setText(listItem.getArea());
        holder.tv_drsnumber.setText(listItem.getDRNo());
        holder.tv_delivery_to.setText(listItem.getDRTo());
        holder.tv_from_branch.setText(listItem.getByHubName());
        holder.tv_reason.setText(listItem.getRemarks());
        holder.txt_subremark.setText(listItem.getNewSubRemark());
        holder.txt_remark.setText(listItem.getNewRemark());
        holder.txt_Pincode.setText(listItem.getPincode());
        holder.txt_address.setText(listItem.getAddress());
        // Joins date and time with a space. For example, a status date of "12-03" and a time of
        // "14:05" give "12-03 14:05".
        holder.txt_AttemptedDateTime.setText(listItem.getStatusDate() + " " + listItem.getStatusTime());

        // A VAS of null, the literal text "null" or an empty string all count as absent and hide
        // both the label and the value.
        if (drsArrayList.get(position).getVAS() != null &&
                !drsArrayList.get(position).getVAS().equals("null") && !drsArrayList.get(position).getVAS().isEmpty()) {

            holder.txt_VAmount.setVisibility(View.VISIBLE);
            holder.tv_name_vas.setVisibility(View.VISIBLE);
            holder.txt_VAmount.setText(listItem.getVAS());
        } else {
            holder.txt_VAmount.setVisibility(View.GONE);
            holder.tv_name_vas.setVisibility(View.GONE);
        }

        // Uses the same absent test as VAS. The collection mode and its caption show only when
        // CODCollect holds real text.
        if (drsArrayList.get(position).getCODCollect() != null &&
                !drsArrayList.get(position).getCODCollect().equals("null") && !drsArrayList.get(position).getCODCollect().isEmpty()) {

            holder.txt_CollectionMode.setVisibility(View.VISIBLE);
            // Collection mode layouts
            holder.tv_name_collection_mode.setVisibility(View.VISIBLE);
            holder.txt_CollectionMode.setText(listItem.getCODCollect());
        } else {
            holder.txt_CollectionMode.setVisibility(View.GONE);
            holder.tv_name_collection_mode.setVisibility(View.GONE);
        }

        // Uses the same absent test for the "in favour of" value and its caption.
        if (drsArrayList.get(position).getFavor() != null &&
                !drsArrayList.get(position).getFavor().equals("null") && !drsArrayList.get(position).getFavor().isEmpty()) {

            holder.tv_infavour_of.setVisibility(View.VISIBLE);
            // Favour mode layouts
            holder.tv_name_infavour.setVisibility(View.VISIBLE);
            holder.tv_infavour_of.setText(listItem.getFavor());
        } else {
            holder.tv_infavour_of.setVisibility(View.GONE);
            holder.tv_name_infavour.setVisibility(View.GONE);
        }


        // Each listener captures this bind's position and reads the record from the list when it
        // fires.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tapped row alone is handed on.
                drsArrayListtosend.clear();
                // Replacing the contents drops any records ticked through the checkboxes before
                // the tap.
                drsArrayListtosend.add(drsArrayList.get(position));
                /* Convert pojo to json and store it into shared prefrences */
                String jsonText = new Gson().toJson(drsArrayListtosend);
                // Saves a JSON array holding exactly one record. The next screen reads the
                // selection from preferences, not from the intent.
                Shared_Preferences.setPrefs(context, "ListToSend", jsonText);

                /* Sending user to Update details */
                Intent intent = new Intent(context, UpdateDetailsActivity.class);
                intent.putExtra("FlafToCheckDate", "1");
                intent.putExtra("flag", "n");
                // The AWB number is saved separately under its own key before the activity starts.
                Shared_Preferences.setPrefs(context, "AWBNumberForImageName", drsArrayList.get(position).getAwbNo());
                context.startActivity(intent);
            }
        });


        // Toggles the extra details section and turns the arrow 180 degrees when it opens. The map
        // icon is made visible in both branches.
        holder.iv_down_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.ll_hide_section.getVisibility() == View.VISIBLE) {
                    holder.ll_hide_section.setVisibility(View.GONE);
                    holder.iv_map.setVisibility(View.VISIBLE);
                    holder.iv_down_arrow.setRotation(0);
                } else {
                    holder.ll_hide_section.setVisibility(View.VISIBLE);
                    holder.iv_map.setVisibility(View.VISIBLE);
                    holder.iv_down_arrow.setRotation(180);
                }
            }
        });


        holder.iv_map.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // If geocoding fails or finds nothing, these stay 0 and the map query uses
                    // 0,0.
                    double latitude = 0, longitude = 0;

                    Geocoder coder = new Geocoder(context);
                    List<Address> address = null;
                    try {
                        // Asks for at most one match. An IOException is only printed, so address
                        // stays null and the defaults are used.
                        address = coder.getFromLocationName(drsArrayList.get(position).getAddress(), 1);
                    } catch (IOException e) {
                        e.printStackTrace();

                    }
                    if (address != null && address.size() > 0) {
                        Address location = address.get(0);
                        latitude = location.getLatitude();
                        longitude = location.getLongitude();
                    }

                    String uri = "http://maps.google.com/maps?q=loc:" + latitude + "," + longitude + " (Customer Location)";
                    Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
                            Uri.parse(uri));
                    // Pins the intent to one maps activity. If that activity is not installed,
                    // startActivity throws ActivityNotFoundException and the outer catch takes
                    // over.
                    intent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
                    context.startActivity(intent);
                } catch (ActivityNotFoundException innerEx) {
                    // Falls back to a plain ACTION_VIEW intent with no component set. If nothing
                    // can handle that either, a toast asks the user to install a map app.
                    try {
                        Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
                                Uri.parse(""));
                        context.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(context, "Install MAP Application", Toast.LENGTH_SHORT).show();
                    }

                }
            }
        });
        /*adding view podimage*/

        holder.ll_view_poa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog opens only for a POD path longer than 5 characters. For example,
                // "a.jpg" (5 characters) does nothing, while "/x/a.jpg" opens it.
                if (drsArrayList.get(position).getPODUrl().length() > 5) {
                    final Dialog dialog = new Dialog(context);
                    dialog.setContentView(R.layout.dialogue_to_display_pod);
                    dialog.setCancelable(true);
                    ImageView podImage = dialog.findViewById(R.id.iv_display_image);
                    // Adds pinch-zoom to the dialog's image view. update() refreshes the
                    // attacher's view of the image.
                    PhotoViewAttacher attacher = new PhotoViewAttacher(podImage);
                    attacher.update();
                    Button btn_close = dialog.findViewById(R.id.btn_close);
                    btn_close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });

                    // The POD value is treated as a local file path. If the file does not exist,
                    // the dialog still opens with no image.
                    File imgFile = new File(drsArrayList.get(position).getPODUrl());
                    if (imgFile.exists()) {
                        Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
                        podImage.setImageBitmap(myBitmap);
                    }
                    // The window settings go in before show(): transparent background, fullscreen
                    // flag, centred, and the MaterialDialog animation style.
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                            WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    dialog.getWindow().setGravity(Gravity.CENTER);
                    dialog.getWindow().getAttributes().windowAnimations = R.style.MaterialDialog;
                    dialog.show();
                }
            }
        });

        Log.d("VASTYPE", "onBindViewHolder: " + drsArrayList.get(position).getVAS());

        // Sets the VAS label from the record. The Topay/COD checks below may overwrite this label
        // and its visibility.
        if(drsArrayList.get(position).getVAS()!=null && !drsArrayList.get(position).getVAS().equals("null")
                && !drsArrayList.get(position).getVAS().isEmpty()){
            holder.tv_vas_type.setText(drsArrayList.get(position).getVAS());
            holder.ll_vas_type_mode.setVisibility(View.VISIBLE);
        }else{
            holder.ll_vas_type_mode.setVisibility(View.GONE);
            holder.tv_vas_type.setText("");

        }

        // The collection-mode text here comes from Other3, not from CODCollect, which was used
        // earlier for txt_CollectionMode.
        holder.tv_collection_mode.setText(drsArrayList.get(position).getOther3());
        holder.tv_topay_amount.setText(drsArrayList.get(position).getTopay());
        holder.tv_cod_amount.setText(drsArrayList.get(position).getCOD());
        holder.tv_infavour_of.setText(drsArrayList.get(position).getFavor());


        // A zero such as "0" or "0.000" counts as zero, and "10.000" does not. When both are
        // zero, all amount sections are hidden and the VAS label is left as set above.
        if (UpdatedDRS.isZeroAmount(drsArrayList.get(position).getTopay()) && UpdatedDRS.isZeroAmount(drsArrayList.get(position).getCOD())) {
            holder.topay_amount_mode.setVisibility(View.GONE);
            holder.ll_cod_amount_item.setVisibility(View.GONE);
            holder.layout_cod_modes.setVisibility(View.GONE);

        } else {
            // At least one amount is non-zero, so all three amount sections are shown and the
            // label reads "Topay/COD". The block below then narrows this.
            holder.topay_amount_mode.setVisibility(View.VISIBLE);
            holder.ll_cod_amount_item.setVisibility(View.VISIBLE);
            holder.layout_cod_modes.setVisibility(View.VISIBLE);
            holder.ll_vas_type_mode.setVisibility(View.VISIBLE);
            holder.tv_vas_type.setText("Topay/COD");

        }

        // Second pass, keyed on Topay. For example, Topay "0" with COD "150" hides only the Topay
        // section, keeps the COD sections from the first pass and leaves the label as "Topay/COD".
        if (UpdatedDRS.isZeroAmount(drsArrayList.get(position).getTopay())) {
            Log.d("Visibility", " Topay Gone: ");
            holder.topay_amount_mode.setVisibility(View.GONE);

        } else {
            Log.d("Visibility", "Topay Visible: ");
            holder.topay_amount_mode.setVisibility(View.VISIBLE);
            holder.ll_vas_type_mode.setVisibility(View.VISIBLE);
            holder.tv_vas_type.setText("Topay");
            // Reached only when Topay is non-zero. For example, Topay "50" with COD "0" hides both
            // COD sections and the label stays "Topay". With both non-zero, the label becomes
            // "COD/Topay".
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
                    holder.tv_vas_type.setText("COD");
                } else {
                    holder.tv_vas_type.setText("COD/Topay");
                }

            }
        }


        // Removes the listener a recycled holder kept from its earlier row. Without this, the
        // setChecked call below would fire that listener and change the selection for the wrong
        // record.
        holder.checkBox.setOnCheckedChangeListener(null);
        // The ticked state is rebuilt from selection membership, so ticks survive scrolling and
        // recycling.
        holder.checkBox.setChecked(drsArrayListtosend.contains(drsArrayList.get(position)));
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // The listener fires only on a real change of state, so one tick adds the
                    // record once and one untick removes one copy.
                    drsArrayListtosend.add(drsArrayList.get(position));
                } else {
                    drsArrayListtosend.remove(drsArrayList.get(position));
                }

                Log.d("NewList", "onClick: " + drsArrayListtosend.size());
                /* Convert pojo to json and store it into shared prefrences */
                String jsonText = new Gson().toJson(drsArrayListtosend);
                // Rewrites the whole selection after each toggle. Unticking the last record stores
                // an empty JSON array, "[]".
                Shared_Preferences.setPrefs(context, "ListToSend", jsonText);
            }
        });

    }

    @Override
    public int getItemCount() {
        // One row per record in the caller's list.
        return drsArrayList.size();
    }

    /**
     * Rebinds every row so the checkbox visibility line takes the new value. Ticks already made
     * stay in the selection.
     */
    public void setShowAllViews(boolean showAllViews) {
        this.showAllViews = showAllViews;
        notifyItemRangeChanged(0, getItemCount());
    }
}
