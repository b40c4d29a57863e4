/*
 * Creates once, at class load, a non-tracked composable lambda for the secondary slot content.
 */
package app.ui5;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class CoachSecondaryComposables {

    public static final ComposableLambda secondary = ComposableLambdaKt.composableLambdaInstance(2139252817, false, SlotContent.secondaryContent);
}
