/*
 * Builds once, at class load, a non-tracked composable lambda around the preview lambda singleton.
 */
package app.ui5;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class CoachPreviewComposables {

    public static final ComposableLambda preview = ComposableLambdaKt.composableLambdaInstance(-1741456663, false, CoachFirstDayPreviewLambda.INSTANCE);
}
