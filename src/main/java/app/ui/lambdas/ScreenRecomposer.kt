@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.ui.lambdas

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.list.MessagesScreenKt
import app.ui.singletons.NewMessageComposables

/**
 * Restart block of the messages screens' argument-less placeholders, as their restart groups build it
 * (`ScreenRecomposer(changed, kind)`): recomposing re-invokes the composable the kind names with the
 * same changed mask (forced bit set). 23 MessagesScreenKt.MessagesLoadingPlaceholder, 24
 * NewMessageComposables.ShimmerPlaceholder, 25 NewMessageComposables.LoadingIndicator.
 */
class ScreenRecomposer(private val changed: Int, private val kind: Int) : Function2<Any?, Any?, Any?> {

    override fun invoke(composer: Any?, ignored: Any?): Any? {
        val composerImpl = composer as Composer
        val flags = updateChangedFlags(changed or 1)
        when (kind) {
            23 -> MessagesScreenKt.MessagesLoadingPlaceholder(composerImpl, flags)
            24 -> NewMessageComposables.ShimmerPlaceholder(composerImpl, flags)
            25 -> NewMessageComposables.LoadingIndicator(composerImpl, flags)
            else -> throw IllegalStateException("ScreenRecomposer: no composable for kind $kind")
        }
        return Unit
    }
}
