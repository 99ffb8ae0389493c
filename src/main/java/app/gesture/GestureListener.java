/*
 * Declares an empty public interface that has no methods for implementers to provide.
 */
package app.gesture;

public interface GestureListener {
}
