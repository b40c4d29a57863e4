package com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.compose;

import androidx.compose.runtime.internal.ComposableLambda;

/** Composable lambda singletons built on {@link ProgressComposableLambdas}. */
public abstract class ProgressFooterLambdas {
    /**
     * The constant names do not match the bodies they wrap: BODY_ROW draws the reorder icon,
     * FOOTER_ROW draws the delete icon, and HEADER_ROW draws nothing.
     */
    public static final ComposableLambda BODY_ROW =
            new ComposableLambda(
                    ProgressComposableLambdas.DELETE_ICON,
                    false,
                    -423995664);
    public static final ComposableLambda FOOTER_ROW =
            new ComposableLambda(
                    ProgressComposableLambdas.CONTENT,
                    false,
                    -808994821);
    public static final ComposableLambda HEADER_ROW =
            new ComposableLambda(
                    ProgressComposableLambdas.REORDER_ICON,
                    false,
                    2017304309);
}
