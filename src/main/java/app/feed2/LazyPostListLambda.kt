/*
 * Holds a post list, two strings, six icons, overlay objects, a feed config, action callbacks and
 * an item-state map. When invoked with a LazyListScope, it hands the scope and all of these
 * values, in constructor order, plus one fixed integer to v_2.R. Every property is fixed at
 * construction, so each invocation passes the same values.
 */
package app.feed2

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.graphics.vector.ImageVector
import com.google.common.reflect.v_2
import feed.PostFeedConfig
import postui.OverlayController
import postui.OverlayHost

/**
 * Adds the items for [posts] to a lazy column.
 */
class LazyPostListLambda(
    val posts: List<*>,
    val primaryText: String,
    val firstIcon: ImageVector,
    val secondIcon: ImageVector,
    val thirdIcon: ImageVector,
    val fourthIcon: ImageVector,
    val fifthIcon: ImageVector,
    val sixthIcon: ImageVector,
    val enabled: Boolean,
    val overlayHost: OverlayHost,
    val overlayController: OverlayController,
    val feedConfig: PostFeedConfig,
    val onPrimaryAction: Function1<*, *>,
    val onSecondaryAction: Function1<*, *>,
    val onTertiaryAction: Function1<*, *>,
    val onCombinedAction: Function2<*, *, *>,
    val onItemAction: Function1<*, *>,
    val itemStates: Map<*, *>,
    val onExtraAction: Function1<*, *>,
    val onFinalAction: Function1<*, *>,
    val onCombinedExtraAction: Function2<*, *, *>,
    val secondaryText: String
) : Function1<LazyListScope, Unit> {
    override fun invoke(scope: LazyListScope) {
        // Arguments are matched by position only. The six icons all share ImageVector and most
        // callbacks share Function1<*, *>, so swapping two of them still compiles but changes
        // which icon or action the call receives.
        v_2.R(
            scope,
            posts,
            primaryText,
            firstIcon,
            secondIcon,
            thirdIcon,
            fourthIcon,
            fifthIcon,
            sixthIcon,
            enabled,
            overlayHost,
            overlayController,
            feedConfig,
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
            25165824
        )
    }
}
