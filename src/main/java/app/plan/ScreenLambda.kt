/*
 * Bundles the arguments of one of four composable screens into a single (Composer, Int) lambda and
 * picks the screen by kind. Kind 0 is the streak share screen, 1 the connections screen, 2 the
 * plan content, and any other value the chat message bubble. Each slot is stored as a loosely
 * typed field and cast back in invoke. The same slot carries different types per kind; for
 * example, composeParams holds a String for kind 1 and a Modifier for the bubble. Each constructor
 * must be given values whose runtime types match the casts of the branch its kind selects.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.plan

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.fragment.app.Fragment
import app.chat.ChatMessageBubble
import app.plan.coroutines.PlanViewModel
import app.data.DayData
import app.feed4.ConnectionTab
import app.feed4.NavigationHandler
import app.feed4.SocialFeedViewModel
import app.follow.ui.ConnectionsComposablesKt
import app.groups.coroutines.SuggestedPeopleNavAction
import app.options.DisplayOptions
import app.options.SelectionOptions
import app.plancontent.PlanContentComposables
import app.shell.ShellNavigator
import app.social.chat.ChatMessage
import app.state.ScreenState
import app.menu.coroutines.MenuViewModel
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams
import profilemodel.Profile
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.SharedTransitionScope

@Suppress("UNCHECKED_CAST")
public class ScreenLambda : (Composer, Int) -> Unit {
    /**
     * Only 0, 1 and 2 have their own branches. Every other value, negative ones included, renders
     * the message bubble.
     */
    public val kind: Int
    public val composeParams: Any?
    public val fragment: Any?
    public val items: Any?
    public val planViewModel: Any?
    public val menuViewModel: Any?
    public val onShare: Any?
    public val state: Any?
    public val onDismiss: Function<*>?
    public val onStateChanged: Function<*>?

    public constructor(
        composeParams: ComposeParams,
        fragment: Fragment?,
        items: ArrayList<*>?,
        planViewModel: PlanViewModel,
        menuViewModel: MenuViewModel,
        onShare: () -> Unit,
        state: Y1.I_2?,
        onDismiss: () -> Unit,
        onStateChanged: () -> Unit,
        changed: Int,
    ) {
        // This constructor always yields kind 0, and its parameter types are exactly the ones
        // branch 0 casts to.
        this.kind = 0
        this.composeParams = composeParams
        this.fragment = fragment
        this.items = items
        this.planViewModel = planViewModel
        this.menuViewModel = menuViewModel
        this.onShare = onShare
        this.state = state
        this.onDismiss = onDismiss
        this.onStateChanged = onStateChanged
    }

    public constructor(
        composeParams: Any?,
        fragment: Any?,
        items: Any?,
        planViewModel: Any?,
        menuViewModel: Any?,
        onShare: Any?,
        onDismiss: Function1<*, *>?,
        onStateChanged: Function<*>?,
        state: Any?,
        changed: Int,
        kind: Int,
    ) {
        // The kind comes from the caller. For kind 1, for example, composeParams and fragment must
        // hold Strings, items a Profile and planViewModel a ConnectionTab, or the casts in invoke
        // throw ClassCastException. Here, unlike the other constructors, the parameter order puts
        // onDismiss and onStateChanged before state.
        this.kind = kind
        this.composeParams = composeParams
        this.fragment = fragment
        this.items = items
        this.planViewModel = planViewModel
        this.menuViewModel = menuViewModel
        this.onShare = onShare
        this.onDismiss = onDismiss
        this.onStateChanged = onStateChanged
        this.state = state
    }

    public constructor(
        composeParams: ScreenState?,
        items: DayData?,
        menuViewModel: SelectionOptions?,
        state: DisplayOptions?,
        fragment: Fragment?,
        planViewModel: PlanViewModel?,
        onShare: (() -> Unit)?,
        onDismiss: (() -> Unit)?,
        onStateChanged: (() -> Unit)?,
        changed: Int,
    ) {
        // This constructor always yields kind 2. It keeps ScreenState in composeParams, DayData in
        // items, SelectionOptions in menuViewModel and DisplayOptions in state, the slots branch 2
        // reads them from.
        this.kind = 2
        this.composeParams = composeParams
        this.items = items
        this.menuViewModel = menuViewModel
        this.state = state
        this.fragment = fragment
        this.planViewModel = planViewModel
        this.onShare = onShare
        this.onDismiss = onDismiss
        this.onStateChanged = onStateChanged
    }

    /**
     * The incoming changed value is not forwarded. Each branch passes updateChangedFlags of its
     * own fixed constant along with the composer.
     */
    public override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            // Every slot is forwarded in its declared order, and the callbacks are cast back to
            // no-argument functions.
            0 -> StreakScreens.StreakShareScreen(
                composeParams as ComposeParams, fragment as Fragment?, items as ArrayList<*>?,
                planViewModel as PlanViewModel, menuViewModel as MenuViewModel, onShare as () -> Unit,
                state as Y1.I_2?, onDismiss as () -> Unit, onStateChanged as () -> Unit,
                composer, updateChangedFlags(102470217)
            )
            // Here the ViewModel-named slots carry navigation types: menuViewModel holds a
            // ShellNavigator, onShare and onDismiss hold NavigationHandlers, and state holds a
            // SocialFeedViewModel.
            1 -> ConnectionsComposablesKt.ConnectionsScreen(
                composeParams as String, fragment as String?, items as Profile?, planViewModel as ConnectionTab,
                menuViewModel as ShellNavigator?, onShare as NavigationHandler?, onDismiss as NavigationHandler?,
                onStateChanged as SuggestedPeopleNavAction?, state as SocialFeedViewModel?, composer, updateChangedFlags(1)
            )
            // The argument order here differs from the slot order: items and menuViewModel come
            // before state and fragment.
            2 -> PlanContentComposables.PlanContent(
                composeParams as ScreenState?, items as DayData?, menuViewModel as SelectionOptions?,
                state as DisplayOptions?, fragment as Fragment?, planViewModel as PlanViewModel?,
                onShare as (() -> Unit)?, onDismiss as (() -> Unit)?, onStateChanged as (() -> Unit)?, composer,
                updateChangedFlags(299593)
            )
            else -> ChatMessageBubble.MessageBubble(
                composeParams as Modifier?, fragment as SharedTransitionScope?, items as AnimatedContentScope?, planViewModel as ChatMessage,
                menuViewModel as String, onShare as String?, onDismiss as (Any?) -> Unit,
                onStateChanged as (Any?) -> Unit, state as ((Any?) -> Unit)?, composer, updateChangedFlags(513)
            )
        }
    }
}
