package adapter.animation;

import android.animation.Animator;
import android.view.View;

/**
 * An item animation: the animators to run on an item view as it appears.
 */
public interface BaseAnimation {

    /**
     * Builds the animators for the given item view each time it appears.
     */
    Animator[] createAnimators(View view);
}
