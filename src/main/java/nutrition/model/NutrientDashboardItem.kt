package nutrition.model

import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.DailyRecorDTOProgressTracker

/**
 * The dashboard card at the top of the nutrition list: the day's tracker and whether the card is
 * shown selected (expanded).
 */
data class NutrientDashboardItem(
    val type: DailyRecorDTOProgressTracker?,
    val isSelected: Boolean
) : NutritionListItem
