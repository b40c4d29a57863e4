/*
 * Keeps the onboarding draft that OnBoardingFragment, through activityViewModels, reads once in
 * onViewCreated to rebuild its data. All writes go through MutableStateFlow.update on draftState
 * with copy, so each method changes only its own fields and leaves the rest of the draft intact.
 * Separately, the user flow from the widget-order use case is collected on the IO dispatcher and
 * shared as a state flow for the ViewModel's lifetime.
 */
package app.onboarding

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dailyrecord.validation.ProgressTrackerWidgetOrderUseCase
import app.phase.NewPhaseCreator
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.OnBoardingCompleteData
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.OnBoardingUserLastData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.SharingStarted.Companion as w0_2
import status.StepStatus

internal class AboutYouViewModel(
    private val userDataFlowSource: NewPhaseCreator,
    progressTrackerWidgetOrderUseCase: ProgressTrackerWidgetOrderUseCase,
) : ViewModel() {
    /**
     * update applies its copy atomically, so calls racing from different threads do not drop each
     * other's fields.
     */
    val draftState = MutableStateFlow(OnboardingNewFlowData())

    val draft = draftState.asStateFlow()

    val stepState = MutableStateFlow(StepStatus.IDLE)

    val lastDraft =
        progressTrackerWidgetOrderUseCase.observeUserFlow()
            .flowOn(Dispatchers.IO)

    /**
     * Eagerly starts collecting at construction and stops only when viewModelScope is cleared;
     * readers see null until the first emission arrives.
     */
    val stepStateFlow =
        lastDraft.stateIn(
            viewModelScope,
            w0_2.Eagerly,
            null,
        )

    internal fun updateUserData(
        userLastData: OnBoardingUserLastData?,
        userCompleteData: OnBoardingCompleteData?,
        forceMealPlanUserFlow: Boolean,
        forceRestore: Boolean,
    ) {
        // Each resume base is kept once set and is replaced only on forceRestore or while still
        // null. For example, stored A and incoming B with forceRestore false keeps A, while
        // forceRestore true with a null argument clears it. forceMealPlanUserFlow is overwritten
        // on every call.
        draftState.update {
            it.copy(
                legacyResumeBaseLastData =
                    if (forceRestore || it.legacyResumeBaseLastData == null) {
                        userLastData
                    } else {
                        it.legacyResumeBaseLastData
                    },
                legacyResumeBaseCompleteData =
                    if (forceRestore || it.legacyResumeBaseCompleteData == null) {
                        userCompleteData
                    } else {
                        it.legacyResumeBaseCompleteData
                    },
                forceMealPlanUserFlow = forceMealPlanUserFlow,
            )
        }
    }

    internal fun updateUseCase(useCase: String?) {
        // Stores useCase even when it is null; the fragment then falls back to the objective in
        // the stored personal data.
        draftState.update { current ->
            if (current.objective != useCase) {
                current.copy(objective = useCase)
            } else {
                current.copy(objective = useCase)
            }
        }
    }

    /**
     * Keeps the about-you answers of [request] as the draft's [OnboardingNewFlowData.aboutYouDraft]
     * (NewFlowContent persists them when the lifestyle screen is done). Guess: the draft field only.
     */
    internal fun onPersistRequested(request: PersistAboutYou) {
        draftState.update { it.copy(aboutYouDraft = request.draft) }
    }
}
