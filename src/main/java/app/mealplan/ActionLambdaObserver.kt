package app.mealplan

import androidx.lifecycle.Observer
import app.list.ActionLambda

/**
 * An observer that hands each value to [action] (a compiled callback object, e.g. ActionLambda kind 2
 * for the builder day's plan updates), in the Observer(...) form MealPlanBuilderDayFragment builds it;
 * the action's result is not used.
 */
fun Observer(action: ActionLambda): Observer<Any?> = Observer { value -> action(value) }
