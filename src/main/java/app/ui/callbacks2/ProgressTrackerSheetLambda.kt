/*
 * Adds the items of a lazy Compose container built from captured screen state, choosing one of two
 * layouts by which constructor created the object. The family plan constructor sets kind 0. invoke
 * then expects a LazyListScope and adds a header, activity content, a plan item, one item per
 * sorted member and some closing items. The widget constructor sets kind 1 and stores its values
 * in the same fields. invoke then expects a LazyGridScope and adds section and card items followed
 * by one item per widget. Each invoke call adds its items again, and most item contents are
 * wrapped with composableLambdaInstance under a fixed integer key.
 */
package app.ui.callbacks2

import androidx.compose.runtime.internal.composableLambdaInstance

import android.content.Context
import android.util.Log
import app.content.ListContentTypeLambda
import app.core.SpanLambda
import app.grid.WidgetContentTypeLambda
import app.indexing.IndexedKeyLambda
import app.keys.KeySelectorLambda
import app.lists.ListKeyLambda
import app.lists.ListSelectorLambda
import app.progress.cards.ProgressCardContent
import app.progress.chart.ProgressTrackerViewModel
import app.progress.widgets.WidgetItemContent
import app.progress.summary.SummaryCardContent
import app.progress.widgets.GridSpanLambda
import app.progress.widgets.WidgetGridSingletons
import app.progress.widgets.WidgetSectionContent
import app.ui.ComposeContentLambda
import app.ui.ContentLambda
import app.ui.composables.FoodScreenLambda
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.profile.dataclass.PriveRiaUIState
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.ProgressTrackerExtraUiState
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.ProgressTrackerUiState
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.fragment.app.Fragment
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.snapshots.SnapshotStateList

/**
 * Content builder shared by two screens: [kind] 0 fills the family plan LazyColumn,
 * [kind] 1 fills the progress widgets LazyVerticalGrid. The fields are named after the
 * family plan use; the grid constructor reuses them for its own values.
 */
class ProgressTrackerSheetLambda : Function1<Any?, Any?> {
    /**
     * Set only by the constructors, to 0 or 1. invoke treats any value other than 0 as the grid
     * layout.
     */
    val kind: Int
    /**
     * The fields have loose types (MutableState<*> or Any?) because each one holds a different
     * value in the two modes. invoke casts them back according to kind.
     */
    val priveRiaState: MutableState<*>?
    val loggedUser: MutableState<*>?
    val isBottomSheet: MutableState<*>?
    val activity: Any?
    val optionsState: MutableState<*>?
    val flag: Boolean
    val sharedPreferencesDraleto: MutableState<*>?
    val coroutineScope: Any?
    val sharedRef: Any?
    val controller: androidx.activity.ComponentActivity?
    val isDiffentProductOfPriveRia: MutableState<*>?
    val pendingRef: Any?
    val priveRiaMemberToDelete: MutableState<*>?
    val context: Any?
    val onHeightFotterChanged: Any?

    constructor(
        priveRiaState: MutableState<*>?,
        loggedUser: MutableState<*>?,
        isBottomSheet: MutableState<*>?,
        activity: Fragment?,
        optionsState: MutableState<*>?,
        flag: Boolean,
        sharedPreferencesDraleto: MutableState<*>?,
        coroutineScope: CoroutineScope?,
        sharedRef: Ref.ObjectRef<*>?,
        controller: androidx.activity.ComponentActivity?,
        isDiffentProductOfPriveRia: MutableState<*>?,
        pendingRef: Ref.ObjectRef<*>?,
        priveRiaMemberToDelete: MutableState<*>?,
        context: Context?,
        onHeightFotterChanged: MutableState<*>?
    ) {
        // Family plan mode; invoke casts p1 to the list scope and the untyped fields to
        // CoroutineScope, Ref.ObjectRef, Context and MutableState, so passing null for any of them
        // fails with a cast exception at build time, not here.
        kind = 0
        // Values are stored as given. Nothing is checked until invoke casts them.
        this.priveRiaState = priveRiaState
        this.loggedUser = loggedUser
        this.isBottomSheet = isBottomSheet
        this.activity = activity
        this.optionsState = optionsState
        this.flag = flag
        this.sharedPreferencesDraleto = sharedPreferencesDraleto
        this.coroutineScope = coroutineScope
        this.sharedRef = sharedRef
        this.controller = controller
        this.isDiffentProductOfPriveRia = isDiffentProductOfPriveRia
        this.pendingRef = pendingRef
        this.priveRiaMemberToDelete = priveRiaMemberToDelete
        this.context = context
        this.onHeightFotterChanged = onHeightFotterChanged
    }

    /**
     * In grid mode only priveRiaState, flag, isBottomSheet, sharedPreferencesDraleto and
     * controller keep their meaning. Every other field holds an unrelated widget value, as
     * assigned below, and invoke reads it back under the widget name.
     */
    constructor(
        widgets: ArrayList<*>?,
        priveRiaState: MutableState<*>?,
        flag: Boolean,
        uiState: MutableState<*>?,
        viewModel: ProgressTrackerViewModel?,
        isBottomSheet: MutableState<*>?,
        showSheetAddMore: MutableState<*>?,
        reorderableLazyGridState: Um.Q_2?,
        gridState: State<*>?,
        dragList: SnapshotStateList<*>?,
        fullWidgetList: List<*>?,
        sharedPreferencesDraleto: MutableState<*>?,
        widgetWidth: MutableState<*>?,
        widgetHeight: MutableState<*>?,
        controller: androidx.activity.ComponentActivity?
    ) {
        // invoke casts the widget list, grid state, drag list and full widget list with as, so
        // passing any of them as null makes that cast throw only when the grid is built.
        kind = 1
        // The widget list goes into the field that list mode uses for the footer height state.
        onHeightFotterChanged = widgets
        this.priveRiaState = priveRiaState
        this.flag = flag
        loggedUser = uiState
        activity = viewModel
        this.isBottomSheet = isBottomSheet
        optionsState = showSheetAddMore
        coroutineScope = reorderableLazyGridState
        sharedRef = gridState
        pendingRef = dragList
        context = fullWidgetList
        this.sharedPreferencesDraleto = sharedPreferencesDraleto
        isDiffentProductOfPriveRia = widgetWidth
        priveRiaMemberToDelete = widgetHeight
        this.controller = controller
    }

    /**
     * p1 must be the scope that matches kind, or the first cast fails. The return value is always
     * Unit, so the only effect of a call is the items it adds to the scope.
     */
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                // These casts run before any item is added, so a wrong or null field stops the
                // call before the list gets anything.
                val lazyListScope = p1 as LazyListScope
                val coroutineScope = coroutineScope as CoroutineScope
                val sharedRef = sharedRef as Ref.ObjectRef<*>
                val pendingRef = pendingRef as Ref.ObjectRef<*>
                val context = context as Context
                val onHeightFotterChanged = onHeightFotterChanged as MutableState<Any?>

                // The column shows items in the order they are added: header, activity content,
                // plan item, members, shared plan update item, context icon item, footer.
                val headerContent = FoodScreenLambda(isBottomSheet, 2)
                // composableLambdaInstance takes the integer as the lambda's key and true to mark
                // it tracked; every wrapped item here uses its own key.
                lazyListScope.item(content = composableLambdaInstance(1422456776, true, headerContent) as @Composable LazyItemScope.() -> Unit)

                // This cast comes after the header has been added, so an activity that is not a
                // Fragment throws after one item is already in the scope.
                val activity = activity as Fragment
                val activityContent = ComposeContentLambda(2, isBottomSheet, activity)
                lazyListScope.item(content = composableLambdaInstance(923630001, true, activityContent) as @Composable LazyItemScope.() -> Unit)

                // The plan item gets the MutableState objects themselves, not their values, so it
                // can read their current values when it composes.
                val priveRiaItemContent = PriveRiaItemContent(
                    loggedUser,
                    optionsState,
                    flag,
                    priveRiaState,
                    sharedPreferencesDraleto,
                    coroutineScope,
                    sharedRef,
                    controller,
                    isDiffentProductOfPriveRia,
                    pendingRef
                )
                lazyListScope.item(content = composableLambdaInstance(356717968, true, priveRiaItemContent) as @Composable LazyItemScope.() -> Unit)

                // Members sorted for the logged user, empty when any piece is missing
                val members: List<*>
                // The member list is read once here from the current values of priveRiaState and
                // loggedUser. With an empty list, items below is called with a count of 0 and the
                // member section adds nothing.
                if (priveRiaState != null) {
                    val value = priveRiaState.value as PriveRiaUIState?
                    if (value != null) {
                        // If the user or its userID is null, fetchMembersSorted gets an empty
                        // string.
                        val userID = (loggedUser?.value as User?)?.userID ?: ""
                        members = value.fetchMembersSorted(userID) ?: emptyList<Any?>()
                    } else {
                        members = emptyList<Any?>()
                    }
                } else {
                    members = emptyList<Any?>()
                }

                val keySelector = ListSelectorLambda(16)
                // The count, the key lambda and the content type lambda all use the same list, so
                // index i means the same member in each. Three members give indices 0 to 2.
                val size = members.size
                val keyLambda = ListKeyLambda(5, keySelector, members)
                val contentType = ListContentTypeLambda(members, 2)
                val pageContent = PriveRiaPageContent(members, loggedUser, priveRiaState, priveRiaMemberToDelete, 0)
                lazyListScope.items(size, keyLambda, contentType, composableLambdaInstance(2039820996, true, pageContent) as @Composable LazyItemScope.(Int) -> Unit)

                // This item reuses the shared content held by PlanUpdateContinuation and does not
                // wrap a new lambda instance.
                lazyListScope.item(content = PlanUpdateContinuation.content as @Composable LazyItemScope.() -> Unit)

                // The context icon item gets the Fragment cast above, the shared ref and the
                // Context.
                val contextIconContent = ContextIconItemContent(flag, sharedRef, priveRiaState, activity, context)
                lazyListScope.item(content = composableLambdaInstance(-777106098, true, contextIconContent) as @Composable LazyItemScope.() -> Unit)

                // The footer gets the height state cast to MutableState<Any?>, which lets it write
                // a value of any type into that state.
                val footerContent = FoodScreenLambda(onHeightFotterChanged, 3)
                lazyListScope.item(content = composableLambdaInstance(-1344018131, true, footerContent) as @Composable LazyItemScope.() -> Unit)
                Unit
            }
            else -> {
                // Grid mode reads each field under its widget name; the second constructor's
                // assignments show which field holds what.
                val lazyGridScope = p1 as androidx.compose.foundation.lazy.grid.LazyGridScope
                val widgets = onHeightFotterChanged as ArrayList<*>
                val uiState = loggedUser
                val showSheetAddMore = optionsState
                val reorderableLazyGridState = coroutineScope as Um.Q_2
                val dragList = pendingRef as SnapshotStateList<*>
                val fullWidgetList = context as List<*>
                val widgetWidth = isDiffentProductOfPriveRia
                val widgetHeight = priveRiaMemberToDelete

                val firstSpan = GridSpanLambda(2)
                val viewModel = activity as ProgressTrackerViewModel
                // The two WidgetSectionContent items take different arguments: this one takes
                // uiState and the view model, and the later one takes isBottomSheet.
                val firstSection = WidgetSectionContent(priveRiaState, flag, uiState, viewModel)
                lazyGridScope.item(span = firstSpan as androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope.() -> androidx.compose.foundation.lazy.grid.GridItemSpan, content = composableLambdaInstance(1923206022, true, firstSection) as @Composable androidx.compose.foundation.lazy.grid.LazyGridItemScope.() -> Unit)

                val secondSpan = GridSpanLambda(3)
                val progressCard = ProgressCardContent(flag, uiState, viewModel, 7)
                lazyGridScope.item(span = secondSpan as androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope.() -> androidx.compose.foundation.lazy.grid.GridItemSpan, content = composableLambdaInstance(1345992879, true, progressCard) as @Composable androidx.compose.foundation.lazy.grid.LazyGridItemScope.() -> Unit)

                val thirdSpan = GridSpanLambda(4)
                val secondSection = WidgetSectionContent(isBottomSheet, priveRiaState, flag, viewModel)
                lazyGridScope.item(span = thirdSpan as androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope.() -> androidx.compose.foundation.lazy.grid.GridItemSpan, content = composableLambdaInstance(-656318450, true, secondSection) as @Composable androidx.compose.foundation.lazy.grid.LazyGridItemScope.() -> Unit)

                // The leading and trailing entries come from WidgetGridSingletons. They are shared
                // instances and are not built on each call.
                v0.g_2.p(lazyGridScope, SpanLambda(25), WidgetGridSingletons.leadingItem)

                val contentSpan = SpanLambda(26)
                val viewModelContent = ContentLambda(viewModel, 18)
                lazyGridScope.item(span = contentSpan as androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope.() -> androidx.compose.foundation.lazy.grid.GridItemSpan, content = composableLambdaInstance(-365973812, true, viewModelContent) as @Composable androidx.compose.foundation.lazy.grid.LazyGridItemScope.() -> Unit)

                val summarySpan = SpanLambda(27)
                val summaryCard = SummaryCardContent(priveRiaState, uiState, viewModel, 8)
                lazyGridScope.item(span = summarySpan as androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope.() -> androidx.compose.foundation.lazy.grid.GridItemSpan, content = composableLambdaInstance(1926682155, true, summaryCard) as @Composable androidx.compose.foundation.lazy.grid.LazyGridItemScope.() -> Unit)

                val addMoreSpan = SpanLambda(28)
                val addMoreContent = FoodScreenLambda(showSheetAddMore, 17)
                lazyGridScope.item(span = addMoreSpan as androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope.() -> androidx.compose.foundation.lazy.grid.GridItemSpan, content = composableLambdaInstance(-75629174, true, addMoreContent) as @Composable androidx.compose.foundation.lazy.grid.LazyGridItemScope.() -> Unit)

                // uiState must be non-null or the !! throws. A null progress state or extra state
                // only makes isDragging null.
                val progressUiState = uiState!!.value as ProgressTrackerUiState?
                val extraUiState: ProgressTrackerExtraUiState? = progressUiState?.extraUiState
                val isDragging: Boolean? = extraUiState?.isDragging
                // isDragging is only logged here; nothing below reads this local.
                Log.d("IsDragging", "isDragging -> $isDragging")

                val keySelector = KeySelectorLambda(21)
                val size = widgets.size
                // IndexedKeyLambda and WidgetContentTypeLambda hold the same widgets list that
                // gives the count, so an index means the same widget in size, key and content
                // type.
                val keyLambda = IndexedKeyLambda(29, keySelector, widgets)
                val contentType = WidgetContentTypeLambda(widgets, 3)
                val gridState = sharedRef as State<*>
                val itemContent = WidgetItemContent(
                    widgets,
                    reorderableLazyGridState,
                    uiState,
                    priveRiaState,
                    gridState,
                    viewModel,
                    dragList,
                    fullWidgetList,
                    sharedPreferencesDraleto,
                    widgetWidth,
                    widgetHeight,
                    controller,
                    showSheetAddMore
                )
                // The null span argument leaves each widget item at the grid's default single-cell
                // span, unlike the header items, which get span lambdas.
                lazyGridScope.items(size, keyLambda, null, contentType, composableLambdaInstance(-1942245546, true, itemContent) as @Composable androidx.compose.foundation.lazy.grid.LazyGridItemScope.(Int) -> Unit)

                v0.g_2.p(lazyGridScope, SpanLambda(29), WidgetGridSingletons.trailingItem)
                Unit
            }
        }
    }
}
