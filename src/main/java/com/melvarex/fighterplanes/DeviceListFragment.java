package com.melvarex.fighterplanes;

import android.app.ListFragment;
import android.net.wifi.p2p.WifiP2pConfig;
import android.net.wifi.p2p.WifiP2pDevice;
import android.net.wifi.p2p.WifiP2pDeviceList;
import android.net.wifi.p2p.WifiP2pManager;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the peers that discovery found and hands the chosen one to DeviceDetailFragment.
 */
public class DeviceListFragment extends ListFragment implements WifiP2pManager.PeerListListener {

    private final List<WifiP2pDevice> peers = new ArrayList<WifiP2pDevice>();

    @Override
    public void onPeersAvailable(WifiP2pDeviceList peerList) {
        peers.clear();
        peers.addAll(peerList.getDeviceList());
        List<String> names = new ArrayList<String>();
        for (WifiP2pDevice peer : peers) {
            names.add(peer.deviceName);
        }
        setListAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, names));

        // A client connects once, at once, to the first phone found
        DeviceDetailFragment detail = getDetailFragment();
        if (!peers.isEmpty() && !detail.first_discovery) {
            detail.showDetails(peers.get(0));
        }
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        getDetailFragment().showDetails(peers.get(position));
    }

    private DeviceDetailFragment getDetailFragment() {
        return (DeviceDetailFragment) getFragmentManager().findFragmentById(R.id.frag_detail);
    }

    /**
     * Implemented by the activity that hosts the fragments; DeviceDetailFragment calls it.
     */
    public interface DeviceActionListener {

        void connect(WifiP2pConfig config);

        void disconnect();
    }
}
