// Stand-in for vpn.api.VpnLauncher (the VPN library's start call, OpenVpnApi.startVpn of the
// ics-openvpn family, not served by any registry). No tunnel and no network: starting a server
// only reports its state, as the library does, through the local broadcast "connectionState"
// (see OpenVPNThread).
package vpn.api;

import android.content.Context;
import android.os.RemoteException;

import top.welrovik.app.core.OpenVPNThread;

public class VpnLauncher {

    /**
     * Starts the VPN with the server's OpenVPN configuration and account; reports WAIT and AUTH, then
     * CONNECTED.
     */
    public static void startVpn(Context context, String ovpn, String country, String user, String pass) throws RemoteException {
        OpenVPNThread.start(context);
    }
}
