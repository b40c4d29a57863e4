package com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem

/**
 * The selected planner food ids to filter suggestions by, or an empty list (no filter) when every
 * selected id is a vegetable ([PlannerFood.isVegetablesFirestoreID]): vegetables alone cannot make
 * up a meal, as SyroNexRepository.suggestFoods drops them from the request too.
 */
fun List<String>.ifOnlyVegetablesThenEmpty(): List<String> =
    if (all { PlannerFood.isVegetablesFirestoreID(it) }) emptyList() else this
