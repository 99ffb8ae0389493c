package app.vault.core.shared.base.callback;

/**
 * Lets a player tell its screen to show or hide the screen's own controls, together with the
 * player's.
 */
public interface ActionCallback {

    void hideControls(boolean hide);
}
