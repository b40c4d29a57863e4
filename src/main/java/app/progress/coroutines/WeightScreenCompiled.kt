package app.progress.coroutines

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/**
 * [WeightScreen] in the compiled form the weight sheet's content (SheetContentLambda kind 0) calls
 * it: the three callbacks untyped, in the same order, then the composer and the change mask.
 */
@Suppress("UNCHECKED_CAST")
fun WeightScreen(
    onSheetGesturesEnabledChange: Function1<*, *>,
    propagateNavBarVisibility: Function1<*, *>,
    onNavigate: Function1<*, *>,
    composer: Composer,
    @Suppress("UNUSED_PARAMETER") changed: Int,
) {
    val content: @Composable () -> Unit = {
        WeightScreen(
            onSheetGesturesEnabledChange = onSheetGesturesEnabledChange as (Boolean) -> Unit,
            propagateNavBarVisibility = propagateNavBarVisibility as (Boolean) -> Unit,
            onNavigate = onNavigate as (Any?) -> Unit,
        )
    }
    (content as (Composer, Int) -> Unit)(composer, 0)
}
