/*
 * Pushes one navigation key onto the shared back stack from an untyped two-argument callback. The
 * branch fixed at construction picks the key type and how each argument is cast.
 */
package app.feed

import android.net.Uri
import app.coach.chat.PhotoDetail
import app.social.routes.BackStackEntry
import app.social.routes.FeedImageDetail
import app.social.routes.GroupDetailRoute2
import app.social.routes.ImageDetail
import app.social.routes.ImageDetailRoute
import profilemodel.Profile
import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavKey

class BackstackPusher(
    private val backStack: NavBackStack<NavKey>,
    private val branch: Int,
) : (Any, Any?) -> Unit {

    /**
     * All casts run before add, so a wrong argument type fails the cast and leaves the stack
     * unchanged. So does a null second argument outside branch 3.
     */
    override operator fun invoke(first: Any, second: Any?) {
        when (branch) {
            0 -> {
                val groupId = first as Long
                val imageUrl = second as String
                backStack.add(FeedImageDetail(groupId, imageUrl))
            }

            1 -> {
                val groupId = first as Long
                val imageUrl = second as String
                backStack.add(ImageDetail(groupId, imageUrl))
            }

            2 -> {
                val groupId = first as Long
                val imageUrl = second as String
                backStack.add(ImageDetailRoute(groupId, imageUrl))
            }

            3 -> {
                val contact = first as Profile
                // Only this branch accepts a null second argument, which passes through as a
                // nullable message id.
                val messageId = second as Long?
                backStack.add(BackStackEntry(contact, messageId))
            }

            4 -> {
                val uri = first as Uri
                val photoId = second as String
                val uriString = uri.toString()
                backStack.add(PhotoDetail(uriString, photoId))
            }

            else -> {
                // Any other branch value, for example 5 or -1, ends up here and pushes
                // GroupDetailRoute2 with the fixed flags false and true.
                val eventId = first as Long
                val msgDate = second as Long
                backStack.add(GroupDetailRoute2(eventId, false, true, msgDate))
            }
        }
    }
}
