/*
 * Last-data values in which the goal weight and weekly change may be absent.
 */
package app.onboarding

data class OnboardingNewLastDataDraft(
    val objective: String,
    val currentWeightInKg: Double,
    val goalWeightInKg: Double?,
    val massVolumeSelected: String,
    val speed: String,
    val lossGainXWeek: Double?,
)
