/*
 * Holds process-wide state: a static instance, a foreground flag driven by the process lifecycle,
 * and a weakly held callback for when the watch app disappears. onCreate registers a Bluetooth
 * state receiver, creates a Wearable capability client and subscribes to ProcessLifecycleOwner.
 * From then on, each resume sets the flag and listens for the "verify_wear_app" capability. Each
 * stop clears the flag, stops listening and may mark ads for refresh. When that capability reports
 * no nodes, the watch is disconnected and the callback is told.
 */
package com.b01t.btwatchfinder.application;

import android.app.Activity;
import android.content.IntentFilter;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import ads.AppConfig;
import ads.StaticUtilsKt;

import app.billing.BaseActivity;

import com.common.module.storage.AppPref;
import com.common.module.utils.CommonUtilsKt;
import com.google.android.gms.wearable.CapabilityClient;
import com.google.android.gms.wearable.CapabilityInfo;
import com.google.android.gms.wearable.Wearable;

import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.Random;

import callbacks.ConnectionCallback;
import callbacks.DeviceListCallback;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import analytics.AnalyticsTracker;

public final class BaseApplication extends androidx.multidex.MultiDexApplication implements LifecycleEventObserver, CapabilityClient.OnCapabilityChangedListener {
    /**
     * Starts true, so the app counts as in the foreground until the first stop event.
     */
    private static boolean inForeground = true;
    public static BaseApplication instance;
    public static final Companion Companion = new Companion(null);
    private static WeakReference<DeviceListCallback> unInstalledWatchAppCallback = null;
    private CapabilityClient capabilityClient;

    private final void registerBluetoothStateReceiver() {
        IntentFilter intentFilter = new IntentFilter("android.bluetooth.adapter.action.STATE_CHANGED");
        registerReceiver(AnalyticsTracker.INSTANCE.getBluetoothReceiver(), intentFilter);
    }

    public static final boolean isAppInForeground() {
        return inForeground;
    }

    /** A push opens the splash screen only while the app is in the background. */
    public static boolean shouldOpenSplash() {
        return !inForeground;
    }

    /** The screen in front listens for Bluetooth state through AnalyticsTracker. */
    public final void setCurrentActivity(Activity activity) {
        if (activity instanceof ConnectionCallback) {
            AnalyticsTracker.INSTANCE.addListener((ConnectionCallback) activity);
        }
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        Intrinsics.checkNotNullParameter(source, "source");
        Intrinsics.checkNotNullParameter(event, "event");
        // ProcessLifecycleOwner reports for the whole process, so ON_RESUME follows the first
        // activity resuming and ON_STOP follows the last one stopping.
        switch (event) {
            case ON_RESUME:
                inForeground = true;
                // The null check covers an event that arrives before onCreate has set the client.
                if (capabilityClient != null) {
                    capabilityClient.addListener(this, "verify_wear_app");
                }
                return;
            case ON_STOP:
                inForeground = false;
                if (capabilityClient != null) {
                    capabilityClient.removeListener(this, "verify_wear_app");
                }
                // The ad refresh flag is set only when no full-screen ad sent the app to the background.
                if (!AppConfig.isFullScreenAdShowing) {
                    BaseActivity.Companion.setShouldRefreshAds(true);
                }
                return;
            default:
                return;
        }
    }

    public final int generateNotificationId() {
        try {
            // Takes seconds since the epoch modulo Integer.MAX_VALUE, so the cast fits an int. For
            // example, 5,000,000,000,000 ms gives 5,000,000,000 s and an id of 705,032,706. Two
            // calls within the same second get the same id.
            return (int) ((new Date().getTime() / 1000) % Integer.MAX_VALUE);
        } catch (Exception e) {
            e.printStackTrace();
            // The fallback id lies in 10 to 9008, because nextInt(8999) gives 0 to 8998.
            return new Random().nextInt(8999) + 10;
        }
    }

    /**
     * Only one callback is held, and it is static; each call replaces the previous one. It is held
     * weakly, so a closed screen that set it is not kept alive.
     */
    public final void setUnInstalledWatchApp(DeviceListCallback unInstalledWatchApp) {
        Intrinsics.checkNotNullParameter(unInstalledWatchApp, "unInstalledWatchApp");
        unInstalledWatchAppCallback = new WeakReference<>(unInstalledWatchApp);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Valid only after onCreate has called setInstance; before that, instance is null and
         * Intrinsics.throwUninitializedPropertyAccessException("instance") is reached.
         */
        public final BaseApplication getInstance() {
            BaseApplication baseApplication = instance;
            if (baseApplication != null) {
                return baseApplication;
            }
            Intrinsics.throwUninitializedPropertyAccessException("instance");
            return null;
        }

        public final boolean isInForeground() {
            return isAppInForeground();
        }

        public final void setInstance(BaseApplication baseApplication) {
            Intrinsics.checkNotNullParameter(baseApplication, "<set-?>");
            instance = baseApplication;
        }
    }

    @Override
    public void onCapabilityChanged(CapabilityInfo capabilityInfo) {
        Intrinsics.checkNotNullParameter(capabilityInfo, "p0");
        // Only this capability is handled, and only when its node set has become empty.
        if (Intrinsics.areEqual(capabilityInfo.getName(), "verify_wear_app") && capabilityInfo.getNodes().isEmpty()) {
            StaticUtilsKt.disconnectWatch(this);
            // The callback may never have been set or may already have been collected; either way
            // only the disconnect happens.
            DeviceListCallback deviceListCallback = unInstalledWatchAppCallback != null ? unInstalledWatchAppCallback.get() : null;
            if (deviceListCallback != null) {
                deviceListCallback.onDeviceListChanged();
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        registerBluetoothStateReceiver();
        // The client is created before the lifecycle observer is added, so resume and stop events
        // find it set.
        this.capabilityClient = Wearable.getCapabilityClient(this);
        Companion.setInstance(this);
        androidx.multidex.MultiDex.install(this);
        AppPref.Companion.initialize(this);
        CommonUtilsKt.setBaseWindowDimensions(this);
        // The observer is added last, after the instance, preferences and window sizes are set up.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }
}
