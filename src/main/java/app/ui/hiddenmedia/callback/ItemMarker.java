/*
 * Declares no methods, so implementing it only tags a type.
 */
package app.ui.hiddenmedia.callback;

public interface ItemMarker {
}
