package nutrition.model

/**
 * A row of the nutrition tab's list, as NutritionCardsBuilder builds it and ProgressItemContent
 * draws it: the dashboard, the daily insight, section headers and the nutrient cards.
 */
interface NutritionListItem
