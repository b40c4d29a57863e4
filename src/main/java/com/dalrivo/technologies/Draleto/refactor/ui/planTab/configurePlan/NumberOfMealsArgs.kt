package com.dalrivo.technologies.Draleto.refactor.ui.planTab.configurePlan

// Argument keys NumberOfMealsFragment reads.

/** Set when the meal-count screen opens from the fasting flow, as FastingNumberOfMealsFragment and the coach's CHANGE_FOOD_QUANTITY_PER_DAY action put it. */
const val IS_FROM_FASTING = "ARGS_IS_FROM_FASTING"

/** Set when it opens from the plan (no caller in the tree sets it, so it reads false). */
const val IS_FROM_PLAN = "ARGS_IS_FROM_PLAN"
