package app.progress.usecase

/**
 * Result of WeightProgressChecker.checkWeightProgress: the progress gif level (-100, 0 or 100) and
 * whether the user's preferences were updated. InsertWeightUseCase destructures it into the
 * levelHealth and showCongrats fields of InsertWeightResponse.
 */
data class WeightProgressResult(
    val showGifProgress: Int,
    val updatedPreferences: Boolean
)
