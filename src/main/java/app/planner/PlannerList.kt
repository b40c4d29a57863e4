package app.planner

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.PlanAdapterMain

/**
 * Element type is unchecked, so callers must cast items to what they expect.
 */
data class PlannerList(
    val currentList: ArrayList<Any>
) {
    /** A list that starts from [items] (a copy). */
    constructor(items: MutableList<Any>) : this(ArrayList(items))

    /** The same rows, as the day fragment's collectors edit them in place. */
    val mutableData: ArrayList<Any> get() = currentList

    /** The same rows under the name BannerPostRunnable finds and replaces a header row by. */
    val list: ArrayList<Any> get() = currentList

    /**
     * The same rows as plan rows: both plan adapters fill the list with PlanAdapterMain rows only,
     * so this is a view of [currentList], not a copy (edits through it change the list).
     */
    @Suppress("UNCHECKED_CAST")
    val items: ArrayList<PlanAdapterMain> get() = currentList as ArrayList<PlanAdapterMain>

    companion object {
        /**
         * The last character of [text]: LambdaDispatcher reads the meal type id that ends a meal
         * item's mealUID ("<day record id>_<meal type id>") through it.
         */
        fun lastChar(text: CharSequence): Char = text.last()
    }
}
