/*
 * Shows a vertical, animated list of pending receiving bags built from four fixed entries.
 * onCreateView inflates the layout and sets up the RecyclerView with a linear layout manager, an
 * item animator and an adapter made from bagList. It then calls prepareBagData to fill the list
 * and notify the adapter. The adapter has to be assigned before prepareBagData runs, because that
 * method calls mAdapter.
 */
package com.calralia.courier.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calralia.courier.Adapter.PendingReceivingBagAdapter;
import com.calralia.courier.Model.PendingBags;
import com.calralia.courier.R;

import java.util.ArrayList;
import java.util.List;

public class PendingReceivingBagFragment extends Fragment {

    private PendingReceivingBagAdapter mAdapter;
    private RecyclerView recyclerView;
    /**
     * This list outlives the view, so prepareBagData empties it before adding the four entries.
     */
    private List<PendingBags> bagList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself; attaching it here as well would add it twice.
        View view = inflater.inflate(R.layout.fragment_pending_receiving_bag, container, false);
        recyclerView = view.findViewById(R.id.recycler_view_pending_receiving_bag);
        mAdapter = new PendingReceivingBagAdapter(bagList);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapter);
        // Runs only after setAdapter, so the notify call at the end of prepareBagData reaches an
        // adapter that is already bound.
        prepareBagData();
        return view;
    }

    private void prepareBagData() {
        bagList.clear();
        PendingBags bag = new PendingBags("Dhule","12/08/2018");
        bagList.add(bag);

        bag = new PendingBags("Mumbai", "22/05/2017");
        bagList.add(bag);

        bag = new PendingBags("Kolkatta", "08/01/2018");
        bagList.add(bag);

        bag = new PendingBags("Tiruantpuram", "10/07/2018");
        bagList.add(bag);

        // Asks the adapter to rebind every row; this would throw if mAdapter were still null.
        mAdapter.notifyDataSetChanged();
    }

}
