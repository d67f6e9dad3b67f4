/*
 * Models one media-centre device found on the network by its name, host and port. Its type is
 * fixed once from the name, and the default credentials are then chosen from that type.
 * Credentials and status stay mutable so callers can update them after a connection attempt.
 * Equality and hashing use only name, host and port, so changing status or credentials never
 * changes how a device compares or hashes.
 */
package be.galnofen.quickwatch.device.model;

import be.galnofen.quickwatch.R;

import java.util.Locale;

public class Device {

    public static final int TYPE_XBMC = 0;
    public static final int TYPE_KODI = 1;

    public static final int STATUS_UNKNOWN = 0;
    public static final int STATUS_OK = 1;
    public static final int STATUS_ERROR_AUTHENTICATION = 2;
    public static final int STATUS_ERROR_OTHER = 3;

    public final String name;
    public final String host;
    public final int port;
    public final int type;
    public String userid;
    public String password;
    public int status = STATUS_UNKNOWN;

    public Device(String name, String host, int port) {
        this.name = name;
        this.host = host;
        this.port = port;

        // The match ignores case via Locale.ROOT, so "Living Room KODI" gives TYPE_KODI. Any other
        // name, including one with neither word, gives TYPE_XBMC.
        if (name.toLowerCase(Locale.ROOT).contains("kodi")) {
            type = TYPE_KODI;
        } else {
            type = TYPE_XBMC;
        }

        // These calls must come after type is assigned, because both helpers switch on type.
        userid = getDefaultUserid();
        password = getDefaultPassword();
    }

    /**
     * This uses a broader test than the constructor: a name counts if it contains either word in
     * any case. A null name throws NullPointerException at toLowerCase.
     */
    public static boolean isSupported(String name) {
        name = name.toLowerCase(Locale.ROOT);
        return name.contains("xbmc") || name.contains("kodi");
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;

        Device device = (Device) obj;

        // type is left out because it comes from name, and userid, password and status are left
        // out because they change over time. This keeps it consistent with hashCode.
        return port == device.port
                && (name != null ? name.equals(device.name) : device.name == null)
                && (host != null ? host.equals(device.host) : device.host == null);
    }

    private String getDefaultUserid() {
        switch (type) {
            // Any type value outside the two constants falls through to the Kodi branch.
            case TYPE_KODI:
            default:
                return "kodi";
            case TYPE_XBMC:
                return "xbmc";
        }
    }

    private String getDefaultPassword() {
        switch (type) {
            case TYPE_KODI:
            default:
                return "kodi";
            case TYPE_XBMC:
                return "xbmc";
        }
    }

    public int getIcon() {
        switch (type) {
            case TYPE_KODI:
            default:
                return R.drawable.logo_kodi;
            case TYPE_XBMC:
                return R.drawable.logo_xbmc;
        }
    }

    @Override
    public int hashCode() {
        int result = name != null ? name.hashCode() : 0;
        result = 31 * result + (host != null ? host.hashCode() : 0);
        // Uses the standard 31-multiplier combination over the same three fields that equals
        // compares.
        result = 31 * result + port;
        return result;
    }

    public String getLabel() {
        // A device named "Kodi" on host "livingroom" yields "Kodi @ livingroom".
        return String.format(Locale.getDefault(), "%s @ %s", name, host);
    }
}
