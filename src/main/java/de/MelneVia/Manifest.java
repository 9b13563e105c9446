/*
 * Holds the custom Maps receive permission name as a string constant.
 */
package de.MelneVia;

public final class Manifest {
    public static final class permission {
        public static final java.lang.String MAPS_RECEIVE = "de.MelneVia.permission.MAPS_RECEIVE";
    }
}
