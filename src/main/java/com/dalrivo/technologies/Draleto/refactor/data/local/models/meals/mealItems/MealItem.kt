package com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems

import java.io.Serializable
import java.util.Date

/**
 * Anything logged in a meal: a food, a recipe, a planner food (the [RegularItem]s) or a
 * [QuickItem]. Subclasses pass their values up in this order.
 */
abstract class MealItem(
    open var uid: Int = 0,
    open var uniqueID: String = "",
    open var mealUID: String = "",
    open var name: String = "",
    open var registrationDate: Date = Date(),
    open var isEaten: Boolean = false,
    open var order: Int = -1
) : Serializable
