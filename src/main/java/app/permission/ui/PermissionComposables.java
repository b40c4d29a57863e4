/*
 * Exposes the TertiaryPage body as an untracked composable lambda under a fixed key, created once
 * when the class loads.
 */
package app.permission.ui;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import androidx.compose.runtime.internal.ComposableLambda;

public abstract class PermissionComposables {
    public static final ComposableLambda tertiaryPage;

    static {
        ContentLambda tertiaryLambda = ContentLambda.TertiaryPage;
        // The key must stay stable across builds of the composition, because the runtime uses it
        // to identify the lambda's group.
        tertiaryPage = ComposableLambdaKt.composableLambdaInstance(862746545, false, tertiaryLambda);
    }
}
