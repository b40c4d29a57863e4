/*
 * Wraps SharedImage or SharedImageInVisibility as a (Composer, Int) lambda so either can be passed
 * where Compose expects composable content. The constructor captures the shared transition and
 * animated scopes, the shared element key, the image URL and the click handler. kind chooses which
 * composable receives them: 0 selects SharedImage and any other value selects
 * SharedImageInVisibility.
 */
package app.feed3

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.runtime.Composer
import app.compose3.updateChangedFlags

class SharedTransitionLambda(
    val sharedTransitionScope: SharedTransitionScope,
    val animatedScope: AnimatedContentScope,
    val sharedElementKey: Long,
    val imageUrl: String,
    val onClick: () -> Unit,
    changed: Int,
    val kind: Int,
) : Function2<Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?) {
        when (kind) {
            0 -> {
                sharedImage((p1 as Composer), (p2 as Int))
            }
            else -> {
                sharedImageInVisibility((p1 as Composer), (p2 as Int))
            }
        }
    }

    private fun sharedImage(composer: Composer, changed: Int) {
        // The changed flags passed on come from updateChangedFlags(65), not from the invoke
        // argument.
        SharedImage(sharedTransitionScope, animatedScope, sharedElementKey, imageUrl, onClick, composer, updateChangedFlags(65))
    }

    private fun sharedImageInVisibility(composer: Composer, changed: Int) {
        SharedImageInVisibility(sharedTransitionScope, animatedScope, sharedElementKey, imageUrl, onClick, composer, updateChangedFlags(65))
    }
}
