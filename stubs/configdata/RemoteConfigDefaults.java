// Stands in for Remote Config's container of config values (values, fetch time, experiments, personalization).
package configdata;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public final class RemoteConfigDefaults {
    /** The fetch time given to in-app defaults. */
    public static final Date defaultTime = new Date(0L);

    public final JSONObject configs;

    public RemoteConfigDefaults(JSONObject configs, Date fetchTime, JSONArray abtExperiments, JSONObject personalization) throws org.json.JSONException {
        this.configs = new JSONObject(configs.toString());
    }
}
