/*
 * Declares three callbacks: one takes a boolean flag, and two take no arguments.
 */
package app.adapter;

public interface SelectionCallback {
    void onModeChanged(boolean enabled);
    void onSelectionUpdated();

    void onSelectionCleared();
}
