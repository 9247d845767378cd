/*
 * Turns system connectivity broadcasts into app events. A single receiver instance is registered
 * with the context; on each broadcast it works out whether an active network is connected, and
 * when that differs from the last known state it calls each observer and posts a NetworkState on
 * the default EventBus.
 */
package com.im.vt.recevier;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.common.util.log.LogUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Listens for connectivity changes while the app runs (registered by App) and tells the
 * registered observers, and the EventBus as a NetworkState, whenever the connection comes or
 * goes. Repeated broadcasts with an unchanged state are dropped.
 */
public class NetStateChangeReceiver extends BroadcastReceiver {

    private static final String TAG = "NetStateChangeReceiver";
    /**
     * Every static method works on this one instance, so observers and state are shared across the
     * app.
     */
    private static final NetStateChangeReceiver instance = new NetStateChangeReceiver();

    private final List<NetStateChangeObserver> observers = new CopyOnWriteArrayList<>();
    /**
     * Null until the first broadcast, then the last availability seen, which is used to drop
     * repeats.
     */
    private Boolean lastAvailable;
    private boolean registered;

    public static void registerReceiver(Context context) {
        // The flag is checked and set under the instance lock so concurrent calls register the
        // receiver only once; the system call itself runs after the lock is released.
        synchronized (instance) {
            if (instance.registered) {
                return;
            }
            instance.registered = true;
        }
        context.registerReceiver(instance, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public static void unRegisterReceiver(Context context) {
        synchronized (instance) {
            if (!instance.registered) {
                return;
            }
            instance.registered = false;
        }
        context.unregisterReceiver(instance);
    }

    public static void registerObserver(NetStateChangeObserver observer) {
        if (observer != null && !instance.observers.contains(observer)) {
            instance.observers.add(observer);
        }
    }

    public static void unRegisterObserver(NetStateChangeObserver observer) {
        if (observer != null) {
            instance.observers.remove(observer);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            return;
        }
        boolean available = isNetAvailable(context);
        // The broadcast replayed at registration only sets the starting state.
        if (isInitialStickyBroadcast() || (lastAvailable != null && lastAvailable == available)) {
            lastAvailable = available;
            return;
        }
        // Example: after true, a broadcast with no connection sets false and notifies everyone,
        // and a second such broadcast then stops at the check above.
        lastAvailable = available;
        LogUtil.d(TAG, "network available: " + available);
        // The copy-on-write list lets an observer unregister itself during this loop without
        // breaking the iteration.
        for (NetStateChangeObserver observer : observers) {
            if (available) {
                // No caller reads the network type; none is worked out here.
                observer.onNetConnected(null);
            } else {
                observer.onNetDisconnected();
            }
        }
        EventBus.getDefault().post(new NetworkState(available));
    }

    /**
     * False when there is no ConnectivityManager or no active network.
     */
    private static boolean isNetAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
