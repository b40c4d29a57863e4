package app.screen

class FragmentIntConsumer(private val type: Int, private val f: RecipeFilterSheet) : (Int?) -> Unit {
    /**
     * Every type shows the quantity, and a null value throws.
     */
    override fun invoke(value: Int?) = when (type) {
        0 -> f.showRecipeQuantity(value!!)
        1 -> f.showRecipeQuantity(value!!)
        else -> f.showRecipeQuantity(value!!)
    }
}
