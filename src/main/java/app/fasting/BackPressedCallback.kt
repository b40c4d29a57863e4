/*
 * Turns one OnBackPressedCallback subclass into many screen-specific back handlers: callbackType
 * picks a branch, and target is cast to the one type that branch expects, so a mismatched pair
 * throws ClassCastException on the first back event. Most branches pop the navigation back stack,
 * finish the hosting activity or delegate to the target. Some first check screen state such as a
 * loading flag, unsaved changes, edited user fields or the current scan step. Codes 0 to 28 have
 * their own branches, and any other code is treated as the paywall fragment. Only code 20 also
 * intercepts the start, progress and cancel phases of a gesture.
 */
package app.fasting

import android.content.Intent
import android.util.Log
import android.view.animation.AnimationUtils
import android.webkit.WebView
import androidx.activity.BackEventCompat
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import app.animation3.AnimationEndListener
import app.calories.UserDataConfirmAction
import holders.CallbackHolder
import app.importdata2.SuccessfulRoute
import app.notifications4.isFragmentResumed
import app.notifications4.isFragmentUsable
import app.notifications4.showAlertDialog
import app.onboarding.FlowStateComplete
import app.onboarding.FlowStateRequestPermission
import app.onboarding.FlowStateRetry
import app.onboarding.FlowStateSkip
import app.onboarding.FlowStateUnknown
import app.onboarding.OnboardingFlowViewModel
import app.onboarding.VoidResult
import app.ui.compose2.findNavController
import app.swipe.AnimationEndAction
import app.uihelpers.BackHandlerAction
import app.exercise.search.HealthConnectViewModel
import app.exercise.search.SetTrueLambda
import app.notifications4.DateUtils
import app.collections.CollectionUtils2
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.AlertDialobOject
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams
import com.dalrivo.technologies.Draleto.refactor.ui.activities.WebViewActivity
import com.dalrivo.technologies.Draleto.refactor.ui.activities.payWall.PayWallFreeTrialFragment
import com.dalrivo.technologies.Draleto.refactor.ui.compareFoods.CompareFoodFragment
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.scanFoodWithLabel.CreateFoodWithPhotoFragment
import com.dalrivo.technologies.Draleto.refactor.ui.importData.ImportDataFlowFragment
import com.dalrivo.technologies.Draleto.refactor.ui.mealPlanBuilder.MealPlanBuilderSelectedRangeDaysFragment
import com.dalrivo.technologies.Draleto.refactor.ui.newFlow.OnboardingNewFlowActivity
import com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.plannerTutorial.LogItemBottomSheet
import com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.signin.views.InitialOnBoardingResumeDataFragment
import com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.signin.views.InitialOnboardingActivityDataUserAdicFragment
import com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.signin.views.InitialOnboardingActivityDataUserFragment
import com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.signin.views.InitialOnboardingDatauserFragment
import com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.signin.views.InitialOnboardingLastDataUserFragment
import com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.signin.views.InitialOnboardingMealPlanBlock1Fragment
import com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.signin.views.InitialOnboardingObjectiveFragment
import com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.signin.views.InitialOnboardingTypeOfDietFragment
import com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.signin.views.InitialOnboardingTypeOfPlannerFragment
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.configurePlan.FoodsFragment
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.configurePlan.NumberOfMealsFragment
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.configurePlan.UserDataFragment
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.fastic.ChooseFastFragment
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.healthConnect.GoogleFitIntegrationFragment
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.planner.compose.plan.exercises.activityLevel.CustomExerciseLevelFragment
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.shoppingList.ShoppingListFragment
import com.dalrivo.technologies.Draleto.refactor.ui.progress.profile.ProfileFragment
import com.dalrivo.technologies.Draleto.refactor.ui.universalSearch.BlogFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Back-press callback shared by many screens; [callbackType] selects which
 * screen-specific behaviour runs against [target].
 */
class BackPressedCallback private constructor(
    val callbackType: Int,
    val target: Any,
    enabled: Boolean
) : OnBackPressedCallback(enabled) {

    /**
     * Starts enabled, so the dispatcher can route back presses here as soon as the callback is
     * added to it.
     */
    constructor(target: Any, callbackType: Int) : this(callbackType, target, true)

    /**
     * Starts disabled, and a dispatcher skips disabled callbacks, so isEnabled has to be set to
     * true before this handler receives any back press.
     */
    constructor(target: Any, flag: Boolean, callbackType: Int) : this(callbackType, target, false)

    /**
     * For code 20 a cancelled gesture only casts target to CallbackHolder, which throws if the
     * target has another type, and the base implementation is not called; every other code defers
     * to the base class.
     */
    override fun handleOnBackCancelled() {
        when (callbackType) {
            20 -> {
                (target as CallbackHolder).javaClass
            }

            else -> super.handleOnBackCancelled()
        }
    }

    /**
     * Every branch returns right after its action, so one screen's behaviour runs per back press;
     * a branch whose condition fails simply returns, and the press is still consumed because this
     * callback was the one the dispatcher chose.
     */
    override fun handleOnBackPressed() {
        val owner = target
        when (callbackType) {
            0 -> {
                val fragment = owner as ChooseFastFragment
                // The loading value must be a non-null Boolean or the cast throws; while it is
                // true back pops the navigation stack, and once it is false back leaves the whole
                // activity instead.
                if (fragment.loadingFlow.value as Boolean) {
                    findNavController(fragment).popBackStack()
                } else {
                    // Result code 102 with an empty Intent is set before finish, so the caller
                    // that receives the activity result sees it.
                    fragment.activity?.setResult(102, Intent())
                    fragment.activity?.finish()
                }
                return
            }

            1 -> {
                val fragment = owner as ImportDataFlowFragment
                val backStack = fragment.backStack
                // Once the route list contains SuccessfulRoute.INSTANCE, back does nothing at all.
                // Otherwise a missing list, or one with at most one route, leaves the flow through
                // the navigation controller, and a longer list is passed to popLast instead; for
                // example, a list of two routes goes to popLast, while a single route pops the
                // screen.
                if (backStack == null || !backStack.contains(SuccessfulRoute.INSTANCE)) {
                    if (backStack == null || backStack.size <= 1) {
                        findNavController(fragment).popBackStack()
                    } else {
                        CollectionUtils2.popLast(backStack)
                    }
                }
                return
            }

            2 -> {
                val fragment = owner as CompareFoodFragment
                // finishWithResult runs before finish, so its result is in place when the activity
                // closes.
                fragment.finishWithResult()
                fragment.activity?.finish()
                return
            }

            3 -> {
                (owner as MealPlanBuilderSelectedRangeDaysFragment).handleBackNavigation()
                return
            }

            // Back here neither pops nor finishes; it only calls setRecurrentExercise(true) on the
            // view model read from viewModelFlow, whose value must be a HealthConnectViewModel.
            4 -> {
                ((owner as GoogleFitIntegrationFragment).viewModelFlow.value as HealthConnectViewModel).setRecurrentExercise(
                    true
                )
                return
            }

            5 -> {
                val flowFlag = OnboardingNewFlowActivity.FLOW_FLAG
                val activity = owner as OnboardingNewFlowActivity
                val flowViewModel: OnboardingFlowViewModel = activity.flowViewModel
                val backStack = activity.backStack
                // current is the last entry of the flow's back stack, or null when there is no
                // back stack; the branches below decide by that top state alone.
                val current: Any? = backStack?.let { it.last() }
                // A completed state is popped without touching the view model.
                if (current == FlowStateComplete) {
                    CollectionUtils2.popLast(backStack)
                    return
                }
                // For a retry state, retry is called on the view model before the state is popped;
                // a skip state is only popped.
                if (current == FlowStateRetry) {
                    flowViewModel.retry()
                    CollectionUtils2.popLast(backStack)
                } else if (current == FlowStateSkip) {
                    CollectionUtils2.popLast(backStack)
                } else if (current is FlowStateRequestPermission) {
                    // A permission state asks for the permission, sends VoidResult through events
                    // and then pops, in that order.
                    flowViewModel.requestPermission()
                    val result = VoidResult
                    flowViewModel.events.send(result)
                    CollectionUtils2.popLast(backStack)
                } else {
                    // Any state not matched above, other than FlowStateUnknown or null, consumes
                    // the press with no effect; only those two reach onExit, which is invoked with
                    // false.
                    if (current != FlowStateUnknown && current != null) {
                        return
                    }
                    val finished = false
                    flowViewModel.onExit.invoke(finished)
                }
                return
            }

            6 -> {
                val fragment = owner as ShoppingListFragment
                // With unsaved changes the stack is popped back to the exitDialog destination,
                // which stays on the stack because inclusive is false; without changes back leaves
                // the screen normally.
                if (fragment.shoppingListViewModel.hasChanges) {
                    findNavController(fragment).popBackStack(R.id.exitDialog, false)
                } else {
                    findNavController(fragment).popBackStack()
                }
                return
            }

            // Back only passes 4 to the sheet's setState; nothing is popped or finished.
            7 -> {
                (owner as LogItemBottomSheet).setState(4)
                return
            }

            8 -> {
                // Same steps as the fragment manager's own back handling
                val fragmentManager = owner as FragmentManager
                fragmentManager.x(true)
                // The two calls below are alternatives, chosen by whether h reports itself
                // enabled; either way the branch returns afterwards.
                if (fragmentManager.h.isEnabled) {
                    fragmentManager.O()
                    return
                } else {
                    fragmentManager.g.c.a()
                    return
                }
            }

            9 -> {
                val fragment = owner as CustomExerciseLevelFragment
                val value = fragment.viewModelFlow.value as HealthConnectViewModel
                // The SetTrueLambda work is launched on Dispatchers.IO in the view model's scope,
                // not the fragment's, so popping right after does not cancel it; the pop does not
                // wait for that work to finish.
                value.viewModelScope.launch(Dispatchers.IO, block = SetTrueLambda(value))
                findNavController(fragment).popBackStack()
                return
            }

            10 -> {
                // This step pops unconditionally, unlike the onboarding steps that follow.
                findNavController(owner as InitialOnBoardingResumeDataFragment).popBackStack()
                return
            }

            // Cases 11 to 15, 17 and 18 follow one pattern: pop only while isFragmentResumed
            // returns true for the fragment, so a press that arrives when it returns false is
            // swallowed without navigating.
            11 -> {
                val fragment = owner as InitialOnboardingActivityDataUserAdicFragment
                if (isFragmentResumed(fragment)) {
                    findNavController(fragment).popBackStack()
                }
                return
            }

            12 -> {
                val fragment = owner as InitialOnboardingActivityDataUserFragment
                if (isFragmentResumed(fragment)) {
                    findNavController(fragment).popBackStack()
                }
                return
            }

            13 -> {
                val fragment = owner as InitialOnboardingDatauserFragment
                if (isFragmentResumed(fragment)) {
                    findNavController(fragment).popBackStack()
                }
                return
            }

            14 -> {
                val fragment = owner as InitialOnboardingLastDataUserFragment
                if (isFragmentResumed(fragment)) {
                    findNavController(fragment).popBackStack()
                }
                return
            }

            15 -> {
                val fragment = owner as InitialOnboardingMealPlanBlock1Fragment
                if (isFragmentResumed(fragment)) {
                    findNavController(fragment).popBackStack()
                }
                return
            }

            // The objective step finishes the whole activity rather than popping one step.
            16 -> {
                (owner as InitialOnboardingObjectiveFragment).activity?.finish()
                return
            }

            17 -> {
                val fragment = owner as InitialOnboardingTypeOfDietFragment
                if (isFragmentResumed(fragment)) {
                    findNavController(fragment).popBackStack()
                }
                return
            }

            18 -> {
                val fragment = owner as InitialOnboardingTypeOfPlannerFragment
                if (isFragmentResumed(fragment)) {
                    findNavController(fragment).popBackStack()
                }
                return
            }

            19 -> {
                (owner as BackHandlerAction).invoke(this)
                return
            }

            // Only the completed back press reaches onBack; for this code the start, progress and
            // cancel overrides forward nothing.
            20 -> {
                (owner as CallbackHolder).onBack.invoke()
                return
            }

            21 -> {
                val fragment = owner as BlogFragment
                val binding = fragment.binding
                // binding is nullable, so it is checked here and read again in each block below;
                // with no binding or no page history, the activity finishes instead.
                if (binding != null && (binding.blogPublucWebView as WebView).canGoBack()) {
                    run {
                        val currentBinding = fragment.binding
                        if (currentBinding != null) {
                            (currentBinding.blogPublucWebView as WebView).goBack()
                        }
                    }
                    run {
                        val animatedBinding = fragment.binding
                        if (animatedBinding != null) {
                            // The animation plays on the binding's webView, a different field from
                            // the blogPublucWebView that just went back; its listener is an
                            // AnimationEndListener built from AnimationEndAction(9) and the value
                            // 2.
                            val webView = animatedBinding.webView as WebView
                            val endAction = AnimationEndAction(9)
                            val animation = AnimationUtils.loadAnimation(
                                fragment.requireContext(),
                                com.dalrivo.technologies.Draleto.R.anim.fasting_back_anim
                            )
                            animation.setAnimationListener(AnimationEndListener(endAction, 2))
                            webView.startAnimation(animation)
                        }
                    }
                } else {
                    fragment.activity?.finish()
                }
                return
            }

            // Here target is the NavController itself rather than a screen.
            22 -> {
                (owner as NavController).popBackStack()
                return
            }

            23 -> {
                (owner as FoodsFragment).handleBack()
                return
            }

            24 -> {
                val fragment = owner as NumberOfMealsFragment
                // Back never leaves this screen directly: it proceeds when canProceed is true and
                // otherwise shows a warning.
                if (fragment.canProceed()) {
                    fragment.proceed()
                } else {
                    fragment.showWarning()
                }
                return
            }

            25 -> {
                val fragment = owner as UserDataFragment
                // Height, normalized birthday time and gender of the edited copy are compared with
                // the backup. Only if all three match does back pop, when isFragmentUsable allows
                // it, and return. For example, equal heights and genders with birthdays whose
                // normalized times differ fall through to the confirmation dialog.
                if (fragment.mUserCopy.height == fragment.mUserCopyBackup.height) {
                    val time = DateUtils.normalize(fragment.mUserCopy.birthday).time
                    if (time == DateUtils.normalize(fragment.mUserCopyBackup.birthday).time) {
                        val gender = fragment.mUserCopy.gender
                        if (gender == fragment.mUserCopyBackup.gender) {
                            if (isFragmentUsable(fragment, fragment)) {
                                findNavController(fragment).popBackStack()
                            }
                            return
                        }
                    }
                }
                val title = fragment.getString(2132088668)
                var message: String
                // The message text depends on isKJ; the title and button texts are fixed string
                // resources.
                if (fragment.isKJ()) {
                    message = fragment.getString(2132087030)
                } else {
                    message = fragment.getString(2132087029)
                }
                val confirmText = fragment.getString(2132088875)
                val cancelText = fragment.getString(2132085818)
                // The confirm and cancel buttons get UserDataConfirmAction instances for the same
                // fragment, told apart only by the integers 2 and 3.
                val confirmAction = UserDataConfirmAction(fragment, 2)
                val cancelAction = UserDataConfirmAction(fragment, 3)
                // Arguments are positional, so their order must follow AlertDialobOject's
                // constructor; the remaining slots receive empty lambdas, empty strings and false.
                val dialobObject = AlertDialobOject(
                    title,
                    message,
                    0,
                    confirmText,
                    cancelText,
                    "",
                    "",
                    confirmAction,
                    cancelAction,
                    {},
                    {},
                    false,
                    false,
                    false,
                    {},
                    "",
                    false
                )
                showAlertDialog(
                    fragment,
                    dialobObject,
                    false,
                    6
                )
                return
            }

            26 -> {
                val defaultFlag = WebViewActivity.DEFAULT_FLAG
                val activity = owner as WebViewActivity
                // returnResult runs before finish, so the result is set while the activity is
                // still alive.
                activity.returnResult()
                activity.finish()
                return
            }

            27 -> {
                Log.d("ProfileFragment", "show back animation")
                (owner as ProfileFragment).activity?.finish()
                return
            }

            28 -> {
                val fragment = owner as CreateFoodWithPhotoFragment
                val step = fragment.currentStep
                val composeParams = fragment.cameraEnabled
                // A non-null currentStep finishes the activity at once; only when it is null does
                // the step value read from scanResultFlow decide what back does.
                if (step != null) {
                    fragment.activity?.finish()
                } else {
                    // Each known step maps to a fixed move. Barcode refreshes and requests the
                    // nutritional label step. The nutritional label step resets photo state and
                    // requests the name and brand step. The name and brand step finishes the
                    // activity. A null or unrecognised value leaves back with no effect.
                    when (fragment.scanViewModel.scanResultFlow.value as String?) {
                        null -> return
                        "STEP_BARCODE" -> {
                            fragment.scanViewModel.refresh()
                            fragment.scanViewModel.requestEstimate("STEP_NUTRITIONAL_LABEL")
                        }

                        "STEP_NUTRITIONAL_LABEL" -> {
                            val scanViewModel = fragment.scanViewModel
                            // The image job is cancelled and the pending request cleared before
                            // the photo state is reset and updateCanSubmit is called.
                            scanViewModel.imageJob?.cancel(null)
                            scanViewModel.pendingRequest = null
                            val photoState: MutableLiveData<Pair<Boolean, Any?>> = scanViewModel.photoState
                            // Assigning value applies the change synchronously on the main thread,
                            // unlike postValue, so the reset is already in place when
                            // updateCanSubmit runs.
                            photoState.value = Pair(false, null)
                            scanViewModel.updateCanSubmit()
                            fragment.scanViewModel.requestEstimate("STEP_TAKE_NAME_AND_BRAND")
                        }

                        "STEP_TAKE_NAME_AND_BRAND" -> {
                            fragment.activity?.finish()
                        }

                        else -> return
                    }
                }
                return
            }

            else -> run {
                // Any callbackType without its own branch lands here, so target must then be a
                // PayWallFreeTrialFragment; back pops only while isFragmentUsable allows it.
                val fragment = owner as PayWallFreeTrialFragment
                if (isFragmentUsable(fragment, fragment)) {
                    findNavController(fragment).popBackStack()
                }
                return
            }
        }
    }

    /**
     * Code 20 only casts target during gesture progress, so its progress events never reach the
     * base implementation; all other codes call it.
     */
    override fun handleOnBackProgressed(backEvent: BackEventCompat) {
        when (callbackType) {
            20 -> {
                (target as CallbackHolder).javaClass
            }

            else -> {
                super.handleOnBackProgressed(backEvent)
            }
        }
    }

    /**
     * Gesture start is split the same way: code 20 stops at the cast, and other codes call the
     * base implementation.
     */
    override fun handleOnBackStarted(backEvent: BackEventCompat) {
        when (callbackType) {
            20 -> {
                (target as CallbackHolder).javaClass
            }

            else -> {
                super.handleOnBackStarted(backEvent)
            }
        }
    }
}
