@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE") // createCompositionCoroutineScope is the runtime's @PublishedApi

package app.ui.lambdas

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.CoroutineContext

/**
 * The runtime's effect functions (androidx.compose.runtime.EffectsKt) in the compiled shape the merged lambdas write
 * them, the composer passed by hand; SwitchFunction3 reaches them under the facade's name.
 */
object ComposeEffects {
    /** The scope rememberCoroutineScope remembers: bound to the composition, cancelled when it leaves. */
    @JvmStatic fun createCompositionCoroutineScope(context: CoroutineContext, composer: Composer): CoroutineScope =
        androidx.compose.runtime.createCompositionCoroutineScope(context, composer)

    /** DisposableEffect(key, effect). */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun DisposableEffect(key: Any?, effect: Function1<Any?, Any?>, composer: Composer) {
        val block = effect as DisposableEffectScope.() -> DisposableEffectResult
        (@Composable { androidx.compose.runtime.DisposableEffect(key, block) } as (Composer, Int) -> Unit)(composer, 0)
    }

    /** LaunchedEffect(key, block), the composer first as SwitchFunction3 passes it; [block] is a suspend lambda. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun LaunchedEffect(composer: Composer, key: Any?, block: Function2<Any?, Any?, Any?>) {
        val effect = block as suspend CoroutineScope.() -> Unit
        (@Composable { androidx.compose.runtime.LaunchedEffect(key, effect) } as (Composer, Int) -> Unit)(composer, 0)
    }
}
