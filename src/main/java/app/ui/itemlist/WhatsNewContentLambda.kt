/*
 * Supplies item content for lazy lists and one pager. The caller passes the item or pager scope,
 * the index, the Composer and the changed flags, and kind picks one of seven layouts, from release
 * notes to progress entries. Each branch reads items at the index and casts first to fourth to
 * whatever its layout needs, so the creator must pass matching objects for that kind. Except for
 * the pager page, every branch builds a dirty mask, skips when nothing relevant changed, and
 * otherwise renders inside replace groups opened and closed in pairs.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.ui.itemlist

import androidx.compose.foundation.layout.ColumnScopeInstance

import app.calendar.CalendarHost
import app.calendar.CalendarLambda
import app.calendarstate.SelectionState
import app.calendarui.MonthCalendar
import app.composeutil.GroupHelpers
import app.dates.DateConstants
import app.exercises.RecurrentExerciseRow
import app.handlers.OptionHandler
import app.layout.LayoutHelpers
import app.options.OptionClickLambda
import app.options.OptionItem
import app.options.OptionRows
import app.optionstate.OptionsUiState
import app.progress.ProgressCallbacks
import app.progress.ProgressEntry
import app.progress.ProgressRows
import app.progressui.ProgressUiHandler
import app.release.Release
import app.servings.CustomServingContentLambda
import app.servings.ServingEditor
import app.userlist.LoadMoreEffect
import app.userlist.UserItemCallbackLambda
import app.userlist.UserListItem
import app.userlist.UserListState
import app.userlist.UserRows
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.MetricPreferences
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.exercises.RecurrentExercise
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.dataclass.CustomServing
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.YearMonth
import kotlin.jvm.functions.Function3
import kotlin.jvm.functions.Function4
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Updater
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.unit.dp
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.materialize
import androidx.compose.foundation.layout.ColumnMeasurePolicy
import kotlinx.coroutines.CoroutineScope
import androidx.compose.foundation.background
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.material3.HorizontalDivider
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.spring
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope

/**
 * Item content for several lazy lists and pagers; [kind] selects which one is rendered.
 */
class WhatsNewContentLambda(
    val items: List<*>,
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val kind: Int
) : Function4<Any?, Any?, Any?, Any?, Any?> {

    /**
     * Builds the release-notes layout, kind 0: releases goes into first, the transition scope into
     * second, the text into third and the image callback into fourth, matching the casts in that
     * branch.
     */
    constructor(
        items: List<*>,
        transitionScope: SharedTransitionScope,
        text: String,
        imageContent: Function3<*, *, *, *>,
        releases: List<*>
    ) : this(items, releases, transitionScope, text, imageContent, 0)

    /**
     * Arguments arrive untyped: p1 is the scope, p2 the index, p3 the Composer and p4 the changed
     * flags; every branch returns Unit.
     */
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
        p4: Any?
    ): Any? {
        // Base modifier shared by the paddings built in the branches below.
        val modifier = Modifier
        // Marker that rememberedValue returns for a slot never written; kinds 3 and 5 compare
        // against it to create state or callbacks on first composition.
        val empty = Composer.Empty
        when (kind) {
            0 -> {
                val scope = p1 as LazyItemScope
                val index = (p2 as Number).toInt()
                val composer = p3 as Composer
                val changed = (p4 as Number).toInt()
                // Recompute the changed flags for the item scope and index
                var dirty: Int
                // Bits 2 and 4 (mask 6) describe the scope; when the caller left both clear, the
                // composer compares the scope itself and records 4 for changed or 2 for unchanged.
                if ((changed and 6) == 0) {
                    dirty = changed or (if ((composer as Composer).changed(scope)) 4 else 2)
                } else {
                    dirty = changed
                }
                // The index works the same way in bits 16 and 32: a new index yields 32, the same
                // index yields 16.
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if ((composer as Composer).changed(index)) 32 else 16)
                }
                // The mask 0x93 keeps bits 1, 2, 16 and 128, and only 146 (128 + 16 + 2, with bit
                // 1 clear) means nothing relevant changed. Example: changed = 128 with scope and
                // index unchanged gives dirty = 130 and then 146, so shouldRender is false.
                val shouldRender = (dirty and 0x93) != 146
                val composerImpl = composer as Composer
                // When this returns false the branch goes to skipToGroupEnd and keeps the output
                // from the last composition.
                if (composerImpl.shouldExecute(shouldRender, dirty and 1)) {
                    // For kind 0 items must hold Release values, or this cast throws.
                    val release = items[index] as Release
                    composerImpl.startReplaceGroup(-1043807501)
                    // The release gets 18 dp of horizontal padding, and index == 0 is passed as a
                    // flag that is true only for the first item.
                    val padding = modifier.padding(horizontal = 18f.dp)
                    (@Composable { renderRelease(
                        release,
                        index == 0,
                        padding,
                        second as SharedTransitionScope,
                        third as String,
                        fourth as (String, String, Float) -> Unit
                    ) } as (Composer, Int) -> Unit)(composerImpl, 0)
                    composerImpl.startReplaceGroup(1906004708)
                    // A divider follows each release except the one at the last index of the list
                    // in first, which the secondary constructor fills with releases; with three
                    // releases, indices 0 and 1 get a divider and index 2 does not.
                    if (index != (first as List<*>).lastIndex) {
                        // The divider color is read from a resource through the current context.
                        val color = Color(composerImpl.consume(LocalContext).getColor(2131100239))
                        (@Composable { HorizontalDivider(modifier = modifier.padding(vertical = 32f.dp), thickness = 0.5f.dp, color = color) } as (Composer, Int) -> Unit)(composerImpl, 0)
                    }
                    // Closes the divider group and then the item group, in reverse order of
                    // opening.
                    composerImpl.endReplaceGroup()
                    composerImpl.endReplaceGroup()
                } else {
                    // Nothing relevant changed, so the composer keeps this group's previous
                    // output.
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }
            // Option rows use the same changed-flag handling; the four fields carry the handler, a
            // launcher, the options UI state and the expanded state.
            1 -> {
                val scope = p1 as LazyItemScope
                val index = (p2 as Number).toInt()
                val composer = p3 as Composer
                val changed = (p4 as Number).toInt()
                var dirty: Int
                if ((changed and 6) == 0) {
                    dirty = changed or (if ((composer as Composer).changed(scope)) 4 else 2)
                } else {
                    dirty = changed
                }
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if ((composer as Composer).changed(index)) 32 else 16)
                }
                val shouldRender = (dirty and 0x93) != 146
                val composerImpl = composer as Composer
                if (composerImpl.shouldExecute(shouldRender, dirty and 1)) {
                    // For kind 1 items must hold OptionItem values.
                    val option = items[index] as OptionItem
                    composerImpl.startReplaceGroup(2120020085)
                    val uiState = third as OptionsUiState
                    val expanded = fourth as MutableState<*>
                    val handler = first as OptionHandler
                    val launcher = second as g.m_2<*, *>
                    // Click handling goes into an OptionClickLambda that is built anew on each
                    // render and holds the handler, launcher, UI state and expanded state.
                    OptionRows.optionRow(
                        option,
                        OptionClickLambda(handler, launcher, uiState, expanded, 0),
                        composerImpl,
                        0
                    )
                    composerImpl.endReplaceGroup()
                } else {
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }
            // Pager page showing one month. Unlike the list branches, it reads no changed flags
            // from p4 and has no skip path, so the page is emitted on every call.
            2 -> {
                val pagerScope = p1 as PagerScope
                val index = (p2 as Number).toInt()
                val composer = p3 as Composer
                (p4 as Number).toInt()
                // The page index selects a date from items, and YearMonth.from keeps only its year
                // and month, so any date in March gives the March page.
                val date = items[index] as LocalDate
                val dateList = DateConstants.dateList
                val month = YearMonth.from(date)
                // Today's date is read on each call and passed to the calendar along with the
                // month.
                val today = LocalDate.now()
                // The column fills the page and gets a background color from a resource, drawn
                // with a rectangular shape.
                val background = Modifier.fillMaxSize().background(Color(composer.consume(LocalContext).getColor(2131102532)), RectangleShape)
                // Children stack from the top and align to the start, as in a plain Column.
                val measurePolicy = ColumnMeasurePolicy(Arrangement.Top, Alignment.Start)
                val composerImpl = composer as Composer
                // The key hash, the composition locals and the materialized modifier are gathered
                // before the node is emitted, so the updaters below can store them on it.
                val keyHash = composerImpl.compositeKeyHashCode.hashCode()
                val localMap = composerImpl.currentCompositionLocalMap
                val materialized = composer.materialize(background)
                val factory = ComposeUiNode.Constructor
                // Emit the column node and set its properties
                composerImpl.startReusableNode()
                // On first composition a new layout node is created; on later ones the node
                // already in the composition is reused.
                if (composerImpl.inserting) {
                    composerImpl.createNode(factory)
                } else {
                    composerImpl.useNode()
                }
                // Updater.set writes a property only while inserting or when the value differs
                // from the stored one, so a recomposition with equal values leaves the node
                // untouched.
                Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                Updater<ComposeUiNode>(composer).set(keyHash, ComposeUiNode.SetCompositeKeyHash)
                // init runs its block only while the node is being inserted, not when it is
                // reused.
                Updater<ComposeUiNode>(composer).init(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                val week = DayOfWeek.MONDAY
                val host = fourth as CalendarHost
                val onDateSelected = CalendarLambda(host, 5)
                // The month view receives the params from first, the selection state from second,
                // the month, today, the text from third and the CalendarLambda that routes date
                // picks to the host.
                MonthCalendar.monthView(
                    first as ComposeParams,
                    second as SelectionState,
                    month,
                    today,
                    third as String,
                    onDateSelected,
                    composer,
                    29192
                )
                LayoutHelpers.closeColumn(50f, composer, composerImpl, modifier, true)
                return Unit
            }
            // Custom servings: items must be a SnapshotStateList here, and each row keeps two
            // remembered states across recompositions.
            3 -> {
                val scope = p1 as LazyItemScope
                val index = (p2 as Number).toInt()
                val composer = p3 as Composer
                val changed = (p4 as Number).toInt()
                var dirty: Int
                if ((changed and 6) == 0) {
                    dirty = changed or (if ((composer as Composer).changed(scope)) 4 else 2)
                } else {
                    dirty = changed
                }
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if ((composer as Composer).changed(index)) 32 else 16)
                }
                val shouldRender = (dirty and 0x93) != 146
                val composerImpl = composer as Composer
                if (composerImpl.shouldExecute(shouldRender, dirty and 1)) {
                    val serving = (items as SnapshotStateList<*>).get(index) as CustomServing
                    // Opens the item group and a nested group, then reads the first remembered
                    // slot; Composer.Empty means this item is being composed for the first time.
                    var expandedState = composerImpl.run { startReplaceGroup(-1398400907); startReplaceGroup(786172965); rememberedValue() }
                    if (expandedState === empty) {
                        // Expanded starts as false and is stored, so later recompositions get back
                        // the same state object.
                        expandedState = mutableStateOf(false)
                        composerImpl.updateRememberedValue(expandedState)
                    }
                    val expanded = expandedState as MutableState<*>
                    // Closes the first nested group and opens a second one for the visibility
                    // state, which starts as true.
                    var visibleState = composerImpl.run { endReplaceGroup(); startReplaceGroup(786175460); rememberedValue() }
                    if (visibleState === empty) {
                        visibleState = mutableStateOf(true)
                        composerImpl.updateRememberedValue(visibleState)
                    }
                    val visible = visibleState as MutableState<*>
                    composerImpl.endReplaceGroup()
                    // Reading the state during composition ties this item's recomposition to
                    // changes in visibility.
                    val isVisible = visible.value as Boolean
                    // A spring-driven fade-out is used as the exit transition, so when visible
                    // turns false the content fades before it is removed.
                    val enter = fadeOut(spring())
                    val editor = first as ServingEditor
                    val params = second as ComposeParams
                    val counter = third as MutableIntState
                    val otherState = fourth as MutableState<*>
                    // The content is kept through composableLambda under a fixed key and captures
                    // the index, editor, serving, params, both remembered states, the counter and
                    // the fourth state.
                    val content = composableLambda(composerImpl, 239975495, true, CustomServingContentLambda(index, editor, serving, params, visible, counter, expanded, otherState))
                    (@Composable { with(ColumnScopeInstance) { AnimatedVisibility(isVisible, exit = enter, content = content as @Composable AnimatedVisibilityScope.() -> Unit) } } as (Composer, Int) -> Unit)(composerImpl, 0)
                    // Closes the outer item group, because both nested groups were already closed
                    // above.
                    composerImpl.endReplaceGroup()
                } else {
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }
            // Recurring exercises: items must be a SnapshotStateList of RecurrentExercise values.
            4 -> {
                val scope = p1 as LazyItemScope
                val index = (p2 as Number).toInt()
                val composer = p3 as Composer
                val changed = (p4 as Number).toInt()
                var dirty: Int
                if ((changed and 6) == 0) {
                    dirty = changed or (if ((composer as Composer).changed(scope)) 4 else 2)
                } else {
                    dirty = changed
                }
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if ((composer as Composer).changed(index)) 32 else 16)
                }
                val shouldRender = (dirty and 0x93) != 146
                val composerImpl = composer as Composer
                if (composerImpl.shouldExecute(shouldRender, dirty and 1)) {
                    val exercise = (items as SnapshotStateList<*>).get(index) as RecurrentExercise
                    composerImpl.startReplaceGroup(-1328220762)
                    // The user may be null and is passed on as nullable. The exercise list in
                    // fourth must be non-null or the assertion throws, and hasNext is false only
                    // at its last index; for example, with three exercises, index 2.
                    val user = (third as MutableState<*>).value as User?
                    val exercises = (fourth as MutableState<*>).value as SnapshotStateList<*>?
                    val hasNext = exercises!!.size - 1 != index
                    val params = second as ComposeParams
                    // The coroutine scope from first and the params from second go to the row
                    // together with hasNext.
                    RecurrentExerciseRow.render(exercise, user, first as CoroutineScope, params, hasNext, composerImpl, 4616)
                    composerImpl.endReplaceGroup()
                } else {
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }
            // Paged user rows: each row shows whether the user is added or pending and offers two
            // callbacks, and the last row can request the next page.
            5 -> {
                val scope = p1 as LazyItemScope
                val index = (p2 as Number).toInt()
                val composer = p3 as Composer
                val changed = (p4 as Number).toInt()
                var dirty: Int
                if ((changed and 6) == 0) {
                    dirty = changed or (if ((composer as Composer).changed(scope)) 4 else 2)
                } else {
                    dirty = changed
                }
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if ((composer as Composer).changed(index)) 32 else 16)
                }
                val shouldRender = (dirty and 0x93) != 146
                val composerImpl = composer as Composer
                if (composerImpl.shouldExecute(shouldRender, dirty and 1)) {
                    val item = items[index] as UserListItem
                    composerImpl.startReplaceGroup(1104856689)
                    val state = first as UserListState
                    val itemId = item.id
                    // Both flags are found by looking up the item id in collections held by the
                    // list state.
                    val isAdded = state.addedIds.contains(itemId)
                    val pendingIds = state.pendingIds
                    val keyId = item.id
                    val isPending = pendingIds.contains(keyId)
                    composerImpl.startReplaceGroup(-241445829)
                    val onPrimary = second as Function1<*, *>
                    // The non-short-circuit or makes both changed calls run every time, because
                    // each one uses a slot in the composition. The callback is rebuilt when the
                    // handler or the item changed, or on first composition; otherwise the
                    // remembered instance is reused.
                    val primaryChanged = composerImpl.changed(onPrimary) or composerImpl.changed(item)
                    var primaryCallback = composerImpl.rememberedValue()
                    if (primaryChanged || primaryCallback === empty) {
                        primaryCallback = UserItemCallbackLambda(onPrimary, item, 8)
                        composerImpl.updateRememberedValue(primaryCallback)
                    }
                    val onPrimaryClick = primaryCallback as Function0<*>
                    composerImpl.endReplaceGroup()
                    composerImpl.startReplaceGroup(-241441509)
                    val onSecondary = third as Function1<*, *>
                    // The secondary callback follows the same rule, with its own group and slots.
                    val secondaryChanged = composerImpl.changed(onSecondary) or composerImpl.changed(item)
                    var secondaryCallback = composerImpl.rememberedValue()
                    if (secondaryChanged || secondaryCallback === empty) {
                        secondaryCallback = UserItemCallbackLambda(onSecondary, item, 9)
                        composerImpl.updateRememberedValue(secondaryCallback)
                    }
                    val onSecondaryClick = secondaryCallback as Function0<*>
                    composerImpl.endReplaceGroup()
                    // The first argument is null; the added and pending flags come before the two
                    // remembered callbacks.
                    UserRows.userRow(null, item, isAdded, isPending, onPrimaryClick, onSecondaryClick, composerImpl, 0)
                    composerImpl.startReplaceGroup(-241436363)
                    // On the last item of a list that can still grow, ask for the next page
                    if (index == (if (state.isSearching()) state.searchResults else state.users).lastIndex &&
                        (if (state.isSearching()) state.searchTotal != 0 else state.total != 0) &&
                        (if (state.isSearching()) !state.searchEndReached else !state.endReached)
                    ) {
                        // Example: while searching with 20 results, at index 19, with a non-zero
                        // search total and the end not yet reached, the effect is set up; outside
                        // a search the same checks use users, total and endReached.
                        composerImpl.startReplaceGroup(-241427372)
                        val onLoadMore = fourth as Function0<*>
                        // LoadMoreEffect is rebuilt only when the load callback changes, so the
                        // effect block stays the same object across recompositions.
                        val loadChanged = composerImpl.changed(onLoadMore)
                        var effect = composerImpl.rememberedValue()
                        if (loadChanged || effect === empty) {
                            effect = LoadMoreEffect(onLoadMore, null)
                            composerImpl.updateRememberedValue(effect)
                        }
                        val effectBlock = effect as Function2<*, *, *>
                        // After this group closes, LaunchedEffect starts its block again only when
                        // the item id or the state's loadKey changes, not on every recomposition.
                        composerImpl.endReplaceGroup()
                        (@Composable { LaunchedEffect(keyId, state.loadKey, effectBlock as suspend CoroutineScope.() -> Unit) } as (Composer, Int) -> Unit)(composerImpl, 0)
                    }
                    // Closes the load-more group and then the item group.
                    composerImpl.endReplaceGroup()
                    composerImpl.endReplaceGroup()
                } else {
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                // Any other kind renders a progress entry row; items must hold ProgressEntry
                // values.
                val scope = p1 as LazyItemScope
                val index = (p2 as Number).toInt()
                val composer = p3 as Composer
                val changed = (p4 as Number).toInt()
                var dirty: Int
                if ((changed and 6) == 0) {
                    dirty = changed or (if ((composer as Composer).changed(scope)) 4 else 2)
                } else {
                    dirty = changed
                }
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if ((composer as Composer).changed(index)) 32 else 16)
                }
                val shouldRender = (dirty and 0x93) != 146
                val composerImpl = composer as Composer
                if (composerImpl.shouldExecute(shouldRender, dirty and 1)) {
                    val entry = items[index] as ProgressEntry
                    composerImpl.startReplaceGroup(-1839397697)
                    val lifecycleState = third as androidx.lifecycle.compose.d_2
                    val uiHandler = fourth as ProgressUiHandler
                    // The last argument keeps only the index bits: (dirty and 0x7e) shr 3, masked
                    // with 0xe, turns index-changed 32 into 4 and index-unchanged 16 into 2, and
                    // the scope bits drop out. For example, dirty 0x24 gives 4, and 4 or 0x1240
                    // gives 0x1244.
                    ProgressRows.entryRow(
                        index,
                        entry,
                        first as ProgressCallbacks,
                        second as MetricPreferences,
                        lifecycleState,
                        uiHandler,
                        composerImpl,
                        (((dirty and 0x7e) shr 3) and 0xe) or 0x1240
                    )
                    composerImpl.endReplaceGroup()
                } else {
                    // Keeps the row drawn in the previous composition.
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
