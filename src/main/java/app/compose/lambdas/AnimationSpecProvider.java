/*
 * Picks a bounds animation spec from the kind given at construction. The from and to rectangles
 * are ignored, so every call with the same kind yields the same spec.
 */
package app.compose.lambdas;

import androidx.compose.animation.BoundsTransform;
import androidx.compose.animation.core.FiniteAnimationSpec;
import androidx.compose.animation.core.AnimationSpecKt;
import androidx.compose.animation.core.EasingKt;
import androidx.compose.animation.core.Spring;
import androidx.compose.animation.core.VisibilityThresholdsKt;
import androidx.compose.ui.geometry.Rect;

public final class AnimationSpecProvider implements BoundsTransform {
    public final int kind;

    public AnimationSpecProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public final FiniteAnimationSpec<Rect> createAnimationSpec(Rect from, Rect to) {
        // Kind 0 and any unknown kind give a 400 ms fast-out-slow-in tween with no delay, and kind
        // 1 gives the same curve over 500 ms. Kind 2 gives a non-bouncy, medium-stiffness spring
        // that settles at the Rect visibility threshold.
        switch (kind) {
            case 0:
                return AnimationSpecKt.tween(400, 0, EasingKt.getFastOutSlowInEasing());

            case 1:
                return AnimationSpecKt.tween(500, 0, EasingKt.getFastOutSlowInEasing());

            case 2:
                return AnimationSpecKt.spring(Spring.DampingRatioNoBouncy, Spring.StiffnessMedium, VisibilityThresholdsKt.getVisibilityThreshold(Rect.Companion));

            default: {
                return AnimationSpecKt.tween(400, 0, EasingKt.getFastOutSlowInEasing());
            }
        }
    }
}
