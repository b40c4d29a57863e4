/*
 * Captures the arguments of a post-list call and, when composed, passes them to v_2.h together
 * with the composer: the post list, texts, list state, six icons, enabled flag, overlay host and
 * controller, action callbacks and item-state map. The changed value it sends is a fixed number
 * run through updateChangedFlags. Values are stored once at construction and resent unchanged on
 * every composition.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.feed2

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import com.google.common.reflect.v_2
import feed.PostFeedConfig
import postui.OverlayController
import postui.OverlayHost

/**
 * Composable content that renders the list of [posts].
 */
class PostListLambda(
    val posts: List<*>,
    val primaryText: String,
    modifier: Modifier,
    val listState: LazyListState,
    val firstIcon: ImageVector,
    val secondIcon: ImageVector,
    val thirdIcon: ImageVector,
    val fourthIcon: ImageVector,
    val fifthIcon: ImageVector,
    val sixthIcon: ImageVector,
    val enabled: Boolean,
    val overlayHost: OverlayHost,
    val overlayController: OverlayController,
    feedConfig: PostFeedConfig,
    val onPrimaryAction: Function1<*, *>,
    val onSecondaryAction: Function1<*, *>,
    val onTertiaryAction: Function1<*, *>,
    val onCombinedAction: Function2<*, *, *>,
    val onItemAction: Function1<*, *>,
    val itemStates: Map<*, *>,
    val onExtraAction: Function1<*, *>,
    val onFinalAction: Function1<*, *>,
    val onCombinedExtraAction: Function2<*, *, *>,
    val secondaryText: String,
    changed: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changedFlags: Int) {
        // Only position ties each value to its parameter. The ImageVector icons and the Function1
        // callbacks are interchangeable to the compiler, so reordering them here still compiles
        // but swaps icons or actions.
        v_2.h(
            posts,
            primaryText,
            listState,
            firstIcon,
            secondIcon,
            thirdIcon,
            fourthIcon,
            fifthIcon,
            sixthIcon,
            enabled,
            overlayHost,
            overlayController,
            onPrimaryAction,
            onSecondaryAction,
            onTertiaryAction,
            onCombinedAction,
            onItemAction,
            itemStates,
            onExtraAction,
            onFinalAction,
            onCombinedExtraAction,
            secondaryText,
            composer,
            updateChangedFlags(9)
        )
    }
}
