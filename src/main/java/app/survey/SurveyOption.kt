package app.survey

/**
 * One answer of the feedback survey: its [text] is what the feedback sends, and [isSelected]
 * marks the answer the user picked. Guess: the list is rebuilt with copies when a pick changes.
 */
data class SurveyOption(
    val text: String,
    val isSelected: Boolean = false,
)
