/*
 * Marker interface with no methods, which the adapter passes on to its row click listeners.
 */
package browser.settings;

public interface ServerCallback {
}
