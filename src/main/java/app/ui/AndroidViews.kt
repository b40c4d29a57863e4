package app.ui

import android.content.Context
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.viewinterop.NoOpUpdate

/**
 * AndroidView_androidKt.AndroidView(factory, modifier, update) in its compiled form (o2.k_2.b): factory, modifier,
 * update, then the caller's composer, its change word and the defaults mask. A parameter whose bit is set in
 * [defaults] takes the library's default, as the compiled call's own defaults prologue does (bit 1: Modifier,
 * bit 2: NoOpUpdate); a null modifier or update that is not defaulted is taken the same way.
 */
@Suppress("UNCHECKED_CAST")
fun androidView(
    factory: Any?,
    modifier: Modifier?,
    update: Any?,
    composer: Composer,
    changed: Int,
    defaults: Int,
) {
    fun isDefault(index: Int) = defaults and (1 shl index) != 0
    (@Composable {
        AndroidView(
            factory = factory as (Context) -> View,
            modifier = if (isDefault(1) || modifier == null) Modifier else modifier,
            update = if (isDefault(2) || update == null) NoOpUpdate else update as (View) -> Unit,
        )
    } as (Composer, Int) -> Unit)(composer, changed)
}
