package app.calendar.pager

import androidx.compose.runtime.MutableState

/**
 * The nutrition-score gauge's remembered click in ProgressItemContent: [ExpandNutrientCard], which
 * swaps in the expanded NutrientDashboardItem at [index] of [itemsState] and raises [rebuildFlag]
 * (both held untyped by the content lambda).
 */
@Suppress("UNCHECKED_CAST")
fun DashboardClickLambda(index: Int, itemsState: MutableState<*>, rebuildFlag: MutableState<*>): () -> Unit =
    ExpandNutrientCard(index, itemsState as MutableState<List<Any>>, rebuildFlag as MutableState<Boolean>)
