/*
 * Shows delivered shipment records in a RecyclerView, one card per UpdatedDRS entry.
 * onCreateViewHolder inflates the row layout, and PackageHolder looks up its views and stores the
 * Context that onBindViewHolder and every listener use. onBindViewHolder fills the text fields and
 * shows or hides the Topay and COD sections from the amounts. It also attaches listeners that
 * expand the details, open a map search for the address, or open a full-screen zoomable dialog
 * showing the proof-of-delivery or signature image from a local file path. The list passed in is
 * kept by reference and read again on each bind and click.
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
import android.net.Uri;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.calralia.courier.Model.UpdatedDRS;
import com.calralia.courier.R;

import java.io.File;
import java.util.ArrayList;

import uk.co.senab.photoview.PhotoViewAttacher;

public class DeliveryPackageActivityAdapter extends RecyclerView.Adapter<DeliveryPackageActivityAdapter.PackageHolder>{

    /**
     * Assigned only in PackageHolder's constructor, so it stays null until the first holder
     * exists. onBindViewHolder and every click listener rely on that order.
     */
    private  Context context;
    private int flag=0;
    /**
     * Overwritten by every onCreateViewHolder call, so it holds only the most recently inflated
     * row. Each holder keeps its own row through ViewHolder.itemView.
     */
    private View itemView;
    private ArrayList<UpdatedDRS> drsArrayList;
    /**
     * The list is stored as given, not copied, so changes the caller makes appear after the next
     * bind, and getItemCount reports its current size.
     */
    public DeliveryPackageActivityAdapter(ArrayList<UpdatedDRS> drsArrayList) {
        this.drsArrayList=drsArrayList;
    }

    @Override
    public PackageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView adds the row to parent itself. Passing parent
        // still lets the root element's layout parameters apply.
        itemView = inflater.inflate(R.layout.delivered_packages_list_view, parent, false);
         return new PackageHolder(itemView);
    }

    @Override
    public void onBindViewHolder(PackageHolder holder, final int position) {

        // drsData is used only for the status date and time below; the other fields are read again
        // through drsArrayList.get(position).
        UpdatedDRS drsData=drsArrayList.get(position);

        Log.d("Forme", "onBindViewHolder: "+drsArrayList.get(position).getAwbNo());
        Log.d("Forme", "onBindViewHolder: "+drsArrayList.get(position).getPincode());

        // Card colours alternate by position: even rows (0, 2, 4, ...) get smart_grid_color_1 and
        // odd rows get smart_grid_color_4. Both branches set a colour, so a recycled card never
        // keeps the previous row's shade.
        if(position%2==0)
        {
            holder.card_view_main.setCardBackgroundColor(context.getResources().getColor(R.color.smart_grid_color_1));
        }
        else
        {
            holder.card_view_main.setCardBackgroundColor(context.getResources().getColor(R.color.smart_grid_color_4));
        }

        //Normal Packages
        holder.tv_awbno.setText(drsArrayList.get(position).getAwbNo());
        holder.txt_address.setText(drsArrayList.get(position).getAddress());
        holder.txt_DeliverArea.setText(drsArrayList.get(position).getArea());
        holder.tv_drsnumber.setText(drsArrayList.get(position).getDRNo());
        // Relationship is cleared on every bind, so a recycled card never shows text left from
        // another row.
        holder.tv_relationship.setText("");
        holder.tv_delivery_to_phone_number.setText(drsArrayList.get(position).getOther2());
        holder.txt_Pincode.setText(drsArrayList.get(position).getPincode());
        holder.txt_delivery_type.setText(drsArrayList.get(position).getRemarks());
        holder.tv_receiver_name.setText(drsArrayList.get(position).getOther1());
        holder.tv_receiver_contact.setText(drsArrayList.get(position).getReceiverContact());
        holder.tv_vas_type.setText(drsArrayList.get(position).getVAS());
        holder.tv_collection_mode.setText(drsArrayList.get(position).getOther3());



        //Topay and COD related
        holder.tv_topay_amount.setText(drsArrayList.get(position).getTopay());
        holder.tv_topay_amount_collected.setText(drsArrayList.get(position).getTopayCollect());
        holder.tv_cod_amount.setText(drsArrayList.get(position).getCOD());
        holder.tv_cod_amount_collected.setText(drsArrayList.get(position).getCODCollect());
        holder.tv_infavour_of.setText(drsArrayList.get(position).getFavor());
        holder.tv_instrument.setText(drsArrayList.get(position).getCollectNo());

        // First pass hides all three amount sections only when both Topay and COD are zero ("0.000").
        // Both getters must return non-null strings, or contains throws.
        if(UpdatedDRS.isZeroAmount(drsArrayList.get(position).getTopay()) && UpdatedDRS.isZeroAmount(drsArrayList.get(position).getCOD()))
        {
            holder.topay_amount_mode.setVisibility(View.GONE);
            holder.ll_cod_amount_item.setVisibility(View.GONE);
            holder.layout_cod_modes.setVisibility(View.GONE);
        }
        else
        {
            holder.topay_amount_mode.setVisibility(View.VISIBLE);
            holder.ll_cod_amount_item.setVisibility(View.VISIBLE);
            holder.layout_cod_modes.setVisibility(View.VISIBLE);
        }



        // This second pass refines the first. The net result is that topay_amount_mode is visible
        // only when Topay is non-zero, and the two COD sections only when COD is non-zero.
        // Example: with Topay zero and COD non-zero, the first pass shows all three sections, and
        // this branch then hides only the Topay one. Every path sets each section explicitly,
        // which recycled holders need.
        if(UpdatedDRS.isZeroAmount(drsArrayList.get(position).getTopay()))
        {
            Log.d("Visibility", " Topay Gone: ");
            holder.topay_amount_mode.setVisibility(View.GONE);
        }
        else
        {
            Log.d("Visibility", "Topay Visible: ");
            holder.topay_amount_mode.setVisibility(View.VISIBLE);
            if(UpdatedDRS.isZeroAmount(drsArrayList.get(position).getCOD()))
            {
                Log.d("Visibility", "COD Gone: ");
                holder.ll_cod_amount_item.setVisibility(View.GONE);
                holder.layout_cod_modes.setVisibility(View.GONE);
            }
            else
            {
                Log.d("Visibility", "COD Visible: ");
                holder.ll_cod_amount_item.setVisibility(View.VISIBLE);
                holder.layout_cod_modes.setVisibility(View.VISIBLE);
            }
        }


        // Date and time are joined with one space. A null part is printed as the text "null" by
        // string concatenation.
        holder.txt_DTime.setText(drsData.getStatusDate()+" "+drsData.getStatusTime());

        //To display and collapse
        holder.iv_down_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Collapsing resets the arrow to 0 degrees, and expanding turns it to 180 so it
                // points the other way. iv_map is made visible in both cases.
                if(holder.ll_hide_section.getVisibility()==View.VISIBLE){

                    holder.ll_hide_section.setVisibility(View.GONE);
                    holder.iv_map.setVisibility(View.VISIBLE);
                    holder.iv_down_arrow.setRotation(0);
                }
                else{
                    holder.ll_hide_section.setVisibility(View.VISIBLE);
                    holder.iv_map.setVisibility(View.VISIBLE);
                    holder.iv_down_arrow.setRotation(180);
                }

            }
        });

        // The geo:0,0 URI with a q= parameter asks the map app to search the given text rather
        // than centre on coordinates. Uri.encode escapes the spaces and other characters in the
        // address and pincode.
        holder.iv_map.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The map searches this row's address. setPackage limits the intent to Google
                // Maps, and startActivity throws ActivityNotFoundException if no matching app
                // handles it.
                Uri gmmIntentUri = Uri.parse("geo:0,0?q=" + Uri.encode(drsArrayList.get(position).getAddress() + " " + drsArrayList.get(position).getPincode()));
                Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                mapIntent.setPackage("com.google.android.apps.maps");
                try {
                    context.startActivity(mapIntent);
                } catch (ActivityNotFoundException e) {
                    // Shown only when no installed app can take the intent, so the click fails
                    // quietly apart from this message.
                    Toast.makeText(context, "Install MAP Application", Toast.LENGTH_SHORT).show();
                }

            }
        });



        //To view POD
        holder.ll_view_pod.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Paths of five characters or fewer are treated as absent, and the click does
                // nothing. getPODUrl must not return null, or length() throws.
                if(drsArrayList.get(position).getPODUrl().length()>5)
                {
                    final Dialog dialog = new Dialog(context);

                    dialog.setContentView(R.layout.dialogue_to_display_pod);
                    dialog.setCancelable(true);

                    ImageView iv_displayImage=dialog.findViewById(R.id.iv_display_image);
                    // PhotoViewAttacher gives the dialog's image pinch-to-zoom and panning.
                    PhotoViewAttacher photoViewAttacher=new PhotoViewAttacher(iv_displayImage);
                    photoViewAttacher.update();
                    Button imageButton= dialog.findViewById(R.id.btn_close);
                    imageButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });

                    // The value is used as a local file path, not fetched as a URL. If the file is
                    // missing, the dialog still opens with an empty image. decodeFile returns null
                    // for an unreadable image, which also leaves the view empty.
                    File imgFile = new  File(drsArrayList.get(position).getPODUrl());

                    if(imgFile.exists()){
                        Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());

                        iv_displayImage.setImageBitmap(myBitmap);

                    }

                    // A transparent window background lets the layout's own shape show.
                    // FLAG_FULLSCREEN hides the status bar while the dialog is up, and the
                    // MaterialDialog style supplies the enter and exit animations. All of this is
                    // set before show().
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    Window window = dialog.getWindow();
                    window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    window.setGravity(Gravity.CENTER);
                    window.getAttributes().windowAnimations = R.style.MaterialDialog;
                    dialog.show();

                }
            }
        });



        //To view Signature
        holder.ll_signature.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // This follows the same flow and dialog layout as the POD viewer, but uses the
                // signature path. Paths of five characters or fewer are ignored, and a null path
                // throws here.
                if(drsArrayList.get(position).getSignatureUrl().length()>5 )
                {

                    final Dialog dialog = new Dialog(context);

                    dialog.setContentView(R.layout.dialogue_to_display_pod);
                    dialog.setCancelable(true);

                    ImageView iv_displayImage=dialog.findViewById(R.id.iv_display_image);
                    PhotoViewAttacher photoViewAttacher=new PhotoViewAttacher(iv_displayImage);
                    photoViewAttacher.update();
                    Button imageButton= dialog.findViewById(R.id.btn_close);
                    imageButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });


                    Log.d("signNew", "onClick: "+drsArrayList.get(position).getSignatureUrl());

                    File imgFile = new  File(drsArrayList.get(position).getSignatureUrl());

                    if(imgFile.exists()){
                        Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());

                        iv_displayImage.setImageBitmap(myBitmap);

                    }

                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    Window window = dialog.getWindow();
                    window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    window.setGravity(Gravity.CENTER);
                    window.getAttributes().windowAnimations = R.style.MaterialDialog;
                    dialog.show();

                }
            }
        });


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the card shows the row's pincode. The empty-string prefix turns a null
                // pincode into the text "null" instead of passing null.
                Toast.makeText(context,""+drsArrayList.get(position).getPincode(),Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count is read live from the shared list, so it matches whatever the caller has put
        // in it since the last notify.
        return drsArrayList.size();
    }

    /**
     * A non-static inner class, so its constructor can set the adapter's context field. Each view
     * is looked up once per holder and reused for every row bound to it.
     */
    public class PackageHolder extends RecyclerView.ViewHolder{

        public TextView  tv_delivery_to,  tv_awbno,  tv_drsnumber,
                txt_delivery_type,  tv_delivery_to_phone_number,  txt_address,  txt_DeliverArea,  txt_Pincode,      txt_DTime
        ,  tv_from_branch;
        private ImageView iv_down_arrow,iv_map;
        private LinearLayout ll_hide_section,ll_view_pod,ll_signature;
        public TextView txt_VAmount ,  tv_receiver_name  , txt_VType,  tv_collection_mode, tv_infavour_of,tv_receiver_contact,  tv_relationship
                , tv_topay_amount,  tv_topay_amount_collected,  tv_cod_amount,  tv_cod_amount_collected, tv_instrument,tv_vas_type;

        private LinearLayout topay_amount_mode,ll_cod_amount_item,layout_cod_modes;
        private CardView card_view_main;


        public PackageHolder(View itemView) {
            super(itemView);

            // Each new holder overwrites the shared field with its own row's context, before any
            // bind can read it.
            context = itemView.getContext();

            //Normal Packages
            tv_delivery_to=itemView.findViewById(R.id.tv_delivery_to);
            tv_awbno=itemView.findViewById(R.id.tv_awbno);
            tv_drsnumber=itemView.findViewById(R.id.tv_drsnumber);
            txt_delivery_type=itemView.findViewById(R.id.txt_delivery_type);
            tv_delivery_to_phone_number=itemView.findViewById(R.id.tv_delivery_to_phone_number);
            txt_address=itemView.findViewById(R.id.txt_address);
            txt_DeliverArea=itemView.findViewById(R.id.txt_DeliverArea);
            txt_Pincode=itemView.findViewById(R.id.txt_Pincode);
            txt_DTime=itemView.findViewById(R.id.txt_DTime);
            tv_from_branch=itemView.findViewById(R.id.tv_from_branch);
            ll_hide_section=itemView.findViewById(R.id.ll_hide_section);
            ll_view_pod=itemView.findViewById(R.id.ll_view_pod);
            ll_signature=itemView.findViewById(R.id.ll_signature);
            iv_down_arrow=itemView.findViewById(R.id.iv_down_arrow);
            txt_VAmount=itemView.findViewById(R.id.txt_VAmount);
            tv_receiver_name=itemView.findViewById(R.id.tv_receiver_name);
            txt_VType=itemView.findViewById(R.id.txt_VType);
            tv_collection_mode=itemView.findViewById(R.id.tv_collection_mode);
            tv_infavour_of=itemView.findViewById(R.id.tv_infavour_of);
            tv_receiver_contact=itemView.findViewById(R.id.tv_receiver_contact);
            tv_relationship=itemView.findViewById(R.id.tv_relationship);
            tv_topay_amount=itemView.findViewById(R.id.tv_topay_amount);
            tv_topay_amount_collected=itemView.findViewById(R.id.tv_topay_amount_collected);
            tv_cod_amount=itemView.findViewById(R.id.tv_cod_amount);
            tv_cod_amount_collected=itemView.findViewById(R.id.tv_cod_amount_collected);
            tv_instrument=itemView.findViewById(R.id.tv_instrument);
            tv_vas_type=itemView.findViewById(R.id.tv_vas_type);
            iv_map=itemView.findViewById(R.id.iv_map);

            // These three sections are shown or hidden for each row by the amount checks in
            // onBindViewHolder.
            topay_amount_mode=itemView.findViewById(R.id.topay_amount_mode);
            ll_cod_amount_item=itemView.findViewById(R.id.ll_cod_amount_item);
            layout_cod_modes=itemView.findViewById(R.id.layout_cod_modes);
            card_view_main=itemView.findViewById(R.id.card_view_main);


        }
    }

}
