package com.dalrivo.technologies.Draleto.refactor.ui.newFlow

import android.app.Activity
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavKey
import androidx.navigation3.runtime.rememberNavBackStack
import app.onboarding.AboutYouViewModel
import app.onboarding.ActivityLevelViewModel
import app.onboarding.GoalViewModel
import app.onboarding.NewFlowContent
import app.onboarding.ObjectiveDestination
import app.onboarding.OnboardingViewModel
import app.onboarding.ProfileViewModel
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseActivity

/**
 * The new onboarding flow (objective, last data, lifestyle, resume data), started by
 * newPhaseIntent to redo the diet for a new phase. Its screens are NewFlowContent's; it finishes
 * with RESULT_OK once the flow completes and with RESULT_CANCELED when it is closed.
 */
class OnboardingNewFlowActivity : BaseActivity() {

    /** The draft shared by every screen of the flow. */
    internal val aboutYouViewModel: Lazy<AboutYouViewModel> = viewModels()
    val onboardingViewModel: Lazy<OnboardingViewModel> = viewModels()
    val goalViewModel: Lazy<GoalViewModel> = viewModels()
    val profileViewModel: Lazy<ProfileViewModel> = viewModels()
    val lifestyleViewModel: ActivityLevelViewModel by viewModels()

    val objectiveViewModel: OnboardingViewModel get() = onboardingViewModel.value
    val lastDataUserViewModel: GoalViewModel get() = goalViewModel.value
    val resumeDataViewModel: ProfileViewModel get() = profileViewModel.value
    internal val newPhaseViewModel: AboutYouViewModel get() = aboutYouViewModel.value

    /** The flow's back stack, set once the content is composed. */
    var backStack: NavBackStack<NavKey>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            val stack = rememberNavBackStack(ObjectiveDestination)
            backStack = stack
            NewFlowContent(
                stack, supportFragmentManager,
                objectiveViewModel, lastDataUserViewModel, lifestyleViewModel, resumeDataViewModel, newPhaseViewModel,
                onComplete = {
                    setResult(Activity.RESULT_OK)
                    finish()
                },
                // Dismissing the resume screen returns to the step before it.
                onDismissed = { stack.removeLastOrNull() },
                onClose = ::closeNewFlow,
            )
        }
    }

    /** Leaves the flow without finishing it. */
    fun closeNewFlow() {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    companion object {
        /** The extra that starts the flow as a new phase of the diet (see newPhaseIntent). */
        const val FLOW_FLAG = "ARGS_START_NEW_PHASE"
    }
}
