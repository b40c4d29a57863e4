package app.ui.singletons

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dalrivo.technologies.Draleto.R
import unnamed.TextStyles

/**
 * The fixed rows of the new-message list (LazyListBuilder, through ComposableSingletons' lambdaFirst
 * to lambdaFourth), typed as composable item lambdas so the list can take them as they are.
 */

/** The subtitle above the followed profiles, in the secondary style and colour of a contact's nickname, inset like the rows. */
class NewMessageSubtitleItem : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        Text(
            text = stringResource(R.string.select_following_user_subtitle),
            modifier = Modifier.fillMaxWidth().padding(horizontal = 18.dp, vertical = 8.dp),
            color = colorResource(R.color.recipe_description_content_tint),
            style = TextStyles.secondary14(),
        )
    }
}

/** One loading placeholder row: the screen's [NewMessageComposables.ShimmerPlaceholder]. */
class NewMessagePlaceholderItem : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope, index: Int) {
        NewMessageComposables.ShimmerPlaceholder(currentComposer, 0)
    }
}

/** The empty search result: the screen's [NewMessageComposables.EmptyState], full width. */
class NewMessageEmptyItem : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        NewMessageComposables.EmptyState(Modifier.fillMaxWidth(), currentComposer, 0)
    }
}

/** The list's last row. Guess: bottom space, so the last row is not flush with the screen edge. */
class NewMessageFooterItem : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        Spacer(Modifier.height(24.dp))
    }
}
