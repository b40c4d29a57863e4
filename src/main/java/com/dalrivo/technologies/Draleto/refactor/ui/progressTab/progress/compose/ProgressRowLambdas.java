/*
 * Wraps the kind 0 ProgressComposableLambdas instance, which draws nothing and only skips its
 * group when allowed, as a shared ComposableLambda under a fixed key.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.compose;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/** Composable lambda singleton built on {@link ProgressComposableLambdas#HEADER}. */
public abstract class ProgressRowLambdas {
    public static final ComposableLambda ROW =
            ComposableLambdaKt.composableLambdaInstance(
                    1247218637,
                    false,
                    ProgressComposableLambdas.HEADER);
}
