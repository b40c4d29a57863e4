/*
 * Holds the arguments for one of four screen-content composables in a single Function2 and calls
 * that composable when invoked. invoke treats its first argument as the Composer and picks the
 * target by kind. It casts the eight stored fields to that target's parameter types and passes
 * changedBits, with bit 0 set, through updateChangedFlags. The field names match the social-search
 * case, but for other kinds the same fields hold other values, such as a Modifier or an Alignment.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.flow

import app.groups.coroutines.SocialSearchUiState
import app.listing.ItemListScreen
import app.coach.GroupMembersScreen
import app.members.GroupMembersState
import app.paging.ListContentState
import app.progress.actions.ProgressClickHandler
import app.progress.coroutines.ProgressActionRunner
import app.social.search.SocialSearchScreen
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Alignment
import androidx.compose.foundation.interaction.MutableInteractionSource

// Merged composable lambda; `kind` selects which screen content is restarted.
class ScreenActionLambda(
    @JvmField val uiState: Any?,
    @JvmField val callback: Any?,
    @JvmField val state: Any?,
    @JvmField val onSuggestedGroupClick: Any?,
    @JvmField val config: Any?,
    @JvmField val extra: Function<*>?,
    @JvmField val onCancel: Function<*>?,
    @JvmField val onRetry: Function<*>?,
    @JvmField val changedBits: Int,
    @JvmField val kind: Int
) : Function2<Any?, Any?, Any?> {

    /**
     * Builds the kind-1 instance for SocialSearchScreen.SearchContent. Arguments land in the
     * general fields in order, so onBackClick is stored as callback, callbacks as state,
     * errorActions as config, onClearError as extra, onAddFriendClick as onCancel and
     * onScheduleClick as onRetry.
     */
    constructor(
        uiState: SocialSearchUiState?,
        onBackClick: Function0<*>?,
        callbacks: app.support.E0_2?,
        onSuggestedGroupClick: Function1<*, *>?,
        errorActions: ProgressClickHandler?,
        onClearError: ProgressActionRunner?,
        onAddFriendClick: Function0<*>?,
        onScheduleClick: Function0<*>?,
        changedBits: Int
    ) : this(
        uiState,
        onBackClick,
        callbacks,
        onSuggestedGroupClick,
        errorActions,
        onClearError,
        onAddFriendClick,
        onScheduleClick,
        changedBits,
        1,
    )

    /**
     * p1 is cast to Composer and passed on as the composer. Each branch casts the stored fields to
     * the types its target expects, so fields that don't fit kind fail with ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // p2 is never read, so only the stored changedBits reach the target.
        val composer = p1 as Composer
        when (kind) {
            0 -> {
                // Kind 0 forwards a RangeSliderState, a Modifier, an S0.d3, two interaction
                // sources and three composable lambdas to S0.x3.a.
                S0.x3.a(
                    uiState as androidx.compose.material3.RangeSliderState,
                    callback as Modifier,
                    state as S0.d3,
                    onSuggestedGroupClick as MutableInteractionSource,
                    config as MutableInteractionSource,
                    extra as ComposableLambda,
                    onCancel as ComposableLambda,
                    onRetry as ComposableLambda,
                    composer,
                    updateChangedFlags(changedBits or 1),
                )
            }

            1 -> {
                SocialSearchScreen.SearchContent(
                    uiState as SocialSearchUiState,
                    callback as () -> Unit,
                    state as app.support.E0_2,
                    onSuggestedGroupClick as (String) -> Unit,
                    config as ProgressClickHandler,
                    extra as ProgressActionRunner,
                    onCancel as () -> Unit,
                    onRetry as () -> Unit,
                    composer,
                    updateChangedFlags(changedBits or 1),
                )
            }

            2 -> {
                // Kind 2 expects a String in state, unlike the other kinds.
                GroupMembersScreen.GroupMembersContent(
                    uiState as GroupMembersState,
                    callback as (Any?) -> Unit,
                    state as String,
                    onSuggestedGroupClick as () -> Unit,
                    config as (Any?) -> Unit,
                    extra as () -> Unit,
                    onCancel as () -> Unit,
                    onRetry as (Any?) -> Unit,
                    composer,
                    updateChangedFlags(changedBits or 1),
                )
            }

            else -> {
                // Every kind other than 0, 1 and 2 lands here, so those instances need an
                // ArrayList in uiState, a Modifier in callback and an Alignment in state.
                ItemListScreen.ItemList(
                    uiState as java.util.ArrayList<*>,
                    callback as Modifier,
                    state as Alignment,
                    onSuggestedGroupClick as ListContentState,
                    config as (Any?) -> kotlin.Unit,
                    extra as (Any?) -> kotlin.Unit,
                    onCancel as (Any?, Any?) -> kotlin.Unit,
                    onRetry as () -> kotlin.Unit,
                    composer,
                    updateChangedFlags(changedBits or 1),
                )
            }
        }
        // Always returns Unit, whatever the target did.
        return Unit
    }
}
