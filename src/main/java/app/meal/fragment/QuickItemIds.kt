package app.meal.fragment

import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.QuickItem

/**
 * The id QuickItemBottomSheet.saveItem looks the stored quick item up by: its uniqueID, the key
 * that QuickItemModel is stored and deleted under (guess from the DAO's queries).
 */
val QuickItem.id: String get() = uniqueID
