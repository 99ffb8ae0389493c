// Stand-in for vpn.servers.api.client.ServerClient (the VPN library's server-list client, not served
// by any registry). The library fetches the free and premium server lists from its server; this
// stand-in reads them from the local JSON file named by the system property "vault.vpn.servers":
//   {"free": [ {"serverName": .., "flag_url": .., "ovpnConfiguration": .., "vpnUserName": ..,
//               "vpnPassword": ..}, .. ],
//    "premium": [ .. ]}
// With no file named it fails with an IOException, as an unreachable server does. No network.
package vpn.servers.api.client;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class ServerClient {

    public static final String SERVERS_PROPERTY = "vault.vpn.servers";

    public String apiKey;
    public Context context;

    /**
     * Returns the free (true) or premium (false) server list as a JSON array string.
     */
    public String getServers(boolean free) throws IOException {
        String path = System.getProperty(SERVERS_PROPERTY);
        if (path == null || path.isEmpty()) {
            throw new IOException("server unreachable: no server list named by " + SERVERS_PROPERTY);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = new FileInputStream(path)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
        }
        String json = out.toString("UTF-8");
        try {
            return new JSONObject(json).getJSONArray(free ? "free" : "premium").toString();
        } catch (JSONException e) {
            throw new IOException("bad server list in " + path, e);
        }
    }
}
