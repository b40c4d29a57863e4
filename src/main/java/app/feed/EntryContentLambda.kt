/*
 * Shows an image detail sheet as the content of a navigation entry, for one of three route types
 * chosen by kind. The untyped entry key is cast to the type that matches kind. Its postId and
 * imageUrl then go to ImageDetailSheet, together with the shared transition scope, the animated
 * content scope read from the surrounding navigation host, and a PopBackstackAction built from
 * onDismiss and the back stack.
 */
package app.feed

import androidx.compose.animation.SharedTransitionScope
import androidx.compose.runtime.Composable
import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavKey
import androidx.navigation3.ui.LocalNavAnimatedContentScope
import app.social.routes.FeedImageDetail
import app.social.routes.ImageDetail
import app.social.routes.ImageDetailRoute
import screens.ImageDetailSheet

class EntryContentLambda(
    private val scope: SharedTransitionScope,
    private val host: NavBackStack<NavKey>,
    private val onDismiss: () -> Unit,
    private val kind: Int,
) : @Composable (Any?) -> Unit {
    @Composable
    override fun invoke(p1: Any?) {
        val entry = p1
        // Kind 0 expects FeedImageDetail, kind 1 ImageDetail, and any other value
        // ImageDetailRoute; a key of another type makes the cast throw ClassCastException.
        when (kind) {
            0 -> {
                val image = entry as FeedImageDetail
                ImageDetailSheet(
                    scope,
                    LocalNavAnimatedContentScope.current,
                    image.postId,
                    image.imageUrl,
                    PopBackstackAction(3, onDismiss, host)
                )
            }
            1 -> {
                val image = entry as ImageDetail
                ImageDetailSheet(
                    scope,
                    LocalNavAnimatedContentScope.current,
                    image.postId,
                    image.imageUrl,
                    PopBackstackAction(11, onDismiss, host)
                )
            }
            else -> {
                val image = entry as ImageDetailRoute
                ImageDetailSheet(
                    scope,
                    LocalNavAnimatedContentScope.current,
                    image.postId,
                    image.imageUrl,
                    PopBackstackAction(15, onDismiss, host)
                )
            }
        }
    }
}
