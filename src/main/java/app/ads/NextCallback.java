/*
 * A single-method interface, so a lambda can implement goToNext.
 */
package app.ads;

public interface NextCallback {
    void goToNext();
}
