package nutrition.model

import com.dalrivo.technologies.Draleto.refactor.data.local.models.NutrientsProgress
import nutrition.nutrients.NutrientType

/**
 * The vitamins card of the nutrition list: its icon and title, the day's nutrient progress, the
 * vitamin targets it lists and whether it is expanded.
 */
data class NutrientGroupCard(
    val id: NutrientType,
    val icon: Int,
    val title: String,
    val metric: String,
    val nutrientsProgress: NutrientsProgress?,
    val vitaminsTarget: List<VitaminRequirement>,
    val isExpanded: Boolean
) : NutritionListItem {
    /** [icon], [title] and [metric] under the names ProgressItemContent's score card reads them by. */
    val imageRes: Int get() = icon
    val name: String get() = title
    val unit: String get() = metric

    /** Whether the card is checked (expanded), the flag NutrientCheckedUpdater sets, as the score card reads it. */
    val selected: Boolean get() = isExpanded
}
