package com.dalrivo.technologies.Draleto.refactor.data.remote.models

/**
 * The day's meals of a planner request (PlannerDataRequest), by meal type; PlannerDataRequest starts
 * with all five null and sets the types the day has.
 */
data class Meals(
    var breakfast: Meal?,
    var midMorning: Meal?,
    var lunch: Meal?,
    var midAfternoon: Meal?,
    var dinner: Meal?,
)
