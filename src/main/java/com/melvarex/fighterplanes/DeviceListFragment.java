package com.melvarex.fighterplanes;

import android.net.wifi.p2p.WifiP2pConfig;

public class DeviceListFragment {

    /**
     * Implemented by the activity that hosts the fragments; DeviceDetailFragment calls it.
     */
    public interface DeviceActionListener {

        void connect(WifiP2pConfig config);

        void disconnect();
    }
}
