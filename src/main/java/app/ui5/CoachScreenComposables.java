/*
 * Exposes the screen slot content as a composable lambda created once at class load with tracking
 * off.
 */
package app.ui5;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class CoachScreenComposables {

    public static final ComposableLambda screen = ComposableLambdaKt.composableLambdaInstance(676539503, false, SlotContent.screenContent);

    static {
        ComposableLambdaKt.composableLambdaInstance(193702898, false, SlotContent.screenExtraContent);
    }
}
