/*
 * Routes a single one-argument callback to many screen handlers. The kind code picks which method
 * runs on the stored receiver, and both the receiver and the argument are cast only when invoke
 * runs. Several codes reach the same handler; for example, 0, 8 and 18 all pass a Boolean to
 * CommentViewModel.onComposerFocusChanged. A receiver or argument of the wrong type for its kind
 * fails with a cast exception at call time, not at construction.
 */
package app.feed3

import android.content.Context
import androidx.compose.ui.text.input.TextFieldValue
import app.analytics.events.ExerciseSearchViewModel
import app.calories.ConfigurePlanViewModel
import app.callbacks.FeedAction
import app.callbacks.SocialFeedViewModel
import app.coach.FollowAction
import app.coach.GroupMembersViewModel
import app.editgroup.NutritionScoreAction
import app.editgroup.NutritionScoreViewModel
import app.feed4.ProfileIntent
import app.feed4.SocialFeedViewModel as ProfileViewModel
import app.functions.ManageMembersViewModel
import app.functions.MemberAction
import app.goal.GoalChangeEvent
import app.meal.ui2.ChartEventHandler
import app.plan.coroutines.PlanViewModel
import app.social.comments.CommentViewModel
import app.social.routes.SocialViewModel as ChartData
import app.analytics.events.ExerciseAction
import kotlinx.coroutines.launch

/**
 * receiver is typed Any so that one class can hold any of the handler objects. kind must match it:
 * kind 24, for example, needs a ManageMembersViewModel receiver and a MemberAction argument.
 */
class ReceiverDispatchFunction (
    private val receiver: Any,
    private val kind: Int) : Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        // Codes 0 to 28 each name a receiver type. Every other code, including negative ones,
        // falls to the else branch and treats the receiver as a Context.
        when (kind) {
            0 -> (receiver as CommentViewModel).onComposerFocusChanged(p1 as Boolean)
            1 -> (receiver as CommentViewModel).onComposerTextChanged(p1 as TextFieldValue)
            2 -> (receiver as CommentViewModel).toggleReplies(p1 as Long)
            3 -> (receiver as CommentViewModel).deleteRootComment(p1 as Long)
            4 -> (receiver as PlanViewModel).setWindowTouchBlocked(p1 as Boolean)
            5 -> (receiver as ChartEventHandler).onEvent(p1 as String)
            6 -> (receiver as ProfileViewModel).onAction(p1 as ProfileIntent)
            7 -> (receiver as CommentViewModel).onComposerImageSelected(p1 as String)
            8 -> (receiver as CommentViewModel).onComposerFocusChanged(p1 as Boolean)
            9 -> (receiver as CommentViewModel).onComposerTextChanged(p1 as TextFieldValue)
            10 -> (receiver as CommentViewModel).toggleReplies(p1 as Long)
            11 -> (receiver as CommentViewModel).deleteRootComment(p1 as Long)
            12 -> (receiver as NutritionScoreViewModel).dispatch(p1 as NutritionScoreAction)
            13 -> (receiver as ExerciseSearchViewModel).updateState(p1 as ExerciseAction)
            14 -> (receiver as jm.t0_2).j(p1 as Throwable)
            // Kind 15 reads p1 as a flag. True leaves selection mode. False first runs any pending
            // items and then resets the selection state.
            15 -> {
                val vm = (receiver as SelectionViewModel)
                if (p1 as Boolean) {
                    vm.exitSelectionMode()
                } else {
                    // Pending items run only when entryState is non-null. Each callbackState
                    // value, and a non-null screenState, gets its own coroutine on launcher, so
                    // they run concurrently and invoke returns without waiting for them.
                    if (vm.entryState != null) {
                        for (item in vm.callbackState.values) {
                            vm.launcher.launch {
                                vm.executeItem(item)
                            }
                        }

                        vm.screenState?.let { selectedRecipeResult ->
                            vm.launcher.launch {
                                vm.executeItem(selectedRecipeResult)
                            }
                        }
                    }
                    // This reset runs whether or not anything was launched. Each launched block
                    // already holds its own item reference, so clearing the map and nulling
                    // screenState here does not change what those coroutines execute.
                    vm.callbackState.clear()
                    vm.screenState = null
                    vm.refreshItemState()
                }
            }
            16 -> (receiver as SocialFeedViewModel).onAction(p1 as FeedAction)
            17 -> (receiver as CommentViewModel).onComposerImageSelected(p1 as String)
            18 -> (receiver as CommentViewModel).onComposerFocusChanged(p1 as Boolean)
            19 -> (receiver as CommentViewModel).onComposerTextChanged(p1 as TextFieldValue)
            20 -> (receiver as CommentViewModel).toggleReplies(p1 as Long)
            21 -> (receiver as CommentViewModel).deleteRootComment(p1 as Long)
            22 -> (receiver as ChartData).setSelectedIndex(p1 as Long)
            23 -> (receiver as ConfigurePlanViewModel).onCaloriesAction(p1 as GoalChangeEvent)
            24 -> (receiver as ManageMembersViewModel).onAction(p1 as MemberAction)
            25 -> (receiver as ManageMembersViewModel).onAction(p1 as MemberAction)
            26 -> (receiver as ManageMembersViewModel).onAction(p1 as MemberAction)
            27 -> (receiver as ManageMembersViewModel).onAction(p1 as MemberAction)
            28 -> (receiver as GroupMembersViewModel).onFollowAction(p1 as FollowAction)
            else -> (receiver as Context).revokeSelfPermissionsOnKill(p1 as Collection<String>)
        }
    }
}
