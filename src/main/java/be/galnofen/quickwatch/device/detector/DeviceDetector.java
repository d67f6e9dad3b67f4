/*
 * Abstracts device discovery. scanNetwork emits DeviceFound and DeviceLost events, each wrapping
 * the affected Device, and ping checks a single device and returns it.
 */
package be.galnofen.quickwatch.device.detector;

import be.galnofen.quickwatch.device.model.Device;

import rx.Observable;

public interface DeviceDetector {

    class DeviceEvent {
        public final Device device;

        public DeviceEvent(final Device pDevice) {
            device = pDevice;
        }
    }

    class DeviceFound extends DeviceEvent {
        public DeviceFound(final Device pDevice) {
            super(pDevice);
        }
    }

    class DeviceLost extends DeviceEvent {
        public DeviceLost(final Device pDevice) {
            super(pDevice);
        }
    }

    Observable<? extends DeviceEvent> scanNetwork();

    Device ping(Device device);

}
