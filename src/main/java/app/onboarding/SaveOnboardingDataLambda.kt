/*
 * Reads the current user and the onboarding draft, fills in a missing weight and unit choice from
 * the user's stored data, then saves everything through one GoalViewModel.updateGoal call.
 */
package app.onboarding

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User

class SaveOnboardingDataLambda(private val viewModel: GoalViewModel, private val input: OnboardingInput) {
    suspend fun invoke() {
        val user: User? = viewModel.repository.repository.getCurrentUser()
        // With no user, no preferences or no metric preferences, imperial counts as false.
        val imperial = user?.preferences?.metricPreferences?.isImperialMassVolume ?: false
        // The input must be an OnboardingDraft; any other OnboardingInput makes this cast throw.
        val effectiveInput = (input as OnboardingDraft)

        val goalType = effectiveInput.goalType
        // A draft weight wins; otherwise the user's last logged weight is used, or null when
        // neither exists.
        val currentWeight = effectiveInput.currentWeight ?: user?.getLastWeight()?.value
        val targetWeight = effectiveInput.targetWeight
        // Without an explicit choice, metric mass/volume is used unless the user prefers imperial units
        val massVolume = if (effectiveInput.massVolumeSelected != null) effectiveInput.massVolumeSelected else !imperial
        val measurementSystem = effectiveInput.unitSystem

        viewModel.updateGoal(
            goalType = goalType, currentWeight = currentWeight, targetWeight = targetWeight,
            massVolumeSelected = massVolume, measurementSystem = measurementSystem
        )
    }
}
