/*
 * Application subclass that, once at startup, installs LeakCanary, builds the dependency graph and
 * injects its own DeviceManager. Other code reaches the graph through get(context).component().
 */
package be.galnofen.quickwatch.app;

import android.app.Application;
import android.content.Context;
import android.support.annotation.VisibleForTesting;

import be.galnofen.quickwatch.device.DeviceManager;
import be.galnofen.quickwatch.device.model.Device;

import com.squareup.leakcanary.LeakCanary;

import hugo.weaving.DebugLog;

import javax.inject.Inject;

public class QuickwatchApp extends Application {
    private ObjectGraph mComponent;

    @Inject DeviceManager deviceManager;

    @Override
    public void onCreate() {
        super.onCreate();

        LeakCanary.install(this);

        // Must run after super.onCreate(). Until it does, component() returns null and
        // deviceManager is unset.
        buildComponentAndInject();
    }

    private void buildComponentAndInject() {
        mComponent = QuickwatchComponent.Initializer.init(this);
        mComponent.inject(this);
    }

    public ObjectGraph component() {
        return mComponent;
    }

    /**
     * The cast holds only when the application context is a QuickwatchApp; otherwise it throws
     * ClassCastException.
     */
    public static QuickwatchApp get(Context context) {
        return (QuickwatchApp) context.getApplicationContext();
    }

    @VisibleForTesting
    @DebugLog
    public void setDeviceForTesting(final Device device) {
        deviceManager.setSelected(device);
    }
}
