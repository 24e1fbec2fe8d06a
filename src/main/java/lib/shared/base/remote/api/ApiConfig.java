package lib.shared.base.remote.api;

import com.google.gson.Gson;

/**
 * What ApiClient needs from the app: the server, the logged-in token, the client description and
 * the Gson that reads replies. A "carlauncher.api.base" system property, when set, takes the place
 * of getBaseUrl().
 */
public abstract class ApiConfig {

    public abstract String getToken();

    public abstract Gson getJsonMapper();

    public abstract String getBaseUrl();

    public abstract String getClientInfo();

    final String baseUrl() {
        String lBase = System.getProperty("carlauncher.api.base");
        return lBase == null || lBase.isEmpty() ? getBaseUrl() : lBase;
    }
}
