package food

import goal.RangeInput

/**
 * The food that FragmentCollector's food card shows (image, name, brand line) and whose [range]
 * fills the ends of a range the input leaves open. Guess: an empty [imageUrl] or [brand] means none.
 */
data class FoodDetail(
    val name: String,
    val brand: String = "",
    val imageUrl: String = "",
    val range: RangeInput? = null,
)
