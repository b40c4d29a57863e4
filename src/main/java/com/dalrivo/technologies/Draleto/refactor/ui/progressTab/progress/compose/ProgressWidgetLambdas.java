/*
 * Wraps three ProgressItemLambda constants as shared ComposableLambda objects, each under its own
 * fixed key, created once when the class loads. Each field is set from the constant on the line
 * just before it.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.compose;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/** Composable lambda singletons built on {@link ProgressItemLambda}. */
public abstract class ProgressWidgetLambdas {
    public static final ComposableLambda BODY_LAMBDA;
    public static final ComposableLambda SUBTITLE_LAMBDA;

    public static final ComposableLambda TITLE_LAMBDA;

    static {
        ProgressItemLambda progressItemLambda = ProgressItemLambda.ITEM_CONTENT;
        // The integer is the lambda's fixed key; each wrapper here uses a different one.
        TITLE_LAMBDA = ComposableLambdaKt.composableLambdaInstance(-1910610553, false, progressItemLambda);
        ProgressItemLambda progressItemLambda2 = ProgressItemLambda.ITEM_CONTENT_WIDE;
        SUBTITLE_LAMBDA = ComposableLambdaKt.composableLambdaInstance(-1969183747, false, progressItemLambda2);
        ProgressItemLambda progressItemLambda3 = ProgressItemLambda.SWIPE_CONTENT;
        BODY_LAMBDA = ComposableLambdaKt.composableLambdaInstance(-487663696, false, progressItemLambda3);
    }
}
