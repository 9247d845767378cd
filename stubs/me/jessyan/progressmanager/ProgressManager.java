// Stand-in for ProgressManager (me.jessyan.progressmanager, not served here): only the members this app calls.
package me.jessyan.progressmanager;

import okhttp3.OkHttpClient;

/**
 * The library hooks an OkHttp client so listeners registered per url hear download progress.
 * This app registers no listener (it reads progress itself), so the builder is returned as is.
 */
public class ProgressManager {
    private static final ProgressManager INSTANCE = new ProgressManager();

    public static ProgressManager getInstance() {
        return INSTANCE;
    }

    public OkHttpClient.Builder with(OkHttpClient.Builder builder) {
        return builder;
    }
}
