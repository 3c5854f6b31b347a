/*
 * Runs the Wi-Fi Direct pairing screen. onCreate reads the "server" extra, opens a P2P channel and
 * resets the detail fragment. While the activity is resumed, a receiver turns peer-change
 * broadcasts into a peer-list request answered to DeviceListFragment. It turns connection
 * broadcasts into either a connection-info request answered to DeviceDetailFragment or a reset of
 * that fragment. DeviceDetailFragment calls back through connect and disconnect, which forward to
 * the manager on the same channel.
 */
package com.melvarex.fighterplanes;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.net.wifi.p2p.WifiP2pConfig;
import android.net.wifi.p2p.WifiP2pManager;
import android.os.Bundle;

/**
 * The Wi-Fi Direct screen: finds the other player's phone and connects to it. The game opens it
 * with the boolean extra "server" set on the phone that waits for the other one.
 */
public class WiFiDirectActivity extends Activity implements DeviceListFragment.DeviceActionListener {

    /**
     * Set in onCreate; every manager call here passes this channel, so none can run before
     * onCreate.
     */
    private WifiP2pManager manager;
    private WifiP2pManager.Channel channel;
    /**
     * Read once from the launching intent and handed to every resetViews call.
     */
    private boolean server;
    /**
     * Filled with exactly the two actions the receiver tests for, in onCreate before onResume
     * first registers it.
     */
    private final IntentFilter intentFilter = new IntentFilter();

    /**
     * Registered in onResume and unregistered in onPause, so broadcasts arrive only while the
     * screen is resumed.
     */
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (WifiP2pManager.WIFI_P2P_PEERS_CHANGED_ACTION.equals(action)) {
                // The answer comes back later through onPeersAvailable on the list fragment, which
                // rebuilds the rows.
                manager.requestPeers(channel,
                        (DeviceListFragment) getFragmentManager().findFragmentById(R.id.frag_list));
            } else if (WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION.equals(action)) {
                NetworkInfo networkInfo = intent.getParcelableExtra(WifiP2pManager.EXTRA_NETWORK_INFO);
                if (networkInfo.isConnected()) {
                    // The link is up, so the group details are delivered to the detail fragment as
                    // its connection-info callback.
                    manager.requestConnectionInfo(channel, getDetailFragment());
                } else {
                    // Any state other than connected, such as a lost link, puts the panel back to
                    // its empty state.
                    getDetailFragment().resetViews(server);
                }
            }
        }
    };

    // The broadcasts above report what the radio did, so the action results need no handling
    private final WifiP2pManager.ActionListener ignored = new WifiP2pManager.ActionListener() {
        @Override
        public void onSuccess() {
        }

        @Override
        public void onFailure(int reason) {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        intentFilter.addAction(WifiP2pManager.WIFI_P2P_PEERS_CHANGED_ACTION);
        intentFilter.addAction(WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION);
        manager = (WifiP2pManager) getSystemService(Context.WIFI_P2P_SERVICE);
        channel = manager.initialize(this, getMainLooper(), null);
        // No extra means false, so a plain launch behaves as the client.
        server = getIntent().getBooleanExtra("server", false);
        getDetailFragment().resetViews(server);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The receiver is registered before discovery starts so the peer broadcasts that discovery
        // causes are not missed.
        registerReceiver(receiver, intentFilter);
        manager.discoverPeers(channel, ignored);
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(receiver);
    }

    @Override
    public void connect(WifiP2pConfig config) {
        manager.connect(channel, config, ignored);
    }

    @Override
    public void disconnect() {
        // The panel is reset at once instead of waiting for the disconnect broadcast.
        getDetailFragment().resetViews(server);
        manager.removeGroup(channel, ignored);
    }

    private DeviceDetailFragment getDetailFragment() {
        return (DeviceDetailFragment) getFragmentManager().findFragmentById(R.id.frag_detail);
    }
}
