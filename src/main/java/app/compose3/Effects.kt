@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.compose3

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.createCompositionCoroutineScope
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.CoroutineContext

/**
 * The runtime's effects in the call form the compiled composables use (the caller's composer passed in, the effect
 * block a compiled suspend lambda, whichever Function2 its caller names).
 */
object Effects {

    /** LaunchedEffect(key) { block }: [block] runs in the composition's scope and restarts when [key] changes. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun launchedEffect(composer: Composer, key: Any?, block: Any) =
        (@Composable { LaunchedEffect(key, block as suspend CoroutineScope.() -> Unit) } as (Composer, Int) -> Unit)(composer, 0)

    /** LaunchedEffect(*keys) { block }: restarts when any of [keys] changes. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun launchedEffectWithKeys(keys: Array<*>, block: Any, composer: Composer) =
        (@Composable { LaunchedEffect(*keys, block = block as suspend CoroutineScope.() -> Unit) } as (Composer, Int) -> Unit)(composer, 0)

    /** The coroutine scope rememberCoroutineScope keeps: bound to the composition, cancelled when it leaves. */
    @JvmStatic
    fun createCoroutineScope(context: CoroutineContext, composer: Composer): CoroutineScope =
        createCompositionCoroutineScope(context, composer)
}
