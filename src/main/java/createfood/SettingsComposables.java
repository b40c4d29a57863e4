package createfood;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Builds three shared composable lambdas once, on class load, for default, loading and error
 * content, each with a fixed group key so recompositions reuse the same object.
 */
public abstract class SettingsComposables {
    public static final ComposableLambda defaultLambda = ComposableLambdaKt.composableLambdaInstance(-315329166, false, AppComposablesKt.defaultLambda);
    public static final ComposableLambda loadingLambda = ComposableLambdaKt.composableLambdaInstance(-613035354, false, AppComposableContents.DeleteAccountDialog);
    public static final ComposableLambda errorLambda = ComposableLambdaKt.composableLambdaInstance(-2047651491, false, AppComposableContents.errorContent);
}
