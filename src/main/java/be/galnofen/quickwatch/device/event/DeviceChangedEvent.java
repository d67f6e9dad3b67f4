/*
 * Declares an empty class with no fields or methods, so an instance carries no data.
 */
package be.galnofen.quickwatch.device.event;

public class DeviceChangedEvent {
}
