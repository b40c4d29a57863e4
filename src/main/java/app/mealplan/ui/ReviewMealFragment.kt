package app.mealplan.ui

import androidx.fragment.app.Fragment

/**
 * The review step of the add-or-update meal dialog, opened after a meal was added to the plan with
 * the inserted meal under "MEAL_WHAT_IS_ADDED_TO_MEAL_PLAN". Guess: a plain Fragment; what it shows
 * is described nowhere in the tree.
 */
class ReviewMealFragment : Fragment()
