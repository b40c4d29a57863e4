package app.feed

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.feed4.NavigationHandler
import app.functions.BackStackAction
import app.social.routes.NavRoute
import app.social.routes.PostNavigationLambda
import app.uihelpers.ScreenHelpers
import com.dalrivo.technologies.Draleto.R

/**
 * Guess: the screen FeedScreenInvoker builds, in its plainest form: the route it is given, a back
 * button (goBack) and a close button (onDismiss); the other callbacks act on a post, a profile or
 * a list that this screen is not given, so no control calls them.
 */
@Suppress("UNUSED_PARAMETER")
@Composable
fun ScreenHelpers.CoachScreen(
    modifier: Modifier,
    route: NavRoute,
    goBack: () -> Unit,
    onLike: BackStackAction,
    onComment: BackStackAction,
    onShare: NavigationHandler,
    onFollow: PostNavigationLambda,
    onUnfollow: PostNavigationLambda,
    onSave: NavigationHandler,
    onReport: BackStackAction,
    onHide: NavigationHandler,
    onOpenProfile: BackStackAction,
    onOpenPost: BackStackAction,
    onOpenMedia: BackStackAction,
    onRetry: BackStackAction,
    onRefresh: NavigationHandler,
    onDismiss: () -> Unit,
) {
    Column(modifier = modifier) {
        Row {
            TextButton(onClick = goBack) { Text(text = stringResource(R.string.navigate_back)) }
            TextButton(onClick = onDismiss) { Text(text = stringResource(R.string.close)) }
        }
        Text(text = route.toString())
    }
}
