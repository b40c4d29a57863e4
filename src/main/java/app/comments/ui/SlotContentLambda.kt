/*
 * Packs the arguments of one of three list-item composables into fourteen untyped slots and
 * replays them in invoke. Each public constructor fixes type and spreads its typed arguments over
 * the slots in its own order. invoke switches on type and casts each slot back to what that
 * constructor stored there, so a slot's name says little about its content: for type 2, onSelect
 * holds a State. Types 0 and 2 run as lazy item content, taking the item scope, an index, the
 * Composer and changed flags. Type 1 takes a visibility Boolean and the Composer. Reordering any
 * constructor's arguments has to be matched by the casts in invoke.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.comments.ui

import sh.calvin.reorderable.ReorderableLazyGridState as Q_2
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.runtime.State
import app.comment.model.SocialCommentThread
import app.comments.actions.CommentActionLambda
import app.common.FocusActionLambda
import app.progress.ProgressController
import app.progress.widgets.WidgetCardContent
import app.social.search.SocialSearchComponents
import app.social.search.model.AllResults
import app.social.search.model.SocialSearchResult
import app.groups.coroutines.SocialSearchUiState
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.ProgressTrackerUiState
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.ProgressTrackerWidgetUi
import profilemodel.Profile
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import androidx.compose.ui.materialize
import androidx.compose.foundation.layout.ColumnMeasurePolicy
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.ui.unit.Density
import androidx.compose.runtime.snapshots.SnapshotStateList

/**
 * Content lambda shared by three lists: comment threads (type 0),
 * search results (type 1) and reorderable progress widgets (type 2).
 */
class SlotContentLambda private constructor(
    val type: Int,
    val content: Any?,
    val onSelect: Any?,
    val extra: Any?,
    val selection: Any?,
    val onChange: Any?,
    val state: Any?,
    val onToggle: Any?,
    val onRemove: Any?,
    val primaryCallback: Any?,
    val secondaryCallback: Any?,
    val onMove: Any?,
    val tertiaryCallback: Any?,
    val environment: Any?
) : (Any?, Any?, Any?, Any?) -> Any? {

    /**
     * Search layout, type 1. The slots are filled as follows: content holds the UI state, onSelect
     * holds onResultClick, extra holds bottomPadding, selection holds onOpenTop, onChange holds
     * onTopChange, state holds onCloseTop, onToggle holds onMiddleSelect, onRemove holds
     * onMiddleChange, primaryCallback holds onMiddleOpen, secondaryCallback holds onBottomSelect,
     * onMove holds onBottomMove, tertiaryCallback holds onBottomOpen, and environment holds
     * density.
     */
    constructor(
        state: SocialSearchUiState,
        onResultClick: Function1<*, *>,
        bottomPadding: Float?,
        onOpenTop: Function0<*>,
        onTopChange: Function1<*, *>,
        onCloseTop: Function0<*>,
        onMiddleSelect: Function1<*, *>,
        onMiddleChange: Function1<*, *>,
        onMiddleOpen: Function0<*>,
        onBottomSelect: Function1<*, *>,
        onBottomMove: Function2<*, *, *>,
        onBottomOpen: Function0<*>,
        density: Density
    ) : this(
        1, state, onResultClick, bottomPadding, onOpenTop, onTopChange, onCloseTop, onMiddleSelect,
        onMiddleChange, onMiddleOpen, onBottomSelect, onBottomMove, onBottomOpen, density
    )

    /**
     * Progress widgets, type 2. The slots are filled as follows: content holds allWidgets,
     * onSelect holds indexState, extra holds widgets, selection holds reorderState, onChange holds
     * controller, state holds uiState, onToggle holds requester, onRemove holds expandedState,
     * primaryCallback holds widgetState, secondaryCallback holds dialogState, onMove holds
     * menuState, tertiaryCallback holds launcher, and environment holds sheetState.
     */
    constructor(
        widgets: ArrayList<*>,
        reorderState: Q_2,
        uiState: MutableState<*>,
        widgetState: MutableState<*>,
        indexState: State<*>,
        controller: ProgressController,
        requester: SnapshotStateList<*>,
        allWidgets: List<*>,
        expandedState: MutableState<*>,
        menuState: MutableState<*>,
        dialogState: MutableState<*>,
        launcher: androidx.activity.ComponentActivity,
        sheetState: MutableState<*>
    ) : this(
        2, allWidgets, indexState, widgets, reorderState, controller, uiState, requester, expandedState,
        widgetState, dialogState, menuState, launcher, sheetState
    )

    /**
     * Comment threads, type 0. The slots are filled as follows: content holds threads, onSelect
     * holds onReplyClick, extra holds profile, selection holds expandedReplies, onChange holds
     * onDeleteClick, state holds threadState, onToggle holds onViewProfile, onRemove holds
     * onLoadMore, primaryCallback holds onThreadAction, secondaryCallback holds onReport, onMove
     * holds onReaction, tertiaryCallback holds onShare, and environment holds focusManager.
     */
    constructor(
        threads: List<*>,
        profile: Profile?,
        expandedReplies: Set<*>,
        threadState: MutableState<*>,
        onThreadAction: Function4<*, *, *, *, *>,
        onReplyClick: Function1<*, *>,
        onDeleteClick: Function1<*, *>,
        onReaction: Function2<*, *, *>,
        onReport: Function2<*, *, *>,
        onViewProfile: Function1<*, *>,
        onLoadMore: Function1<*, *>,
        onShare: Function2<*, *, *>,
        focusManager: SnapshotStateMap<*, *>
    ) : this(
        0, threads, onReplyClick, profile, expandedReplies, onDeleteClick, threadState, onViewProfile,
        onLoadMore, onThreadAction, onReport, onReaction, onShare, focusManager
    )

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        // Types 0 and 2 expect a lazy item call with scope, index, composer and flags. Type 1
        // expects a Boolean in p2 and the composer in p3, and ignores p1 and p4.
        when (type) {
            0 -> {
                val itemScope = p1 as LazyItemScope
                val index = (p2 as Number).toInt()
                val composer = p3 as Composer
                val changed = (p4 as Number).toInt()
                // When the caller has not settled the scope bits (changed and 6 equal 0), the item
                // scope is compared with the last pass. The result adds 4 if the scope changed and
                // 2 if it did not.
                var dirty = if ((changed and 6) == 0) {
                    changed or (if ((composer as Composer).changed(itemScope)) 4 else 2)
                } else {
                    changed
                }
                // The index bits work the same way one position higher: they add 32 when the index
                // changed and 16 when it did not.
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if ((composer as Composer).changed(index)) 32 else 16)
                }
                // Composition can be skipped only when the masked dirty value is exactly 146.
                // Example: changed = 128 with an unchanged scope and index gives 128 + 2 + 16 =
                // 146, so it may skip. A changed scope gives 148, which masks to 144, so the item
                // composes.
                val shouldCompose = (dirty and 0x93) != 146
                val composerImpl = composer as Composer
                if (composerImpl.shouldExecute(shouldCompose, dirty and 1)) {
                    // content must hold a SocialCommentThread at index. An index outside the list
                    // throws IndexOutOfBoundsException.
                    val thread = (content as List<*>)[index] as SocialCommentThread
                    composerImpl.startReplaceGroup(-697231116)
                    val profile = extra as Profile?
                    val profileId = profile?.id
                    // With no profile or no id, the thread receives an empty author id.
                    val authProfileId = profileId ?: ""
                    // Each remembered lambda sits in its own replace group so that its remembered
                    // slot is found at the same position on every pass.
                    composerImpl.startReplaceGroup(1501537488)
                    val threadState = state as MutableState<Any?>
                    val onThreadAction = primaryCallback as Function4<*, *, *, *, *>
                    val actionChanged = composerImpl.changed(threadState) or composerImpl.changed(onThreadAction)
                    var actionLambda = composerImpl.rememberedValue()
                    // Composer.Empty marks a slot with nothing remembered yet, which forces
                    // creation on the first pass.
                    val empty = Composer.Empty
                    // Remembered lambdas are recreated only when their inputs change.
                    if (actionChanged || actionLambda === empty) {
                        // The new lambda closes over onThreadAction and threadState, which is why
                        // either of them changing triggers a rebuild.
                        actionLambda = CommentActionLambda(1, onThreadAction, threadState)
                        composerImpl.updateRememberedValue(actionLambda)
                    }
                    val rememberedAction = actionLambda as (Any?, Any?, Any?, Any?) -> Unit
                    composerImpl.endReplaceGroup()
                    composerImpl.startReplaceGroup(1501565035)
                    val focusManager = environment as SnapshotStateMap<*, *>
                    val focusChanged = composerImpl.changed(focusManager)
                    var focusLambda = composerImpl.rememberedValue()
                    if (focusChanged || focusLambda === empty) {
                        // This lambda is keyed only on focusManager, so changes to the other slots
                        // never rebuild it.
                        focusLambda = FocusActionLambda(focusManager, 14)
                        composerImpl.updateRememberedValue(focusLambda)
                    }
                    val rememberedFocusAction = focusLambda as (Any?, Any?) -> Unit
                    composerImpl.endReplaceGroup()
                    // The slots are cast back following the comment-thread constructor: onSelect
                    // to onReplyClick, onChange to onDeleteClick, onMove to onReaction,
                    // secondaryCallback to onReport, onRemove to onLoadMore, and tertiaryCallback
                    // to onShare.
                    val onReplyClick = onSelect as (Any?) -> Unit
                    val onDeleteClick = onChange as (Any?) -> Unit
                    val onReaction = onMove as (Any?, Any?) -> Unit
                    val onReport = secondaryCallback as (Any?, Any?) -> Unit
                    val onLoadMore = onRemove as (Any?) -> Unit
                    val onShare = tertiaryCallback as (Any?, Any?) -> Unit
                    (@Composable { CommentThread(
                        thread,
                        authProfileId,
                        selection as Set<Long>,
                        rememberedAction,
                        onReplyClick,
                        onDeleteClick,
                        onReaction,
                        onReport,
                        onToggle as (Any?) -> Unit,
                        onLoadMore,
                        onShare,
                        rememberedFocusAction
                    ) } as (Composer, Int) -> Unit)(composerImpl, 0)
                    // Closes the group opened before the profile lookup.
                    composerImpl.endReplaceGroup()
                } else {
                    // A skipped item keeps what it emitted last time.
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }
            1 -> {
                val isSelectionVisible = p2 as Boolean
                val composer = p3 as Composer
                val searchState = content as SocialSearchUiState
                val onResultClick = onSelect as (Any?) -> Unit
                // When true, the flat results list is drawn directly from searchState.results and
                // the sectioned column is not built.
                if (isSelectionVisible) {
                    val composerImpl = composer as Composer
                    composerImpl.startReplaceGroup(-1979107091)
                    val selecting = searchState.isSelecting
                    val bottomPadding = extra as Float?
                    SocialSearchComponents.SearchResults(
                        searchState.results,
                        selecting,
                        onResultClick,
                        bottomPadding,
                        composerImpl,
                        8
                    )
                    composerImpl.endReplaceGroup()
                } else {
                    val composerImpl = composer as Composer
                    composerImpl.startReplaceGroup(-1978708989)
                    // The inner group isolates rememberScrollState, which is called only on one
                    // side of the condition, so the slots that follow line up either way.
                    composerImpl.startReplaceGroup(1321645213)
                    val modifier = Modifier
                    val fillWidth = Modifier.fillMaxSize()
                    val allResults = AllResults
                    val section = searchState.section
                    // Only the sectioned layout scrolls; the full result list handles its own scrolling.
                    val columnModifier = if (section != allResults) {
                        // The remembered ScrollState keeps the scroll position across
                        // recompositions for as long as this branch stays in the composition.
                        fillWidth.then(modifier.verticalScroll((@Composable { rememberScrollState() } as (Composer, Int) -> ScrollState)(composerImpl, 0)))
                    } else {
                        fillWidth
                    }
                    composerImpl.endReplaceGroup()
                    val spacing = 24f
                    // Sections are stacked with 24 dp between them and aligned to the start edge.
                    // The same 24 is also added to the trailing spacer below.
                    val measurePolicy = ColumnMeasurePolicy(Arrangement.spacedBy(spacing.dp), Alignment.Start)
                    val compositeKeyHash = composerImpl.compositeKeyHashCode.hashCode()
                    val localMap = composerImpl.currentCompositionLocalMap
                    val materialized = composerImpl.materialize(columnModifier)
                    val constructor = ComposeUiNode.Constructor
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(constructor)
                    } else {
                        composerImpl.useNode()
                    }
                    Updater<ComposeUiNode>(composerImpl).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composerImpl).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater<ComposeUiNode>(composerImpl).set(compositeKeyHash, ComposeUiNode.SetCompositeKeyHash)
                    Updater<ComposeUiNode>(composerImpl).init(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                    Updater<ComposeUiNode>(composerImpl).set(materialized, ComposeUiNode.SetModifier)
                    val isAllResults = section == allResults
                    val bottomPadding = extra as Float?
                    if (isAllResults) {
                        composerImpl.startReplaceGroup(234279024)
                        // When the section is AllResults, each entry is wrapped into a
                        // SocialSearchResult and shown as a single result list instead of
                        // sections.
                        val results = searchState.entries.map { SocialSearchResult(it) }
                        SocialSearchComponents.SearchResults(
                            results,
                            searchState.isSelecting,
                            onResultClick,
                            bottomPadding,
                            composerImpl,
                            8
                        )
                        composerImpl.endReplaceGroup()
                    } else if (section != allResults) {
                        composerImpl.startReplaceGroup(235092309)
                        // selection holds onOpenTop, and it is passed to both the top and the
                        // middle sections. state holds onCloseTop.
                        val onOpenTop = selection as () -> Unit
                        val onTopChange = onChange as (Any?) -> Unit
                        SocialSearchComponents.TopSection(
                            8,
                            composerImpl,
                            searchState.entries,
                            onOpenTop,
                            state as () -> Unit,
                            onTopChange
                        )
                        val onMiddleSelect = onToggle as (Any?) -> Unit
                        SocialSearchComponents.MiddleSection(
                            searchState.middleItems,
                            searchState.middleTitle,
                            searchState.middleState,
                            onOpenTop,
                            onMiddleSelect,
                            onRemove as (Any?) -> Unit,
                            primaryCallback as () -> Unit,
                            composerImpl,
                            576
                        )
                        // secondaryCallback holds onBottomSelect, onMove holds onBottomMove, and
                        // tertiaryCallback holds onBottomOpen, following the search constructor.
                        val onBottomSelect = secondaryCallback as (Any?) -> Unit
                        SocialSearchComponents.BottomSection(
                            searchState.bottomItems,
                            searchState.bottomTitle,
                            searchState.bottomState,
                            onBottomSelect,
                            onMove as (Any?, Any?) -> Unit,
                            tertiaryCallback as () -> Unit,
                            composerImpl,
                            576
                        )
                        composerImpl.endReplaceGroup()
                    } else {
                        composerImpl.startReplaceGroup(236457890)
                        composerImpl.endReplaceGroup()
                    }
                    // Trailing space for the system bars plus the optional extra bottom padding.
                    val insetsHeight = spacing + Math.max(
                        (@Composable { WindowInsets.ime.asPaddingValues() } as (Composer, Int) -> PaddingValues)(composerImpl, 0).calculateBottomPadding().value,
                        (@Composable { WindowInsets.navigationBars.asPaddingValues() } as (Composer, Int) -> PaddingValues)(composerImpl, 0).calculateBottomPadding().value
                    )
                    // bottomPadding is in pixels and is converted to dp through the Density stored
                    // in environment. Example: 84 px at density 2.0 gives 42 dp, which adds to an
                    // insets height of 24 + 48 = 72 dp for a 114 dp spacer. A null bottomPadding
                    // adds 0.
                    val extraHeight = if (bottomPadding != null) {
                        with(environment as Density) { bottomPadding.toDp().value }
                    } else {
                        0f
                    }
                    (@Composable { Spacer(modifier.height((insetsHeight + extraHeight).dp)) } as (Composer, Int) -> Unit)(composerImpl, 0)
                    // Closes the column node, so the sections and the trailing spacer are its
                    // children.
                    composerImpl.endNode()
                    // Closes the group opened at the start of this branch.
                    composerImpl.endReplaceGroup()
                }
                return Unit
            }
            else -> {
                val itemScope = p1 as v0.j_2
                val index = (p2 as Number).toInt()
                val composer = p3 as Composer
                val changed = (p4 as Number).toInt()
                var dirty = if ((changed and 6) == 0) {
                    changed or (if ((composer as Composer).changed(itemScope)) 4 else 2)
                } else {
                    changed
                }
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if ((composer as Composer).changed(index)) 32 else 16)
                }
                val shouldCompose = (dirty and 0x93) != 146
                val skipFlag = dirty and 1
                val composerImpl = composer as Composer
                if (composerImpl.shouldExecute(shouldCompose, skipFlag)) {
                    // The widget comes from extra, which holds widgets, not from content, which
                    // holds allWidgets. The index must be valid for that list.
                    val widget = (extra as ArrayList<*>)[index] as ProgressTrackerWidgetUi
                    composerImpl.startReplaceGroup(468455667)
                    val modifier = Modifier
                    val widgetId = widget.widgetId
                    val uiState = state as MutableState<Any?>
                    val value = uiState.value as ProgressTrackerUiState?
                    // Item placement is only animated while a widget is being dragged.
                    val itemModifier: Modifier = if (value?.extraUiState?.isDragging == true) {
                        // All three springs share stiffness 400. Placement stops animating once it
                        // is within 1 px on both axes.
                        val fadeInSpec = spring<Float>(stiffness = 400.0f)
                        val one = 1L
                        val placementSpec = spring(stiffness = 400.0f, visibilityThreshold = androidx.compose.ui.unit.IntOffset(one.toInt(), one.toInt()))
                        val fadeOutSpec = spring<Float>(stiffness = 400.0f)
                        w0.k_2(fadeInSpec, placementSpec, fadeOutSpec)
                    } else {
                        modifier
                    }
                    val currentWidgetId = widget.widgetId
                    // The widget with id addMore cannot be dragged, while every other widget can.
                    val isDraggable = currentWidgetId != "addMore"
                    // The card body is wrapped with a fixed key and tracking enabled. Its
                    // arguments follow the progress constructor: primaryCallback holds
                    // widgetState, onSelect holds indexState, onChange holds controller, onToggle
                    // holds requester, content holds allWidgets, onRemove holds expandedState,
                    // onMove holds menuState, secondaryCallback holds dialogState,
                    // tertiaryCallback holds launcher, and environment holds sheetState.
                    val cardContent = composableLambda(composerImpl, 378660207, true, WidgetCardContent(
                            widget,
                            primaryCallback as MutableState<Any?>,
                            onSelect as State<*>,
                            index,
                            onChange as ProgressController,
                            onToggle as SnapshotStateList<*>,
                            content as List<*>,
                            onRemove as MutableState<Any?>,
                            onMove as MutableState<Any?>,
                            secondaryCallback as MutableState<Any?>,
                            uiState,
                            tertiaryCallback as androidx.activity.ComponentActivity,
                            environment as MutableState<Any?>
                        ))
                    // Receives the item scope, the reorder state taken from selection, the widget
                    // id, the draggable flag, both modifiers and the card content. The scope bits
                    // of dirty (dirty and 0xe) are forwarded with the rest of the flags.
                    D7.j_2.n(
                        itemScope,
                        selection as Q_2,
                        widgetId,
                        modifier,
                        isDraggable,
                        itemModifier,
                        cardContent,
                        composerImpl,
                        (dirty and 0xe) or 0x180c00
                    )
                    // Closes the group opened before the widget's modifiers were built.
                    composerImpl.endReplaceGroup()
                } else {
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
