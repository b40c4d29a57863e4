/*
 * Renders one of five composable bodies, chosen by kind: a notification row, a progress chart
 * screen, a progress category card, a ranking section and a chat message row. The constructor
 * captures seven untyped values whose meaning depends on kind, and invoke casts them to the types
 * that body needs, so a kind paired with the wrong values fails with a ClassCastException during
 * composition. invoke follows the composable lambda shape: p1 is a lazy item scope where used, p2
 * an index or list state, p3 the Composer and p4 the changed-flag bits. Each body works out dirty
 * bits, decides whether to skip, and then opens and closes groups or layout nodes in matching
 * pairs. Remembered callbacks and jobs are rebuilt only when their keys change.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.progress.widget

import app.chat.ChatUiState
import app.chat.bubbles.UserMessageLambda
import app.chat.messages.ContactMessageLambda
import app.chat.row.ChatRowComposables
import app.chat.ui.ChatComposables
import app.groups.coroutines.SocialSearchUiState as ChartData
import app.groups.coroutines.GroupFeedViewModel as ChartViewModel
import app.chart.ui.ChartComposables
import androidx.compose.runtime.Composer
import app.compose3.Effects
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.model.marker.PostCommentsViewModel as EntryActions
import app.model.marker.NotificationsUIState
import app.feed4.NavigationHandler as ItemCallback
import app.entries.click.ItemClickLambda
import app.social.routes.PostNavigationLambda as ItemHandler
import app.shared.helpers.TextFieldCompose as EntryComposables
import kotlinx.coroutines.CoroutineScope as NavigationController
import app.progress.chart.ChartLambda
import app.progress.chart.ProgressChartSingletons
import app.progress.chart.ProgressTrackerViewModel
import app.progress.navigation.ProgressTrackerNavigator
import app.progress.tracker.ProgressTrackerComposables
import app.ranking.RankingUiState
import app.ranking.list.RankingListComposables
import app.compose4.CollectRankingJob
import app.compose4.InitialLoadJob
import app.compose4.RankingComposables
import app.ranking.user.RankingUser
import app.helpers2.StringResources
import app.social.chat.ChatItem
import app.social.chat.ContactMessage
import app.social.chat.ContactMessageWithReply
import app.social.chat.ContactPostShareMessage
import app.social.chat.DateSeparatorItem
import app.social.chat.ChatMessage as SwipeableChatItem
import app.social.chat.OwnMessage as UserMessage
import app.social.chat.OwnMessageWithReply as UserMessageWithReply
import app.social.chat.OwnPostShareMessage as UserPostShareMessage
import createfood.AnalyticsLogger2 as ComposeErrors
import app.ui.callbacks.ItemCallbackLambda
import app.ui.draw.DrawModifiers
import app.ui.events.ChartSelectionLambda
import app.ui.events.ItemEventLambda
import app.ui.feedback.FeedbackHandler
import app.ui.format.ValueFormatterLambda
import app.ui.icons.BackIconLambda
import app.ui.interaction.ListInteractionState
import app.ui.interaction.ListInteractionTracker
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.SheetState as BottomSheetState
import app.ui.material.ContactPostShareLambda
import app.ui.material.UserPostShareLambda
import app.ui.positioning.PositionModifiers
import app.ui.state.StateUpdateLambda
import app.ui.topbar.TopBars
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.ProgressTrackerExtraUiState
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.ProgressTrackerWidgetByCategory
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function4
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.unit.dp
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.foundation.layout.ColumnMeasurePolicy
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.Alignment
import androidx.compose.runtime.Updater
import androidx.compose.ui.materialize
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.foundation.layout.fillMaxWidth

/**
 * Holds the captured values for one body, which kind selects. For kind 0, items is the
 * notification state, state and helper are item callbacks, and handler holds the entry actions.
 * For kind 1, items is the back action and state and callback are observed chart values. For kind
 * 2, items is the category list. For kind 3, items is the ranking state and state is the ranking
 * list. Any other kind treats items as chat items and state as the chat state.
 */
class ProgressWidgetLambda(
    val items: Any?,
    val state: Any?,
    val callback: Any?,
    val dataSource: Any?,
    val helper: Any?,
    val uiState: Any?,
    val handler: Any?,
    val kind: Int
) : Function4<Any?, Any?, Any?, Any?, Any?> {
    /**
     * The UI is emitted through the Composer in p3, not returned. Kind 1 ignores p1, p2 and p4 and
     * composes on every call; the other bodies read p4 to decide whether they may skip.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        when (kind) {
            0 -> {
                // p2 is the row index into notifications and must be in range, or the list lookup
                // throws.
                val index = (p2 as Number).toInt()
                val composer = p3 as Composer
                val flags = (p4 as Number).toInt()
                // When the caller left the index bits (mask 0x70) unset, the composer compares the
                // index with its last value: 32 means changed and 16 means unchanged. Example:
                // flags 0 with the same index gives dirty 16.
                val dirty = if ((flags and 0x70) == 0) {
                    flags or (if ((composer as Composer).changed(index)) 32 else 16)
                } else {
                    flags
                }
                // The row is skipped only when the masked bits equal 144 and the composer allows
                // skipping. Example: caller flags 128 with an unchanged index give dirty 144, so a
                // skipping composer jumps to the group end. A changed index gives 160, which masks
                // to 128, so the row recomposes.
                if ((dirty and 0x2d1) == 144 && (composer as Composer).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The entry at index is bound into every callback below, so each lambda acts
                    // on this one notification.
                    val entry = (items as NotificationsUIState).notifications[index]
                    val onEntryClick = state as ItemCallback
                    val clickLambda = ItemClickLambda(2, entry, onEntryClick)
                    val onEdit = dataSource as ItemHandler
                    val onDelete = helper as ItemCallback
                    val onSelect = callback as ItemHandler
                    // The same onEntryClick instance feeds both the tap lambda above and this
                    // event lambda, together with the select, edit and delete handlers.
                    val eventLambda = ItemEventLambda(entry, onSelect, onEdit, onEntryClick, onDelete, 10)
                    val actions = handler as EntryActions
                    // uiState is one MutableState shared by every row. Both EntryStateLambda
                    // instances receive it with this entry and the actions, and they differ only
                    // in their last argument, 0 and 1.
                    val selectedState = uiState as MutableState<*>
                    EntryComposables.NotificationRow(
                        entry,
                        clickLambda,
                        eventLambda,
                        EntryStateLambda(selectedState, entry, actions, 0),
                        EntryStateLambda(selectedState, entry, actions, 1),
                        composer,
                        8
                    )
                }
            }
            // Builds a column with a top bar above the progress chart. There is no skip check
            // here, so every invocation recomposes the whole body.
            1 -> {
                val composer = p3 as Composer
                val modifier = Modifier
                // Top arrangement and start alignment stack the children from the top-left.
                val measurePolicy = ColumnMeasurePolicy(Arrangement.Top, Alignment.Start)
                val impl = composer as Composer
                // The composite key hash, the current composition locals and the materialized
                // modifier are computed before the node starts, then written into it by the
                // updaters below.
                val keyHash = java.lang.Long.hashCode(impl.compositeKeyHashCode)
                val localMap = impl.currentCompositionLocalMap
                val materialized = composer.materialize(modifier)
                val factory = ComposeUiNode.Constructor
                // Column node holding the top bar and the chart
                impl.startReusableNode()
                // On first composition a new layout node is created. On recomposition the existing
                // node is reused, and the updaters write only values that differ from those
                // already stored.
                if (impl.inserting) {
                    impl.createNode(factory)
                } else {
                    impl.useNode()
                }
                Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                Updater<ComposeUiNode>(composer).set(keyHash, ComposeUiNode.SetCompositeKeyHash)
                // init runs its block only when the node is being inserted, not on later
                // recompositions.
                Updater<ComposeUiNode>(composer).init(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                // The title text comes from a string resource looked up through the composer, so
                // it follows the current configuration.
                val title = StringResources.stringResource(composer, 2132087736)
                val topBarActions = ProgressChartSingletons.topBarActions
                // Here items is the back action. It is passed both as the top bar's back callback
                // and into BackIconLambda, which fills the icon slot.
                val onBack = items as Function0<*>
                TopBars.TopBar(
                    modifier,
                    onBack,
                    title,
                    topBarActions,
                    null,
                    composableLambda(composer, -1242567885, true, BackIconLambda(5, onBack)),
                    null,
                    null,
                    15,
                    null,
                    composer,
                    100862982,
                    720
                )
                // Reading .value of both states during composition makes this body recompose when
                // the chart data or the selected value changes. A null selected value is accepted.
                val chartData = (callback as State<*>).value as ChartData
                val selectedValue = (state as State<*>).value as Float?
                val chartViewModel = dataSource as ChartViewModel
                val onPointSelected = ChartLambda(chartViewModel, 0)
                val formatter = ValueFormatterLambda(21)
                val onSelect = handler as Function1<*, *>
                // helper is cast to NavigationController and uiState to a BottomSheetState. Both
                // go, with the selection handler, into ChartSelectionLambda, the only non-null
                // argument between the formatter and the selected value.
                val navigator = helper as NavigationController
                val sheetState = uiState as BottomSheetState
                ChartComposables.ProgressChart(
                    chartData,
                    onPointSelected,
                    formatter,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    ChartSelectionLambda(navigator, sheetState, onSelect),
                    null,
                    selectedValue,
                    composer,
                    384,
                    0,
                    6136
                )
                // Closes the node opened by startReusableNode. Leaving it out would leave the
                // composer's node stack unbalanced for every sibling composed afterwards.
                impl.endNode()
            }
            // Renders one progress category card inside a lazy list. p1 is the item scope and p2
            // the card's index.
            2 -> {
                val scope = p1 as LazyItemScope
                val index = (p2 as Number).toInt()
                val composer = p3 as Composer
                val flags = (p4 as Number).toInt()
                var dirty: Int
                // Scope bits (mask 6) are set only if the caller left them unset: 4 when the scope
                // changed and 2 when it did not.
                if ((flags and 6) == 0) {
                    dirty = (if ((composer as Composer).changed(scope)) 4 else 2) or flags
                } else {
                    dirty = flags
                }
                // Index bits become 32 when the index changed and 16 otherwise. They are computed
                // only when the caller supplied none (mask 0x30 tested).
                if ((flags and 0x30) == 0) {
                    dirty = dirty or (if ((composer as Composer).changed(index)) 32 else 16)
                }
                // Parameters count as unchanged only when the masked bits equal 146. Example: an
                // unchanged scope (2), an unchanged index (16) and caller bit 128 give 146, so the
                // composer may skip. A changed index gives 162, which masks to 130, and forces
                // execution.
                val parametersChanged = (dirty and 0x93) != 146
                val skipFlag = dirty and 1
                val impl = composer as Composer
                // shouldExecute decides from the changed result and bit 0 of dirty. When it
                // declines, the else branch skips to the group end.
                if (impl.shouldExecute(parametersChanged, skipFlag)) {
                    // items is the category list and must contain index. By contrast, state is a
                    // separate list passed whole to the widget.
                    val element = (items as List<*>)[index]
                    val itemFlags = dirty and 0x7e
                    val category = element as ProgressTrackerWidgetByCategory
                    impl.startReplaceGroup(1906025090)
                    // handler holds the editing flag. Reading it here recomposes the card when
                    // editing is toggled.
                    val isEditing = (handler as MutableState<*>).value as Boolean
                    val extraState = uiState as MutableState<*>?
                    val extraValue: ProgressTrackerExtraUiState?
                    val isPremium: Boolean
                    // isPremium is true only when uiState exists, holds a non-null extra state,
                    // and that state reports a premium user. A missing state or a null value both
                    // count as not premium.
                    if (extraState != null &&
                        (extraState.value as ProgressTrackerExtraUiState?).also { extraValue = it } != null &&
                        extraValue!!.isUserPremium
                    ) {
                        isPremium = true
                    } else {
                        isPremium = false
                    }
                    // Keeps the scope bits (mask 0xe) in place and shifts the index bits three
                    // places into the slot of the widget's third parameter. Example: a changed
                    // index (32) becomes 256, which lies inside mask 0x380. The scope bits shifted
                    // along with it fall outside that mask and are dropped.
                    val changedFlags = (dirty and 0xe) or 0x209000 or ((itemFlags shl 3) and 0x380)
                    ProgressTrackerComposables.ProgressTrackerCategoryWidget(
                        scope,
                        category,
                        index,
                        state as List<*>,
                        callback as ProgressTrackerViewModel,
                        dataSource as ProgressTrackerNavigator,
                        helper as FeedbackHandler,
                        isEditing,
                        isPremium,
                        impl,
                        changedFlags
                    )
                    // Closes the replace group opened before the editing flag was read, so this
                    // body's slots stay separate from its siblings'.
                    impl.endReplaceGroup()
                } else {
                    impl.skipToGroupEnd()
                }
            }
            // Renders the ranking section for one list state: two launched effects, then either
            // the ranking list or the empty view. p2 is the LazyListState.
            3 -> {
                val listState = p2 as LazyListState
                val composer = p3 as Composer
                var flags = (p4 as Number).toInt()
                // List-state bits (mask 0x70) are 32 when the state object changed and 16 when it
                // did not.
                if ((flags and 0x70) == 0) {
                    flags = flags or (if ((composer as Composer).changed(listState)) 32 else 16)
                }
                // Uses the same skip rule as the notification row: masked bits equal to 144 plus a
                // composer that can skip.
                if ((flags and 0x2d1) == 144 && (composer as Composer).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val rankingState = items as RankingUiState
                    val impl = composer as Composer
                    impl.startReplaceGroup(1213033593)
                    val listStateFlags = flags and 0x70
                    // Only the value 32 counts as changed. Any other value the caller put in these
                    // bits keeps the remembered jobs.
                    val listStateChanged = listStateFlags == 32
                    var initialLoad = impl.rememberedValue()
                    val empty = Composer.Empty
                    val noUserId: String? = null
                    // Composer.Empty marks a slot with nothing remembered yet. The job is
                    // built on first composition and rebuilt only when the list state changes.
                    if (listStateChanged || initialLoad === empty) {
                        initialLoad = InitialLoadJob(listState)
                        impl.updateRememberedValue(initialLoad)
                    }
                    val initialLoadBlock = initialLoad as Function2<*, *, *>
                    impl.endReplaceGroup()
                    // The initial-load job restarts only when rankingState.selection changes,
                    // since that is its only key.
                    Effects.launchedEffect(impl, rankingState.selection, initialLoadBlock)
                    // These are the keys for the collecting effect: the list state, the ranking
                    // count, and the filter, period and category of the ranking state. A change in
                    // any of them restarts the effect.
                    val keys = arrayOfNulls<Any>(5)
                    keys[0] = listState
                    // state must be an ArrayList; any other list type fails this cast.
                    val rankings = state as ArrayList<*>
                    keys[1] = rankings.size
                    keys[2] = rankingState.filter
                    keys[3] = rankingState.period
                    keys[4] = rankingState.category
                    impl.startReplaceGroup(1213044858)
                    // Boolean or does not short-circuit, so both changed calls run on every pass
                    // and the composer's slot reads stay in the same order. The collect job is
                    // rebuilt when the list state, the ranking state or the refresh callback
                    // changes, or on first composition.
                    val stateChanged = listStateChanged or impl.changed(rankingState)
                    val onRefresh = callback as Function0<*>
                    val keysChanged = stateChanged or impl.changed(onRefresh)
                    var collectJob = impl.rememberedValue()
                    if (keysChanged || collectJob === empty) {
                        collectJob = CollectRankingJob(listState, rankingState, onRefresh)
                        impl.updateRememberedValue(collectJob)
                    }
                    val collectBlock = collectJob as Function2<*, *, *>
                    impl.endReplaceGroup()
                    Effects.launchedEffectWithKeys(keys, collectBlock, impl)
                    val size = rankings.size
                    // Four or more rankings show the list, and fewer show the empty view, which
                    // receives the count. Example: 3 rankings render EmptyRanking with size 3.
                    if (size >= 4) {
                        impl.startReplaceGroup(-1049359148)
                        // The box modifier adds 12 dp top padding and full width and is clipped to
                        // bounds. An on-positioned callback is then added on top of it.
                        val clipped = DrawModifiers.clipToBounds(
                            Modifier.padding(top = 12f.dp)
                                .then(Modifier.fillMaxWidth())
                        )
                        impl.startReplaceGroup(1213083093)
                        // dataSource is a State. The position callback built from it is remembered
                        // and rebuilt only when that State object changes.
                        val positionState = dataSource as State<*>
                        val positionStateChanged = impl.changed(positionState)
                        var onPositioned = impl.rememberedValue()
                        if (positionStateChanged || onPositioned === empty) {
                            onPositioned = StateUpdateLambda(positionState, 2)
                            impl.updateRememberedValue(onPositioned)
                        }
                        val onPositionedBlock = onPositioned as Function1<*, *>
                        impl.endReplaceGroup()
                        val positioned = PositionModifiers.onPositioned(clipped, onPositionedBlock)
                        // Top-start alignment, with false passed so the box does not propagate
                        // minimum constraints to its child.
                        val boxPolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                        val keyHash = java.lang.Long.hashCode(impl.compositeKeyHashCode)
                        val localMap = impl.currentCompositionLocalMap
                        val materialized = impl.materialize(positioned)
                        val factory = ComposeUiNode.Constructor
                        // Box node wrapping the ranking list
                        impl.startReusableNode()
                        if (impl.inserting) {
                            impl.createNode(factory)
                        } else {
                            impl.useNode()
                        }
                        Updater<ComposeUiNode>(impl).set(boxPolicy, ComposeUiNode.SetMeasurePolicy)
                        Updater<ComposeUiNode>(impl).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                        Updater<ComposeUiNode>(impl).set(keyHash, ComposeUiNode.SetCompositeKeyHash)
                        Updater<ComposeUiNode>(impl).init(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                        Updater<ComposeUiNode>(impl).set(materialized, ComposeUiNode.SetModifier)
                        val user = uiState as RankingUser?
                        val userId = if (user != null) user.userId else noUserId
                        // Forwards the list-state change bits from this call, combined with fixed
                        // bits, as the list call's changed flags.
                        val listFlags = listStateFlags or 0x206
                        RankingListComposables.RankingList(listState, rankings, userId, handler as Function1<*, *>, impl, listFlags)
                        // endNode closes the box before endReplaceGroup closes the group, the
                        // reverse of the order in which they were opened.
                        impl.endNode()
                        impl.endReplaceGroup()
                    } else {
                        impl.startReplaceGroup(-1048650054)
                        // helper is passed as the empty view's callback.
                        RankingComposables.EmptyRanking(size, 0, impl, helper as Function0<*>)
                        impl.endReplaceGroup()
                    }
                }
            }
            else -> {
                // Any other kind renders one chat row. items supplies the row itself, while
                // chatState.messages supplies neighbours at index-1, index and index+1, so both
                // lists are read at the same position.
                val scope = p1 as LazyItemScope
                val index = (p2 as Number).toInt()
                val composer = p3 as Composer
                val flags = (p4 as Number).toInt()
                var dirty: Int
                if ((flags and 6) == 0) {
                    dirty = (if ((composer as Composer).changed(scope)) 4 else 2) or flags
                } else {
                    dirty = flags
                }
                if ((flags and 0x30) == 0) {
                    dirty = dirty or (if ((composer as Composer).changed(index)) 32 else 16)
                }
                // Starts true and is cleared below unless a following post share is found.
                var nextIsPostShare = true
                val parametersChanged = (dirty and 0x93) != 146
                val skipFlag = dirty and 1
                val impl = composer as Composer
                if (impl.shouldExecute(parametersChanged, skipFlag)) {
                    val item = (items as List<*>)[index] as ChatItem
                    impl.startReplaceGroup(-932819041)
                    val chatState = state as ChatUiState
                    val messages = chatState.messages
                    // True at index 0, or when the previous message is neither a UserMessage nor a
                    // UserMessageWithReply. Post shares and date separators before the row
                    // therefore count as not user messages.
                    val previousNotUserMessage: Boolean
                    if (index != 0) {
                        val previous = messages[index - 1] as ChatItem
                        if (previous is UserMessage || previous is UserMessageWithReply) {
                            previousNotUserMessage = false
                        } else {
                            previousNotUserMessage = true
                        }
                    } else {
                        previousNotUserMessage = true
                    }
                    // True when the sender side changes between the previous and the current message
                    val senderChanged: Boolean
                    // Index 0, or a date separator before the row, gives false. After a contact
                    // message, contact reply or contact post share, only a user message or user
                    // reply counts as a change. After a user message, user reply or user post
                    // share, only a contact message or contact reply does. Example: previous
                    // ContactMessage and current UserMessageWithReply gives true.
                    if (index != 0) {
                        val current = messages[index] as ChatItem
                        val previous = messages[index - 1] as ChatItem
                        if (previous !is DateSeparatorItem) {
                            if (previous is ContactMessage) {
                                if (current !is UserMessage && current !is UserMessageWithReply) {
                                    senderChanged = false
                                } else {
                                    senderChanged = true
                                }
                            } else if (previous is ContactMessageWithReply) {
                                if (current !is UserMessage && current !is UserMessageWithReply) {
                                    senderChanged = false
                                } else {
                                    senderChanged = true
                                }
                            } else if (previous is UserMessage) {
                                if (current !is ContactMessage && current !is ContactMessageWithReply) {
                                    senderChanged = false
                                } else {
                                    senderChanged = true
                                }
                            } else if (previous is UserMessageWithReply) {
                                if (current is ContactMessage || current is ContactMessageWithReply) {
                                    senderChanged = true
                                } else {
                                    senderChanged = false
                                }
                            } else if (previous is ContactPostShareMessage) {
                                if (current is UserMessage || current is UserMessageWithReply) {
                                    senderChanged = true
                                } else {
                                    senderChanged = false
                                }
                            } else {
                                if (previous !is UserPostShareMessage) {
                                    // Any previous item type outside the handled ones throws
                                    // NoWhenBranchMatchedException, so each new chat item type
                                    // needs a branch here.
                                    throw NoWhenBranchMatchedException()
                                }
                                if (current is ContactMessage || current is ContactMessageWithReply) {
                                    senderChanged = true
                                } else {
                                    senderChanged = false
                                }
                            }
                        } else {
                            senderChanged = false
                        }
                    } else {
                        senderChanged = false
                    }
                    // Index 0 never reports a following post share. Otherwise the next message is
                    // looked up, and on the last row index+1 is out of range, so the exception is
                    // printed and the flag becomes false. Example: index 4 of 5 messages reads
                    // messages[5] and falls into the catch.
                    if (index == 0) {
                        nextIsPostShare = false
                    } else {
                        val nextIndex = index + 1
                        try {
                            val next = messages[nextIndex] as ChatItem
                            if (next !is UserPostShareMessage && next !is ContactPostShareMessage) {
                                nextIsPostShare = false
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            nextIsPostShare = false
                        }
                    }
                    // Date separators are rendered on their own, without a swipe wrapper or any
                    // callbacks.
                    if (item is DateSeparatorItem) {
                        impl.startReplaceGroup(939810818)
                        ChatComposables.DateSeparator(item, impl, 0)
                        impl.endReplaceGroup()
                    } else {
                        // Each message type opens its own replace group key, so slots remembered
                        // for one type are not reused when the item at this position changes type.
                        val isContactMessage = item is ContactMessage
                        val empty = Composer.Empty
                        val onItemAction = callback as Function1<*, *>
                        val onItemClick = uiState as Function1<*, *>
                        // The swipe callback is remembered per row and rebuilt only when
                        // onItemAction changes. Each message type passes its own number to
                        // ItemCallbackLambda.
                        if (isContactMessage) {
                            impl.startReplaceGroup(939814148)
                            // Every message type is also cast to SwipeableChatItem for
                            // SwipeableRow; an item that is not one fails the cast.
                            val swipeable = item as SwipeableChatItem
                            impl.startReplaceGroup(939816499)
                            val actionChanged = impl.changed(onItemAction)
                            var onSwipe = impl.rememberedValue()
                            if (actionChanged || onSwipe === empty) {
                                onSwipe = ItemCallbackLambda(onItemAction, 4)
                                impl.updateRememberedValue(onSwipe)
                            }
                            val onSwipeBlock = onSwipe as Function1<*, *>
                            impl.endReplaceGroup()
                            val contactMessage = item as ContactMessage
                            val interactionState = dataSource as ListInteractionState
                            val interactionTracker = helper as ListInteractionTracker
                            // The row content comes from ContactMessageLambda with last argument
                            // 0. The contact reply branch below uses 1 with the same other inputs.
                            ChatRowComposables.SwipeableRow(
                                swipeable,
                                onSwipeBlock,
                                composableLambda(impl, 1915380525, true, ContactMessageLambda(senderChanged, interactionState, interactionTracker, contactMessage, onItemAction, onItemClick, 0)),
                                impl,
                                384
                            )
                            impl.endReplaceGroup()
                        } else if (item is UserMessage) {
                            impl.startReplaceGroup(939849500)
                            val swipeable = item as SwipeableChatItem
                            impl.startReplaceGroup(939851763)
                            val actionChanged = impl.changed(onItemAction)
                            var onSwipe = impl.rememberedValue()
                            if (actionChanged || onSwipe === empty) {
                                onSwipe = ItemCallbackLambda(onItemAction, 9)
                                impl.updateRememberedValue(onSwipe)
                            }
                            val onSwipeBlock = onSwipe as Function1<*, *>
                            impl.endReplaceGroup()
                            val userMessage = item as UserMessage
                            val interactionState = dataSource as ListInteractionState
                            val interactionTracker = helper as ListInteractionTracker
                            ChatRowComposables.SwipeableRow(
                                swipeable,
                                onSwipeBlock,
                                composableLambda(impl, 1584933038, true, UserMessageLambda(senderChanged, interactionState, interactionTracker, userMessage, previousNotUserMessage, chatState, onItemAction, onItemClick)),
                                impl,
                                384
                            )
                            impl.endReplaceGroup()
                        } else if (item is ContactMessageWithReply) {
                            impl.startReplaceGroup(939887793)
                            val swipeable = item as SwipeableChatItem
                            impl.startReplaceGroup(939890003)
                            val actionChanged = impl.changed(onItemAction)
                            var onSwipe = impl.rememberedValue()
                            if (actionChanged || onSwipe === empty) {
                                onSwipe = ItemCallbackLambda(onItemAction, 11)
                                impl.updateRememberedValue(onSwipe)
                            }
                            val onSwipeBlock = onSwipe as Function1<*, *>
                            impl.endReplaceGroup()
                            val replyMessage = item as ContactMessageWithReply
                            val interactionState = dataSource as ListInteractionState
                            val interactionTracker = helper as ListInteractionTracker
                            ChatRowComposables.SwipeableRow(
                                swipeable,
                                onSwipeBlock,
                                composableLambda(impl, 1254485551, true, ContactMessageLambda(senderChanged, interactionState, interactionTracker, replyMessage, onItemAction, onItemClick, 1)),
                                impl,
                                384
                            )
                            impl.endReplaceGroup()
                        } else if (item is UserMessageWithReply) {
                            impl.startReplaceGroup(939928028)
                            val swipeable = item as SwipeableChatItem
                            impl.startReplaceGroup(939930067)
                            val actionChanged = impl.changed(onItemAction)
                            var onSwipe = impl.rememberedValue()
                            if (actionChanged || onSwipe === empty) {
                                onSwipe = ItemCallbackLambda(onItemAction, 14)
                                impl.updateRememberedValue(onSwipe)
                            }
                            val onSwipeBlock = onSwipe as Function1<*, *>
                            impl.endReplaceGroup()
                            val replyMessage = item as UserMessageWithReply
                            val interactionState = dataSource as ListInteractionState
                            val interactionTracker = helper as ListInteractionTracker
                            ChatRowComposables.SwipeableRow(
                                swipeable,
                                onSwipeBlock,
                                composableLambda(impl, 924038064, true, UserMessageLambda(senderChanged, interactionState, interactionTracker, replyMessage, chatState, previousNotUserMessage, onItemAction, onItemClick)),
                                impl,
                                384
                            )
                            impl.endReplaceGroup()
                        } else if (item is UserPostShareMessage) {
                            impl.startReplaceGroup(939973044)
                            val swipeable = item as SwipeableChatItem
                            impl.startReplaceGroup(939975603)
                            val actionChanged = impl.changed(onItemAction)
                            var onSwipe = impl.rememberedValue()
                            if (actionChanged || onSwipe === empty) {
                                onSwipe = ItemCallbackLambda(onItemAction, 17)
                                impl.updateRememberedValue(onSwipe)
                            }
                            val onSwipeBlock = onSwipe as Function1<*, *>
                            impl.endReplaceGroup()
                            val postShare = item as UserPostShareMessage
                            val onPostClick = handler as Function1<*, *>
                            ChatRowComposables.SwipeableRow(
                                swipeable,
                                onSwipeBlock,
                                composableLambda(impl, 593590577, true, UserPostShareLambda(postShare, previousNotUserMessage, chatState, onItemAction, onPostClick, nextIsPostShare)),
                                impl,
                                384
                            )
                            impl.endReplaceGroup()
                        } else {
                            // Anything other than the handled types throws through noBranchMatched
                            // before its own group is opened.
                            if (item !is ContactPostShareMessage) {
                                throw ComposeErrors.noBranchMatched(939815470, impl, false)
                            }
                            impl.startReplaceGroup(940001704)
                            val swipeable = item as SwipeableChatItem
                            impl.startReplaceGroup(940004371)
                            val actionChanged = impl.changed(onItemAction)
                            var onSwipe = impl.rememberedValue()
                            if (actionChanged || onSwipe === empty) {
                                onSwipe = ItemCallbackLambda(onItemAction, 6)
                                impl.updateRememberedValue(onSwipe)
                            }
                            val onSwipeBlock = onSwipe as Function1<*, *>
                            impl.endReplaceGroup()
                            val onPostClick = handler as Function1<*, *>
                            val postShare = item as ContactPostShareMessage
                            ChatRowComposables.SwipeableRow(
                                swipeable,
                                onSwipeBlock,
                                composableLambda(impl, 263143090, true, ContactPostShareLambda(postShare, onItemAction, onPostClick, nextIsPostShare)),
                                impl,
                                384
                            )
                            impl.endReplaceGroup()
                        }
                    }
                    // Closes the outer replace group that was opened before the neighbour checks,
                    // for every item type including date separators.
                    impl.endReplaceGroup()
                } else {
                    impl.skipToGroupEnd()
                }
            }
        }
        // Unit is the result for every kind.
        return Unit
    }
}
