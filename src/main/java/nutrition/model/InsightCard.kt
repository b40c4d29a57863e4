package nutrition.model

/**
 * The daily insight card of the nutrition list; id is the daily record's id.
 */
data class InsightCard(
    val id: String?,
    val content: InsightContent
) : NutritionListItem

/**
 * The insight's text. hasContent is true when both title and summary are non-blank; canGenerate
 * when there is no content yet and the user may ask for one (premium).
 */
data class InsightContent(
    val title: String,
    val summary: String,
    val hasContent: Boolean,
    val canGenerate: Boolean
)
