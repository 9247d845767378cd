/*
 * Builds and caches one Retrofit service per backend API, each created lazily on first request
 * through the process-wide singleton. All services except the AI one get a client from
 * trustAllHosts. That client uses the base URL from AppManager, a cookie jar persisted in shared
 * preferences and created only once, 60-second timeouts, body logging only in debug builds, and
 * TLS whose server checks go to the platform default trust manager. The AI service instead gets
 * its own client with a longer read timeout, header-only logging and a lenient Gson converter on
 * the voice SSE URL. Login responses use protobuf conversion, and translation adds an RxJava2 call
 * adapter.
 */
package com.im.vt.network;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.common.util.Utils;
import com.common.util.log.LogUtil;
import com.google.gson.GsonBuilder;
import com.im.vt.AppManager;
import com.im.vt.app.App;
import com.im.vt.network.persistentcookiejar.ClearableCookieJar;
import com.im.vt.network.persistentcookiejar.PersistentCookieJar;
import com.im.vt.network.persistentcookiejar.cache.SetCookieCache;
import com.im.vt.network.persistentcookiejar.persistence.SharedPrefsCookiePersistor;

import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.protobuf.ProtoConverterFactory;

public class HttpControl {
    private static final String TAG = "HttpControl";
    /**
     * Declared volatile so that the double-checked locking in getInstance publishes a fully
     * constructed instance to other threads.
     */
    private static volatile HttpControl mInstance;
    private LoginService mService;
    private WalletService mWalletService;
    private AiService mAiService;
    private AppletService mAppletService;
    private GateWayService mGateWayService;
    private TranslateService mTranslateService;
    private long time = 10000;
    /**
     * Used as both the read and connect timeout in trustAllHosts, in milliseconds: 60000 ms is 60
     * seconds.
     */
    private long over_time = 60000;


    /**
     * The outer null test skips locking once the instance exists. The inner test stops two threads
     * that both saw null from each building their own instance.
     */
    public static HttpControl getInstance() {
        if (mInstance == null) {
            synchronized (HttpControl.class) {
                if (mInstance == null) {
                    mInstance = new HttpControl();
                }
            }
        }
        return mInstance;
    }

    /**
     * Shared by every client built in trustAllHosts, so a cookie set through one service is sent
     * by the others. It stays null until the first trustAllHosts call.
     */
    public ClearableCookieJar cookieJar;

    /**
     * Does nothing if no trustAllHosts client has been built yet, because the jar is only created
     * there.
     */
    public void cleanCookie() {
       if (cookieJar != null) {
           cookieJar.clear();
       }
    }

    public <T> T createService(Class<T> clz, Retrofit retrofit) {
        return retrofit.create(clz);
    }

    /**
     * Built once with a client of its own: no cookie jar, the platform's default TLS setup, a
     * 180-second read timeout and a 60-second connect timeout. Lenient Gson accepts loosely formed
     * JSON that the strict parser would reject.
     */
    public AiService getAiService() {
        if (mAiService == null) {
            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
                @Override
                public void log(@NonNull String s) {
                    LogUtil.d(TAG, s);
                }
            });
            // HEADERS logs request and response lines and headers but never bodies, in debug and
            // release builds alike.
            interceptor.setLevel(HttpLoggingInterceptor.Level.HEADERS);
            OkHttpClient mClient = new OkHttpClient.Builder()
                    .readTimeout(180, TimeUnit.SECONDS)
                    .connectTimeout(60, TimeUnit.SECONDS)
                    .addInterceptor(interceptor)
                    .build();
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(AppManager.getVoiceSseUrl())
                    .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().setLenient().create()))
                    .client(mClient)
                    .build();
            mAiService = createService(AiService.class, retrofit);
        }
        return mAiService;
    }

    public AppletService getAppletService() {
        if (mAppletService == null) {
            // Every call to trustAllHosts builds a new OkHttpClient, so each cached service keeps
            // its own client while sharing the cookie jar.
            OkHttpClient mClient = trustAllHosts(App.mContext);
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(AppManager.getBaseUrl())
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(mClient)
                    .build();
            mAppletService = createService(AppletService.class, retrofit);
        }
        return mAppletService;
    }

    /**
     * Same setup as the applet service: base URL, plain Gson converter and the shared-cookie
     * client.
     */
    public GateWayService getGatWayService() {
        if (mGateWayService == null) {
            OkHttpClient mClient = trustAllHosts(App.mContext);
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(AppManager.getBaseUrl())
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(mClient)
                    .build();
            mGateWayService = createService(GateWayService.class, retrofit);
        }
        return mGateWayService;
    }

    public LoginService getLoginService() {
        if (mService == null) {
            OkHttpClient mClient = trustAllHosts(App.mContext);
            // The protobuf converter writes the request message as the body and parses the
            // response into the Common.Rsp types declared in LoginService.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(AppManager.getBaseUrl())
                    .addConverterFactory(ProtoConverterFactory.create())
                    .client(mClient)
                    .build();
            mService = createService(LoginService.class, retrofit);
        }
        return mService;
    }

    public TranslateService getTranslateService() {
        if (mTranslateService == null) {
            OkHttpClient mClient = trustAllHosts(App.mContext);
            // The RxJava2 adapter lets TranslateService methods return RxJava types as well as
            // plain Call objects.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(AppManager.getBaseUrl())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .client(mClient)
                    .build();
            mTranslateService = createService(TranslateService.class, retrofit);
        }
        return mTranslateService;
    }

    public WalletService getWalletService() {
        if (mWalletService == null) {
            OkHttpClient mClient = trustAllHosts(App.mContext);
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(AppManager.getBaseUrl())
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(mClient)
                    .build();
            mWalletService = createService(WalletService.class, retrofit);
        }
        return mWalletService;
    }

    /**
     * Returns a new client on each call. Returns null if the TLS context cannot be created or
     * initialised; in that case the stack trace is only printed.
     */
    public OkHttpClient trustAllHosts(Context context) {
        // The context is read only on the first call, when the persistent jar is created.
        if (cookieJar == null) {
            cookieJar = new PersistentCookieJar(new SetCookieCache(), new SharedPrefsCookiePersistor(context));
        }
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(@NonNull String message) {
                LogUtil.d(TAG, message);
            }
        });
        // BODY logs complete request and response bodies, while NONE turns logging off entirely.
        if (Utils.DEBUG) {
            interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        } else {
            interceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        }

        // Resolved again for each client that is built. It is null if the platform factory throws
        // or offers no X509 manager.
        final X509TrustManager defaultTm = defaultTrustManager();
        // Client certificate chains are only logged. Server chains are handed to the default
        // manager, so a chain the platform would reject still throws here.
        TrustManager[] trustAllCerts = new TrustManager[]{new X509TrustManager() {
            @Override
            public void checkClientTrusted(java.security.cert.X509Certificate[] chain,
                                           String authType) throws CertificateException {
                Log.i("trustAllHosts", "checkClientTrusted");
            }

            @Override
            public void checkServerTrusted(java.security.cert.X509Certificate[] chain,
                                           String authType) throws CertificateException {
                Log.i("trustAllHosts", "checkServerTrusted");
                // With no default manager, every server chain is rejected rather than accepted.
                if (defaultTm == null) {
                    throw new CertificateException("No default trust manager");
                }
                defaultTm.checkServerTrusted(chain, authType);
            }

            @Override
            public java.security.cert.X509Certificate[] getAcceptedIssuers() {
                return new java.security.cert.X509Certificate[]{};
            }
        }};
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // Null key managers mean no client certificate is offered. This single trust manager
            // replaces the default one for this context.
            sslContext.init(null, trustAllCerts, new SecureRandom());
            OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder()
                    .readTimeout(over_time, TimeUnit.MILLISECONDS)
                    .connectTimeout(over_time, TimeUnit.MILLISECONDS)
                    .addInterceptor(interceptor)
                    .cookieJar(cookieJar)
                    .sslSocketFactory(sslContext.getSocketFactory(), (X509TrustManager) trustAllCerts[0])
                    .eventListenerFactory(NetworkListener.get());
            return clientBuilder.build();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Initialising with a null KeyStore loads the system CA store. Returns the first X509 manager
     * found, or null if there is none or an error occurs.
     */
    private static X509TrustManager defaultTrustManager() {
        try {
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init((KeyStore) null);
            for (TrustManager tm : tmf.getTrustManagers()) {
                if (tm instanceof X509TrustManager) {
                    return (X509TrustManager) tm;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


}
