/*
 * Binds a list of Branch records to RecyclerView rows showing contact, address, branch type, an
 * optional map link and up to two tappable phone numbers. onCreateViewHolder inflates a row and
 * the BranchHolder constructor looks up its child views. onBindViewHolder then writes the text and
 * replaces the click listeners for the item at that position. Taps hand off to other activities: a
 * map view for stored coordinates, and ACTION_CALL dialling only when CALL_PHONE is already
 * granted. The adapter keeps the list reference it is given and reads it on every bind.
 */
package com.calralia.courier.Adapter;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.calralia.courier.Model.Branch;
import com.calralia.courier.R;

import java.util.List;

/**
 * Shows one row per Branch. The shared context field is filled by each BranchHolder constructor,
 * so it is set before any row is bound or clicked.
 */
public class BranchListActivityAdapter extends RecyclerView.Adapter<BranchListActivityAdapter.BranchHolder> {
    private Context context;
    /**
     * Holds the most recently inflated row; it is only a temporary for onCreateViewHolder, and
     * each holder keeps its own view.
     */
    private View itemView;
    private List<Branch> branchList;

    public BranchListActivityAdapter(List<Branch> branchList) {
        this.branchList = branchList;
    }

    @Override
    public BranchHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false lets the parent supply the row root's layout
        // params while RecyclerView does the attaching itself.
        itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.new_branch_list_view, parent, false);
        return new BranchHolder(itemView);
    }

    @Override
    public void onBindViewHolder(BranchHolder holder, int position) {
        final Branch branch = branchList.get(position);
        // Concatenating with an empty string means a null getter result shows as the text null
        // instead of being passed to setText as null.
        holder.tv_Contact_Person.setText("" + branch.getContactPerson());
        holder.tv_Branch_Name.setText("" + branch.getBranchName());
        holder.tv_city.setText("" + branch.getCity());
        holder.tv_Email_Id.setText("" + branch.getEmailId());
        holder.tv_address_one.setText("" + branch.getAddress1());
        holder.tv_address_two.setText("" + branch.getAddress2());
        // The location row is shown only for a non-empty latitude; getLatitude must not return
        // null here, and longitude is not checked.
        if (!branch.getLatitude().isEmpty()) {
            holder.ll_location.setVisibility(View.VISIBLE);

        } else {
            holder.ll_location.setVisibility(View.GONE);
        }
        holder.ll_location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!branch.getLatitude().isEmpty()) {
                    // With latitude 12.97, longitude 77.59 and name Main, the query becomes
                    // q=loc:12.97,77.59 (Main), placing a labelled pin at the coordinates.
                    String uri = "http://maps.google.com/maps?q=loc:" + branch.getLatitude() + "," + branch.getLongitude() + " (" + branch.getBranchName() + ")";
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
                    // Setting the class name sends the intent straight to the Google Maps map
                    // activity rather than letting the system pick a viewer.
                    intent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
                    context.startActivity(intent);
                } else {
                    Toast.makeText(context, "No Coordinates Found", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Only the codes B and F set a label; any other code leaves the type text as the layout or
        // an earlier bind left it.
        if (branch.getBranchType().equals("B")) {
            holder.tv_Branch_Type.setText("Branch");
        } else if (branch.getBranchType().equals("F")) {
            holder.tv_Branch_Type.setText("Franchise");
        }
        // Rows are recycled, so both numbers and their listeners are cleared first; otherwise a
        // row with no phone would show and dial the previous row's number.
        holder.tv_mobile_number.setText("");
        holder.tv_mobile_number2.setText("");
        holder.tv_mobile_number.setOnClickListener(null);
        holder.tv_mobile_number2.setOnClickListener(null);
        // A null, empty or literal null phone string leaves both number fields blank and
        // untappable.
        if (branch.getPhone() != null && !branch.getPhone().isEmpty() && !branch.getPhone().equals("null")) {
            if (branch.getPhone().contains(",")) {
                // Trimming and then splitting with limit -1 keeps a trailing empty part, so after
                // the comma test separated always has at least two entries; parts after a second
                // comma are ignored.
                String[] separated = branch.getPhone().trim().split(",", -1);
                separated[0] = separated[0].trim();
                separated[1] = separated[1].trim();
                Log.d("phone", "onBindViewHolder: " + branch.getPhone());
                // Parts of two characters or fewer count as no number. The second part fills the
                // first field and the first part the second, so " 98765 , 91234 " puts 91234 in
                // tv_mobile_number and 98765 in tv_mobile_number2.
                if (separated[1].length() > 2) {
                    if (separated[0].equals("0") && separated[0].equals(" 0")) {
                        holder.tv_mobile_number.setText("");
                    } else {
                        holder.tv_mobile_number.setText(separated[1]);
                    }

                }
                if (separated[0].length() > 2) {
                    holder.tv_mobile_number2.setText(separated[0]);
                } else {
                    holder.tv_mobile_number2.setText("");

                }

                holder.tv_mobile_number.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + separated[1]));
                        // Without CALL_PHONE the tap returns silently; no permission request is
                        // made from this adapter.
                        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                            return;
                        }
                        context.startActivity(callIntent);
                    }
                });
                holder.tv_mobile_number2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + separated[0]));
                        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                            return;
                        }
                        context.startActivity(callIntent);
                    }
                });
                // Only rows whose phone holds a comma get these handlers: the minimize icon hides
                // ll_visible and itself, and tapping the row shows both again.
                holder.iv_minimize.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        holder.ll_visible.setVisibility(View.GONE);
                        holder.iv_minimize.setVisibility(View.GONE);
                    }
                });
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        holder.ll_visible.setVisibility(View.VISIBLE);
                        holder.iv_minimize.setVisibility(View.VISIBLE);
                    }
                });
            } else {
                // A single number is shown and dialled as stored.
                holder.tv_mobile_number.setText(branch.getPhone().trim());
                holder.tv_mobile_number.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + branch.getPhone()));
                        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                            return;
                        }
                        context.startActivity(callIntent);
                    }
                });
            }
        }
    }


    @Override
    public int getItemCount() {
        return branchList.size();
    }

    /**
     * Non-static inner class, so its constructor can write the adapter's shared context field.
     */
    public class BranchHolder extends RecyclerView.ViewHolder {
        public TextView tv_Branch_Name, tv_Contact_Person, tv_city, tv_Email_Id, tv_Branch_Type;
        public TextView tv_address_one, tv_address_two, tv_mobile_number, tv_mobile_number2;
        public ImageView iv_minimize;
        private LinearLayout ll_visible, ll_location;


        public BranchHolder(View view) {
            super(view);
            context = view.getContext();
            tv_Branch_Name = view.findViewById(R.id.tv_Branch_Name);
            tv_Contact_Person = view.findViewById(R.id.tv_Contact_Person);
            tv_city = view.findViewById(R.id.tv_city);
            tv_Email_Id = view.findViewById(R.id.tv_Email_Id);
            tv_Branch_Type = view.findViewById(R.id.tv_Branch_Type);
            tv_address_one = view.findViewById(R.id.tv_address_one);
            tv_address_two = view.findViewById(R.id.tv_tv_address_two);
            tv_mobile_number = view.findViewById(R.id.tv_mobile_number);
            tv_mobile_number2 = view.findViewById(R.id.tv_mobile_number2);
            iv_minimize = view.findViewById(R.id.iv_minimize);
            ll_visible = view.findViewById(R.id.ll_visible);
            ll_location = view.findViewById(R.id.ll_location);
        }
    }
}
