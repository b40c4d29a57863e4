package app.mealplan.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

/**
 * Whether this owner's lifecycle has ended (DESTROYED), so a result that arrives after the view is
 * torn down is dropped (AddMealToPlanFragment's insert result).
 */
fun LifecycleOwner.isFinished(): Boolean = lifecycle.currentState == Lifecycle.State.DESTROYED
