// Stand-in for vpn.servers.api.data.ServerSession (the VPN library's session data, not served by any
// registry): the app only creates one and keeps it.
package vpn.servers.api.data;

public class ServerSession {
}
