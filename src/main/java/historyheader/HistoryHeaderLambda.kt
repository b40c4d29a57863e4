package historyheader

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.ui.callbacks2.ComposeLambdaWrapper
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.FullScreenHistoryHelperData

/**
 * The month header item of the progress history list (HistoryListBuilder): [ComposeLambdaWrapper]
 * kind 18 draws widgets.Widgets.monthHeader with [group]'s month and year (DateUtils.monthYear in
 * [context] for [widgetId]) and whether the month has entries.
 */
@Suppress("UNCHECKED_CAST")
fun HistoryHeaderLambda(
    group: FullScreenHistoryHelperData,
    context: Context,
    widgetId: String,
    kind: Int,
): @Composable LazyItemScope.() -> Unit =
    ComposeLambdaWrapper(group, context, widgetId, kind) as @Composable LazyItemScope.() -> Unit
