package nutrition.model

/**
 * A section title between the groups of the nutrition list.
 */
data class SectionHeaderCard(val title: String) : NutritionListItem
