package com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.food.dataclass

/**
 * What a change to a planned meal did to its items: one item inserted, updated or deleted, or
 * many inserted at once (the plan list is then rebuilt).
 */
enum class ResponseMealItemPlannerType(val value: Int) {
    INSERT(0),
    UPDATE(1),
    DELETE(2),
    INSERT_MANY(3)
}
