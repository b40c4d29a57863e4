package createfood;

import androidx.compose.runtime.internal.ComposableLambda;

/**
 * Single shared composable lambda for the header.
 */
public abstract class HeaderComposables {
    public static final ComposableLambda headerLambda = new ComposableLambda(AppComposableContents.languagePicker, false, 1383520306);
}
