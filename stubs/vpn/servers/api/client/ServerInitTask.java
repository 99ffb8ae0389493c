// Stand-in for vpn.servers.api.client.ServerInitTask (the VPN library's client set-up, not served by
// any registry): the library registers the client with its server here; the stand-in has no
// server, so it does nothing.
package vpn.servers.api.client;

import android.content.Context;

public class ServerInitTask implements Runnable {

    public final ServerClient client;
    public final Context context;

    public ServerInitTask(ServerClient client, Context context) {
        this.client = client;
        this.context = context;
    }

    @Override
    public void run() {
    }
}
