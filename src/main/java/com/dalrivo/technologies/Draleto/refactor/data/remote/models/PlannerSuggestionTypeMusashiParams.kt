/*
 * Pairs each planner suggestion type constant with the string held in value.
 */
package com.dalrivo.technologies.Draleto.refactor.data.remote.models

enum class PlannerSuggestionTypeMusashiParams(val value: String) {
    RECIPES("recipes"),
    SIMPLE_FOODS("simpleFoods");
}
