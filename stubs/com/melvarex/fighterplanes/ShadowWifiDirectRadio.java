package com.melvarex.fighterplanes;

import android.content.Context;
import android.net.wifi.p2p.WifiP2pConfig;
import android.net.wifi.p2p.WifiP2pDevice;
import android.net.wifi.p2p.WifiP2pDeviceList;
import android.net.wifi.p2p.WifiP2pManager;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWifiP2pManager;

/**
 * Stand-in for the Wi-Fi Direct radio, a device the tests cannot have. Robolectric's
 * ShadowWifiP2pManager plus the discoverPeers and requestPeers it lacks; the peers in range are
 * only those a test sets. It remembers the channel and what the app asked of the radio.
 */
@Implements(WifiP2pManager.class)
public class ShadowWifiDirectRadio extends ShadowWifiP2pManager {

    private final List<WifiP2pDevice> peersInRange = new ArrayList<WifiP2pDevice>();
    private final List<String> connects = new ArrayList<String>();
    private WifiP2pManager.Channel channel;
    private int discoveries;
    private int groupRemovals;

    @Override
    @Implementation
    protected WifiP2pManager.Channel initialize(Context context, Looper looper,
            WifiP2pManager.ChannelListener listener) {
        channel = super.initialize(context, looper, listener);
        return channel;
    }

    @Implementation
    protected void discoverPeers(WifiP2pManager.Channel c, WifiP2pManager.ActionListener listener) {
        discoveries++;
        listener.onSuccess();
    }

    @Implementation
    protected void requestPeers(WifiP2pManager.Channel c, WifiP2pManager.PeerListListener listener) {
        listener.onPeersAvailable(new WifiP2pDeviceList(new ArrayList<WifiP2pDevice>(peersInRange)));
    }

    @Override
    @Implementation
    protected void connect(WifiP2pManager.Channel c, WifiP2pConfig config, WifiP2pManager.ActionListener listener) {
        connects.add(config.deviceAddress);
        super.connect(c, config, listener);
    }

    @Override
    @Implementation
    protected void removeGroup(WifiP2pManager.Channel c, WifiP2pManager.ActionListener listener) {
        groupRemovals++;
        super.removeGroup(c, listener);
    }

    public void setPeersInRange(WifiP2pDevice... peers) {
        peersInRange.clear();
        peersInRange.addAll(Arrays.asList(peers));
    }

    public WifiP2pManager.Channel getChannel() {
        return channel;
    }

    /** Device addresses of the connect calls, in order. */
    public List<String> getConnects() {
        return connects;
    }

    public int getDiscoveries() {
        return discoveries;
    }

    public int getGroupRemovals() {
        return groupRemovals;
    }
}
