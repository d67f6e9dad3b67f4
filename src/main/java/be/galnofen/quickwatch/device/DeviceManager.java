/*
 * Holds the currently selected Device as a singleton. It restores the device from the disk cache
 * during construction, posts a change event on the Otto bus for each selection, and writes each
 * selection back to disk.
 */
package be.galnofen.quickwatch.device;

import android.support.annotation.NonNull;

import be.galnofen.quickwatch.device.event.DeviceChangedEvent;
import be.galnofen.quickwatch.device.model.Device;
import be.galnofen.quickwatch.util.DiskCache;
import be.galnofen.quickwatch.util.rx.EmptyObserver;

import com.squareup.otto.Bus;
import com.squareup.otto.Produce;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class DeviceManager {

    private static final String KEY_DEVICE = "KEY_DEVICE";

    private final Bus bus;
    private final DiskCache diskCache;

    private Device mCurrentDevice;

    @Inject
    public DeviceManager(final Bus bus, final DiskCache diskCache) {
        this.bus = bus;
        this.diskCache = diskCache;
        // The restored value goes through setSelected, so a cached device is posted and written
        // again. Bus registration follows, after which the @Produce method gives each new
        // subscriber a DeviceChangedEvent straight away.
        this.diskCache.read(KEY_DEVICE, Device.class, null).doOnNext(this::setSelected).subscribe(new EmptyObserver<>());
        this.bus.register(this);
    }

    public Device getSelected() {
        return mCurrentDevice;
    }

    public void setSelected(Device device) {
        mCurrentDevice = device;
        // The event is built without the device, so subscribers call getSelected() to learn which
        // one is current. It is posted before the disk write.
        bus.post(produceDeviceChangedEvent());

        diskCache.write(device, KEY_DEVICE);
    }

    @Produce
    @NonNull
    public DeviceChangedEvent produceDeviceChangedEvent() {
        return new DeviceChangedEvent();
    }
}
