/*
 * Lets the user turn a VPN connection on and off from the browser settings screen and keeps the
 * screen in step with the connection state. onCreate wires the views, starts a server-loading
 * thread, applies any state cached in SplashActivity.vpnState and registers a local receiver for
 * "connectionState" broadcasts. Each state string goes through handleState, which stores it in the
 * shared static SplashActivity.vpnState, sets the connected flag and calls updateStatus to change
 * the switch, labels and toasts. Turning the switch on opens a server list built over
 * SplashActivity.allCountries, and turning it off while connected asks for confirmation. startVpn
 * shows a loading dialog, asks for VPN permission if needed and then hands the selected server's
 * configuration and credentials to VpnLauncher.
 */
package com.oblano.securefolder.safefolder.vaultapp.browser;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.VpnService;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.oblano.securefolder.safefolder.vaultapp.App;
import com.oblano.securefolder.safefolder.vaultapp.R;
import com.oblano.securefolder.safefolder.vaultapp.SplashActivity;
import com.oblano.securefolder.safefolder.vaultapp.model.Countries;

import dmax.dialog.SpotsDialog;

import vpn.api.VpnLauncher;
import browser.settings.ConnectClickListener;
import browser.settings.CancelDialogListener;
import browser.settings.CountryAdapter;
import browser.settings.DisconnectDialogListener;
import browser.settings.EnableServerDialogListener;
import browser.settings.ServerDialogDismissListener;
import browser.settings.ServerLoaderRunnable;
import browser.settings.ServerCallbackImpl;
import app.prefs.AppHelper;
import app.util.StringBuilders;

import java.util.ArrayList;
import java.util.Random;
import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import helper.settings.SettingsHelper;

import soup.neumorphism.NeumorphCardView;

import top.welrovik.app.core.OpenVPNService;

public class BrowserSettingsActivity extends AppCompatActivity {
    /**
     * Always 0. It serves as the loop start, the size of the empty parameter array, the Toast
     * duration (0 is Toast.LENGTH_SHORT) and the first argument to setWindowBackground.
     */
    public static final int zeroIndex = 0;
    public NeumorphCardView connectCard;
    /**
     * Holds the most recently created help or server-list dialog, and each open replaces the
     * reference.
     */
    public AlertDialog serverDialog;
    public SwitchCompat vpnSwitch;
    /**
     * Only handleState changes this flag, setting it true on CONNECTED and false on DISCONNECTED.
     * It decides whether unchecking the switch asks to disconnect, and onResume copies it back
     * onto the switch.
     */
    public boolean connected = false;
    public String logTag = "BrowserSettingsActivity";
    public LinearLayout connectedInfoLayout;
    public TextView statusText;
    public TextView countryText;
    public SettingsHelper settingsHelper = new SettingsHelper();
    /**
     * This receiver is registered from onCreate until onDestroy, so state changes that arrive
     * while the screen is paused are still seen here. Each part is wrapped in its own try, so one
     * malformed broadcast cannot crash the activity.
     */
    public BroadcastReceiver stateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // Only the "state" extra drives the screen, and a broadcast without it changes
                // nothing.
                String state = intent.getStringExtra("state");
                if (state != null) {
                    handleState(state);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // connection statistics are read but not shown
            try {
                intent.getStringExtra("duration");
                intent.getStringExtra("lastPacketReceive");
                intent.getStringExtra("byteIn");
                intent.getStringExtra("byteOut");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };


    /**
     * Parses SplashActivity.freeServersJson as an array of objects, each needing serverName,
     * flag_url, ovpnConfiguration, vpnUserName and vpnPassword, passed in that order to the
     * Countries constructor. On a JSONException it returns the servers parsed so far. For example,
     * if the third object lacks vpnPassword, the list holds the first two.
     */
    public static ArrayList loadFreeServers(BrowserSettingsActivity browserSettingsActivity) {
        ArrayList arrayList = new ArrayList();
        try {
            JSONArray jSONArray = new JSONArray(SplashActivity.freeServersJson);
            for (int zeroIndex = BrowserSettingsActivity.zeroIndex; zeroIndex < jSONArray.length(); zeroIndex++) {
                JSONObject jSONObject = (JSONObject) jSONArray.get(zeroIndex);
                arrayList.add(new Countries(jSONObject.getString("serverName"), jSONObject.getString("flag_url"), jSONObject.getString("ovpnConfiguration"), jSONObject.getString("vpnUserName"), jSONObject.getString("vpnPassword")));
            }
            return arrayList;
        } catch (JSONException e) {
            e.printStackTrace();
            return arrayList;
        }
    }

    /**
     * Same parsing as loadFreeServers but reads SplashActivity.premiumServersJson, with the same
     * partial result on a JSONException.
     */
    public static ArrayList loadPremiumServers(BrowserSettingsActivity browserSettingsActivity) {
        ArrayList arrayList = new ArrayList();
        try {
            JSONArray jSONArray = new JSONArray(SplashActivity.premiumServersJson);
            for (int zeroIndex = BrowserSettingsActivity.zeroIndex; zeroIndex < jSONArray.length(); zeroIndex++) {
                JSONObject jSONObject = (JSONObject) jSONArray.get(zeroIndex);
                arrayList.add(new Countries(jSONObject.getString("serverName"), jSONObject.getString("flag_url"), jSONObject.getString("ovpnConfiguration"), jSONObject.getString("vpnUserName"), jSONObject.getString("vpnPassword")));
            }
            return arrayList;
        } catch (JSONException e) {
            e.printStackTrace();
            return arrayList;
        }
    }

    /**
     * Rebuilds SplashActivity.allCountries from the premium and free lists, picks one entry at
     * random as SplashActivity.selectedCountry and saves its name under the preference key
     * "Country". output is only read, so the task's result is an empty string.
     */
    public class PickCountryTask extends AsyncTask<String, String, String> {
        public final StringBuilder output;

        public PickCountryTask() {
            this.output = new StringBuilder();
        }

        @Override
        public String doInBackground(String... strArr) {
            try {
                // Clearing first stops repeated runs from adding the same servers again. Premium
                // entries are added before free ones, so they take the lowest indices.
                if (SplashActivity.allCountries != null)
                    SplashActivity.allCountries.clear();
                if (SplashActivity.premiumCountries != null && SplashActivity.premiumCountries.size() > 0)
                    SplashActivity.allCountries.addAll(SplashActivity.premiumCountries);
                if (SplashActivity.freeCountries != null && SplashActivity.freeCountries.size() > 0)
                    SplashActivity.allCountries.addAll(SplashActivity.freeCountries);
                if (SplashActivity.allCountries != null && SplashActivity.allCountries.size() > 0) {
                    // The index falls in [0, size). For example, 3 premium and 5 free servers give
                    // nextInt(8), and a result of 4 picks the second free server.
                    SplashActivity.selectedCountry = SplashActivity.allCountries.get(new Random().nextInt(SplashActivity.allCountries.size()));
                    App.putPrefString("Country", SplashActivity.selectedCountry.getCountry());
                }
                // If no country was ever chosen, selectedCountry is null and getCountry throws.
                // The catch below then logs the message instead.
                Log.e(logTag, "doInBackground: selected country : " + SplashActivity.selectedCountry.getCountry());
                return this.output.toString();
            } catch (Exception e) {
                Log.e(logTag, "doInBackground: exception : " + e.getMessage());
            }
            return output.toString();
        }

        @Override
        public void onPostExecute(String str) {
            super.onPostExecute(str);
            StringBuilders.concat("onPostExecute: ", str);
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }
    }

    /**
     * Returns early when both server JSON strings are null or empty. Otherwise it runs
     * PickCountryTask and blocks the calling thread on get() until the task finishes, so
     * selectedCountry has been picked by the time this returns.
     */
    public static void fetchCountries(BrowserSettingsActivity browserSettingsActivity) {
        if ((SplashActivity.freeServersJson == null || SplashActivity.freeServersJson.equals("")) && (SplashActivity.premiumServersJson == null || SplashActivity.premiumServersJson.equals(""))) {
            Log.e(browserSettingsActivity.logTag, "getCountryList : FREE / PREMIUM SERVER == null");
            return;
        }
        try {
            browserSettingsActivity.new PickCountryTask().execute(new String[zeroIndex]).get();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e2) {
            e2.printStackTrace();
        }
    }

    /**
     * The loading dialog is stored in AppHelper.loadingDialog so that every exit path can close it
     * through AppHelper.dismissLoadingDialog. The checks run in order: network first, then
     * selected server, then VPN permission.
     */
    public void startVpn() {
        (AppHelper.loadingDialog = new SpotsDialog.Builder().setContext(this).setTheme(R.style.CustomSpotDialog2).setCancelable(false).build()).show();
        if (AppHelper.isNetworkAvailable(this)) {
            if (SplashActivity.selectedCountry != null) {
                // ask for the VPN permission first if it was not granted yet
                Intent prepare = VpnService.prepare(this);
                Log.v("CHECKSTATE", "start");
                if (prepare != null) {
                    // Returns with the loading dialog still showing. onActivityResult closes it
                    // and, on RESULT_OK, calls startVpn again, and this time prepare returns null.
                    startActivityForResult(prepare, 1);
                    return;
                }
                try {
                    // On success the loading dialog stays up until handleState or updateStatus
                    // dismisses it on a CONNECTED or DISCONNECTED state.
                    VpnLauncher.startVpn(this, SplashActivity.selectedCountry.getOvpn(), SplashActivity.selectedCountry.getCountry(), SplashActivity.selectedCountry.getOvpnUserName(), SplashActivity.selectedCountry.getOvpnUserPassword());
                    return;
                } catch (RemoteException e) {
                    e.printStackTrace();
                    AppHelper.dismissLoadingDialog();
                    return;
                }
            }
            AppHelper.dismissLoadingDialog();
            showMessage("Please select a server first 1", "");
            return;
        }
        AppHelper.dismissLoadingDialog();
        showMessage("No Internet Connection", "error");
    }

    public void logState(String str) {
        Log.e("TAG---", "" + str);
    }

    /**
     * The type only picks the toast prefix. Any value other than "success" or "error", such as "",
     * gives "normal: ".
     */
    public void showMessage(String msg, String type) {
        if (type.equals("success")) {
            showToast("success: " + msg);
        } else if (type.equals("error")) {
            showToast("error: " + msg);
        } else {
            showToast("normal: " + msg);
        }
    }

    public void showToast(String str) {
        Toast.makeText(getApplicationContext(), str, zeroIndex).show();
    }

    /**
     * Maps screen keywords to switch, label and toast changes. "connect" means the disconnected
     * view: the switch goes off and the status panel is hidden. Labels change only while
     * selectedCountry is non-null.
     */
    public void updateStatus(String str) {
        if (str.equals("connect")) {
            AppHelper.dismissLoadingDialog();
            showToast(getString(R.string.vpn_disconnected));
            vpnSwitch.setChecked(false);
            if (SplashActivity.selectedCountry != null) {
                connectedInfoLayout.setVisibility(View.GONE);
                statusText.setText(getString(R.string.vpn_disconnected));
                countryText.setText(SplashActivity.selectedCountry.getCountry());
            }
        } else if (str.equals("connecting")) {
            showToast(getString(R.string.vpn_connecting));
        } else if (str.equals("connected")) {
            AppHelper.dismissLoadingDialog();
            Toast.makeText(getApplicationContext(), "Connected", zeroIndex).show();
            vpnSwitch.setChecked(true);
            if (SplashActivity.selectedCountry != null) {
                connectedInfoLayout.setVisibility(View.VISIBLE);
                statusText.setText("Connected");
                countryText.setText(SplashActivity.selectedCountry.getCountry());
            }
        } else if (str.equals("tryDifferentServer")) {
            Toast.makeText(getApplicationContext(), "Try Different\nServer", zeroIndex).show();
        } else if (str.equals("loading")) {
            Toast.makeText(getApplicationContext(), "Loading Server..", zeroIndex).show();
        } else if (str.equals("invalidDevice")) {
            Toast.makeText(getApplicationContext(), "Invalid Device", zeroIndex).show();
        } else if (str.equals("authenticationCheck")) {
            Toast.makeText(getApplicationContext(), "Authentication \n Checking...", zeroIndex).show();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_browser_settings);
        AppHelper.setupToolbar(this, getString(R.string.browser_settings_title));

        TextView textView = (TextView) findViewById(R.id.text_view_help);
        vpnSwitch = (SwitchCompat) findViewById(R.id.switch_view_vpn);
        connectedInfoLayout = (LinearLayout) findViewById(R.id.llVpnStatus);
        statusText = (TextView) findViewById(R.id.tv_status);
        countryText = (TextView) findViewById(R.id.tv_country);
        connectCard = (NeumorphCardView) findViewById(R.id.card_help);

        // The status panel stays hidden until a CONNECTED state reaches updateStatus.
        connectedInfoLayout.setVisibility(View.GONE);
        Log.println(Log.ASSERT, "TAG---", "Splash- OnCreate : ");

        // Runs on its own thread, concurrently with the rest of onCreate.
        new Thread(new ServerLoaderRunnable(BrowserSettingsActivity.this)).start();
        // Applying the cached state here makes the switch and labels match the last known state
        // without waiting for the next broadcast.
        if (SplashActivity.vpnState != null) {
            handleState(SplashActivity.vpnState);
        } else {
            new OpenVPNService();
        }
        // The action "connectionState" must match the one the sender broadcasts, or the screen
        // never sees state changes.
        LocalBroadcastManager.getInstance(this).registerReceiver(stateReceiver, new IntentFilter("connectionState"));
        // Reuses the generic options layout for help: four rows are hidden and the rest show the
        // help title, message and detail.
        connectCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(BrowserSettingsActivity.this);
                View inflate = getLayoutInflater().inflate(R.layout.dialog_options, null);
                builder.setView(inflate);
                TextView textViewTopText = (TextView) inflate.findViewById(R.id.faq_search);
                TextView textViewFrontImge = (TextView) inflate.findViewById(R.id.faq_add);
                TextView textViewMainTitle = (TextView) inflate.findViewById(R.id.faq_deselect);
                TextView textViewSubTitle = (TextView) inflate.findViewById(R.id.faq_delete);
                TextView btnOpen = (TextView) inflate.findViewById(R.id.faq_select);
                TextView txtFrontMsg2 = (TextView) inflate.findViewById(R.id.faq_lock);
                TextView txtBottommsg = (TextView) inflate.findViewById(R.id.faq_unlock);
                TextView tvCancelDialog = (TextView) inflate.findViewById(R.id.close);

                textViewTopText.setVisibility(View.GONE);
                textViewFrontImge.setVisibility(View.GONE);
                txtBottommsg.setVisibility(View.GONE);
                txtFrontMsg2.setVisibility(View.GONE);

                textViewMainTitle.setText(BrowserSettingsActivity.this.getResources().getString(R.string.vpn_help_title));
                btnOpen.setText(BrowserSettingsActivity.this.getResources().getString(R.string.vpn_help_message));
                btnOpen.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_vpn_connect, 0, 0, 0);
                textViewSubTitle.setText(BrowserSettingsActivity.this.getResources().getString(R.string.vpn_help_detail));


                tvCancelDialog.setOnClickListener(new ConnectClickListener(BrowserSettingsActivity.this));

                serverDialog = builder.create();
                StringBuilders.setWindowBackground(zeroIndex, serverDialog.getWindow());
                serverDialog.getWindow().setGravity(Gravity.CENTER);
                serverDialog.show();
            }
        });
        vpnSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // CompoundButton toggles its checked state before the click listener runs, so
                // isChecked here is the new position the user just chose.
                if (vpnSwitch.isChecked()) {
                    if (SplashActivity.allCountries != null && SplashActivity.allCountries.size() > 0) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(BrowserSettingsActivity.this);
                        View inflate = getLayoutInflater().inflate(R.layout.dialog_server_list, null);
                        builder.setView(inflate);
                        builder.setCancelable(true);
                        TextView btn_take_photo = (TextView) inflate.findViewById(R.id.ok);
                        TextView tv_cancel_dailog = (TextView) inflate.findViewById(R.id.close);
                        RecyclerView recyclerView = (RecyclerView) inflate.findViewById(R.id.rvCountry);
                        CountryAdapter countryAdapter = new CountryAdapter(BrowserSettingsActivity.this, SplashActivity.allCountries, new ServerCallbackImpl(BrowserSettingsActivity.this));
                        recyclerView.setLayoutManager(new LinearLayoutManager(BrowserSettingsActivity.this));
                        recyclerView.setAdapter(countryAdapter);
                        btn_take_photo.setOnClickListener(new ServerDialogDismissListener(BrowserSettingsActivity.this));
                        tv_cancel_dailog.setOnClickListener(new CancelDialogListener(BrowserSettingsActivity.this));
                        serverDialog = builder.create();
                        StringBuilders.setWindowBackground(zeroIndex, serverDialog.getWindow());
                        serverDialog.getWindow().setGravity(Gravity.CENTER);
                        serverDialog.show();
                        return;
                    }
                    // With no servers loaded, the switch is put back off so that it does not show
                    // a connection that was never started.
                    vpnSwitch.setChecked(false);
                    Toast.makeText(getApplicationContext(), "Something went wrong", zeroIndex).show();
                } else if (connected) {
                    AlertDialog.Builder createDialogNormal = new AlertDialog.Builder(BrowserSettingsActivity.this);
                    createDialogNormal.setMessage(BrowserSettingsActivity.this.getString(R.string.vpn_disconnect_message));
                    createDialogNormal.setPositiveButton(BrowserSettingsActivity.this.getString(R.string.vpn_disconnect), new DisconnectDialogListener(BrowserSettingsActivity.this));
                    createDialogNormal.setNegativeButton(BrowserSettingsActivity.this.getString(R.string.vpn_keep_connected), new EnableServerDialogListener(BrowserSettingsActivity.this));
                    Dialog create = createDialogNormal.create();
                    // Not cancelable, so the user must choose either disconnect or keep connected.
                    // Dismissing by tapping outside is not possible.
                    create.setCancelable(false);
                    create.show();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreate. LocalBroadcastManager.getInstance returns one
        // shared instance, so using the application context reaches the same registration.
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(stateReceiver);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resyncs the switch with the connected flag, which broadcasts keep current while paused.
        vpnSwitch.setChecked(connected);
    }

    @Override
    public void onStart() {
        super.onStart();
        Intent intent = getIntent();
        // A Countries parcelable under the extra "c" replaces the selected server. If not
        // connected, the state becomes LOAD. This runs on every onStart with the same launch
        // intent.
        if (intent.getExtras() != null) {
            SplashActivity.selectedCountry = (Countries) intent.getExtras().getParcelable("c");
            if (!connected) {
                handleState("LOAD");
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 1 is the VPN permission request: granted starts the VPN, refused only closes the
        // loading dialog.
        if (requestCode == 1) {
            AppHelper.dismissLoadingDialog();
            if (resultCode == RESULT_OK) {
                startVpn();
            }
        }
    }


    /**
     * Translates state names into the values stored in SplashActivity.vpnState. For example, WAIT
     * is stored as WAITING and AUTH as AUTHENTICATION. NONETWORK is stored as DISCONNECTED without
     * touching the screen or the connected flag. Unknown strings are ignored.
     */
    public final void handleState(String str) {
        if (str.equals("DISCONNECTED")) {
            SplashActivity.vpnState = "DISCONNECTED";
            updateStatus("connect");
            connected = false;
            logState(SplashActivity.vpnState);
        } else if (str.equals("CONNECTED")) {
            // Closes the loading dialog that startVpn opened.
            AppHelper.dismissLoadingDialog();
            SplashActivity.vpnState = "CONNECTED";
            logState("CONNECTED");
            connected = true;
            updateStatus("connected");
        } else if (str.equals("WAIT")) {
            SplashActivity.vpnState = "WAITING";
            logState("WAITING");
        } else if (str.equals("AUTH")) {
            SplashActivity.vpnState = "AUTHENTICATION";
            logState("AUTHENTICATION");
        } else if (str.equals("RECONNECTING")) {
            SplashActivity.vpnState = "RECONNECTING";
            logState("RECONNECTING");
            updateStatus("connecting");
        } else if (str.equals("NONETWORK")) {
            SplashActivity.vpnState = "DISCONNECTED";
            logState("DISCONNECTED");
        } else if (str.equals("LOAD")) {
            SplashActivity.vpnState = "LOAD";
            logState("LOAD");
        }
    }
}
