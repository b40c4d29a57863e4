/*
 * Wraps three shared ProgressComposableLambdas instances as ComposableLambda objects, each under
 * its own fixed key, created once when the class loads.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.compose;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/** Composable lambda singletons built on {@link ProgressComposableLambdas}. */
public abstract class ProgressFooterLambdas {
    /**
     * Wraps kind 2, which draws the reorder icon.
     */
    public static final ComposableLambda BODY_ROW =
            ComposableLambdaKt.composableLambdaInstance(
                    -423995664,
                    false,
                    ProgressComposableLambdas.DELETE_ICON);
    /**
     * Wraps kind 3, which draws the padded delete icon.
     */
    public static final ComposableLambda FOOTER_ROW =
            ComposableLambdaKt.composableLambdaInstance(
                    -808994821,
                    false,
                    ProgressComposableLambdas.CONTENT);
    /**
     * Wraps kind 1, which draws nothing.
     */
    public static final ComposableLambda HEADER_ROW =
            ComposableLambdaKt.composableLambdaInstance(
                    2017304309,
                    false,
                    ProgressComposableLambdas.REORDER_ICON);
}
