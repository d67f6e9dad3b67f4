/*
 * Holds the nested permission name constant C2D_MESSAGE for this package.
 */
package be.galnofen.quickwatch;

public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE = "be.galnofen.quickwatch.permission.C2D_MESSAGE";
    }
}
