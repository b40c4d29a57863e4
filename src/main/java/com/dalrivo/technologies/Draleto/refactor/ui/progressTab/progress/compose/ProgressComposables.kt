package com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/**
 * The spacer items of the progress history list (HistoryListBuilder) as lazy-list item content:
 * the composable lambda singletons of [ProgressWidgetLambdas].
 */
@Suppress("UNCHECKED_CAST")
object ProgressComposables {
    /** The 9 dp spacer after a month's rows ([ProgressWidgetLambdas.TITLE_LAMBDA]). */
    val TITLE_LAMBDA: @Composable LazyItemScope.() -> Unit =
        ProgressWidgetLambdas.TITLE_LAMBDA as @Composable LazyItemScope.() -> Unit

    /** The 100 dp spacer at the end of the list ([ProgressWidgetLambdas.SUBTITLE_LAMBDA]). */
    val SUBTITLE_LAMBDA: @Composable LazyItemScope.() -> Unit =
        ProgressWidgetLambdas.SUBTITLE_LAMBDA as @Composable LazyItemScope.() -> Unit
}
