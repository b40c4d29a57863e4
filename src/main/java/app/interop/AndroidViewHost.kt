package app.interop

import android.content.Context
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

/** Compose's AndroidView in the call form the compiled composables use (the caller's composer passed in). */
object AndroidViewHost {
    /**
     * AndroidView(factory, modifier, update): [factory] builds the view once, [update] runs on it after
     * every recomposition that changes it. A null modifier keeps the default; [changed] and [mask] are
     * the compiled flags and are not needed here.
     */
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    @JvmStatic
    fun androidView(
        factory: Function1<*, *>,
        modifier: Modifier?,
        update: Function1<*, *>,
        composer: Composer,
        changed: Int,
        mask: Int,
    ) {
        (@Composable {
            AndroidView(
                factory = factory as (Context) -> View,
                modifier = modifier ?: Modifier,
                update = update as (View) -> Unit,
            )
        } as (Composer, Int) -> Unit)(composer, 0)
    }
}
