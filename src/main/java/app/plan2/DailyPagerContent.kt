/*
 * Renders one page of a day-by-day diary pager: for the page index it receives, it finds that
 * day's record, restores the list's scroll position from a map keyed by record ID, and hands the
 * meal, exercise and card rows to a lazy list. Most per-day state is remembered in composer groups
 * keyed on the record ID, so paging to a different record starts from fresh state while
 * recompositions of the same record keep it. A chain of LaunchedEffects then keeps that state in
 * step with the record, the pager and the scroll position, and writes scroll positions back into
 * the shared map. The companion object draws a single diary card by its type, including an offer
 * banner whose text and countdown come from the discount, trial status and billing products.
 */
package app.plan2

import Gh.T1_2
import Gh.t1_2
import kotlinx.collections.immutable.ImmutableList
import androidx.compose.material3.TooltipState as J4_2
import androidx.compose.runtime.State
import android.content.Context
import app.meal.DiscountType
import app.meal.Language
import app.meal.StoreId as StoreProduct
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.local.models.OtherCardPreference
import com.dalrivo.technologies.Draleto.refactor.data.local.models.disccount.TemporaryDiscount
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.exercises.Exercise
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.obvaBex.ObvaBex
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.products.ProductBillingClient
import com.dalrivo.technologies.Draleto.refactor.ui.activities.payWall.dataclass.SubscriptionManager
import app.onboarding3.v2_2
import app.coroutines2.style
import app.plan2.ExerciseListSyncEffect as P_2
import app.plan2.CopyFromYesterdayEffect as Q_2
import java.util.Date
import kotlin.jvm.functions.Function4
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.rememberUpdatedState
import kotlinx.coroutines.CoroutineScope
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.pager.rememberPagerState

/**
 * Serves as the pager's page-content function: the fields are fixed when the object is built, and
 * invoke runs once per composed page. refreshState, showPaywall, loadingState and isLoading are
 * mutable states shared with the remembered callbacks below. Writes through those callbacks are
 * seen by everything else that holds the same state object. pageOffsets is the one store of scroll
 * positions shared across pages and records.
 */
class DailyPagerContent(
    @JvmField val state: app.planner.DiaryUiState,
    @JvmField val dayItems: List<app.planner.DayPage>,
    @JvmField val pageOffsets: MutableMap<String, ScrollPosition>,
    @JvmField val viewModel: Zf.DiaryViewModel,
    @JvmField val user: User,
    @JvmField val obvaBex: ObvaBex?,
    @JvmField val showPremiumBanner: Boolean,
    @JvmField val discount: TemporaryDiscount?,
    @JvmField val navigator: ImmutableList<app.planner.MealWithItems>,
    @JvmField val listState: PagerState,
    @JvmField val onPageSelected: (Int) -> Unit,
    @JvmField val refreshState: MutableState<Boolean>,
    @JvmField val scrollEvents: mm.q0_2,
    @JvmField val tracker: app.migrations.AppSession,
    @JvmField val topPadding: Float,
    @JvmField val isTrialEligible: Boolean,
    @JvmField val showPaywall: MutableState<Boolean>,
    @JvmField val loadingState: MutableState<Boolean>,
    @JvmField val isLoading: MutableState<Boolean>,
    @JvmField val context: Context,
    @JvmField val onSubscribe: () -> Unit,
    @JvmField val isCompact: Boolean,
    @JvmField val otherCards: List<Any?>,
    @JvmField val onDismiss: () -> Unit,
    @JvmField val calorieGoal: Double,
    @JvmField val showHint: Boolean,
    @JvmField val isEditable: Boolean,
    @JvmField val isExpanded: Boolean,
    @JvmField val hostState: J4_2,
    @JvmField val sectionConfig: Rc.p0_2,
    @JvmField val isVisible: Boolean,
    @JvmField val onItemClick: (Any?) -> Unit,
    @JvmField val onItemLongClick: (Any?) -> Unit,
    @JvmField val showTooltip: Boolean,
    @JvmField val isAnimated: Boolean,
) : Function4<PagerScope, Int, Composer, Int, Unit> {
    // page must be a valid index into dayItems, or the lookup further down throws. mask carries
    // the caller's change flags, and only its page bits are read when deciding whether page counts
    // as changed for effect keys. Every startReplaceGroup here is paired with an endReplaceGroup,
    // and the groups run in a fixed order. Adding a remembered value in the middle of a group
    // shifts the slots that later groups read.
    override fun invoke(pager: PagerScope, page: Int, composer: Composer, mask: Int) {
        // The selected day's pageIndex is the key of the first remembered value. When it changes,
        // the initial page for the inner pager is computed again.
        val selectedDay = state.selectedDay
        val initialPageKey = selectedDay?.pageIndex
        val composerImpl = composer as Composer
        composerImpl.startReplaceGroup(1067487038)
        val initialPageChanged = composerImpl.changed(initialPageKey)
        var cachedInitialPage = composerImpl.rememberedValue()
        val empty: Any = Composer.Empty
        val currentDay = state.selectedDay
        // Recomputes when the key changed or nothing has been stored yet. A missing selected day
        // or a null pageIndex gives 0. For example, a pageIndex of 3 stores 3.
        if (initialPageChanged || cachedInitialPage === empty) {
            val pageIndex = currentDay?.pageIndex
            val initialPage: Int = if (currentDay != null && pageIndex != null) pageIndex else 0
            cachedInitialPage = initialPage
            composerImpl.updateRememberedValue(cachedInitialPage)
        }
        // The remembered Int only seeds rememberPagerState below. That function uses initialPage
        // only when it first creates its state, so a later change here does not move an existing
        // inner pager.
        val initialPageIndex = (cachedInitialPage as Number).toInt()
        composerImpl.endReplaceGroup()
        composerImpl.startReplaceGroup(1067495837)
        // The page-count function from v2_2(state, 20) is built again whenever state compares as
        // changed, so the inner pager's count follows the current UI state.
        val stateChanged = composerImpl.changed(state)
        var cachedPageCount = composerImpl.rememberedValue()
        if (stateChanged || cachedPageCount === empty) {
            cachedPageCount = v2_2(state, 20)
            composerImpl.updateRememberedValue(cachedPageCount)
        }
        val pageCountProvider = cachedPageCount as Function0<*>
        composerImpl.endReplaceGroup()
        // The inner pager state reads its page count through the remembered provider, cast to ()
        // -> Int. The same pager state is later both a LaunchedEffect key and an argument to the
        // list content.
        val innerPagerState = (@Composable { rememberPagerState(initialPage = initialPageIndex, pageCount = pageCountProvider as () -> Int) } as (Composer, Int) -> PagerState)(composerImpl, 0)
        val scope = Ja.v0_2.N(composerImpl)
        // Picks this page's day. An out-of-range page throws IndexOutOfBoundsException here,
        // before any scroll or card state is touched.
        val dayPage = dayItems[page]
        val dailyRecordID = dayPage.dailyRecord.getDailyRecordID()
        // Restores the saved scroll position of this day, if any.
        var scrollPosition = pageOffsets[dailyRecordID]
        // With no stored entry for this record, the list starts at index 0 with offset 0.
        if (scrollPosition == null) {
            scrollPosition = ScrollPosition(0, 0)
        }
        composerImpl.startReplaceGroup(1067512711)
        // The LazyListState is keyed on the record ID. A page that now shows a different record
        // gets a new list state at that record's saved index and offset. The same record keeps its
        // existing state even if pageOffsets has changed since.
        val recordChanged = composerImpl.changed(dailyRecordID)
        var cachedListState = composerImpl.rememberedValue()
        val savedOffset = scrollPosition.offset
        val savedIndex = scrollPosition.index
        if (recordChanged || cachedListState === empty) {
            cachedListState = LazyListState(savedIndex, savedOffset)
            composerImpl.updateRememberedValue(cachedListState)
        }
        val dayListState = cachedListState as LazyListState
        // Each remembered value sits in its own group, so the run block closes the previous group
        // and opens the next one before checking the key. The index and offset states start from
        // the saved position and reset when the record ID changes.
        val indexKeyChanged = composerImpl.run { endReplaceGroup(); startReplaceGroup(1067521075); changed(dailyRecordID) }
        val cachedIndex = composerImpl.rememberedValue()
        val scrollIndexState =
            (if (indexKeyChanged || cachedIndex === empty) mutableIntStateOf(savedIndex).also { composerImpl.updateRememberedValue(it) } else cachedIndex) as MutableIntState
        val offsetKeyChanged = composerImpl.run { endReplaceGroup(); startReplaceGroup(1067525076); changed(dailyRecordID) }
        val cachedOffset = composerImpl.rememberedValue()
        val scrollOffsetState =
            (if (offsetKeyChanged || cachedOffset === empty) mutableIntStateOf(savedOffset).also { composerImpl.updateRememberedValue(it) } else cachedOffset) as MutableIntState
        val targetKeyChanged = composerImpl.run { endReplaceGroup(); startReplaceGroup(1067529044); changed(dailyRecordID) }
        var cachedTarget = composerImpl.rememberedValue()
        // The scroll target starts as null for each record. It is later handed to the restore
        // effect X_2, together with the index and offset states.
        if (targetKeyChanged || cachedTarget === empty) {
            cachedTarget = mutableStateOf(null)
            composerImpl.updateRememberedValue(cachedTarget)
        }
        val scrollTargetState = cachedTarget as MutableState<*>
        val restoreKeyChanged = composerImpl.run { endReplaceGroup(); startReplaceGroup(1067532921); changed(dailyRecordID) }
        val cachedRestore = composerImpl.rememberedValue()
        // The flag is true when pageOffsets had no entry for this record when the state was
        // created. It is a mutable state, and z_2 and A_2 both receive it, so its value can change
        // after creation. Its current value is also a key of the z_2 effect.
        val hasNoSavedPosition = (if (restoreKeyChanged || cachedRestore === empty) {
            mutableStateOf(pageOffsets[dailyRecordID] == null).also { composerImpl.updateRememberedValue(it) }
        } else {
            cachedRestore
        }) as MutableState<Boolean>
        composerImpl.endReplaceGroup()
        val dailyRecord: DailyRecord = dayPage.dailyRecord
        // These hash codes are used as effect keys. A change in meal progress, exercises or the
        // whole record restarts the matching effects even when the record ID stays the same.
        val mealProgressHash = dailyRecord.mealProgress.hashCode()
        val exercisesHash = dailyRecord.exercises.hashCode()
        val recordHash = dailyRecord.hashCode()
        composerImpl.startReplaceGroup(1067547193)
        val bannerKeyChanged = composerImpl.changed(dailyRecordID)
        var cachedBannerHidden = composerImpl.rememberedValue()
        // The adjust-serving banner's hidden flag starts false for each record. The hide and
        // adjust callbacks below both receive this state, and its value feeds the showAdjustBanner
        // calculation near the end.
        if (bannerKeyChanged || cachedBannerHidden === empty) {
            cachedBannerHidden = mutableStateOf(false)
            composerImpl.updateRememberedValue(cachedBannerHidden)
        }
        val adjustBannerHiddenState = cachedBannerHidden as MutableState<Boolean>
        val promptKeyChanged = composerImpl.run { endReplaceGroup(); startReplaceGroup(1067550361); changed(dailyRecordID) }
        var cachedPrompt = composerImpl.rememberedValue()
        // The ObvaBex prompt flag starts false for each record and is passed only to the card
        // effect O_2.
        if (promptKeyChanged || cachedPrompt === empty) {
            cachedPrompt = mutableStateOf(false)
            composerImpl.updateRememberedValue(cachedPrompt)
        }
        val obvaBexPromptState = cachedPrompt as MutableState<Boolean>
        val syncVisibleKeyChanged = composerImpl.run { endReplaceGroup(); startReplaceGroup(1067553689); changed(dailyRecordID) }
        var cachedSyncVisible = composerImpl.rememberedValue()
        // The ObvaBex visibility flag starts false for each record. It is shared by the card
        // effect O_2 and the list content s_2.
        if (syncVisibleKeyChanged || cachedSyncVisible === empty) {
            cachedSyncVisible = mutableStateOf(false)
            composerImpl.updateRememberedValue(cachedSyncVisible)
        }
        val obvaBexVisibleState = cachedSyncVisible as MutableState<Boolean>
        val cardStatesKeyChanged = composerImpl.run { endReplaceGroup(); startReplaceGroup(1067556456); changed(dailyRecordID) }
        var cachedCardStates = composerImpl.rememberedValue()
        if (cardStatesKeyChanged || cachedCardStates === empty) {
            // A fresh map of per-card UI state for each record. The list content receives it, and
            // DiaryCardContent passes it into every ExpandableCard as cardStates.
            cachedCardStates = androidx.compose.runtime.snapshots.SnapshotStateMap<Any?, Any?>()
            composerImpl.updateRememberedValue(cachedCardStates)
        }
        val cardStates = cachedCardStates as androidx.compose.runtime.snapshots.SnapshotStateMap<Any?, Any?>
        val cardItemsKeyChanged = composerImpl.run { endReplaceGroup(); startReplaceGroup(1067566198); changed(dailyRecordID) }
        var cachedCardItems = composerImpl.rememberedValue()
        // The card list is created again, empty, whenever the record ID changes. The card effect
        // O_2 and the list content share this one list.
        if (cardItemsKeyChanged || cachedCardItems === empty) {
            if (isTrialEligible) {
                cachedCardItems = SnapshotStateList<Any?>()
            } else {
                cachedCardItems = SnapshotStateList<Any?>()
            }
            composerImpl.updateRememberedValue(cachedCardItems)
        }
        val cardItems = cachedCardItems as SnapshotStateList<Any?>
        var cachedCardCount = composerImpl.run { endReplaceGroup(); startReplaceGroup(1067573841); rememberedValue() }
        if (cachedCardCount === empty) {
            cachedCardCount = derivedStateOf { cardItems.size }
            composerImpl.updateRememberedValue(cachedCardCount)
        }
        val cardCountState = cachedCardCount as State<*>
        val mealKeyChanged = composerImpl.run { endReplaceGroup(); startReplaceGroup(1067578677); changed(dailyRecordID) }
        var cachedMeals = composerImpl.rememberedValue()
        // Trial-eligible users start with meal rows built from the preview daily record. Everyone
        // else starts with an empty list. The list is built again on each record change, and the
        // drag, move and removal callbacks, the effects and the list content all share it.
        if (mealKeyChanged || cachedMeals === empty) {
            val items: SnapshotStateList<Any?>
            if (isTrialEligible) {
                val previewMeals = app.dailyrecord2.MealListItems.build(user, nutrition.model.PreviewData.dailyRecord())
                items = SnapshotStateList<Any?>()
                items.addAll(previewMeals)
            } else {
                items = SnapshotStateList<Any?>()
            }
            cachedMeals = items
            composerImpl.updateRememberedValue(cachedMeals)
        }
        val mealItems = cachedMeals as SnapshotStateList<app.planner.PlanRow>
        val exerciseKeyChanged = composerImpl.run { endReplaceGroup(); startReplaceGroup(1067597499); changed(dailyRecordID) }
        var cachedExercises = composerImpl.rememberedValue()
        // Exercise rows follow the same rule as meals: trial-eligible users get rows from the
        // preview record's exercises and record ID, and everyone else gets an empty list. The list
        // is rebuilt per record.
        if (exerciseKeyChanged || cachedExercises === empty) {
            if (isTrialEligible) {
                val previewExercises = Exercise.toLazyColumnAdapter(
                    nutrition.model.PreviewData.dailyRecord().getExercises(),
                    nutrition.model.PreviewData.dailyRecord().getDailyRecordID(),
                )
                val items = SnapshotStateList<Any?>()
                items.addAll(previewExercises)
                cachedExercises = items
            } else {
                cachedExercises = SnapshotStateList<Any?>()
            }
            composerImpl.updateRememberedValue(cachedExercises)
        }
        val exerciseItems = cachedExercises as SnapshotStateList<app.planner.ExerciseRow>
        composerImpl.endReplaceGroup()
        val loadingKey = state.isLoading()
        composerImpl.startReplaceGroup(1067615443)
        // The derived start index of the card rows is rebuilt when the loading flag flips. It is
        // computed by lj.m_2(5, state, cardCountState), so it follows the card count as well.
        val loadingChanged = composerImpl.changed(loadingKey)
        var cachedStartIndex = composerImpl.rememberedValue()
        if (loadingChanged || cachedStartIndex === empty) {
            cachedStartIndex = derivedStateOf(lj.m_2(5, state, cardCountState))
            composerImpl.updateRememberedValue(cachedStartIndex)
        }
        val cardsStartIndexState = cachedStartIndex as State<*>
        val cachedDragged = composerImpl.run { endReplaceGroup(); startReplaceGroup(1067624072); rememberedValue() }
        // The dragged-row index is remembered with no key, so it survives record changes. It
        // starts at -1, below any valid list index. The drag-start and drag-end callbacks receive
        // it.
        val draggedIndexState = (if (cachedDragged === empty) mutableIntStateOf(-1).also { composerImpl.updateRememberedValue(it) } else cachedDragged) as MutableIntState
        val draggingKeyChanged = composerImpl.run { endReplaceGroup(); startReplaceGroup(1067626297); changed(dailyRecordID) }
        var cachedDragging = composerImpl.rememberedValue()
        // The dragging flag resets to false on each record change. The drag callbacks, several
        // effects and the list content all read or receive it.
        if (draggingKeyChanged || cachedDragging === empty) {
            cachedDragging = mutableStateOf(false)
            composerImpl.updateRememberedValue(cachedDragging)
        }
        val isDraggingState = cachedDragging as MutableState<Boolean>
        var cachedDragStart = composerImpl.run { endReplaceGroup(); startReplaceGroup(1067630352); rememberedValue() }
        val refreshState = this.refreshState
        // The meal drag, removal, move and refresh callbacks are remembered with no key. Each is
        // built once for its slot, holding the objects it was given at that time.
        if (cachedDragStart === empty) {
            cachedDragStart = ji.e_2(mealItems, isDraggingState, refreshState, draggedIndexState, 2)
            composerImpl.updateRememberedValue(cachedDragStart)
        }
        val onMealDragStart = cachedDragStart as Function1<*, *>
        var cachedDragEnd = composerImpl.run { endReplaceGroup(); startReplaceGroup(1067654864); rememberedValue() }
        if (cachedDragEnd === empty) {
            val showPaywall = this.showPaywall
            val loadingState = this.loadingState
            // The drag-end callback also receives showPaywall and loadingState, so it can act on
            // the paywall and loading flags as well as the meal list.
            cachedDragEnd = T1_2(mealItems, refreshState, draggedIndexState, isDraggingState, showPaywall, loadingState, 12)
            composerImpl.updateRememberedValue(cachedDragEnd)
        }
        val onMealDragEnd = cachedDragEnd as Function1<*, *>
        var cachedMealRemoved = composerImpl.run { endReplaceGroup(); startReplaceGroup(1067794306); rememberedValue() }
        if (cachedMealRemoved === empty) {
            cachedMealRemoved = app.support.E0_2(24, mealItems, refreshState)
            composerImpl.updateRememberedValue(cachedMealRemoved)
        }
        val onMealRemoved = cachedMealRemoved as Function1<*, *>
        var cachedMealMoved = composerImpl.run { endReplaceGroup(); startReplaceGroup(1067808512); rememberedValue() }
        if (cachedMealMoved === empty) {
            cachedMealMoved = C0_2(mealItems, refreshState, null)
            composerImpl.updateRememberedValue(cachedMealMoved)
        }
        val onMealMoved = cachedMealMoved as Function2<*, *, *>
        var cachedRefreshChanged = composerImpl.run { endReplaceGroup(); startReplaceGroup(1067822355); rememberedValue() }
        if (cachedRefreshChanged === empty) {
            cachedRefreshChanged = com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.compose.r_2(refreshState, 28)
            composerImpl.updateRememberedValue(cachedRefreshChanged)
        }
        val onRefreshChanged = cachedRefreshChanged as Function1<*, *>
        var cachedRefreshRequested = composerImpl.run { endReplaceGroup(); startReplaceGroup(1067827930); rememberedValue() }
        if (cachedRefreshRequested === empty) {
            cachedRefreshRequested = f0_2(refreshState, null)
            composerImpl.updateRememberedValue(cachedRefreshRequested)
        }
        val onRefreshRequested = cachedRefreshRequested as Function2<*, *, *>
        composerImpl.endReplaceGroup()
        // Each viewModel action is bound through DiaryComponents with its own selector object. All
        // of them are handed unchanged to the list content s_2.
        val onFoodClick = DiaryComponents.rememberPairAction(viewModel, n0_2.a, composerImpl)
        val onFoodLongClick = DiaryComponents.rememberPairAction(viewModel, v0_2.a, composerImpl)
        val onFoodMoved = DiaryComponents.rememberPairAction(viewModel, l0_2.a, composerImpl)
        val onMealClick = DiaryComponents.rememberValueAction(viewModel, r0_2.a, composerImpl)
        val onFoodDeleted = DiaryComponents.rememberPairAction(viewModel, p0_2.a, composerImpl)
        val onAddMeal = DiaryComponents.rememberAction(viewModel, z0_2.a, composerImpl)
        composerImpl.startReplaceGroup(1067854658)
        var cachedSheetToggle = composerImpl.rememberedValue()
        // This callback is built once around the isLoading state and passed on as
        // onSheetVisibilityChanged.
        if (cachedSheetToggle === empty) {
            val isLoading = this.isLoading
            cachedSheetToggle = com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.compose.r_2(isLoading, 29)
            composerImpl.updateRememberedValue(cachedSheetToggle)
        }
        val onSheetVisibilityChanged = cachedSheetToggle as Function1<*, *>
        composerImpl.endReplaceGroup()
        val onOpenWater = DiaryComponents.rememberAction(viewModel, w0_2.a, composerImpl)
        val onOpenSteps = DiaryComponents.rememberAction(viewModel, B0_2.a, composerImpl)
        val onOpenNotes = DiaryComponents.rememberAction(viewModel, A0_2.a, composerImpl)
        val onExerciseClick = DiaryComponents.rememberValueAction(viewModel, q0_2.a, composerImpl)
        val onAddExercise = DiaryComponents.rememberAction(viewModel, k0_2.a, composerImpl)
        val onOpenFasting = DiaryComponents.rememberAction(viewModel, t0_2.a, composerImpl)
        val onOpenWeight = DiaryComponents.rememberAction(viewModel, j0_2.a, composerImpl)
        val onOpenRecipes = DiaryComponents.rememberAction(viewModel, h0_2.a, composerImpl)
        val onOpenPlan = DiaryComponents.rememberAction(viewModel, u0_2.a, composerImpl)
        val onOpenSettings = DiaryComponents.rememberAction(viewModel, o0_2.a, composerImpl)
        val onOpenSummary = DiaryComponents.rememberAction(viewModel, x0_2.a, composerImpl)
        val onCardToggled = DiaryComponents.rememberValueAction(viewModel, y0_2.a, composerImpl)
        val onShareDay = DiaryComponents.rememberAction(viewModel, s0_2.a, composerImpl)
        val onCopyDay = DiaryComponents.rememberAction(viewModel, D0_2.a, composerImpl)
        val onClearDay = DiaryComponents.rememberAction(viewModel, g0_2.a, composerImpl)
        val onOpenGoals = DiaryComponents.rememberAction(viewModel, i0_2.a, composerImpl)
        composerImpl.startReplaceGroup(1067915090)
        var cachedRefreshToggle = composerImpl.rememberedValue()
        if (cachedRefreshToggle === empty) {
            cachedRefreshToggle = t_2(refreshState, 0)
            composerImpl.updateRememberedValue(cachedRefreshToggle)
        }
        val onRefreshToggle = cachedRefreshToggle as Function1<*, *>
        composerImpl.endReplaceGroup()
        val onPageViewed = DiaryComponents.rememberValueAction(viewModel, m0_2.a, composerImpl)
        composerImpl.startReplaceGroup(1067924622)
        var cachedHideBanner = composerImpl.rememberedValue()
        if (cachedHideBanner === empty) {
            // The hide callback is built once around the banner-hidden state and refreshState. The
            // adjust callback below is keyed on the record ID, so it holds the current dayPage.
            cachedHideBanner = Ci.E0_2(15, adjustBannerHiddenState, refreshState)
            composerImpl.updateRememberedValue(cachedHideBanner)
        }
        val onHideAdjustBanner = cachedHideBanner as Function0<*>
        val adjustKeyChanged = composerImpl.run { endReplaceGroup(); startReplaceGroup(1067931969); changed(dailyRecordID) }
        var cachedAdjust = composerImpl.rememberedValue()
        if (adjustKeyChanged || cachedAdjust === empty) {
            cachedAdjust = Zh.B_2(dayPage, adjustBannerHiddenState, refreshState, 28)
            composerImpl.updateRememberedValue(cachedAdjust)
        }
        val onAdjustServing = cachedAdjust as Function0<*>
        composerImpl.endReplaceGroup()
        // The same 80 is used both as the list's top padding in dp and as a separate argument to
        // G.c_2.Z. The bottom padding is 40 dp. The resulting reorderState is passed to the list
        // content.
        val scrollThreshold = 80f
        val adjustBannerHidden: State<*> = adjustBannerHiddenState
        val reorderState = G.c_2.Z(
            dayListState,
            PaddingValues(top = scrollThreshold.dp, bottom = 40f.dp),
            scrollThreshold,
            e0_2(mealItems, scope, cardsStartIndexState, null),
            composerImpl,
            33200,
            8,
        )
        // This effect is keyed only on innerPagerState, so L_2 starts once per inner pager state
        // and is not restarted by tracker or onPageViewed changes.
        val tracker = this.tracker
        (@Composable { LaunchedEffect(innerPagerState, L_2(innerPagerState, tracker, onPageViewed, null) as suspend CoroutineScope.() -> Unit) } as (Composer, Int) -> Unit)(composerImpl, 0)
        // Two effects follow. The first is keyed on the selected record and runs M_2. The second
        // is keyed on the record ID, the meal progress hash and loading, and runs N_2 with the
        // meal list and dragging flag.
        val selectedRecord: DailyRecord? = currentDay?.dailyRecord
        composerImpl.startReplaceGroup(1067978200)
        // The M_2 block is rebuilt when any of its five inputs changes. LaunchedEffect restarts
        // only when its key changes, so a rebuilt block with the same selectedRecord keeps the
        // coroutine already running.
        val selectionKeysChanged = composerImpl.changed(isDraggingState) or composerImpl.changed(state) or composerImpl.changed(user) or
            composerImpl.changed(mealItems) or composerImpl.changed(viewModel)
        var cachedSelectionEffect = composerImpl.rememberedValue()
        if (selectionKeysChanged || cachedSelectionEffect === empty) {
            cachedSelectionEffect = M_2(state, user, mealItems, viewModel, isDraggingState, null)
            composerImpl.updateRememberedValue(cachedSelectionEffect)
        }
        val onSelectedRecordChanged = cachedSelectionEffect as Function2<*, *, *>
        composerImpl.endReplaceGroup()
        (@Composable { LaunchedEffect(selectedRecord, onSelectedRecordChanged as suspend CoroutineScope.() -> Unit) } as (Composer, Int) -> Unit)(composerImpl, 0)
        (@Composable { LaunchedEffect(dailyRecordID, mealProgressHash, state.isLoading(), N_2(dailyRecord, user, state, context, tracker, mealItems, isDraggingState, null) as suspend CoroutineScope.() -> Unit) } as (Composer, Int) -> Unit)(composerImpl, 0)
        // Six keys restart the card effect: the record ID, the record hash, obvaBex, the
        // premium-banner flag, loading, and discount. Changing any one of them reruns it.
        val effectKeys = arrayOfNulls<Any>(6)
        val premiumBannerKey = showPremiumBanner
        val loadingEffectKey = state.isLoading()
        val discountKey = discount
        val obvaBexKey = obvaBex
        // The card effect O_2 receives obvaBexKey and showPremiumBanner as read in this
        // composition. Its block is created inline, but a new one runs only when one of the six
        // keys differs from the previous composition.
        effectKeys[0] = dailyRecordID
        effectKeys[1] = recordHash
        effectKeys[2] = obvaBexKey
        effectKeys[3] = premiumBannerKey
        effectKeys[4] = loadingEffectKey
        effectKeys[5] = discountKey
        (@Composable { LaunchedEffect(*effectKeys, block = O_2(
                dailyRecord, user, state, context, tracker, viewModel, obvaBexKey, showPremiumBanner, cardItems,
                dayListState, obvaBexVisibleState, obvaBexPromptState, null,
            ) as suspend CoroutineScope.() -> Unit) } as (Composer, Int) -> Unit)(composerImpl, 0)
        // P_2 is rebuilt when dailyRecord or exerciseItems change. Its effect restarts on the
        // record ID or the exercises hash.
        composerImpl.startReplaceGroup(1068433747)
        val exerciseEffectKeysChanged = composerImpl.changed(dailyRecord) or composerImpl.changed(exerciseItems)
        var cachedExerciseEffect = composerImpl.rememberedValue()
        if (exerciseEffectKeysChanged || cachedExerciseEffect === empty) {
            cachedExerciseEffect = P_2(dailyRecord, exerciseItems, null)
            composerImpl.updateRememberedValue(cachedExerciseEffect)
        }
        val onExercisesChanged = cachedExerciseEffect as Function2<*, *, *>
        composerImpl.endReplaceGroup()
        (@Composable { LaunchedEffect(dailyRecordID, exercisesHash, onExercisesChanged as suspend CoroutineScope.() -> Unit) } as (Composer, Int) -> Unit)(composerImpl, 0)
        // Q_2 is rebuilt when the dragging flag, the meal list or navigator change. Its effect
        // restarts on navigator, the record ID or the meal progress hash.
        composerImpl.startReplaceGroup(1068468418)
        val mealEffectKeys = composerImpl.changed(isDraggingState) or composerImpl.changed(mealItems)
        val navigator = this.navigator
        val mealEffectKeysChanged = mealEffectKeys or composerImpl.changed(navigator)
        var cachedMealEffect = composerImpl.rememberedValue()
        if (mealEffectKeysChanged || cachedMealEffect === empty) {
            cachedMealEffect = Q_2(mealItems, navigator, isDraggingState, null)
            composerImpl.updateRememberedValue(cachedMealEffect)
        }
        val onMealsChanged = cachedMealEffect as Function2<*, *, *>
        composerImpl.endReplaceGroup()
        (@Composable { LaunchedEffect(navigator, dailyRecordID, mealProgressHash, onMealsChanged as suspend CoroutineScope.() -> Unit) } as (Composer, Int) -> Unit)(composerImpl, 0)
        // T_2 is rebuilt when the list state, pager state, UI state, page or onPageSelected
        // change. Its effect is keyed only on the two scroll states.
        composerImpl.startReplaceGroup(1068527124)
        val listStateChanged = composerImpl.changed(dayListState)
        val pagerState = listState
        val scrollKeysChanged = listStateChanged or composerImpl.changed(pagerState) or composerImpl.changed(state)
        // page counts as changed only when pageFlags exceeds 32 and the composer reports page
        // changed, or when the 0x30 bits of mask equal 32. With mask 0x30, pageFlags is 0 and the
        // bits give 48, so the result is false. With mask 0x20, the bits give 32, so the result is
        // true.
        val pageFlags = (mask and 0x70) xor 0x30
        val pageArgChanged: Boolean
        if ((pageFlags <= 32 || !composerImpl.changed(page)) && (mask and 0x30) != 32) {
            pageArgChanged = false
        } else {
            pageArgChanged = true
        }
        val scrollEffectKeysChanged = scrollKeysChanged or pageArgChanged or composerImpl.changed(onPageSelected)
        var cachedScrollEffect = composerImpl.rememberedValue()
        if (scrollEffectKeysChanged || cachedScrollEffect === empty) {
            cachedScrollEffect = T_2(dayListState, listState, state, cardCountState, page, onPageSelected, null)
            composerImpl.updateRememberedValue(cachedScrollEffect)
        }
        val onListScrolled = cachedScrollEffect as Function2<*, *, *>
        composerImpl.endReplaceGroup()
        (@Composable { LaunchedEffect(dayListState, pagerState, onListScrolled as suspend CoroutineScope.() -> Unit) } as (Composer, Int) -> Unit)(composerImpl, 0)
        // The start index is read as an Int key, so the V_2 effect restarts whenever the derived
        // start index changes. The block itself is rebuilt under the same page rule used above.
        val startIndexKey = readInt(cardsStartIndexState)
        composerImpl.startReplaceGroup(1068600823)
        val startIndexKeysChanged = composerImpl.changed(pagerState) or
            (pageFlags > 32 && composerImpl.changed(page) || (mask and 0x30) == 32) or
            composerImpl.changed(dayListState) or composerImpl.changed(cardsStartIndexState) or composerImpl.changed(mealItems) or
            composerImpl.changed(viewModel)
        var cachedStartIndexEffect = composerImpl.rememberedValue()
        if (startIndexKeysChanged || cachedStartIndexEffect === empty) {
            val startIndexEffect = V_2(listState, page, dayListState, mealItems, cardsStartIndexState, viewModel, null)
            composerImpl.updateRememberedValue(startIndexEffect)
            cachedStartIndexEffect = startIndexEffect
        }
        val onStartIndexChanged = cachedStartIndexEffect as Function2<*, *, *>
        composerImpl.endReplaceGroup()
        (@Composable { LaunchedEffect(dayListState, pagerState, startIndexKey, onStartIndexChanged as suspend CoroutineScope.() -> Unit) } as (Composer, Int) -> Unit)(composerImpl, 0)
        // X_2 receives the restore target, index, offset and refresh states. Its effect restarts
        // on the list state, pager state or page.
        val pageKey = page
        composerImpl.startReplaceGroup(1068671382)
        val stateKeysChanged = composerImpl.changed(pagerState) or composerImpl.changed(dayListState)
        val restoreKeysChanged = (pageFlags > 32 && composerImpl.changed(page) || (mask and 0x30) == 32) or stateKeysChanged or
            composerImpl.changed(scrollIndexState) or composerImpl.changed(scrollOffsetState) or composerImpl.changed(scrollTargetState) or
            composerImpl.changed(refreshState)
        var cachedRestoreEffect = composerImpl.rememberedValue()
        if (restoreKeysChanged || cachedRestoreEffect === empty) {
            cachedRestoreEffect = X_2(
                listState, dayListState, page, scrollIndexState, scrollOffsetState, scrollTargetState, refreshState, null,
            )
            composerImpl.updateRememberedValue(cachedRestoreEffect)
        }
        val onRestoreScroll = cachedRestoreEffect as Function2<*, *, *>
        composerImpl.endReplaceGroup()
        (@Composable { LaunchedEffect(dayListState, pagerState, pageKey, onRestoreScroll as suspend CoroutineScope.() -> Unit) } as (Composer, Int) -> Unit)(composerImpl, 0)
        // z_2 restarts when the record, its list state or the no-saved-position flag changes. It
        // receives pageOffsets and the mutable flag, so it can record a position and change the
        // flag that keys it.
        val noSavedPosition = hasNoSavedPosition.value as Boolean
        (@Composable { LaunchedEffect(dayListState, dailyRecordID, noSavedPosition, z_2(listState, dayListState, page, pageOffsets, dailyRecordID, hasNoSavedPosition, null) as suspend CoroutineScope.() -> Unit) } as (Composer, Int) -> Unit)(composerImpl, 0)
        val otherCardsPreferences = dayPage.dailyRecord.otherCardsPreferences
        composerImpl.startReplaceGroup(1068762315)
        val preferencesChanged = composerImpl.changed(otherCardsPreferences)
        var cachedCardOrder = composerImpl.rememberedValue()
        // An empty preference list gives the fixed default order steps, activity, notes, water. A
        // non-empty list is sorted with d0_2(0), keeps only enabled entries and takes their ids.
        // For example, water enabled and notes disabled gives only water's id. A null list gives
        // null.
        if (preferencesChanged || cachedCardOrder === empty) {
            val preferences: List<OtherCardPreference>? = dayPage.dailyRecord.otherCardsPreferences
            val order: List<Any?>?
            if (preferences != null && preferences.isEmpty()) {
                order = listOf("steps", "activity", "notes", "water")
            } else if (preferences != null) {
                order = preferences.sortedWith(d0_2(0)).filter { it.isEnabled }.map { it.id }
            } else {
                order = null
            }
            composerImpl.updateRememberedValue(order)
            cachedCardOrder = order
        }
        val cardOrder = cachedCardOrder as List<*>?
        composerImpl.endReplaceGroup()
        composerImpl.startReplaceGroup(1068777681)
        val dayListChanged = composerImpl.changed(dayListState)
        var cachedFirstVisible = composerImpl.rememberedValue()
        // The derived state reads firstVisibleItemIndex and changes only when that index changes.
        // Because that index keys the A_2 effect, every new first visible row restarts A_2, which
        // receives pageOffsets and the scroll states.
        if (dayListChanged || cachedFirstVisible === empty) {
            cachedFirstVisible = derivedStateOf { dayListState.firstVisibleItemIndex }
            composerImpl.updateRememberedValue(cachedFirstVisible)
        }
        val firstVisibleIndexState = cachedFirstVisible as State<*>
        composerImpl.endReplaceGroup()
        val firstVisibleIndex = (firstVisibleIndexState.value as Number).toInt()
        (@Composable { LaunchedEffect(dailyRecordID, firstVisibleIndex, A_2(
                pageOffsets, dailyRecordID, dayListState, hasNoSavedPosition, firstVisibleIndexState, scrollIndexState,
                scrollOffsetState, null,
            ) as suspend CoroutineScope.() -> Unit) } as (Composer, Int) -> Unit)(composerImpl, 0)
        val loading = state.isLoading()
        val startIndex = (cardsStartIndexState.value as Number).toInt()
        val mealCount = mealItems.size
        val exerciseCount = exerciseItems.size
        composerImpl.startReplaceGroup(1068813293)
        // The derived target index is rebuilt when loading, the start index, the meal or exercise
        // counts, or the card order change. t1_2 computes it from those inputs.
        val targetKeysChanged = composerImpl.changed(loading) or composerImpl.changed(startIndex) or composerImpl.changed(mealCount) or
            composerImpl.changed(cardOrder) or composerImpl.changed(exerciseCount)
        var cachedTargetIndex = composerImpl.rememberedValue()
        if (targetKeysChanged || cachedTargetIndex === empty) {
            cachedTargetIndex = derivedStateOf(t1_2(state, cardOrder, mealItems, exerciseItems, cardsStartIndexState, 27))
            composerImpl.updateRememberedValue(cachedTargetIndex)
        }
        val scrollTargetIndexState = cachedTargetIndex as State<*>
        composerImpl.endReplaceGroup()
        // rememberUpdatedState gives the B_2 effect the latest target index without restarting it.
        // That effect is keyed only on scrollEvents.
        val latestTargetIndex = (@Composable { rememberUpdatedState(scrollTargetIndexState.value as Int?) } as (Composer, Int) -> State<Any?>)(composerImpl, 0)
        val scrollEvents = this.scrollEvents
        (@Composable { LaunchedEffect(scrollEvents, B_2(scrollEvents, listState, page, dayListState, latestTargetIndex, null) as suspend CoroutineScope.() -> Unit) } as (Composer, Int) -> Unit)(composerImpl, 0)
        val section = state.section
        val sectionItems = section?.items
        composerImpl.startReplaceGroup(1068871839)
        val sectionChanged = composerImpl.changed(sectionItems)
        var cachedSectionItems = composerImpl.rememberedValue()
        // A null section or null items falls back to fm.g_2.c. Otherwise the items go through
        // S8.b.b0.
        if (sectionChanged || cachedSectionItems === empty) {
            val items = section?.items
            cachedSectionItems = (if (items != null) S8.b.b0(items) else null) ?: fm.g_2.c
            composerImpl.updateRememberedValue(cachedSectionItems)
        }
        val sectionItemsList = cachedSectionItems as ImmutableList<*>
        composerImpl.endReplaceGroup()
        val realRegistrationDate = dayPage.dailyRecord.getRealRegistrationDate()
        composerImpl.startReplaceGroup(1068877913)
        val registrationChanged = composerImpl.changed(realRegistrationDate)
        var cachedRegisteredToday = composerImpl.rememberedValue()
        // True only when the record's real registration date and the current date give the same
        // DateUtils.dayKey. It is computed again when the registration date changes, not when the
        // clock passes midnight.
        if (registrationChanged || cachedRegisteredToday === empty) {
            cachedRegisteredToday = app.notifications4.DateUtils.dayKey(dayPage.dailyRecord.getRealRegistrationDate())
                .equals(app.notifications4.DateUtils.dayKey(Date()))
            composerImpl.updateRememberedValue(cachedRegisteredToday)
        }
        val registeredToday = cachedRegisteredToday as Boolean
        composerImpl.endReplaceGroup()
        val bannerEnabled = viewModel.isAdjustServingBannerEnabled()
        val bannerRecordID = dayPage.dailyRecord.getDailyRecordID()
        val consumedCalories = dayPage.dailyRecord.getMealProgress().getConsumedCalories()
        val bannerLoading = state.isLoading()
        val bannerHidden = adjustBannerHidden.value as Boolean
        composerImpl.startReplaceGroup(1068887898)
        val bannerKeysChanged = composerImpl.changed(bannerRecordID) or composerImpl.changed(consumedCalories) or
            composerImpl.changed(user) or composerImpl.changed(bannerLoading) or composerImpl.changed(bannerHidden) or
            composerImpl.changed(bannerEnabled)
        var cachedShowBanner = composerImpl.rememberedValue()
        if (bannerKeysChanged || cachedShowBanner === empty) {
            // The adjust banner shows only when all four hold: not loading, not hidden,
            // validateBannerAdjustServing(user) true, and the view model's flag enabled. For
            // example, hiding the banner sets the hidden state, its key changes, and the result
            // becomes false.
            cachedShowBanner = !state.isLoading() && !(adjustBannerHidden.value as Boolean) &&
                dayPage.dailyRecord.validateBannerAdjustServing(user) && bannerEnabled
            composerImpl.updateRememberedValue(cachedShowBanner)
        }
        val showAdjustBanner = cachedShowBanner as Boolean
        composerImpl.endReplaceGroup()
        val languageCode = tracker.getLanguageCode()
        composerImpl.startReplaceGroup(1068906598)
        val languageChanged = composerImpl.changed(languageCode)
        var cachedLanguage = composerImpl.rememberedValue()
        if (languageChanged || cachedLanguage === empty) {
            // The tracker's language code is matched against each entry's code with case ignored,
            // so "ES" matches "es". An unknown or unmatched code falls back to Language.EN.
            val match = Language.entries.firstOrNull { it.code.equals(tracker.getLanguageCode(), ignoreCase = true) }
            if (match == null) {
                cachedLanguage = Language.EN
            } else {
                cachedLanguage = match
            }
            composerImpl.updateRememberedValue(cachedLanguage)
        }
        val language = cachedLanguage as Language
        composerImpl.endReplaceGroup()
        val contentPadding = PaddingValues(top = topPadding.dp, bottom = 0f.dp)
        // Hands the remembered list state and top padding to the list call, with s_2 as its
        // content. s_2 receives all the remembered states, callbacks and derived values built
        // above.
        com.facebook.appevents.i_2.f(
            null, dayListState, contentPadding, false, null, null, null, false, null,
            s_2(
                state, dailyRecordID, mealItems, cardOrder, dayPage, cardCountState, cardStates, onSubscribe, user,
                tracker, isCompact, discount, otherCards, viewModel, cardItems, isDraggingState, showPremiumBanner,
                onDismiss, context, language, obvaBexVisibleState, innerPagerState, calorieGoal, sectionItemsList,
                showHint, isEditable, onSheetVisibilityChanged, onOpenWater, onOpenSteps, onOpenNotes, onExerciseClick,
                onAddExercise, onOpenFasting, onOpenWeight, onOpenRecipes, onOpenPlan, onOpenSettings, onOpenSummary,
                onCardToggled, onShareDay, onCopyDay, onClearDay, onOpenGoals, onRefreshToggle, showAdjustBanner,
                onHideAdjustBanner, onAdjustServing, reorderState, onFoodDeleted, onAddMeal, onMealMoved,
                onRefreshRequested, onRefreshChanged, onMealRemoved, onFoodMoved, onFoodLongClick, onFoodClick,
                onMealClick, onMealDragStart, onMealDragEnd, registeredToday, exerciseItems, isExpanded, hostState,
                sectionConfig, isVisible, onItemClick, onItemLongClick, showTooltip, isAnimated,
            ),
            composerImpl, 0, 505,
        )
    }

    companion object {
        /**
         * Draws one diary card by checking its runtime type in a fixed order and giving each
         * branch its own replace group. The promo branch builds an offer banner state and picks
         * the timer or premium banner. The ObvaBex branch shows a sync banner. Every other matched
         * type becomes an ExpandableCard whose header callback comes from v_2 with its own
         * selector, or from lj.m_2 for sg.y_2. A card that matches none of these types ends in a
         * throw.
         */
        @JvmStatic
        fun DiaryCardContent(
            cardStates: androidx.compose.runtime.snapshots.SnapshotStateMap<Any?, Any?>,
            onCardClick: Function0<*>,
            user: User,
            session: app.migrations.AppSession,
            showDiscountBanner: Boolean,
            discount: TemporaryDiscount?,
            billingProducts: List<ProductBillingClient>,
            viewModel: Zf.DiaryViewModel,
            cardItems: SnapshotStateList<Any?>,
            dayPage: app.planner.DayPage,
            expandedState: MutableState<Boolean>,
            isCompact: Boolean,
            onSubscribe: Function0<*>,
            context: Context,
            language: Language,
            cardState: MutableState<*>,
            card: app.planner.DiaryCard,
            isEditable: Boolean,
            composer: Composer,
        ) {
            // A local copy of discount is kept so the trial checks below can clear it for banner
            // logic without touching the parameter. DiscountType.isSpecialOffer still reads the
            // original discount.
            var activeDiscount = discount
            val composerImpl = composer as Composer
            composerImpl.startReplaceGroup(-141729811)
            val cardKey = card.getKey()
            // The key is read once and used by every ExpandableCard branch together with
            // cardStates, so each card's expanded state is stored under its own key.
            if (card is sg.z_2) {
                composerImpl.startReplaceGroup(-311842212)
                DiaryComponents.ExpandableCard(
                    cardKey, cardStates, onCardClick, readBoolean(expandedState),
                    composableLambda(composerImpl, -1872706380, true, Z_2(isCompact, onSubscribe, 0)), composerImpl, 24576,
                )
                composerImpl.endReplaceGroup()
            } else {
                val isPromo = card is app.planner.PromoCard
                val empty: Any = Composer.Empty
                if (isPromo) {
                    composerImpl.startReplaceGroup(-311043466)
                    // These values are read outside the remembered block only to act as change
                    // keys. The block reads them again when it runs.
                    val premium = user.isPremium
                    val inFreeTrial = session.isInFreeTrial()
                    val manager: SubscriptionManager? = session.getFreeTrialResponse()
                    composerImpl.startReplaceGroup(267061547)
                    val bannerKeysChanged = composerImpl.changed(premium) or composerImpl.changed(showDiscountBanner) or
                        composerImpl.changed(discount) or composerImpl.changed(billingProducts) or composerImpl.changed(inFreeTrial) or
                        composerImpl.changed(manager)
                    var cachedBanner = composerImpl.rememberedValue()
                    if (bannerKeysChanged || cachedBanner === empty) {
                        val isPremium = user.isPremium
                        val freeTrialActive = session.isInFreeTrial()
                        val subscriptionManager: SubscriptionManager? = session.getFreeTrialResponse()
                        cachedBanner = run {
                            // With the banner flag off there is no banner state at all. The
                            // display code below then shows the premium banner, as long as the
                            // flag check there allows it.
                            if (!showDiscountBanner) {
                                return@run null
                            }
                            val isPromoFreeTrial = subscriptionManager != null && subscriptionManager.isPromoFreeTrial()
                            // An active free trial or a promo free trial clears the discount. For
                            // example, with a non-null discount during a free trial, the next
                            // check needs a promo free trial to pass, so no banner is produced.
                            if (freeTrialActive || isPromoFreeTrial) {
                                activeDiscount = null
                            }
                            val specialOffer = DiscountType.isSpecialOffer(discount?.type ?: -1)
                            // A banner needs a discount or a promo free trial, at least one
                            // billing product, and the user to be non-premium unless the original
                            // discount is a special offer.
                            if (!((activeDiscount != null || isPromoFreeTrial) && billingProducts.isNotEmpty() &&
                                    (!isPremium || specialOffer))
                            ) {
                                return@run null
                            }
                            val currentTimeMillis = System.currentTimeMillis()
                            // The countdown is the promo trial's restTimer, or else the discount's
                            // end time minus now. For example, an end date 10,000 ms ahead gives
                            // 10,000. A missing end date gives 0, and a zero or negative result
                            // yields no banner.
                            val restTimer: Long = if (isPromoFreeTrial) {
                                subscriptionManager?.restTimer ?: 0L
                            } else {
                                (activeDiscount?.endDate?.time ?: currentTimeMillis) - currentTimeMillis
                            }
                            if (restTimer <= 0L) {
                                return@run null
                            }
                            // The default percentage is "60%". It is replaced by the matching
                            // product's rounded discount when that product exists and returns a
                            // non-null value.
                            var percentage = "60%"
                            val bannerText: String?
                            if (isPromoFreeTrial) {
                                val product = billingProducts.firstOrNull {
                                    it.storeID == StoreProduct.STORE_ID_ONE_YEAR_FREE_TRIAL_OFFER.storeId
                                }
                                if (product != null) {
                                    val rounded = product.fetchDiscountRounded()
                                    if (rounded != null) {
                                        percentage = rounded
                                    }
                                }
                                bannerText = context.getString(2132086500, percentage)
                            } else if (!DiscountType.isSpecialOffer(activeDiscount?.type ?: -1)) {
                                val type = activeDiscount?.type
                                // Outside special offers, only discount types 1, 3 and 9 produce a
                                // banner. Any other type returns null.
                                if (type != 1 && type != 3 && type != 9) {
                                    return@run null
                                }
                                val product = billingProducts.firstOrNull {
                                    it.storeID == StoreProduct.STORE_ID_ONE_YEAR.storeId
                                }
                                if (product != null) {
                                    val rounded = product.fetchDiscountRounded()
                                    if (rounded != null) {
                                        percentage = rounded
                                    }
                                }
                                bannerText = context.getString(2132086500, percentage)
                            } else {
                                bannerText = DiscountType.getSpecialOfferText(activeDiscount?.type ?: -1, context)
                            }
                            // The timer style is chosen when there is a discount or promo free
                            // trial and the product list is non-empty. Otherwise the plain style
                            // is used.
                            val style = if ((activeDiscount == null && !isPromoFreeTrial) || billingProducts.isEmpty()) {
                                app.coroutines2.PlainBannerStyle
                            } else {
                                app.coroutines2.TimerBannerStyle
                            }
                            app.coroutines2.OfferBannerState(bannerText!!, restTimer, style)
                        }
                        composerImpl.updateRememberedValue(cachedBanner)
                    }
                    val offerBanner = cachedBanner as app.coroutines2.OfferBannerState?
                    composerImpl.endReplaceGroup()
                    // Nothing is drawn for premium users or when the banner flag is off. A null
                    // banner state, or one without the timer style, falls to the premium banner
                    // with fixed empty arguments.
                    if (showDiscountBanner && !user.isPremium) {
                        if (offerBanner?.style is app.coroutines2.TimerBannerStyle) {
                            composerImpl.startReplaceGroup(-309973780)
                            composerImpl.startReplaceGroup(267100445)
                            val viewModelChanged = composerImpl.changed(viewModel)
                            var cachedClick = composerImpl.rememberedValue()
                            if (viewModelChanged || cachedClick === empty) {
                                // The three u_2 selectors 0, 2 and 3 give distinct click and close
                                // actions. Each is remembered per viewModel.
                                cachedClick = u_2(viewModel, 0)
                                composerImpl.updateRememberedValue(cachedClick)
                            }
                            val onBannerClick = cachedClick as Function0<*>
                            composerImpl.endReplaceGroup()
                            Zb.OfferBanners.TimerOfferBanner(offerBanner, onBannerClick, composerImpl, 0)
                            composerImpl.endReplaceGroup()
                        } else {
                            composerImpl.startReplaceGroup(-309690657)
                            composerImpl.startReplaceGroup(267108097)
                            val viewModelChanged = composerImpl.changed(viewModel)
                            var cachedClick = composerImpl.rememberedValue()
                            if (viewModelChanged || cachedClick === empty) {
                                cachedClick = u_2(viewModel, 2)
                                composerImpl.updateRememberedValue(cachedClick)
                            }
                            val onBannerClick = cachedClick as Function0<*>
                            composerImpl.endReplaceGroup()
                            composerImpl.startReplaceGroup(267113732)
                            val viewModelChangedForClose = composerImpl.changed(viewModel)
                            var cachedClose = composerImpl.rememberedValue()
                            if (viewModelChangedForClose || cachedClose === empty) {
                                cachedClose = u_2(viewModel, 3)
                                composerImpl.updateRememberedValue(cachedClose)
                            }
                            val onBannerClose = cachedClose as Function0<*>
                            composerImpl.endReplaceGroup()
                            Zb.OfferBanners.PremiumOfferBanner(null, 0L, false, onBannerClick, onBannerClose, composerImpl, 0)
                            composerImpl.endReplaceGroup()
                        }
                    }
                    composerImpl.endReplaceGroup()
                } else if (card is sg.x_2) {
                    composerImpl.startReplaceGroup(-309089133)
                    // The ExpandableCard branches differ only in the v_2 selector and the content
                    // lambda. Each header callback is rebuilt when cardItems or viewModel change.
                    val expanded = readBoolean(expandedState)
                    composerImpl.startReplaceGroup(267132252)
                    val keysChanged = composerImpl.changed(cardItems) or composerImpl.changed(viewModel)
                    var cachedClick = composerImpl.rememberedValue()
                    if (keysChanged || cachedClick === empty) {
                        cachedClick = v_2(cardItems, viewModel, 1)
                        composerImpl.updateRememberedValue(cachedClick)
                    }
                    val onHeaderClick = cachedClick as Function0<*>
                    composerImpl.endReplaceGroup()
                    DiaryComponents.ExpandableCard(
                        cardKey, cardStates, onHeaderClick, expanded,
                        composableLambda(composerImpl, 1612599734, true, Y_2(isEditable, viewModel, 3)), composerImpl, 24576,
                    )
                    composerImpl.endReplaceGroup()
                } else if (card is app.planner.F_2) {
                    composerImpl.startReplaceGroup(-308023446)
                    val expanded = readBoolean(expandedState)
                    composerImpl.startReplaceGroup(267166450)
                    val keysChanged = composerImpl.changed(cardItems) or composerImpl.changed(viewModel)
                    var cachedClick = composerImpl.rememberedValue()
                    if (keysChanged || cachedClick === empty) {
                        cachedClick = v_2(cardItems, viewModel, 2)
                        composerImpl.updateRememberedValue(cachedClick)
                    }
                    val onHeaderClick = cachedClick as Function0<*>
                    composerImpl.endReplaceGroup()
                    DiaryComponents.ExpandableCard(
                        cardKey, cardStates, onHeaderClick, expanded,
                        composableLambda(composerImpl, 1207769143, true, Gg.F_2(isEditable, cardItems, viewModel, 6)), composerImpl, 24576,
                    )
                    composerImpl.endReplaceGroup()
                } else if (card is sg.v_2) {
                    composerImpl.startReplaceGroup(-306800093)
                    composerImpl.startReplaceGroup(267204020)
                    val keysChanged = composerImpl.changed(cardItems) or composerImpl.changed(viewModel)
                    var cachedClick = composerImpl.rememberedValue()
                    if (keysChanged || cachedClick === empty) {
                        cachedClick = v_2(cardItems, viewModel, 3)
                        composerImpl.updateRememberedValue(cachedClick)
                    }
                    val onHeaderClick = cachedClick as Function0<*>
                    composerImpl.endReplaceGroup()
                    DiaryComponents.ExpandableCard(
                        cardKey, cardStates, onHeaderClick, readBoolean(expandedState),
                        composableLambda(composerImpl, 802938552, true, Y_2(isEditable, viewModel, 0)), composerImpl, 24576,
                    )
                    composerImpl.endReplaceGroup()
                } else if (card is sg.w_2) {
                    composerImpl.startReplaceGroup(-305753967)
                    composerImpl.startReplaceGroup(267237714)
                    val keysChanged = composerImpl.changed(cardItems) or composerImpl.changed(viewModel)
                    var cachedClick = composerImpl.rememberedValue()
                    if (keysChanged || cachedClick === empty) {
                        cachedClick = v_2(cardItems, viewModel, 4)
                        composerImpl.updateRememberedValue(cachedClick)
                    }
                    val onHeaderClick = cachedClick as Function0<*>
                    composerImpl.endReplaceGroup()
                    DiaryComponents.ExpandableCard(
                        cardKey, cardStates, onHeaderClick, readBoolean(expandedState),
                        composableLambda(composerImpl, 398107961, true, Gg.F_2(card, isEditable, viewModel, 5)), composerImpl, 24576,
                    )
                    composerImpl.endReplaceGroup()
                } else if (card is app.planner.E) {
                    composerImpl.startReplaceGroup(-304665898)
                    composerImpl.startReplaceGroup(267272874)
                    val keysChanged = composerImpl.changed(cardItems) or composerImpl.changed(viewModel)
                    var cachedClick = composerImpl.rememberedValue()
                    if (keysChanged || cachedClick === empty) {
                        cachedClick = v_2(cardItems, viewModel, 5)
                        composerImpl.updateRememberedValue(cachedClick)
                    }
                    val onHeaderClick = cachedClick as Function0<*>
                    composerImpl.endReplaceGroup()
                    DiaryComponents.ExpandableCard(
                        cardKey, cardStates, onHeaderClick, readBoolean(expandedState),
                        composableLambda(composerImpl, -6722630, true, Y_2(isEditable, viewModel, 1)), composerImpl, 24576,
                    )
                    composerImpl.endReplaceGroup()
                } else if (card is app.planner.D_2) {
                    composerImpl.startReplaceGroup(-303634528)
                    composerImpl.startReplaceGroup(267306074)
                    val keysChanged = composerImpl.changed(cardItems) or composerImpl.changed(viewModel)
                    var cachedClick = composerImpl.rememberedValue()
                    if (keysChanged || cachedClick === empty) {
                        cachedClick = v_2(cardItems, viewModel, 6)
                        composerImpl.updateRememberedValue(cachedClick)
                    }
                    val onHeaderClick = cachedClick as Function0<*>
                    composerImpl.endReplaceGroup()
                    DiaryComponents.ExpandableCard(
                        cardKey, cardStates, onHeaderClick, readBoolean(expandedState),
                        composableLambda(composerImpl, -411553221, true, C_2(card, language, viewModel, 2)), composerImpl, 24576,
                    )
                    composerImpl.endReplaceGroup()
                } else if (card is sg.u_2) {
                    composerImpl.startReplaceGroup(-302525689)
                    composerImpl.startReplaceGroup(267341906)
                    val keysChanged = composerImpl.changed(cardItems) or composerImpl.changed(viewModel)
                    var cachedClick = composerImpl.rememberedValue()
                    if (keysChanged || cachedClick === empty) {
                        cachedClick = v_2(cardItems, viewModel, 7)
                        composerImpl.updateRememberedValue(cachedClick)
                    }
                    val onHeaderClick = cachedClick as Function0<*>
                    composerImpl.endReplaceGroup()
                    DiaryComponents.ExpandableCard(
                        cardKey, cardStates, onHeaderClick, readBoolean(expandedState),
                        composableLambda(composerImpl, -816383812, true, Y_2(isEditable, viewModel, 2)), composerImpl, 24576,
                    )
                    composerImpl.endReplaceGroup()
                } else if (card is app.planner.A_2) {
                    composerImpl.startReplaceGroup(-301480028)
                    composerImpl.startReplaceGroup(267375508)
                    val keysChanged = composerImpl.changed(cardItems) or composerImpl.changed(viewModel)
                    var cachedClick = composerImpl.rememberedValue()
                    if (keysChanged || cachedClick === empty) {
                        cachedClick = v_2(cardItems, viewModel, 0)
                        composerImpl.updateRememberedValue(cachedClick)
                    }
                    val onHeaderClick = cachedClick as Function0<*>
                    composerImpl.endReplaceGroup()
                    DiaryComponents.ExpandableCard(
                        cardKey, cardStates, onHeaderClick, readBoolean(expandedState),
                        composableLambda(composerImpl, -436344510, true, C_2(card, viewModel, cardState)), composerImpl, 24576,
                    )
                    composerImpl.endReplaceGroup()
                } else if (card is app.planner.ObvaBexCard) {
                    composerImpl.startReplaceGroup(-300321899)
                    // The sync key joins "plan_sync_" and the record ID. For example, ID abc gives
                    // plan_sync_abc, so each day's banner gets its own key.
                    val syncKey = "plan_sync_" + dayPage.dailyRecord.getDailyRecordID()
                    composerImpl.startReplaceGroup(267413540)
                    val viewModelChanged = composerImpl.changed(viewModel)
                    var cachedClick = composerImpl.rememberedValue()
                    if (viewModelChanged || cachedClick === empty) {
                        cachedClick = u_2(viewModel, 1)
                        composerImpl.updateRememberedValue(cachedClick)
                    }
                    val onSyncClick = cachedClick as Function0<*>
                    composerImpl.endReplaceGroup()
                    composerImpl.startReplaceGroup(267418116)
                    // The dismiss and select callbacks are keyed on both viewModel and dayPage, so
                    // they act on the day currently shown.
                    val dismissKeysChanged = composerImpl.changed(viewModel) or composerImpl.changed(dayPage)
                    var cachedDismiss = composerImpl.rememberedValue()
                    if (dismissKeysChanged || cachedDismiss === empty) {
                        cachedDismiss = lj.m_2(6, viewModel, dayPage)
                        composerImpl.updateRememberedValue(cachedDismiss)
                    }
                    val onSyncDismiss = cachedDismiss as Function0<*>
                    composerImpl.endReplaceGroup()
                    composerImpl.startReplaceGroup(267423840)
                    val selectKeysChanged = composerImpl.changed(viewModel) or composerImpl.changed(dayPage)
                    var cachedSelect = composerImpl.rememberedValue()
                    if (selectKeysChanged || cachedSelect === empty) {
                        cachedSelect = w_2(viewModel, dayPage, 0)
                        composerImpl.updateRememberedValue(cachedSelect)
                    }
                    val onSyncSelect = cachedSelect as Function1<*, *>
                    composerImpl.endReplaceGroup()
                    W7.ObvaBexComponents.ObvaBexBanner(
                        null, card.content, syncKey, false, onSyncClick, onSyncDismiss, onSyncSelect, composerImpl, 0,
                    )
                    composerImpl.endReplaceGroup()
                } else {
                    // sg.y_2 is the last accepted type. Anything else throws whatever Rd.O_2.x
                    // returns.
                    if (card !is sg.y_2) {
                        throw Rd.O_2.x(267043952, composerImpl, false)
                    }
                    composerImpl.startReplaceGroup(-299409135)
                    val expanded = readBoolean(expandedState)
                    // Unlike the other branches, this header callback is not remembered. A new
                    // lj.m_2(7, cardItems, session) is created on every composition.
                    DiaryComponents.ExpandableCard(
                        cardKey, cardStates, lj.m_2(7, cardItems, session), expanded,
                        composableLambda(composerImpl, -1246005692, true, Pj.j_2(card, language, isEditable, viewModel, 5)),
                        composerImpl, 24576,
                    )
                    composerImpl.endReplaceGroup()
                }
            }
            composerImpl.endReplaceGroup()
        }

        @JvmStatic
        fun readInt(state: State<*>): Int {
            // Casts the state's value to Number and returns its Int. A null value or a non-Number
            // value throws.
            return (state.value as Number).toInt()
        }

        @JvmStatic
        fun readBoolean(state: MutableState<*>): Boolean {
            // Casts the value to Boolean. A null or non-Boolean value throws, so only states that
            // hold a Boolean may be passed.
            return state.value as Boolean
        }

        /** Whether the plan list's drag flag [state] says a row is being dragged (read as [readBoolean] reads it). */
        @JvmStatic
        fun isDragging(state: MutableState<Boolean>): Boolean = readBoolean(state)
    }
}
