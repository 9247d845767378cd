package com.im.vt;

import android.provider.Settings;

import com.google.protobuf.MessageLite;
import com.im.vt.app.App;
import com.im.vt.app.AppSettings;
import com.im.vt.db.VtUserCache;
import com.im.vt.network.MarsHelper;
import com.im.vt.ui.login.LoginResult;
import com.im.vt.ui.login.LoginViewModel;
import com.vt.common.proto.BaseAccount;
import com.vt.common.proto.Common;
import com.vt.common.proto.User;

import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Function;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import stubserver.StubServer;

/** Test helper: one stub server per JVM and a phone login through the app's own SMS login chain. */
public final class SignedIn {

    private static StubServer server;
    private static boolean started;

    private SignedIn() {
    }

    /** Starts the stub server once and points the app at it (vt.baseUrl). */
    public static synchronized StubServer server() {
        if (server == null) {
            try {
                server = StubServer.start(0, 0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        System.setProperty("vt.baseUrl", server.getBaseUrl());
        return server;
    }

    /** Idles the main looper until the condition holds or about 30 s pass. */
    public static void idleUntil(BooleanSupplier condition) {
        idleUntil(condition, 30_000);
    }

    public static void idleUntil(BooleanSupplier condition, long millis) {
        for (long end = System.currentTimeMillis() + millis; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
    }

    /** Runs the step with no active network, and gives the network back afterwards. */
    public static void offline(Runnable step) {
        android.net.ConnectivityManager net = (android.net.ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo on = net.getActiveNetworkInfo();
        org.robolectric.Shadows.shadowOf(net).setActiveNetworkInfo(null);
        try {
            step.run();
        } finally {
            org.robolectric.Shadows.shadowOf(net).setActiveNetworkInfo(on);
        }
    }

    /** Waits while the drawer slides open (its frames, which this host does not draw, are stepped here). */
    public static void slideOpen(androidx.drawerlayout.widget.DrawerLayout drawer, int gravity) {
        idleUntil(() -> {
            drawer.computeScroll();
            return drawer.isDrawerOpen(gravity);
        });
    }

    /** Runs one suspend call of the app (given its continuation) while the main looper idles; returns its result. */
    @SuppressWarnings("unchecked")
    public static <T> T await(Function<Continuation<T>, Object> call) {
        Object none = new Object();
        AtomicReference<Object> box = new AtomicReference<>(none);
        Object r = call.apply(new Continuation<T>() {
            @Override
            public CoroutineContext getContext() {
                return EmptyCoroutineContext.INSTANCE;
            }

            @Override
            public void resumeWith(Object result) {
                box.set(result);
            }
        });
        if (r != IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            box.set(r);
        }
        idleUntil(() -> box.get() != none, 60_000);
        if (box.get() == none) {
            throw new AssertionError("no answer within 60 s");
        }
        ResultKt.throwOnFailure(box.get());
        return (T) box.get();
    }

    /** The SMS code the stub server sent to the phone (country code as the app sends it, e.g. "86"). */
    public static String smsCode(String phone, String countryCode) {
        try (InputStream in = new URL(server().getBaseUrl() + "/admin/smsCode?phone=" + phone + "&countryCode=" + countryCode).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
        } catch (IOException e) {
            throw new IllegalStateException("no SMS code for " + phone, e);
        }
    }

    /** Starts the server and the app as after the first launch's statement was accepted (A1), signed out. */
    public static void start() {
        server();
        // the host has no speaker: every sound the app plays (an asset, a file, an address) is a one-second clip
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        App app = (App) RuntimeEnvironment.getApplication();
        Settings.Global.putString(app.getContentResolver(), "device_name", "Robolectric");
        boolean agreed = AppSettings.getInstance(app).isAgreeStatement();
        AppSettings.getInstance(app).setAgreeStatement(true);
        if (!agreed && !started) { // once per JVM: the app's settings and services outlive a test
            app.initDelay();
        }
        started = true;
    }

    /**
     * Call from @After: signs the app out locally and takes back the statement, so a later test (in the same JVM,
     * where the app's singletons live on) starts like a first launch.
     */
    public static void reset() {
        VtUserCache.clear();
        AppSettings.getInstance(RuntimeEnvironment.getApplication()).setAgreeStatement(false);
    }

    /**
     * Call from @After: ends every screen the test opened and left open (paused, stopped and destroyed as the system
     * ends them), so their presenters stop listening to the app's observers. A screen left open outlives its test in
     * the JVM: a later test's user, signing in, would reach it (a burning message's clock still ticks in it).
     */
    public static void endScreens() {
        // the answers still on their way land first, while their screens stand, as for a user who waits for them
        idleUntil(com.im.imlib.wrapper.remote.MarsServiceProxy::isEmptyTask, 10_000);
        ShadowLooper.idleMainLooper(); // an ended task's callback is posted to the looper after it leaves the task list
        android.app.Instrumentation system = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        for (Stage stage : Stage.values()) {
            if (stage == Stage.DESTROYED) {
                continue;
            }
            for (android.app.Activity screen : new java.util.ArrayList<>(ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(stage))) {
                if (stage == Stage.RESUMED) {
                    system.callActivityOnPause(screen);
                }
                if (stage == Stage.RESUMED || stage == Stage.PAUSED || stage == Stage.STARTED || stage == Stage.RESTARTED) {
                    system.callActivityOnStop(screen);
                }
                system.callActivityOnDestroy(screen);
                android.view.View window = screen.getWindow().peekDecorView();
                if (window != null && window.isAttachedToWindow()) { // its window goes too, as the system removes it: nothing lays it out again
                    screen.getWindowManager().removeViewImmediate(window);
                }
            }
        }
        ShadowLooper.idleMainLooper();
    }

    /**
     * Logs the phone (+86) in as LoginActivity does (send the SMS, read the code, doLogin), then registers the long
     * link as the main screen does; returns the user's identifier.
     */
    public static String login(String phone) {
        start();
        LoginViewModel vm = new LoginViewModel();
        vm.getPhoneNumber().setValue(phone);
        if (!SignedIn.<Boolean>await(vm::sendSms)) {
            throw new AssertionError("SMS not sent");
        }
        String code = smsCode(phone, "86");
        LoginResult result = await(c -> vm.doLogin(code, "", c));
        if (result instanceof LoginResult.Fail) {
            throw new AssertionError("login failed: " + ((LoginResult.Fail) result).getCode() + " " + ((LoginResult.Fail) result).getMsg());
        }
        idleUntil(VtUserCache::isLogin);
        if (!VtUserCache.isLogin()) {
            throw new AssertionError("not signed in");
        }
        // what the main screen the login opens does first: allow and start the long link registration (LL REGISTER)
        MarsHelper.getInstance().setCanRegisterPush(true);
        MarsHelper.getInstance().registerPush(true);
        String me = VtUserCache.getInstance().getIdentifier();
        idleUntil(() -> admin("online?user=" + me).equals("true")); // the pushes reach me from here on, in the order they are sent
        return me;
    }

    /** An admin call of the stub server (GET /admin/...), e.g. "online?user=ID"; returns the text answer. */
    public static String admin(String call) {
        try (InputStream in = new URL(server().getBaseUrl() + "/admin/" + call).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A short-link request of a second, raw client (POST to the server's gateway); asserts success, returns the answer. */
    public static Common.Rsp post(String path, String token, MessageLite req) {
        Common.Rsp rsp = call(path, token, req);
        if (rsp.getCodeValue() != 1) {
            throw new AssertionError(path + ": " + rsp.getCodeValue() + " " + rsp.getMessage());
        }
        return rsp;
    }

    /** A raw short-link call with the given token, as another device would make it; the server's Rsp, whatever its code. */
    public static Common.Rsp call(String path, String token, MessageLite req) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server().getBaseUrl() + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-protobuf");
            c.setRequestProperty("token", token);
            try (OutputStream out = c.getOutputStream()) {
                out.write(req.toByteArray());
            }
            try (InputStream in = c.getInputStream()) {
                return Common.Rsp.parseFrom(in.readAllBytes());
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Logs the phone in on a second, raw device (short link only: /getSms, /login, /user/init2); returns its token. */
    public static String otherDevice(String phone, String deviceUuid) {
        post("/getSms", "", BaseAccount.GetSmsReq.newBuilder().setPhone(phone).setCountryCode("86").build());
        try {
            String token = BaseAccount.LoginRsp.parseFrom(post("/login", "", BaseAccount.LoginReq.newBuilder().setPhone(phone)
                    .setCountryCode("86").setSms(smsCode(phone, "86")).build()).getData()).getToken();
            post("/user/init2", token, User.InitReq.newBuilder().setToken(token).setDeviceUuid(deviceUuid).build());
            return token;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
