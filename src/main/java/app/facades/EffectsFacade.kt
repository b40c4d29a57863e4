package app.facades

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import app.ui.lambdas.ComposeEffects
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.CoroutineContext

/**
 * The runtime's effect functions under the facade name the Java screens import (Java can't alias
 * [ComposeEffects]), in the compiled shape they call them: the composer passed by hand.
 */
object EffectsKt {
    /** The scope rememberCoroutineScope remembers ([ComposeEffects.createCompositionCoroutineScope]). */
    @JvmStatic
    fun createCompositionCoroutineScope(context: CoroutineContext, composer: Composer): CoroutineScope =
        ComposeEffects.createCompositionCoroutineScope(context, composer)

    /** LaunchedEffect(key, block): [block] restarts whenever [key] changes. */
    @JvmStatic
    fun mountPairedEffect(composer: Composer, key: Any?, block: suspend CoroutineScope.() -> Unit) {
        (@Composable { LaunchedEffect(key, block) } as (Composer, Int) -> Unit)(composer, 0)
    }

    /** LaunchedEffect(key1, key2, key3, block): [block] restarts whenever one of the three keys changes. */
    @JvmStatic
    fun mountTripleKeyEffect(key1: Any?, key2: Any?, key3: Any?, block: suspend CoroutineScope.() -> Unit, composer: Composer) {
        (@Composable { LaunchedEffect(key1, key2, key3, block) } as (Composer, Int) -> Unit)(composer, 0)
    }
}
