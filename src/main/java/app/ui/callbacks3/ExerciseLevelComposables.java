/*
 * Holds a single Compose lambda instance whose body is ButtonLabelComposable, built once when the
 * class loads and shared by every caller.
 */
package app.ui.callbacks3;

import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.ComposableLambda;

public abstract class ExerciseLevelComposables {
    public static final ComposableLambda composeContent = ComposableLambdaKt.composableLambdaInstance(-658925493, false, ButtonLabelComposable.INSTANCE);
}
