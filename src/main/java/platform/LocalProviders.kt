@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
package platform

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.node.Owner
import androidx.compose.ui.platform.ProvideCommonCompositionLocals
import androidx.compose.ui.platform.UriHandler

/** Compose UI's internal ProvideCommonCompositionLocals as compiled callers take it (owner, uri handler, content, composer, changed). */
object LocalProviders {
    @JvmStatic
    internal fun provide(owner: Owner, uriHandler: UriHandler, content: ComposableLambda, composer: Composer, changed: Int) {
        val body = content as @Composable () -> Unit
        (@Composable { ProvideCommonCompositionLocals(owner, uriHandler, body) } as (Composer, Int) -> Unit)(composer, changed)
    }
}
