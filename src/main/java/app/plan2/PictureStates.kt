package app.plan2

/** RecipePictureLoader's network picture: the recipe's picture URL or its fetched download link. */
typealias BannerCallback = ImageModel.BannerModel

/** RecipePictureLoader's placeholder picture: the row's icon resource until (or instead of) a network picture. */
typealias ActionCallback = ImageModel.closeModel
