package app.dailyrecord.validation

/** One point of the weight chart: the day as "dd-MM-yyyy" and the weight on it (ProgressTrackerWidgetOrderUseCase.observeWeightsBetween). */
data class FormattedWeight(
    val date: String,
    val weight: Float
)
