/*
 * Last-data values passed to storeLastData, with every field required.
 */
package app.onboarding

data class OnboardingNewLastDataSubmission(
    val objective: String,
    val currentWeightInKg: Double,
    val goalWeightInKg: Double,
    val massVolumeSelected: String,
    val speed: String,
    val lossGainXWeek: Double,
)
