/*
 * Shows a list of TransporterID entries, one row per state with its transporter ID. Tapping a
 * row's copy icon puts that ID on the clipboard and confirms with a toast. The holder constructor
 * sets the shared context field that the copy handler later uses.
 */
package com.calralia.courier.Adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.calralia.courier.Model.TransporterID;
import com.calralia.courier.R;

import java.util.List;

public class TranspoterListActivityAdapter extends RecyclerView.Adapter<TranspoterListActivityAdapter.TransporterHolder> {

    private Context context;
    private View itemView;
    private List<TransporterID> transporterIDList;

    public class TransporterHolder extends RecyclerView.ViewHolder {
        public TextView id_state_name;
        public TextView id_transhipment_id;
        private ImageView iv_copy;

        public TransporterHolder(View view) {
            super(view);
            // Context is taken from the row view, so the adapter needs a holder created before any
            // click can use it.
            context = view.getContext();
            id_state_name = view.findViewById(R.id.id_state_name);
            id_transhipment_id = view.findViewById(R.id.id_transhipment_id);
            iv_copy = view.findViewById(R.id.iv_copy);
        }
    }

    public void onBindViewHolder(TransporterHolder holder, int i) {
        // Captured as final for the click handler. A rebind replaces the listener, so a tap copies
        // the ID of the item currently in the row.
        final TransporterID transporterID = transporterIDList.get(i);
        holder.id_state_name.setText(transporterIDList.get(i).getState_name());
        holder.id_transhipment_id.setText(transporterIDList.get(i).getTransporter_id());
        holder.iv_copy.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("label", transporterID.getTransporter_id()));
                Toast.makeText(context, " Copied Transporter ID of State " + transporterID.getState_name(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    public int getItemCount() {
        return transporterIDList.size();
    }

    public TransporterHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.transporter_list_view, viewGroup, false);
        return new TransporterHolder(itemView);
    }

    /**
     * Stored by reference, so the list's size at bind time decides the row count.
     */
    public TranspoterListActivityAdapter(List<TransporterID> list) {
        this.transporterIDList = list;
    }
}
