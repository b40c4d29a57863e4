package com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.food.dataclass

/**
 * The kind of multi-day calendar MultipleDaysCalendar.fetchCalendarDays builds. TEMPLATE (picking
 * the days a shared day template goes to, ShareTemplateContent) spans from 30 days back to three
 * months ahead; without a type the range depends on the plan.
 */
enum class MultipleDayCalendarType {
    TEMPLATE
}
