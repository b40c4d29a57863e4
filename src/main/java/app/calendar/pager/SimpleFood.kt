package app.calendar.pager

/**
 * Información simplificada de un alimento: one food row of a meal card (ItemCardContent, the foods
 * of [SimpleMealInformation]): its [name], drawn with its [icon] resource when it has one, else
 * with the image at [imageUrl].
 */
data class SimpleFood(
    val name: String,
    val icon: Int? = null,
    val imageUrl: String? = null
)
