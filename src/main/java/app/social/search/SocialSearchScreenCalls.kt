package app.social.search

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/**
 * The composables of SocialSearchScreen.kt under the file's name, as their compiled callers reach
 * them (ComposeLambda case 24), with the composer and its change word last.
 */
object SocialSearchScreen {
    /**
     * [SearchRoute], the groups search screen (back, a group picked, create a group, see all
     * suggested groups), the file's composable of that shape, composed afresh.
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun SocialSearchBar(
        modifier: Modifier,
        onBack: () -> Unit,
        onGroupSelected: (Any?) -> Unit,
        onCreateGroupClick: () -> Unit,
        onSeeAllSuggestedGroupsClick: () -> Unit,
        composer: Composer,
        changed: Int,
    ) = (@Composable {
        SearchRoute(modifier, onBack, { onGroupSelected(it) }, onCreateGroupClick, onSeeAllSuggestedGroupsClick)
    } as (Composer, Int) -> Unit)(composer, 0)
}
