package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidedValue

/**
 * CompositionLocalKt.CompositionLocalProvider(value, content, composer, changed) in its compiled form: [content]
 * (a `composableLambda(composer, key, true, block)`) is composed with [value] provided, through the caller's
 * [composer].
 */
@Suppress("UNCHECKED_CAST")
fun compositionLocalProvider(value: ProvidedValue<*>, content: Any, composer: Composer, changed: Int) {
    (@Composable { CompositionLocalProvider(value, content as @Composable () -> Unit) } as (Composer, Int) -> Unit)(composer, changed)
}
