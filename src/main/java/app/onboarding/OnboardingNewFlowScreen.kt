/*
 * Hosts the onboarding screens on a Navigation 3 back stack. It collects state from five view
 * models and passes it to the screen for each destination key. Four LaunchedEffects each collect
 * one view model's action stream and turn actions into back-stack pushes or pops, stored last-data
 * submissions, or the onComplete, onDismissed and onClose callbacks. LOSE_WEIGHT goes on to the
 * last-data screen, while any other objective is stored and completes at once. The lifestyle
 * screen persists its draft and moves to the summary, whose confirmation opens the fragment host.
 */
package app.onboarding

import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation3.runtime.entryProvider
import androidx.navigation3.ui.NavDisplay
import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavKey
import status.StepStatus

@Composable
internal fun NewFlowContent(
    backStack: NavBackStack<NavKey>,
    fragmentManager: FragmentManager,
    objectiveViewModel: OnboardingViewModel,
    lastDataUserViewModel: GoalViewModel,
    lifestyleViewModel: ActivityLevelViewModel,
    resumeDataViewModel: ProfileViewModel,
    newPhaseViewModel: AboutYouViewModel,
    onComplete: () -> Unit,
    onDismissed: () -> Unit,
    onClose: () -> Unit,
) {
    val objectiveState by objectiveViewModel.uiStateFlow.collectAsStateWithLifecycle()
    val lastDataUserState by lastDataUserViewModel.uiStateReadOnly.collectAsStateWithLifecycle()
    val lifestyleState by lifestyleViewModel.stateFlow.collectAsStateWithLifecycle()
    val resumeDataState by resumeDataViewModel.stateFlow.collectAsStateWithLifecycle()
    val newPhaseDraftState by newPhaseViewModel.draft.collectAsStateWithLifecycle()
    // Stays null until lastDraft first emits, so code that reads it must handle that case.
    val newPhaseLastDraftState by newPhaseViewModel.lastDraft.collectAsStateWithLifecycle(initialValue = null)
    val newPhaseStepState by newPhaseViewModel.stepState.collectAsStateWithLifecycle()

    val scope = rememberCoroutineScope()

    // Reacts to the objective chosen on the first screen
    LaunchedEffect(objectiveViewModel) {
        objectiveViewModel.actions.collect { action ->
            when (action) {
                is CollectPreferencesAction -> {
                    // Only LOSE_WEIGHT needs goal and pace inputs, so it alone pushes
                    // LastDataDestination.
                    if (action.objective == Objective.LOSE_WEIGHT) {
                        backStack.add(LastDataDestination)
                    } else {
                        // Reading the delegated state inside the collector gives the latest draft
                        // at the moment of the action. For example, a draft weight of 80.0 gives
                        // current and goal weights of 80.0 and a weekly change of 0.0. HYPERTROPHY
                        // stores GAIN_MASS with an empty speed, any other objective stores FIT
                        // with NORMAL. With no draft, both weights are 0.0.
                        val currentWeightInKg = newPhaseLastDraftState?.currentWeightInKg ?: 0.0
                        lastDataUserViewModel.storeLastData(
                            OnboardingNewLastDataSubmission(
                                objective = action.objective.name,
                                currentWeightInKg = currentWeightInKg,
                                goalWeightInKg = currentWeightInKg,
                                massVolumeSelected = if (action.objective == Objective.HYPERTROPHY)
                                    app.meal.MassVolumeOptions.GAIN_MASS.name
                                else
                                    app.meal.MassVolumeOptions.FIT.name,
                                speed = if (action.objective == Objective.HYPERTROPHY) "" else Speed.NORMAL.name,
                                lossGainXWeek = 0.0,
                            )
                        )
                        onComplete()
                    }
                }
                is CloseClickAction -> onClose()
                else -> Unit
            }
        }
    }

    // Reacts to the last data screen
    LaunchedEffect(lastDataUserViewModel) {
        lastDataUserViewModel.actions.collect { action ->
            when (action) {
                is CollectDataAction -> {
                    // The only push of LastDataDestination in this flow is for LOSE_WEIGHT, so
                    // submissions from that screen always record that objective.
                    lastDataUserViewModel.storeLastData(
                        OnboardingNewLastDataSubmission(
                            objective = Objective.LOSE_WEIGHT.name,
                            currentWeightInKg = action.currentWeightInKg,
                            goalWeightInKg = action.goalWeightInKg,
                            massVolumeSelected = action.massVolumeSelected,
                            speed = action.speed,
                            lossGainXWeek = action.lossGainXWeek,
                        )
                    )
                }
                is FinishScreen -> {
                    // Pops the last-data screen before reporting completion.
                    backStack.removeLastOrNull()
                    onComplete()
                }
                is ARLastDataCloseClick -> {
                    // Closing pops the screen and, when a last draft exists, passes it to
                    // restoreDraft; with no draft nothing is restored.
                    backStack.removeLastOrNull()
                    newPhaseLastDraftState?.let { draft ->
                        lastDataUserViewModel.restoreDraft(draft)
                    }
                }
                else -> Unit
            }
        }
    }

    // Reacts to the lifestyle screen
    LaunchedEffect(lifestyleViewModel) {
        lifestyleViewModel.actions.collect { action ->
            if (action is DoneAction) {
                // The draft is handed to newPhaseViewModel for persisting before the summary
                // screen is pushed.
                newPhaseViewModel.onPersistRequested(PersistAboutYou(action.draft))
                backStack.add(ResumeDataDestination)
            }
        }
    }

    // Reacts to the resume data screen
    LaunchedEffect(resumeDataViewModel) {
        // Closing here calls onDismissed, unlike a close on the objective screen, which calls
        // onClose.
        resumeDataViewModel.actions.collect { action ->
            when (action) {
                is FinalConfirmAction -> backStack.add(FragmentHostDestination)
                is CloseClickAction -> onDismissed()
                else -> Unit
            }
        }
    }

    // Composed only while stepState is LOADING, and alongside NavDisplay rather than in its place.
    if (newPhaseStepState == StepStatus.LOADING) {
        CategoryButton(null, {})
    }

    // Forward navigation slides the new screen in from the right and the old one out to the left;
    // pop and predictive back run the reverse.
    NavDisplay(
        backStack = backStack,
        transitionSpec = {
            slideInHorizontally(initialOffsetX = { it }) togetherWith slideOutHorizontally(targetOffsetX = { -it })
        },
        popTransitionSpec = {
            slideInHorizontally(initialOffsetX = { -it }) togetherWith slideOutHorizontally(targetOffsetX = { it })
        },
        predictivePopTransitionSpec = {
            slideInHorizontally(initialOffsetX = { -it }) togetherWith slideOutHorizontally(targetOffsetX = { it })
        },
        entryProvider = entryProvider {
            // Each destination key maps to its screen together with the state collected above.
            entry<ObjectiveDestination> {
                ObjectiveScreen(objectiveViewModel, objectiveState)
            }
            entry<LastDataDestination> {
                LastDataScreen(lastDataUserViewModel, newPhaseDraftState, lastDataUserState)
            }
            entry<LifestyleDestination> {
                LifestyleScreen(lifestyleViewModel, newPhaseDraftState, lifestyleState)
            }
            entry<ResumeDataDestination> {
                ResumeDataScreen(resumeDataViewModel, newPhaseDraftState, resumeDataState)
            }
            entry<FragmentHostDestination> {
                FragmentHostScreen(fragmentManager)
            }
        },
    )
}
