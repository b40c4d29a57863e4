/*
 * Packs many unrelated one-argument callbacks into a single Function1 object. Its invoke switches
 * on kind and casts captured, extra and the argument p1 to whatever types the chosen branch
 * expects. A kind paired with values of the wrong type is not caught at construction; it fails
 * with ClassCastException only when invoke runs. Most branches return Unit, but some hand back a
 * value instead: kinds 0–2 return a DisposeAction, kind 4 returns a copied Post, kind 13 returns
 * the result of its v call, and kind 15 returns null. Each instance keeps only its three fields.
 */
package app.support

import android.os.Bundle
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.analytics.events.ExerciseSearchViewModel
import app.calendar.pager2.ScrollToIndexCoroutine
import app.calendar.selection.MultiCaseLambda
import app.callbacks.SocialFeedViewModel
import app.feed4.NavigationHandler
import app.flow.SliderPositions
import androidx.compose.material3.SliderState
import app.groups.coroutines.GroupFeedViewModel
import app.groups.sections.GroupEntryPoint
import app.groups.sections.GroupSection
import app.keys.KeyLambda
import app.meal.ColorProviderKt
import app.meal.fragment.QuickItemBottomSheet
import app.meal.ui2.ChartEventHandler
import app.notifications4.showToast
import app.planner.ItemRow
import app.prefs.ValuePreferences
import app.progress.chart.PhaseCompletedJob
import app.progress.chart.ProgressTrackerViewModel
import app.progress.phase.DateRange
import app.progress.routes.PhaseSummaryRoute
import app.social.comments.CommentViewModel
import app.ui.GroupItemLambda
import app.ui.ListItemContent
import app.ui.lambdas.DisposeAction
import app.ui.models.PhaseCompletedUIState
import app.ui.planner.MealAdapter
import app.ui.planner.MealSetupCompletionJob
import app.ui.planner.MealTypeViewHolder
import com.facebook.appevents.i_2
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.MealItem
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.QuickItem
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.MealType
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.food.dataclass.ResponseMealItemPlanner
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.food.dataclass.ResponseMealItemPlannerType
import exercise.menu.ExerciseMenuAction
import exercise.menu.SearchModeHolder
import exercise.menu.SearchModeSelected
import group.model.Group2
import group.model.Post
import app.reactions.ReactionState as ReactionCounts
import app.reactions.applyReaction
import app.reactions.disliked
import app.reactions.dislikes
import app.reactions.liked
import app.reactions.likes
import app.social.reactions.ReactionType
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.MutableInteractionSource
import app.flow2.SelectionMode

// Each kind selects one captured callback body; captured and extra hold its two captured values.
class CallbackDispatch : Function1<Any?, Any?> {
    /**
     * Chooses the branch in invoke; any value other than 0–28 falls to the final else branch,
     * which requires p1 to be a Long.
     */
    val kind: Int
    /**
     * First stored value; its required type depends entirely on kind.
     */
    val captured: Any?
    val extra: Any?

    constructor(
        kind: Int,
        captured: Any?,
        extra: Any?,
    ) {
        this.kind = kind
        this.captured = captured
        this.extra = extra
    }

    /**
     * Shorthand for kind 23: eventHandler receives the value state holds at call time, so
     * replacing that value later also changes what future calls pass.
     */
    constructor(
        eventHandler: Function2<ChartEventHandler, Any?, Unit>,
        state: MutableState<ChartEventHandler>,
    ) : this(23, eventHandler, state)

    override fun invoke(p1: Any?): Any? =
        when (kind) {
            // The child is added to childTrackers at invoke time, and the returned DisposeAction
            // of kind 14 holds the same pair of trackers.
            0 -> {
                val scope = captured as CalorieMacroTrackingViewModel
                val child = extra as CalorieMacroTrackingViewModel
                scope.childTrackers.add(child)
                DisposeAction(14, scope, child)
            }
            // Unlike kinds 0 and 2, this branch adds nothing to any list; it only builds a
            // DisposeAction of kind 15 from the pair.
            1 -> {
                val tracker = captured as CalorieMacroTrackingViewModel
                val coach = extra as CoachViewModel
                DisposeAction(15, tracker, coach)
            }
            2 -> {
                val tracker = captured as CalorieMacroTrackingViewModel
                val host = extra as SelectionMode
                tracker.selectionModes.add(host)
                DisposeAction(16, tracker, host)
            }
            // p1 is the target page index; the scroll runs in a new coroutine in scope, so invoke
            // returns before the pager has moved.
            3 -> {
                val scope = captured as CoroutineScope
                val pagerState = extra as PagerState
                scope.launch(
                    block =
                        ScrollToIndexCoroutine(
                            p1 as Int,
                            null,
                            pagerState,
                        ),
                )
                Unit
            }
            // Builds an optimistic post: the reaction is applied to the current counts and flags,
            // and the result is copied again with isReactionLoading set to true.
            4 -> {
                val post = captured as Post
                val counts =
                    applyReaction(
                        ReactionCounts(post.numLikes, post.numDislikes, post.isLiked, post.isDisliked),
                        extra as ReactionType,
                    )
                post.copy(
                    numLikes = counts.likes,
                    numDislikes = counts.dislikes,
                    isLiked = counts.liked,
                    isDisliked = counts.disliked,
                ).copy(
                    isReactionLoading = true,
                )
            }
            // vmRef.element must be set before this runs, or !! throws. The section is selected
            // before the caller's click handler receives the group.
            5 -> {
                val group = p1 as Group2
                val vmRef = captured as Ref.ObjectRef<GroupFeedViewModel>
                val vm = vmRef.element
                val onGroupClick = extra as Function1<Group2, Unit>
                vm!!.sectionTracker.selectSection(GroupSection.MY_GROUPS_LIST)
                onGroupClick.invoke(group)
                Unit
            }
            // Reads the groups list once, and key, contentType and row content all work from that
            // same list. For example, three groups give count 3, and rows are requested for
            // indexes 0 to 2.
            6 -> {
                val scope = p1 as LazyListScope
                val groupsState = captured as State<List<Group2>>
                val groups = groupsState.value
                val keySelector = KeyLambda(12)
                val count = groups.size
                val key = MultiCaseLambda(8, keySelector, groups)
                val contentType = GroupItemLambda(groups, 25)
                val onGroupClick = extra as Function1<Any, Unit>
                val rowContent = ListItemContent(2, groups, onGroupClick)
                scope.items(
                    count = count,
                    key = key,
                    contentType = contentType,
                    itemContent = composableLambdaInstance(802480018, true, rowContent) as @Composable LazyItemScope.(Int) -> Unit,
                )
                Unit
            }
            // Phases with no end date are ignored. For an ended phase, the dialog state is set
            // first. PhaseCompletedJob then runs on the IO dispatcher, and PhaseSummaryRoute is
            // pushed without waiting for that job.
            7 -> {
                val phase = p1 as DateRange
                val vm = captured as Ref.ObjectRef<ProgressTrackerViewModel>
                val backstack = extra as androidx.navigation3.runtime.NavBackStack<androidx.navigation3.runtime.NavKey>
                if (phase.endDate() == null) {
                    Unit
                } else {
                    vm
                        .element
                        .setDialogState(
                            PhaseCompletedUIState(
                                showPhaseCompletedDialog = true,
                                completedPhase = phase,
                            ),
                        )
                    val tracker = vm.element
                    tracker.viewModelScope.launch(Dispatchers.IO, block = PhaseCompletedJob(tracker, phase, null))
                    backstack.add(PhaseSummaryRoute)
                    Unit
                }
            }
            // Names missing from the map do nothing, so only mapped names lead to a profile
            // callback.
            8 -> {
                val clickedName = p1 as String
                val clickableNameToProfileId = captured as Map<String, String>
                val profileId = clickableNameToProfileId[clickedName]
                if (profileId != null) {
                    (extra as Function1<String, Unit>)(profileId)
                }
                Unit
            }
            // tryEmit does not suspend and its Boolean result is not used.
            9 -> {
                val interaction = extra as q0.n_2
                (captured as MutableInteractionSource).tryEmit(interaction)
                Unit
            }
            // The content is drawn first, so the path is painted over it with the brush.
            10 -> {
                val drawScope = p1 as ContentDrawScope
                val path = captured as Path

                drawScope.drawContent()

                drawScope.drawPath(path, extra as Brush)
                Unit
            }
            // Same order as kind 10, but the path comes from a generic outline.
            11 -> {
                val drawScope = p1 as ContentDrawScope
                drawScope.drawContent()
                val pathData = (captured as Outline.Generic).path
                val brush = extra as Brush
                drawScope.drawPath(pathData, brush)
                Unit
            }
            // Same emission as kind 9, with extra typed as any Interaction.
            12 -> {
                val interaction = extra as Interaction
                (captured as MutableInteractionSource).tryEmit(interaction)
                Unit
            }
            // The restored Bundle and the configuration are combined, applied to source, and the
            // result is returned to the caller.
            13 -> {
                val savedState = p1 as Bundle
                val source = captured as I5.a_2
                val configuration = extra as K5.e_2
                K5
                    .g_2(
                        savedState,
                        configuration,
                    ).v(source)
            }
            // Removes extra from the callbacks of captured's a.
            14 -> {
                (captured as km.c_2).a.removeCallbacks(extra as e9.o1_2)

                Unit
            }
            // The string is written under ValuePreferences.valueKey before prefs is notified. This
            // branch returns null rather than Unit.
            15 -> {
                val editor = p1 as g3.a_2
                val prefs = captured as ValuePreferences
                val k = ValuePreferences.valueKey
                val v = extra as String
                editor.e(k, v)
                prefs.onValueWritten(editor, v)
                null
            }
            // Handles the result of adding a quick item. A Success carries the inserted meal item
            // and the updated daily record. An Error shows a toast, and any other response does
            // nothing.
            16 -> {
                val response = p1 as Response<*>
                val sheet = captured as QuickItemBottomSheet
                val entry = extra as QuickItem
                if (response is Response.Success) {
                    val result = response.data as Pair<MealItem, DailyRecord>
                    // Finds the meal type whose typeName matches the selected meal. If none
                    // matches, mealTypeName stays null and goes into the message as null.
                    val owner =
                        ColorProviderKt.all.firstOrNull {
                            it.typeName == sheet.mealSelected.mealTypeModel.name
                        }
                    val mealTypeName =
                        owner?.let {
                            MealType.fetchMealNameWithSelectedLanguage(sheet.requireContext(), sheet.mUserViewModel!!, it.typeKey)
                        }
                    val dailyRecord = result.second

                    val message = sheet.getString(2132087003, mealTypeName)
                    sheet.showToast(message)

                    // The planner insert response is published only when lazyDelegate currently
                    // holds true.
                    if (sheet.lazyDelegate.value as Boolean) {
                        sheet.primaryViewModel.setMealItemPlannerResponse(
                            ResponseMealItemPlanner(
                                mealItem = result.first,
                                meal = sheet.mealSelected,
                                dailyRecord = dailyRecord,
                                type = ResponseMealItemPlannerType.INSERT,
                            ),
                        )
                    }

                    val recordViewModel = sheet.recordViewModel
                    recordViewModel.updateDailyRecord(dailyRecord)

                    // Recent-meal logging happens only when the sheet came from recent meals.
                    // Dismissal comes after every use of the sheet's context and view models.
                    if (sheet.isFromRecentMeal) {
                        sheet.primaryViewModel.logRecentMealItem(entry, sheet.mUserViewModel!!.isPremium)
                    }

                    sheet.dismiss()
                } else if (response is Response.Error) {
                    val message = sheet.getString(2132082856)
                    sheet.showToast(message)
                }
                Unit
            }
            17 -> {
                val action = p1 as ExerciseMenuAction
                val viewModel = captured as ExerciseSearchViewModel
                viewModel.onSearchAction(action, extra as User)
                Unit
            }
            // The search callback runs before focus is cleared.
            18 -> {
                val searchRef = captured as Function0<Unit>
                val state = extra as FocusManager
                searchRef()
                state.clearFocus()
                Unit
            }
            // Maps the tab index to a mode: 0 is RECENT, 1 is POPULAR and any other index is NONE,
            // so index 2 gives NONE. Focus is cleared before the callback.
            19 -> {
                val index = p1 as Int
                val focusManager = captured as FocusManager
                focusManager.clearFocus()
                val result =
                    when (index) {
                        0 -> SearchModeHolder.RECENT
                        1 -> SearchModeHolder.POPULAR
                        else -> SearchModeHolder.NONE
                    }
                val updated = SearchModeSelected(result)
                (extra as Function1<SearchModeSelected, Unit>)(updated)
                Unit
            }
            // The reply target is cleared before navigating to the profile.
            20 -> {
                val profileId = p1 as String
                (captured as CommentViewModel).clearReplyTarget()
                (extra as NavigationHandler).invoke(profileId)
                Unit
            }
            // The GROUP entry point is recorded before navigation receives the group.
            21 -> {
                val group = p1 as Group2
                val vm = captured as SocialFeedViewModel
                vm.entryTracker.selectEntryPoint(GroupEntryPoint.GROUP)
                (extra as NavigationHandler)(group)
                Unit
            }
            // Only a null p1 skips the work; both true and false refresh the summary. The tag is
            // "disabled" while bindCalorieSummary runs and "" afterwards. selectedMealType!!
            // throws only if the proportions list is non-empty and no meal type is selected.
            22 -> {
                val hasFocus = p1 as Boolean?
                val holder = captured as MealTypeViewHolder
                val adapter = extra as MealAdapter
                if (hasFocus != null) {
                    val binding = holder.binding
                    binding.mealCaloriesInput.setTag("disabled")
                    val mealProportions = adapter.user.diet.mealProportions
                    val isSelected =
                        mealProportions.any { it.mealType == holder.selectedMealType!! }
                    holder.bindCalorieSummary(isSelected)
                    binding.mealCaloriesInput.setTag("")
                    adapter.numberOfMealsFragment.lifecycleScope.launch(block = MealSetupCompletionJob(holder, adapter))
                }
                Unit
            }
            23 -> (captured as Function2<ChartEventHandler, Any?, Unit>)
                    .invoke(
                        ((
                            extra
                                as MutableState<ChartEventHandler>
                        ).value),
                        p1,
                    )
            // Non-ItemRow entries are skipped. If a row's item shares the clicked item's uniqueID,
            // that row's own item is passed on; otherwise the clicked item itself is used.
            24 -> {
                val mealItem = p1 as MealItem
                val lazyPlanItems = captured as SnapshotStateList<*>
                val state = extra as MutableState<ChartEventHandler>
                val planRows =
                    lazyPlanItems
                        .filterIsInstance<ItemRow>()
                val matchedRow =
                    planRows.find { it.entry.mealItem.uniqueID == mealItem.uniqueID }
                val params =
                    matchedRow?.entry?.mealItem
                        ?: mealItem
                state.value.onMealItemSelected(params)
                Unit
            }
            // Turns a 2D offset into a scalar along the node's orientation. The offset is negated
            // when E1() is true, then y is taken for vertical and x otherwise. For example, (3,
            // -5) vertical gives -5, or 5 if negated. The result passes through K0.e before
            // reaching z_2.b.
            25 -> {
                val e0 = p1 as o0.e0_2

                val position = e0.a
                val node = captured as o0.s_2
                val reversed = node.E1()
                val forward = if (reversed) position * -1f else position * 1f
                val isVerticalContent = node.L0 == Orientation.Vertical
                val delta = if (isVerticalContent) forward.y else forward.x

                val delta2 = node.K0.e(delta)

                o0.z_2.b(extra as o0.z_2, delta2)
                Unit
            }
            // Passes extra to k on captured's binding.
            26 -> {
                val binding = (captured as Y5.j_2).b_2
                val loaders = (binding as Z0.e_2)
                loaders.k(extra as app.flow2.G_2)
                Unit
            }
            // Uses the same projection as kind 25, but the negation flag is P0. The delta goes to
            // dispatchRawDelta when dragScope.a is 0, through positionFor when it is 1, and to
            // M_2's function otherwise.
            27 -> {
                val e0 = p1 as o0.e0_2

                val position = e0.a
                val node = extra as app.flow2.J0_2
                val reversed = node.P0
                val forward = if (reversed) position * -1f else position * 1f
                val isVerticalContent = node.L0 == Orientation.Vertical
                val delta = if (isVerticalContent) forward.y else forward.x

                val dragScope = captured as S0.A3
                when (dragScope.a) {
                    0 -> {
                        (dragScope.b as SliderState).dispatchRawDelta(delta)
                    }
                    1 -> {
                        val positions = dragScope.b as SliderPositions
                        T0.t_2.a(positions.anchorState as T0.t_2, positions.positionFor(delta))
                    }
                    else -> {
                        (dragScope.b as app.flow2.M_2).a.invoke(delta)
                    }
                }
                Unit
            }
            // Unlike kinds 25 and 27, the offset stays 2D. The cross-axis component is zeroed, and
            // the result is negated when e0.b is true. For example, horizontal (4, 7) gives (4,
            // 0).
            28 -> {
                val e0 = p1 as o0.e0_2

                val sign = if (e0.b) -1f else 1f
                val position = e0.a
                val isHorizontal = (extra as app.flow2.Z1_2).d == Orientation.Horizontal
                val forward = (if (isHorizontal) position.copy(y = 0f) else position.copy(x = 0f)) * sign
                (captured as app.flow2.W1_2).a(1, forward)
                Unit
            }
            else -> {
                p1 as Long
                val source = captured as app.flow2.S2_2
                val targetStartValue = source.e
                source.e = 0f
                val onValue = extra as Function1<Float, Unit>
                onValue.invoke(targetStartValue)
                Unit
            }
        }
}
