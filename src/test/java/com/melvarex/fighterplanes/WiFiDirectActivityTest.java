/*
 * Drives WiFiDirectActivity under Robolectric, where ShadowWifiDirectRadio answers the manager
 * calls. Each test starts the activity as client or server and loads peers or connection info into
 * the radio. It then sends the broadcast the activity listens for and idles the main looper so
 * every callback has run before asserting. The checks cover the listed rows, which device the
 * detail panel shows, which connects were issued, the progress dialog, and whether the activity
 * saves the group owner address and finishes.
 */
package com.melvarex.fighterplanes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.p2p.WifiP2pDevice;
import android.net.wifi.p2p.WifiP2pInfo;
import android.net.wifi.p2p.WifiP2pManager;
import android.os.Build;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;
import java.net.InetAddress;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class WiFiDirectActivityTest {

    /**
     * Paired with the names "first" and "second" by peersChanged, which lets listedAddress map a
     * row back to its address.
     */
    private static final String FIRST = "02:00:00:00:00:01";
    private static final String SECOND = "02:00:00:00:00:02";

    /**
     * Both fields are reassigned by start at the beginning of every test.
     */
    private WiFiDirectActivity activity;
    private ShadowWifiDirectRadio radio;

    @Test
    public void startShowsBothFragmentsHidesTheDetailAndDiscovers() {
        start(false);
        assertNotNull(activity.getFragmentManager().findFragmentById(R.id.frag_list));
        assertEquals(View.GONE, detail().getView().getVisibility());
        // setup() ran onResume, which started discovery exactly once.
        assertEquals(1, radio.getDiscoveries());
    }

    @Test
    public void clientListsPeersAndConnectsOnceToTheFirst() {
        start(false);
        peersChanged();
        ListAdapter rows = list().getListAdapter();
        assertEquals(2, rows.getCount());
        // Compared as sets because the radio gives no fixed row order.
        assertEquals(new HashSet<Object>(Arrays.asList("first", "second")),
                new HashSet<Object>(Arrays.asList(rows.getItem(0), rows.getItem(1))));
        String first = listedAddress(0);
        assertEquals(first, text(R.id.device_address));
        assertEquals(Collections.singletonList(first), radio.getConnects());
        // The dialog text is built from the address of the peer being connected.
        assertEquals("Connecting to :" + first, shadowOf(latestDialog()).getMessage());

        // A second peer broadcast must not start another connect; the client connects only on the
        // first discovery.
        peersChanged();
        assertEquals(1, radio.getConnects().size());
    }

    @Test
    public void serverListsAndShowsThePeerWithoutConnecting() {
        start(true);
        peersChanged();
        assertEquals(2, list().getListAdapter().getCount());
        assertEquals(listedAddress(0), text(R.id.device_address));
        // The server shows the first peer but leaves connecting to a button press.
        assertTrue(radio.getConnects().isEmpty());
    }

    @Test
    public void connectAndDisconnectButtons() {
        start(true);
        peersChanged();
        // The view arguments are null because the handler uses only the position; row 1 selects
        // the second listed peer.
        list().onListItemClick(null, null, 1, 1);
        String second = listedAddress(1);
        assertEquals(second, text(R.id.device_address));

        click(R.id.btn_connect);
        assertEquals(Collections.singletonList(second), radio.getConnects());
        assertTrue(latestDialog().isShowing());

        click(R.id.btn_disconnect);
        assertEquals(View.GONE, detail().getView().getVisibility());
        // The disconnect button both hides the panel and removes the group once.
        assertEquals(1, radio.getGroupRemovals());
    }

    @Test
    public void pickButtonAsksForAnImage() {
        start(false);
        click(R.id.btn_start_client);
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, started.intent.getAction());
        assertEquals("image/*", started.intent.getType());
        // The request code must match so the result comes back to the fragment's own handler.
        assertEquals(DeviceDetailFragment.CHOOSE_FILE_RESULT_CODE, started.requestCode);
    }

    @Test
    public void clientSavesTheGroupOwnerAddressAndFinishes() throws Exception {
        start(false);
        // World-readable preferences throw once an app targets 24 or more.
        activity.getApplicationInfo().targetSdkVersion = Build.VERSION_CODES.N;
        // A formed group where this phone is not the owner makes the client store the owner's
        // address and close the screen.
        connected(true, false, InetAddress.getByName("127.0.0.1"));
        assertEquals("127.0.0.1", savedAddress());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void groupOwnerFinishesWithoutSaving() throws Exception {
        start(true);
        connected(true, true, InetAddress.getByName("127.0.0.1"));
        // The group owner has no address to save, but still finishes.
        assertNull(savedAddress());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void noGroupOwnerAddressDismissesTheDialogAndStays() {
        start(false);
        peersChanged();
        // No formed group and no owner address: the dialog is dismissed and the screen stays open.
        connected(false, false, null);
        assertFalse(latestDialog().isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void lostConnectionResetsThePanel() {
        start(false);
        peersChanged();
        // A disconnected state takes the receiver's reset branch instead of requesting connection
        // info.
        NetworkInfo lost = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI_P2P, 0, true, NetworkInfo.State.DISCONNECTED);
        broadcast(new Intent(WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION)
                .putExtra(WifiP2pManager.EXTRA_NETWORK_INFO, lost));
        assertEquals(View.GONE, detail().getView().getVisibility());
        // Resetting also clears the address shown in the panel.
        assertEquals("", text(R.id.device_address));
    }

    private void start(boolean server) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        if (server) {
            intent.putExtra("server", true);
        }
        // setup() runs the lifecycle through onResume, so the receiver is registered and discovery
        // has begun.
        activity = Robolectric.buildActivity(WiFiDirectActivity.class, intent).setup().get();
        // Takes the shadow behind the manager the activity obtained, so the test can feed it and
        // read its counters.
        radio = (ShadowWifiDirectRadio) Shadow.extract(activity.getSystemService(Context.WIFI_P2P_SERVICE));
    }

    private void peersChanged() {
        radio.setPeersInRange(peer("first", FIRST), peer("second", SECOND));
        broadcast(new Intent(WifiP2pManager.WIFI_P2P_PEERS_CHANGED_ACTION));
    }

    private void connected(boolean groupFormed, boolean groupOwner, InetAddress ownerAddress) {
        WifiP2pInfo info = new WifiP2pInfo();
        info.groupFormed = groupFormed;
        info.isGroupOwner = groupOwner;
        info.groupOwnerAddress = ownerAddress;
        // Stored under the channel the activity opened, so its requestConnectionInfo call gets
        // this info back.
        radio.setConnectionInfo(radio.getChannel(), info);
        NetworkInfo connected = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI_P2P, 0, true, NetworkInfo.State.CONNECTED);
        broadcast(new Intent(WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION)
                .putExtra(WifiP2pManager.EXTRA_NETWORK_INFO, connected));
    }

    private void broadcast(Intent intent) {
        activity.sendBroadcast(intent);
        // The broadcast is delivered on the main looper, so idling runs the receiver and the radio
        // callbacks before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static WifiP2pDevice peer(String name, String address) {
        WifiP2pDevice device = new WifiP2pDevice();
        device.deviceName = name;
        device.deviceAddress = address;
        return device;
    }

    /** The radio reports peers in no set order: the address of the peer on the given row. */
    private String listedAddress(int row) {
        // Works only because peersChanged always loads exactly the two peers "first" and "second".
        return "first".equals(list().getListAdapter().getItem(row)) ? FIRST : SECOND;
    }

    private DeviceListFragment list() {
        return (DeviceListFragment) activity.getFragmentManager().findFragmentById(R.id.frag_list);
    }

    private DeviceDetailFragment detail() {
        return (DeviceDetailFragment) activity.getFragmentManager().findFragmentById(R.id.frag_detail);
    }

    private String text(int id) {
        return ((TextView) detail().getView().findViewById(id)).getText().toString();
    }

    private void click(int id) {
        detail().getView().findViewById(id).performClick();
        // Idles so work the click posts to the main looper finishes before asserting.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ProgressDialog latestDialog() {
        return (ProgressDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Reads the preference the client writes on connection; null means nothing was saved.
     */
    private String savedAddress() {
        return activity.getApplicationContext().getSharedPreferences("name", Activity.MODE_PRIVATE)
                .getString("adress", null);
    }
}
