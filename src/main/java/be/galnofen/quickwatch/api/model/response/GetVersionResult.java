/*
 * Holds a version reply and formats it as major.minor.patch.
 */
package be.galnofen.quickwatch.api.model.response;

public class GetVersionResult {

    public class Version {

        public int major, minor, patch;
    }

    public Version version = new Version();

    @Override
    public String toString() {
        // The initializer yields "0.0.0"; "?.?.?" appears only when version has been set to null.
        return version == null ? "?.?.?" : version.major + "." + version.minor + "." + version.patch;
    }
}
