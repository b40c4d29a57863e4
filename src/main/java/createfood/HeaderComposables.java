/*
 * Holds a single shared composable lambda instance, built once, for the language picker content.
 */
package createfood;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class HeaderComposables {
    public static final ComposableLambda headerLambda = ComposableLambdaKt.composableLambdaInstance(1383520306, false, AppComposableContents.languagePicker);
}
