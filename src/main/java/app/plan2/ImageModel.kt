package app.plan2

/**
 * The picture of a meal item card (MealItemCardContent): both kinds carry the image loader's model
 * in [data], which the card hands to AsyncImages.asyncImage.
 * Guess: [BannerModel] holds a picture URL and [closeModel] a placeholder (a drawable resource).
 */
sealed class ImageModel {
    abstract val data: Any

    /** A picture from the network. */
    data class BannerModel(override val data: Any) : ImageModel()

    /** A local placeholder picture. */
    data class closeModel(override val data: Any) : ImageModel()
}
