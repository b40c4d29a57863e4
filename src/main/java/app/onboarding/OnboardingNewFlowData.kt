/*
 * Holds every onboarding answer as one immutable draft, plus stored resume data and a non-null
 * forceMealPlanUserFlow flag. Each answer stays null until the user gives it. resolveSyncType
 * derives a health sync mode from two separate answers. Read-only aliases expose some fields under
 * the names another reader expects.
 */
package app.onboarding

import app.meal.AppColors
import app.meal.Gender
import app.meal.HealthSyncType
import app.meal.PhysicalActivityLevel
import app.ui.callbacks3.LifestyleOption
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.OnBoardingCompleteData
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.OnBoardingUserLastData

data class OnboardingNewFlowData(
    val objective: String?,
    val currentWeightInKg: Double?,
    val goalWeightInKg: Double?,
    val massVolumeSelected: String?,
    val speed: String?,
    val age: Int?,
    val heightInCm: Double?,
    val aboutYouValue: String?,
    val aboutYouDraft: BodyPart?,
    val exerciseLevelValue: PhysicalActivityLevel?,
    val strengthTrainingValue: Boolean?,
    val lifestyleValue: LifestyleOption?,
    val dietTypeValue: AppColors?,
    val gender: Gender?,
    val legacyResumeBaseLastData: OnBoardingUserLastData?,
    val legacyResumeBaseCompleteData: OnBoardingCompleteData?,
    val forceMealPlanUserFlow: Boolean
) {
    /** An empty draft: nothing answered yet, no stored base data. */
    constructor() : this(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, false)


    /**
     * Combines two independent choices: HEALTHCONNECT as the exercise level and HEALTH_CONNECT as
     * the lifestyle. Both selected gives SYNC_ALL. Only the lifestyle gives SYNC_NEAT, and only
     * the exercise level gives SYNC_EXERCISES. Neither gives null, which includes the empty draft
     * where both fields are null.
     */
    fun resolveSyncType(): HealthSyncType? {
        val exerciseSelected = exerciseLevelValue == PhysicalActivityLevel.HEALTHCONNECT
        val externalSourcesSelected = lifestyleValue == LifestyleOption.HEALTH_CONNECT

        return when {
            externalSourcesSelected && exerciseSelected -> HealthSyncType.SYNC_ALL
            externalSourcesSelected && !exerciseSelected -> HealthSyncType.SYNC_NEAT
            !externalSourcesSelected && exerciseSelected -> HealthSyncType.SYNC_EXERCISES
            else -> null
        }
    }

    // The draft's answers under the names EmitUserDataSuspendLambda (createEmitUserData) reads.
    /** [currentWeightInKg], for createEmitUserData. */
    val weightKg: Double? get() = currentWeightInKg

    /** [heightInCm], for createEmitUserData. */
    val heightCm: Double? get() = heightInCm

    /** [exerciseLevelValue], for createEmitUserData. */
    val activityLevel: PhysicalActivityLevel? get() = exerciseLevelValue

    /** [massVolumeSelected] ("metric" or "imperial"), under the name createEmitUserData maps to its metric flag. */
    val monthlyEffortPointsGoal: String? get() = massVolumeSelected
}
