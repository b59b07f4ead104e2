// Stands in for Remote Config's task that applies new settings to the client.
package remoteconfig;

import java.util.concurrent.Callable;

public final class ApplySettingsTask implements Callable<Void> {
    public final RemoteConfigClient client;
    public final RemoteConfigSettings settings;

    public ApplySettingsTask(RemoteConfigClient client, RemoteConfigSettings settings) {
        this.client = client;
        this.settings = settings;
    }

    @Override
    public Void call() {
        client.settings = settings;
        return null;
    }
}
