/*
 * Marker interface with no methods, held by HomeKeyListener as its callback.
 */
package app.prefs;

public interface HomeKeyCallback {
}
