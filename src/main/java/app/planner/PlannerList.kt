package app.planner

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
}
