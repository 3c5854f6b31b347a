/*
 * Drives one Wi-Fi Direct peer: showDetails stores the chosen peer and, unless resetViews last set
 * the server flag, immediately asks the hosting activity to connect with push-button setup. The
 * hosting activity must implement DeviceListFragment.DeviceActionListener, because every connect
 * and disconnect is cast to it. When the framework reports connection info, the fragment fills its
 * labels, hides itself and finishes the activity; the side that is not group owner first saves the
 * owner's IP address to shared preferences so later screens can reach it. The view must be
 * inflated before showDetails, resetViews or the info callback run, since each looks up views
 * through the stored root.
 */
package com.melvarex.fighterplanes;

import android.app.Activity;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.wifi.WpsInfo;
import android.net.wifi.p2p.WifiP2pConfig;
import android.net.wifi.p2p.WifiP2pDevice;
import android.net.wifi.p2p.WifiP2pInfo;
import android.net.wifi.p2p.WifiP2pManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * A fragment that manages a particular peer and allows interaction with device
 * i.e. setting up network connection.
 */
public class DeviceDetailFragment extends Fragment implements WifiP2pManager.ConnectionInfoListener {

    // IP адрес сервера (владельца группы)
    public static final String IP_SERVER = "192.168.49.1";
    /**
     * Static and not final, so an assignment anywhere changes the port for every instance.
     */
    public static int PORT = 8988;
    /**
     * Set in onCreateView; every method that touches a label goes through it.
     */
    private View mContentView = null;
    /**
     * Set only by showDetails, so a connect click has no address until a peer has been shown.
     */
    private WifiP2pDevice device;
    private WifiP2pInfo info;
    /**
     * At most one dialog is kept: each new connect attempt dismisses a still-visible dialog before
     * creating the next, and the connection callback dismisses it.
     */
    ProgressDialog progressDialog = null;
    boolean server = false;  //как-бы признак, что fragment_detail в приложении "сервер"
    boolean first_discovery = false;
    String adress; // IP адрес другого приложения
    /**
     * Preference file name and keys for both planes' state; the owner address in
     * onConnectionInfoAvailable is written to a file named "name", not to this one.
     */
    String APP_PREFERENCES = "fighterplanes";
    String APP_PREFERENCES_PX = "plane_X";
    String APP_PREFERENCES_PY = "plane_Y";
    String APP_PREFERENCES_PZ = "plane_Z";
    String APP_PREFERENCES_PFI = "plane_fi";
    String APP_PREFERENCES_PTETA = "plane_teta";
    String APP_PREFERENCES_PUCONE = "plane_ucone";
    String APP_PREFERENCES_PSPEED = "plane_speed";
    String APP_PREFERENCES_PKONEC = "plane_konec";
    String APP_PREFERENCES_PHEALTH = "plane_health";

    String APP_PREFERENCES_EX = "enemy_X";
    String APP_PREFERENCES_EY = "enemy_Y";
    String APP_PREFERENCES_EZ = "enemy_Z";
    String APP_PREFERENCES_EFI = "enemy_fi";
    String APP_PREFERENCES_ETETA = "enemy_teta";
    String APP_PREFERENCES_EUCONE = "enemy_ucone";
    String APP_PREFERENCES_ESPEED = "enemy_speed";
    String APP_PREFERENCES_EKONEC = "enemy_konec";
    String APP_PREFERENCES_EHEALTH = "enemy_health";

    /**
     * Request code handed to startActivityForResult so the result callback can tell the image pick
     * apart from other requests.
     */
    protected static final int CHOOSE_FILE_RESULT_CODE = 20;


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    // обработчик кнопки для соединения
      public void onConnectClick() {
        // Same config as the connect button builds, but no progress dialog is shown; PBC selects
        // push-button setup, so no PIN is exchanged.
        WifiP2pConfig config = new WifiP2pConfig();
        config.deviceAddress = device.deviceAddress;
        config.wps.setup = WpsInfo.PBC;
        ((DeviceListFragment.DeviceActionListener) getActivity()).connect(config);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflating with a null parent means the layout root's own layout parameters are not
        // resolved against the container.
        mContentView = inflater.inflate(R.layout.device_detail, null);
        mContentView.findViewById(R.id.btn_connect).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WifiP2pConfig config = new WifiP2pConfig();
                config.deviceAddress = device.deviceAddress;
                config.wps.setup = WpsInfo.PBC;
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // Indeterminate and cancelable: back closes only the dialog, while the connect
                // request already handed to the activity keeps going.
                progressDialog = ProgressDialog.show(getActivity(), "Press back to cancel",
                        "Connecting to :" + device.deviceAddress, true, true
                );
                ((DeviceListFragment.DeviceActionListener) getActivity()).connect(config);
            }
        });

        mContentView.findViewById(R.id.btn_disconnect).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((DeviceListFragment.DeviceActionListener) getActivity()).disconnect();
                    }
                });

        mContentView.findViewById(R.id.btn_start_client).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any image type is accepted, and the pick returns with CHOOSE_FILE_RESULT_CODE.
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, CHOOSE_FILE_RESULT_CODE);
            }
        });

        return mContentView;
    }

    // завершает текущую активность
    public void onActivityClient() {
        // Finishing returns control to whatever screen started the hosting activity.
        getActivity().finish();
    }

    public void onActivityServer() {
        getActivity().finish();
    }


    @Override
    public void onConnectionInfoAvailable(final WifiP2pInfo info) {
        // Dismissed before the address check so the dialog also closes when no group exists yet.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // A null owner address means no group has formed; then nothing is stored and the buttons
        // stay as they are.
        if (info.groupOwnerAddress !=null) {
            this.info = info;
            this.getView().setVisibility(View.VISIBLE);

            TextView view = (TextView) mContentView.findViewById(R.id.group_owner);
            // The label is the group_owner_text string followed by the yes or no string.
            view.setText(getResources().getString(R.string.group_owner_text)
                    + ((info.isGroupOwner == true) ? getResources().getString(R.string.yes)
                    : getResources().getString(R.string.no)));
            view = (TextView) mContentView.findViewById(R.id.device_info);
            view.setText("Group Owner IP - " + info.groupOwnerAddress.getHostAddress());

            getView().setVisibility(View.INVISIBLE); //чтобы плашка не отвлекала

            // Both branches need a formed group: the owner just finishes, the other side saves the
            // owner's address first, and with no formed group neither branch runs.
            if (info.groupFormed && info.isGroupOwner) { //если это сервер
                        getActivity().setVisible(false);
                        onActivityServer();
                    } else if (info.groupFormed) {
                        SharedPreferences sPref = getActivity().getApplicationContext().
                                getSharedPreferences("name", Activity.MODE_PRIVATE);
                        // commit writes synchronously, so the address is on disk before finish is
                        // called below; apply would return before writing.
                        SharedPreferences.Editor editor = sPref.edit();
                        adress = info.groupOwnerAddress.getHostAddress();
                        editor.putString("adress", adress);
                        editor.commit();

                        getActivity().setVisible(false); // давайте, уберем у клиента канвас первого экрана
                        onActivityClient();
                    }
            // finish does not end this method, so the connect button is hidden in all three
            // outcomes.
            mContentView.findViewById(R.id.btn_connect).setVisibility(View.GONE);
        }
    }

    public void showDetails(WifiP2pDevice device) {
        this.device = device;

        // The fragment is made visible before its labels are set, since resetViews may have hidden
        // it.
        this.getView().setVisibility(View.VISIBLE);
        TextView view = (TextView) mContentView.findViewById(R.id.device_address);
        view.setText(device.deviceAddress);
        view = (TextView) mContentView.findViewById(R.id.device_info);
        view.setText(device.toString());

        // ищетсяи предлагается подключиться сам и сразу, как только "сервер" найден
        if (!server) {
            // A client connects to the first peer shown, without waiting for a button press; a
            // side marked as server only displays the details.
            first_discovery = true;
            WifiP2pConfig config = new WifiP2pConfig();
            config.deviceAddress = device.deviceAddress;
            config.wps.setup = WpsInfo.PBC;
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            progressDialog = ProgressDialog.show(getActivity(), "Press back to cancel",
                    "Connecting to :" + device.deviceAddress, true, true);
            ((DeviceListFragment.DeviceActionListener) getActivity()).connect(config);
        }
    }

    /**
     * isServer becomes the server flag; true stops the automatic connect in showDetails.
     */
    public void resetViews(boolean isServer) {
        // Clears every label, hides the start button and the whole pane, then records the flag
        // that showDetails checks; it has to run after onCreateView.
        mContentView.findViewById(R.id.btn_connect).setVisibility(View.VISIBLE);
        TextView view = (TextView) mContentView.findViewById(R.id.device_address);
        view.setText(R.string.empty);
        view = (TextView) mContentView.findViewById(R.id.device_info);
        view.setText(R.string.empty);
        view = (TextView) mContentView.findViewById(R.id.group_owner);
        view.setText(R.string.empty);
        view = (TextView) mContentView.findViewById(R.id.status_text);
        view.setText(R.string.empty);
        mContentView.findViewById(R.id.btn_start_client).setVisibility(View.GONE);
        this.getView().setVisibility(View.GONE);
        server = isServer;
    }

    /**
     * Reads b[0] as the most significant byte (big-endian) and needs at least four bytes; masking
     * with 0xFF stops negative bytes from sign-extending. Example: {0x3F, 0x80, 0x00, 0x00} gives
     * 0x3F800000, which is 1.0f.
     */
    static float bytesToFloat(byte[] b) {
        int i = (b[3] & 0xFF) | (b[2] & 0xFF) << 8 | (b[1] & 0xFF) << 16| (b[0] & 0xFF) << 24 ;
        return Float.intBitsToFloat(i);
    }

    /**
     * Inverse of bytesToFloat: each cast keeps the low eight bits of the shifted value, so 1.0f
     * (0x3F800000) becomes {0x3F, 0x80, 0x00, 0x00}; floatToIntBits maps every NaN to a single bit
     * pattern.
     */
    static byte[] floatToBytes(float f)	{
        int i=Float.floatToIntBits(f);
        return new byte[]{(byte)(i>>24),(byte)(i>>16),(byte)(i>>8),(byte)(i)};
    }

  }
