package creategroup

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.coroutines.SocialScreen

/**
 * The create-group screen in the (..., composer, changed) form that the compiled content lambda
 * (app.search.location.ComposeContentLambda kind 0) calls it in. Guess: it is [SocialScreen], the screen of the
 * same shape (a back action and a callback) that shows the group being created (CreateGroupViewModel) and creates it.
 */
fun CreateGroupScreen(onBack: () -> Unit, callbacks: () -> Unit, composer: Composer, changed: Int) =
    (@Composable { SocialScreen(onBack, callbacks) } as (Composer, Int) -> Unit)(composer, 0)
