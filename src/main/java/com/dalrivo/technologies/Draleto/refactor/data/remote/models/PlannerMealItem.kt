package com.dalrivo.technologies.Draleto.refactor.data.remote.models

import java.io.Serializable

/**
 * An item of a generated plan as the planner service sends it: a planner food, a localized
 * planner food or a recipe. The planner clients read the concrete kind through their Gson adapter.
 */
abstract class PlannerMealItem : Serializable
