// Stand-in for top.welrovik.app.core.OpenVPNThread (the VPN library's connection thread, ics-openvpn's
// OpenVPNThread, not served by any registry). No tunnel: it only reports the connection state as
// the library does, through the local broadcast "connectionState" with the extras "state",
// "duration", "lastPacketReceive", "byteIn" and "byteOut", posted to the main thread. The states
// are OpenVPN's management states, as the library sends them: WAIT and AUTH while connecting, then
// CONNECTED; DISCONNECTED when stopped.
// start(Context) is the stand-in's own, called by VpnLauncher.startVpn.
package top.welrovik.app.core;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class OpenVPNThread {

    // The context of the running connection; null while none runs.
    private static Context context;

    public static void start(Context ctx) {
        context = ctx.getApplicationContext();
        sendState(context, "WAIT");
        sendState(context, "AUTH");
        sendState(context, "CONNECTED");
    }

    /**
     * Ends the VPN and reports DISCONNECTED; does nothing when none runs.
     */
    public static void stop() {
        if (context != null) {
            sendState(context, "DISCONNECTED");
            context = null;
        }
    }

    private static void sendState(final Context ctx, final String state) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent("connectionState");
                intent.putExtra("state", state);
                intent.putExtra("duration", "00:00:00");
                intent.putExtra("lastPacketReceive", "0");
                intent.putExtra("byteIn", "0");
                intent.putExtra("byteOut", "0");
                LocalBroadcastManager.getInstance(ctx).sendBroadcast(intent);
            }
        });
    }
}
