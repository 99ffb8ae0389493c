// Stand-in for top.welrovik.app.core.OpenVPNService (the VPN library's VpnService, ics-openvpn's
// core.OpenVPNService, not served by any registry): a plain VpnService with no tunnel; the
// connection state comes from OpenVPNThread.
package top.welrovik.app.core;

import android.net.VpnService;

public class OpenVPNService extends VpnService {
}
