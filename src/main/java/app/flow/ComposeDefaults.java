/*
 * Exposes Material 3's minimum-interactive-size alignment lines and its size composition local as
 * static fields, all read once when the class initialises.
 */
package app.flow;

import androidx.compose.material3.InteractiveComponentSizeKt;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.ui.unit.Dp;

import kotlin.LazyKt;

public abstract class ComposeDefaults {
    public static final androidx.compose.ui.layout.HorizontalAlignmentLine localKey = InteractiveComponentSizeKt.getMinimumInteractiveTopAlignmentLine();
    public static final androidx.compose.ui.layout.VerticalAlignmentLine colorFilterCreator = InteractiveComponentSizeKt.getMinimumInteractiveLeftAlignmentLine();
    public static final ProvidableCompositionLocal<Dp> sharedHolder;

    static {
        // The lazy holder for the enforcement local is created and then discarded, so only the
        // size local is kept.
        LazyKt.lazy(InteractiveComponentSizeKt::getLocalMinimumInteractiveComponentEnforcement);
        sharedHolder = InteractiveComponentSizeKt.getLocalMinimumInteractiveComponentSize();
    }
}
