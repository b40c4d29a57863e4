package createfood;

import androidx.compose.runtime.internal.ComposableLambda;

/**
 * Holds composable lambdas as shared singletons; each key is fixed so its composition group stays
 * stable.
 */
public abstract class SettingsComposables {
    public static final ComposableLambda defaultLambda = new ComposableLambda(AppComposablesKt.defaultLambda, false, -315329166);
    public static final ComposableLambda loadingLambda = new ComposableLambda(AppComposableContents.DeleteAccountDialog, false, -613035354);
    public static final ComposableLambda errorLambda = new ComposableLambda(AppComposableContents.errorContent, false, -2047651491);
}
