package app.chat.items

import app.segmented.NutritionalLevel

/**
 * The nutrition rating of a coach insight ([InsightsData.nutritionInsight]), the twin of
 * [GoalInsight]: the level the coach gave (null when the reply had none) and its markdown [text].
 * ReplyResponse builds it from the insight's nutritional info; the rating card
 * (DietaryScreens.DisplayRatingSection) shows the level picker and the text.
 */
data class DialogCallback(
    val id: String,
    val isAnimated: Boolean,
    val level: NutritionalLevel?,
    val text: String,
    val isExpanded: Boolean,
)
