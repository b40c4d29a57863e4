package adapteractions

import app.ui.planner.MealAdapter

/**
 * The meal-proportion field's paywall return (MealTextWatcher, kind 11): rebinds the adapter so the
 * rows reflect any change of premium status, as MealTypeViewHolder's own paywall return does.
 */
class AcknowledgeAction(private val adapter: MealAdapter, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        adapter.notifyDataSetChanged()
        return Unit
    }
}
