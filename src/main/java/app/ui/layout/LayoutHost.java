package app.ui.layout;

import androidx.compose.animation.core.MutableTransitionState;
import androidx.compose.ui.layout.IntrinsicMeasureScope;

/**
 * The scope an {@link IntrinsicMeasurable} intrinsic query runs in: its density and layout direction
 * (Compose's intrinsic measure scope).
 */
public interface LayoutHost extends IntrinsicMeasureScope {

    /**
     * The host's show/hide transition, which {@link ReadyCheck} reads: ready only while it is idle.
     * Guess: Compose's MutableTransitionState (whose isIdle is what ReadyCheck asks), of a Boolean shown flag.
     */
    MutableTransitionState<Boolean> getLayoutState();
}
