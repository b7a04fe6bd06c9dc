/*
 * Binds a list of UpdatedDRS delivery entries to card rows with alternating colours, an expandable
 * detail section, a map shortcut and a confirmed delete. onCreateViewHolder inflates a card, and
 * PackageHolder looks up its views and sets the shared context. onBindViewHolder then uses that
 * context for colours, dialogs and intents. Binding fills the text fields, then settles which
 * payment sections and which type label are visible by comparing the ToPay and COD strings with
 * 0.0000, with later blocks overriding earlier ones. A confirmed delete removes the entry from the
 * caller's list, rebinds every row and notifies the host through RecyclerViewItemInterface.
 */
package com.calralia.courier.Adapter;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.calralia.courier.Model.UpdatedDRS;
import com.calralia.courier.R;
import com.calralia.courier.Sqlite.DatabaseDRSHandler;

import java.util.ArrayList;

public class BulkPendingPackageActivityAdapter extends RecyclerView.Adapter<BulkPendingPackageActivityAdapter.PackageHolder> {

    private ArrayList<UpdatedDRS> drsArrayListtosend = new ArrayList<UpdatedDRS>();
    /**
     * Set by each PackageHolder constructor; RecyclerView creates a holder before binding it, so
     * the context is ready when onBindViewHolder reads colours.
     */
    private Context context;
    private View itemView;
    /**
     * The caller's list itself; deletions in this adapter remove entries from it directly.
     */
    private ArrayList<UpdatedDRS> drsArrayList;
    private boolean showAllViews = false;
    /**
     * Receives a no-argument call after each confirmed deletion.
     */
    private BulkPendingPackageActivityAdapter.RecyclerViewItemInterface viewItemInterface;

    public BulkPendingPackageActivityAdapter(ArrayList<UpdatedDRS> drsArrayList, BulkPendingPackageActivityAdapter.RecyclerViewItemInterface viewItemInterface) {
        this.drsArrayList = drsArrayList;
        this.viewItemInterface = viewItemInterface;
    }

    @NonNull
    @Override
    public BulkPendingPackageActivityAdapter.PackageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.bulk_pending_package_adapter_list_view, parent, false);
        return new BulkPendingPackageActivityAdapter.PackageHolder(itemView);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull final BulkPendingPackageActivityAdapter.PackageHolder holder, @SuppressLint("RecyclerView") int position) {
        final UpdatedDRS drs = drsArrayList.get(position);

        // Even positions use the first grid colour and odd ones the second; because a delete
        // rebinds all rows, the stripes stay alternating afterwards.
        if (position % 2 == 0) {
            holder.card_view_main.setCardBackgroundColor(context.getResources().getColor(R.color.smart_grid_color_1));
        } else {
            holder.card_view_main.setCardBackgroundColor(context.getResources().getColor(R.color.smart_grid_color_2));
        }
        new DatabaseDRSHandler(context);
        holder.tv_awbno.setText(drs.getAwbNo());

        Log.d("AWB", "onBindViewHolder: " + drs.getAwbNo());
        Log.d("AWB", "onBindViewHolder: " + drs.getStatus());
        Log.d("AWB", "onBindViewHolder: " + drs.getCOD());
        Log.d("AWB", "onBindViewHolder: " + drs.getTopay());

        holder.iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The delete icon only opens a confirmation; nothing is removed until OK is
                // pressed.
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setMessage("Are you sure to delete this entry?");
                // Being cancelable lets back or an outside tap close the dialog without deleting.
                builder.setCancelable(true);
                builder.setPositiveButton(
                        "OK",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {

                                // position is the index captured when this row was bound;
                                // notifyDataSetChanged rebinds every row, so the delete listeners
                                // are rebuilt with updated indexes.
                                drsArrayList.remove(position);
                                notifyDataSetChanged();
                                // The host is told after the removal, so it sees the shortened
                                // list.
                                viewItemInterface.onItemClick();
                                dialog.dismiss();
                            }
                        });
                builder.setNegativeButton(
                        "Cancel",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
                AlertDialog alert = builder.create();
                alert.show();
            }
        });
        holder.txt_DeliverArea.setText(drs.getArea());
        holder.tv_drsnumber.setText(drs.getDRNo());
        holder.tv_delivery_to.setText(drs.getDRTo());
        holder.tv_from_branch.setText(drs.getByHubName());
        holder.tv_reason.setText(drs.getStatus());
        holder.tv_delivery_to_phone_number.setText(drs.getReceiverContact());
        holder.txt_address.setText(drs.getAddress());
        holder.txt_Pincode.setText(drs.getPincode());
        holder.tv_by_hub.setText(drs.getByHubName());
        // VAS, collection mode and in-favour-of are each shown with their label only when the
        // value is non-null, is not the text null and is not empty; otherwise both label and value
        // are removed from the layout.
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
        if (drsArrayList.get(position).getFavor() != null && !drsArrayList.get(position).getFavor().equals("null") && !drsArrayList.get(position).getFavor().isEmpty()) {
            holder.tv_infavour_of.setVisibility(View.VISIBLE);
            holder.tv_infavour_of.setText(drsArrayList.get(position).getFavor());
            holder.tv_name_infavour.setVisibility(View.VISIBLE);
            holder.tv_infavour_of.setText(drs.getFavor());
        } else {
            holder.tv_infavour_of.setVisibility(View.GONE);
            holder.tv_name_infavour.setVisibility(View.GONE);
        }
        // The time field is always set blank for this list.
        holder.txt_DTime.setText("");
        Log.d("snoozflag", "onBindViewHolder: " + drsArrayList.get(position).getSnooze());
        // getSnooze must be non-null; 0 hides the snooze marker with INVISIBLE, which keeps its
        // space so the card layout does not shift.
        if (drsArrayList.get(position).getSnooze().equals("0")) {
            holder.rl_snooze.setVisibility(View.INVISIBLE);
        } else {
            holder.rl_snooze.setVisibility(View.VISIBLE);
        }

        // Toggles the hidden section; the arrow turns 180 degrees while it is open and back to 0
        // when it is closed, and the map icon stays visible either way.
        holder.iv_down_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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

        // Tries the Google Maps activity first; if it is not installed, the
        // ActivityNotFoundException falls back to a geo URI any map app can handle, and a toast
        // shows if neither resolves.
        holder.iv_map.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Address and pincode are joined with a space, and Uri.encode escapes spaces
                    // and commas, so 12 Main St and 560001 become 12%20Main%20St%20560001 as one
                    // query value.
                    String uri = "http://maps.google.com/maps?q=" + Uri.encode(drsArrayList.get(position).getAddress() + " " + drsArrayList.get(position).getPincode());
                    Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(uri));
                    intent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
                    context.startActivity(intent);
                } catch (ActivityNotFoundException ex) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + Uri.encode(drsArrayList.get(position).getAddress() + " " + drsArrayList.get(position).getPincode())));
                        context.startActivity(intent);
                    } catch (ActivityNotFoundException innerEx) {
                        Toast.makeText(context, "Install MAP Application", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        // Unlike the check above, an empty VAS counts as present here and shows the type row with
        // empty text; the payment blocks below can still overwrite this text and visibility.
        if (drsArrayList.get(position).getVAS() == null ||
                drsArrayList.get(position).getVAS().equals("null") ||
                drsArrayList.get(position).getVAS().equals(null)) {
            holder.ll_vas_type_mode.setVisibility(View.GONE);
            holder.tv_vas_type.setText("");
        }
        else {
            holder.tv_vas_type.setText(drsArrayList.get(position).getVAS());
            holder.ll_vas_type_mode.setVisibility(View.VISIBLE);
         }

        // These are set for every row whatever visibility is decided elsewhere; the in-favour text
        // is written again here from the same getter.
        holder.tv_collection_mode.setText(drsArrayList.get(position).getOther3());
        holder.tv_topay_amount.setText(drsArrayList.get(position).getTopay());
        holder.tv_cod_amount.setText(drsArrayList.get(position).getCOD());
        holder.tv_infavour_of.setText(drsArrayList.get(position).getFavor());

        // Amounts are compared as exact strings, so only the form 0.0000 counts as zero; 0 or 0.00
        // would be treated as an amount. Both getters must be non-null. If both are zero, all
        // three payment sections are hidden and the type text stays as the VAS block left it.
        if (drsArrayList.get(position).getTopay().contentEquals("0.0000") && drsArrayList.get(position).getCOD().contentEquals("0.0000")) {
            holder.topay_amount_mode.setVisibility(View.GONE);
            holder.ll_cod_amount_item.setVisibility(View.GONE);
            holder.layout_cod_modes.setVisibility(View.GONE);
        } else {
            // When either amount is non-zero, all payment rows are first shown with the label
            // Topay/COD, and the two blocks below then hide the zero one and relabel. For ToPay
            // 0.0000 and COD 150.0000 the ToPay row is hidden and the label ends as COD. With both
            // non-zero it ends as COD/Topay, because the COD block runs last.
            holder.topay_amount_mode.setVisibility(View.VISIBLE);
            holder.ll_cod_amount_item.setVisibility(View.VISIBLE);
            holder.layout_cod_modes.setVisibility(View.VISIBLE);
            holder.ll_vas_type_mode.setVisibility(View.VISIBLE);
            holder.tv_vas_type.setText("Topay/COD");
        }

        //Topay Logic
        if (drsArrayList.get(position).getTopay().contentEquals("0.0000")) {
            Log.d("Visibility", " Topay Gone: ");
            holder.topay_amount_mode.setVisibility(View.GONE);

        } else {
            Log.d("Visibility", "Topay Visible: ");
            holder.topay_amount_mode.setVisibility(View.VISIBLE);
            holder.ll_vas_type_mode.setVisibility(View.VISIBLE);
            holder.tv_vas_type.setText("Topay");
        }

        /*
         *Cod Logic
         */

        if (drsArrayList.get(position).getCOD().contentEquals("0.0000")) {
            Log.d("Visibility", "COD Gone: ");
            holder.ll_cod_amount_item.setVisibility(View.GONE);
            holder.layout_cod_modes.setVisibility(View.GONE);
        } else {
            holder.ll_cod_amount_item.setVisibility(View.VISIBLE);
            Log.d("Visibility", "COD Visible: ");
            holder.layout_cod_modes.setVisibility(View.VISIBLE);
            holder.ll_vas_type_mode.setVisibility(View.VISIBLE);
            // COD is non-zero here, so a zero ToPay gives the label COD and a non-zero one gives
            // COD/Topay.
            if (drsArrayList.get(position).getTopay().contentEquals("0.0000")) {
                holder.tv_vas_type.setText("COD");
            } else {
                holder.tv_vas_type.setText("COD/Topay");
            }
        }
    }

    @Override
    public int getItemCount() {
        return drsArrayList.size();
    }

    /**
     * Stores the flag and rebinds every current row with notifyItemRangeChanged over the whole
     * list.
     */
    public void setShowAllViews(boolean showAllViews) {
        this.showAllViews = showAllViews;
        notifyItemRangeChanged(0, getItemCount());
    }

    /**
     * Non-static inner class, so its constructor can set the adapter's shared context field.
     */
    public class PackageHolder extends RecyclerView.ViewHolder {
        private TextView tv_relationship;
        public TextView tv_delivery_to, tv_awbno, tv_drsnumber, txt_delivery_type, tv_delivery_to_phone_number, txt_address;
        public TextView txt_DeliverArea, txt_Pincode;
        public TextView txt_DTime, tv_from_branch, tv_reason, txt_VType, txt_VAmount, tv_name_vas, tv_name_infavour;
        public TextView txt_CollectionMode, tv_drs_date_time, tv_by_hub, tv_name_collection_mode;
        private TextView tv_snooz_for_day;
        private LinearLayout ll_hide_section, ll_snoozed_for_today;
        private ImageView iv_down_arrow;
        private RelativeLayout rl_snooze;
        private ImageView iv_map, iv_delete;
        private TextView tv_vas_type, tv_collection_mode, tv_topay_amount, tv_cod_amount;
        public TextView tv_infavour_of;
        private LinearLayout topay_amount_mode, ll_cod_amount_item, layout_cod_modes,ll_vas_type_mode;
        private CardView card_view_main;

        public PackageHolder(View view) {
            super(view);
            context = view.getContext();
            tv_delivery_to =  view.findViewById(R.id.tv_delivery_to);
            tv_awbno =  view.findViewById(R.id.tv_awbno);
            tv_drsnumber =  view.findViewById(R.id.tv_drsnumber);
            txt_delivery_type =  view.findViewById(R.id.txt_delivery_type);
            tv_delivery_to_phone_number =  view.findViewById(R.id.tv_delivery_to_phone_number);
            txt_address =  view.findViewById(R.id.txt_address);
            txt_DeliverArea =  view.findViewById(R.id.txt_DeliverArea);
            txt_Pincode =  view.findViewById(R.id.txt_Pincode);
            txt_DTime =  view.findViewById(R.id.txt_DTime);
            tv_from_branch =  view.findViewById(R.id.tv_from_branch);
            tv_reason =  view.findViewById(R.id.tv_reason);
            txt_VType =  view.findViewById(R.id.txt_VType);
            txt_VAmount =  view.findViewById(R.id.txt_VAmount);
            tv_name_vas =  view.findViewById(R.id.tv_name_vas);
            tv_name_infavour = view.findViewById(R.id.tv_name_infavour);
            txt_CollectionMode =  view.findViewById(R.id.txt_CollectionMode);
            tv_snooz_for_day =  view.findViewById(R.id.tv_snooz_for_day);
            tv_drs_date_time =  view.findViewById(R.id.tv_drs_date_time);
            tv_by_hub =  view.findViewById(R.id.tv_by_hub);
            tv_name_collection_mode =  view.findViewById(R.id.tv_name_collection_mode);
            ll_hide_section =  view.findViewById(R.id.ll_hide_section);
            ll_snoozed_for_today =  view.findViewById(R.id.ll_snoozed_for_today);
            iv_down_arrow =  view.findViewById(R.id.iv_down_arrow);
            rl_snooze =  view.findViewById(R.id.rl_snooze);
            iv_map =  view.findViewById(R.id.iv_map);
            iv_delete =  view.findViewById(R.id.cancel);
            tv_vas_type =  view.findViewById(R.id.tv_vas_type);
            tv_collection_mode =  view.findViewById(R.id.tv_collection_mode);
            tv_topay_amount =  view.findViewById(R.id.tv_topay_amount);
            tv_cod_amount =  view.findViewById(R.id.tv_cod_amount);
            tv_infavour_of =  view.findViewById(R.id.tv_infavour_of);
            topay_amount_mode =  view.findViewById(R.id.topay_amount_mode);
            ll_cod_amount_item =  view.findViewById(R.id.ll_cod_amount_item);
            layout_cod_modes =  view.findViewById(R.id.layout_cod_modes);
            ll_vas_type_mode =  view.findViewById(R.id.ll_vas_type_mode);
            card_view_main =  view.findViewById(R.id.card_view_main);
        }
    }

    /**
     * Implemented by the host; onItemClick carries no item or position, so the host must read the
     * list again to see what changed.
     */
    public interface RecyclerViewItemInterface {
        void onItemClick();
    }
}
