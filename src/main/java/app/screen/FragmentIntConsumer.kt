/*
 * Passes a received number to the sheet's showRecipeQuantity; every type does the same, and a null
 * value throws.
 */
package app.screen

class FragmentIntConsumer(private val f: RecipeFilterSheet, private val type: Int) : (Int?) -> Unit {
    override fun invoke(value: Int?) = when (type) {
        0 -> f.showRecipeQuantity(value!!)
        1 -> f.showRecipeQuantity(value!!)
        else -> f.showRecipeQuantity(value!!)
    }
}
