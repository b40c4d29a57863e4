/*
 * Exposes the tertiary slot content as a non-tracked composable lambda created at class load; the
 * static block also builds one from tertiaryExtraContent.
 */
package app.ui5;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class CoachTertiaryComposables {

    public static final ComposableLambda tertiary = ComposableLambdaKt.composableLambdaInstance(101952877, false, SlotContent.tertiaryContent);

    static {
        ComposableLambdaKt.composableLambdaInstance(650287452, false, SlotContent.tertiaryExtraContent);
    }
}
