@file:Suppress("UNCHECKED_CAST")
package app.layout

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.MeasurePolicy

/** Compose UI's Layout(content, modifier, measurePolicy) as compiled callers take it (modifier, content, policy, composer, changed). */
object LayoutNodes {
    @JvmStatic
    fun layout(modifier: Modifier, content: ComposableLambda, measurePolicy: MeasurePolicy, composer: Composer, changed: Int) {
        val body = content as @Composable () -> Unit
        (@Composable { Layout(body, modifier, measurePolicy) } as (Composer, Int) -> Unit)(composer, changed)
    }
}
