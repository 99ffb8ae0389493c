/*
 * Two outcomes, noThanks and goToNext, so a lambda cannot implement this interface.
 */
package app.ads;

public interface NextOrSkipCallback {
    void noThanks();
    void goToNext();
}
