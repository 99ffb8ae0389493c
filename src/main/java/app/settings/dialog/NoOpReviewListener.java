package app.settings.dialog;

import g.j.b.f.a.g.r_2;

/**
 * Shared stateless listener; its body has no effect.
 */
public final class NoOpReviewListener implements g.j.b.f.a.g.a {

    public static final NoOpReviewListener INSTANCE = new NoOpReviewListener();

    @Override
    public final void a(r_2 flowTask) {
        int noAction = FaceDownActionActivity.NO_ACTION;
    }
}
