package com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.compose;

import androidx.compose.runtime.internal.ComposableLambda;

/** Composable lambda singleton built on {@link ProgressComposableLambdas#HEADER}. */
public abstract class ProgressRowLambdas {
    /**
     * Wraps HEADER, which emits nothing, under a fixed key.
     */
    public static final ComposableLambda ROW =
            new ComposableLambda(
                    ProgressComposableLambdas.HEADER,
                    false,
                    1247218637);
}
