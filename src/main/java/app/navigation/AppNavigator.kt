package app.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import profilemodel.Profile

/**
 * The navigation steps a screen's composables hand on when they finish a job (the feed's share sheet,
 * FeedShareScreen). Guess: a finished share is told to whoever collects [postShares]; the sheet itself
 * closes and runs its own callbacks.
 */
class AppNavigator {

    private val shares = MutableSharedFlow<List<Profile>>(extraBufferCapacity = 1)

    /** The profiles each finished share of a post went to. */
    val postShares: SharedFlow<List<Profile>> get() = shares.asSharedFlow()

    /** A post was shared to [profiles]' chats. */
    fun onPostShared(profiles: List<Profile>) {
        shares.tryEmit(profiles)
    }
}

/** The [AppNavigator] of the calling composable, kept across recompositions. */
@Composable
fun rememberAppNavigator(): AppNavigator = remember { AppNavigator() }
