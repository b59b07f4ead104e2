// Stands in for Remote Config's settings (minimum fetch interval).
package remoteconfig;

public final class RemoteConfigSettings {
    RemoteConfigSettings(Builder builder) {
    }

    public static final class Builder {
        public Builder setFetchInterval(long seconds) {
            return this;
        }

        public RemoteConfigSettings build() {
            return new RemoteConfigSettings(this);
        }
    }
}
