package app.mealplan

import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord

/**
 * The day record that CalendarViewModel.moveItemState carries to the builder: DailyRecordFlowLoader
 * puts the day an item was moved to in it, and MealPlanBuilderCollector reads it back as a DailyRecord.
 */
typealias FoodItemUIData = DailyRecord
