/*
 * Binds a list of Location records into rows of the location_list_view layout, one row per list
 * entry. Each row shows a pincode, a city and up to two contact numbers taken from one
 * comma-separated string, and tapping a number starts a phone call only when the CALL_PHONE
 * permission is already held. Seven service flags become verified or cancel icons, and tapping the
 * ODA icon opens a dialog listing its serviceable areas. The holder constructor stores the row's
 * Context in the shared context field, and onBindViewHolder later uses it for drawables, call
 * intents and dialogs, so binding relies on a holder having been created first, which RecyclerView
 * always does.
 */
package com.calralia.courier.Adapter;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.calralia.courier.Model.Location;
import com.calralia.courier.R;

import java.util.List;

public class LocationActivityAdapter extends RecyclerView.Adapter<LocationActivityAdapter.LocationHolder> {

    /**
     * Held by reference, not copied, so later changes to the caller's list show up only after the
     * adapter is notified of them.
     */
    private List<Location> locationList;
    /**
     * Overwritten by each LocationHolder constructor with the context of the row it wraps.
     */
    private Context context;
    /**
     * Only hands the freshly inflated row to the new holder; nothing reads it after
     * onCreateViewHolder returns.
     */
    private View itemView;
    /**
     * Looks up the row's views once per inflation, so each bind reuses them instead of calling
     * findViewById again.
     */
    public class LocationHolder extends RecyclerView.ViewHolder  {

        public TextView tv_branch_code;
        public TextView tv_branch_city;
        public TextView tv_mobile_number;
        public TextView tv_mobile_number2;
        private ImageView iv_dox;
        private ImageView iv_nondox;
        private ImageView iv_topay;
        private ImageView iv_oda;
        private ImageView iv_prime;
        private ImageView iv_roadexpress;
        private ImageView iv_roadoda;

        public LocationHolder(View view) {
            super(view);
            // Writes the outer adapter's field, which needs an inner class rather than a static
            // one.
            context = view.getContext();

            tv_branch_city = view.findViewById(R.id.tv_branch_city);
            tv_branch_code = view.findViewById(R.id.tv_branch_code);
            tv_mobile_number = view.findViewById(R.id.tv_mobile_number);
            tv_mobile_number2 = view.findViewById(R.id.tv_mobile_number2);
            iv_dox = view.findViewById(R.id.iv_dox);
            iv_nondox = view.findViewById(R.id.iv_nondox);
            iv_topay = view.findViewById(R.id.iv_topay);
            iv_oda = view.findViewById(R.id.iv_oda);
            iv_prime = view.findViewById(R.id.iv_prime);
            iv_roadexpress = view.findViewById(R.id.iv_roadexpress);
            iv_roadoda = view.findViewById(R.id.iv_roadoda);

        }

    }

    public LocationActivityAdapter(List<Location> locationList) {
        this.locationList = locationList;
    }

    @Override
    public LocationActivityAdapter.LocationHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself, while passing parent
        // still lets the XML layout params apply.
        itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.location_list_view, parent, false);

        return new LocationActivityAdapter.LocationHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final LocationActivityAdapter.LocationHolder holder, final int position) {
        // Declared final so the click listeners below read this row's own Location when tapped.
        final Location location = locationList.get(position);


        // Null, empty and the literal text "null" all count as no contact number, and the same
        // three-way test guards the city and every flag below.
        if (location.getContactNo() != null && !location.getContactNo().isEmpty() && !location.getContactNo().equals("null")) {
            // The contact string is split on commas and only the first two parts are used. For
            // "011 1234, 98765 43210" the parts are "011 1234" and "98765 43210" after trimming;
            // a single number leaves the second part blank.
            final String[] separated  = (location.getContactNo() + ",").split(",", -1);
            separated[0] = separated[0].trim();
            separated[1] = separated[1].trim();

            // The second part goes to tv_mobile_number and the first to tv_mobile_number2. A part
            // of two characters or fewer, such as "12", shows as empty text, while "98765 43210"
            // (11 characters) is shown.
            if (separated[1].length() > 2) {
                holder.tv_mobile_number.setText(separated[1]);
            }else {
                holder.tv_mobile_number.setText("");
            }if (separated[0].length() > 2) {
                holder.tv_mobile_number2.setText(separated[0]);
            }else {
                holder.tv_mobile_number2.setText("");
            }

            holder.tv_branch_code.setText(locationList.get(position).getPincode());

            // A missing city shows "--" instead of empty text.
            if (location.getCity() != null && !location.getCity().isEmpty() && !location.getCity().equals("null")) {
                holder.tv_branch_city.setText(locationList.get(position).getCity());
            }else {
                holder.tv_branch_city.setText("--");
            }

            // Each bind sets a new listener that replaces the one a recycled row carried, so a tap
            // dials the number of the row now shown.
            holder.tv_mobile_number.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // ACTION_CALL places the call directly instead of opening the dialer, which is
                    // why it needs the CALL_PHONE permission checked below.
                    final Intent dialpad = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + separated[1]));
                    // Without the permission the tap does nothing, because no request is made here
                    // and the permission has to be granted elsewhere.
                    if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                    context.startActivity(dialpad);
                }
            });

            holder.tv_mobile_number2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    final Intent dialpad = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + separated[0]));
                    if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                    context.startActivity(dialpad);
                }
            });

        }else {
            // Shows the raw value, so a contact of "null" appears as that text and a null or empty
            // one as empty text.
            holder.tv_mobile_number.setText(locationList.get(position).getContactNo());
            holder.tv_mobile_number2.setText("");
            // The listeners are removed because the holder may be recycled from a row that had
            // numbers, and a tap would otherwise dial that old row's number.
            holder.tv_mobile_number.setOnClickListener(null);
            holder.tv_mobile_number2.setOnClickListener(null);
            holder.tv_branch_code.setText(locationList.get(position).getPincode());
            holder.tv_branch_city.setText(location.getCity() != null && !location.getCity().isEmpty() && !location.getCity().equals("null") ? location.getCity() : "--");
        }

        // A flag of "y" in any case shows the verified icon, and any other non-blank value shows
        // cancel. When the flag is blank, the icon is cleared.
        if (location.getDox() != null && !location.getDox().isEmpty() && !location.getDox().equals("null")) {
            if (location.getDox().equalsIgnoreCase("y")) {
                holder.iv_dox.setImageDrawable(context.getResources().getDrawable(R.drawable.verified));
            } else {
                holder.iv_dox.setImageDrawable(context.getResources().getDrawable(R.drawable.cancel));
            }
        } else {
            // Clearing the image matters on recycled rows, which would otherwise keep the previous
            // row's icon.
            holder.iv_dox.setImageDrawable(null);
        }

        if (location.getNonDox() != null && !location.getNonDox().isEmpty() && !location.getNonDox().equals("null")) {
            if (location.getNonDox().equalsIgnoreCase("y")) {
                holder.iv_nondox.setImageDrawable(context.getResources().getDrawable(R.drawable.verified));
            } else {
                holder.iv_nondox.setImageDrawable(context.getResources().getDrawable(R.drawable.cancel));
            }
        } else {
            holder.iv_nondox.setImageDrawable(null);
        }

        if (location.getTopay() != null && !location.getTopay().isEmpty() && !location.getTopay().equals("null")) {
            if (location.getTopay().equalsIgnoreCase("y")) {
                holder.iv_topay.setImageDrawable(context.getResources().getDrawable(R.drawable.verified));
            } else {
                holder.iv_topay.setImageDrawable(context.getResources().getDrawable(R.drawable.cancel));
            }
        } else {
            holder.iv_topay.setImageDrawable(null);
        }

        // ODA differs from the other flags: a missing value hides the icon with INVISIBLE, which
        // keeps its space in the layout, and a present value sets it VISIBLE again to undo that on
        // recycled rows.
        if (location.getODA() != null && !location.getODA().isEmpty() && !location.getODA().equals("null")) {
            holder.iv_oda.setVisibility(View.VISIBLE);
            if (location.getODA().equalsIgnoreCase("Y")) {
                holder.iv_oda.setImageDrawable(context.getResources().getDrawable(R.drawable.verified));
            } else {
                holder.iv_oda.setImageDrawable(context.getResources().getDrawable(R.drawable.cancel));
            }
        }else {
            holder.iv_oda.setVisibility(View.INVISIBLE);
        }

        if (location.getPrimeTrack() != null && !location.getPrimeTrack().isEmpty() && !location.getPrimeTrack().equals("null")) {
            if (location.getPrimeTrack().equalsIgnoreCase("y")) {
                holder.iv_prime.setImageDrawable(context.getResources().getDrawable(R.drawable.verified));
            } else {
                holder.iv_prime.setImageDrawable(context.getResources().getDrawable(R.drawable.cancel));
            }
        }else {
            // Unlike the other flags, a missing prime-track value shows the cancel icon rather
            // than no icon.
            holder.iv_prime.setImageDrawable(context.getResources().getDrawable(R.drawable.cancel));
        }

        if (location.getRoadExpress() != null && !location.getRoadExpress().isEmpty() && !location.getRoadExpress().equals("null")) {
            if (location.getRoadExpress().equalsIgnoreCase("y")) {
                holder.iv_roadexpress.setImageDrawable(context.getResources().getDrawable(R.drawable.verified));
            } else {
                holder.iv_roadexpress.setImageDrawable(context.getResources().getDrawable(R.drawable.cancel));
            }
        } else {
            holder.iv_roadexpress.setImageDrawable(null);
        }

        if (location.getRoadODA() != null && !location.getRoadODA().isEmpty() && !location.getRoadODA().equals("null")) {
            if (location.getRoadODA().equalsIgnoreCase("y")) {
                holder.iv_roadoda.setImageDrawable(context.getResources().getDrawable(R.drawable.verified));
            } else {
                holder.iv_roadoda.setImageDrawable(context.getResources().getDrawable(R.drawable.cancel));
            }
        } else {
            holder.iv_roadoda.setImageDrawable(null);
        }

        // Attached on every bind, whatever the ODA value, and the dialog reads ODAArea from this
        // row's Location at tap time.
        holder.iv_oda.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle("Servicable Areas");

                if (location.getODAArea() == null || location.getODAArea().isEmpty() || location.getODAArea().equals("null")) {
                    builder.setMessage("No Area Found Under This Pincode");
                }else {
                    builder.setMessage(location.getODAArea());
                }

                // Cancelable lets the back key or a tap outside close the dialog as well as the OK
                // button.
                builder.setCancelable(true);
                builder.setPositiveButton(
                    "OK",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });

                AlertDialog alert = builder.create();
                alert.show();
            }
        });

    }


    @Override
    public int getItemCount() {
        // The row count is the list size, so an empty list shows no rows.
        return locationList.size();
    }
}
