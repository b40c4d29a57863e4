package com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass

/**
 * One row of the tracker's widgets grouped by category: a category's header ([widget] null, [key]
 * the category) or one of its widgets ([key] the widget's id).
 */
data class ProgressTrackerWidgetByCategory(
    val key: String,
    val widget: ProgressTrackerWidgetUi? = null,
)

/** The tracker's widgets by category, and the daily records their charts are built from. */
data class ProgressTrackerWidgetByCategoryUiState(
    val widgetList: List<ProgressTrackerWidgetByCategory> = emptyList(),
    val listDailyRecord: List<Any?> = emptyList(),
)
