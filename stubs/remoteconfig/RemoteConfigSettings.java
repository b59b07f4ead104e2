// Stands in for Remote Config's settings (minimum fetch interval).
package remoteconfig;

public final class RemoteConfigSettings {
    public final long fetchIntervalSeconds;

    RemoteConfigSettings(Builder builder) {
        fetchIntervalSeconds = builder.fetchIntervalSeconds;
    }

    public static final class Builder {
        long fetchIntervalSeconds = 43200L;

        public Builder setFetchInterval(long seconds) {
            if (seconds < 0) {
                throw new IllegalArgumentException("Minimum interval between fetches has to be a non-negative number. " + seconds + " is an invalid argument");
            }
            fetchIntervalSeconds = seconds;
            return this;
        }

        public RemoteConfigSettings build() {
            return new RemoteConfigSettings(this);
        }
    }
}
