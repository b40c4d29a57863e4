package nutrition.model

/**
 * One of the nutrition score's text sheets (its detail sheet and its info sheet, see
 * [NutritionScoreUIState.detailSheet] and [NutritionScoreUIState.infoSheet]): shown while [isVisible].
 * Guess: a sheet shows a [title] and a [body], as the end-day sheet's info clicks hand on (title, body).
 */
data class ScoreSheetState(
    val isVisible: Boolean = false,
    val title: String = "",
    val body: String = "",
)
