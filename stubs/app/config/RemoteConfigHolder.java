// Stands in for the Remote Config singleton accessor: holds the one client.
package app.config;

import remoteconfig.RemoteConfigClient;

public final class RemoteConfigHolder {
    public static final RemoteConfigHolder remoteConfig = new RemoteConfigHolder();

    private RemoteConfigClient client;

    public synchronized RemoteConfigClient get() {
        if (client == null) {
            client = new RemoteConfigClient();
        }
        return client;
    }
}
