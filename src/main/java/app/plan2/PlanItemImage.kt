package app.plan2

/**
 * The picture of a plan item row (RecipePlanItemCard): the meal item card's [ImageModel], which is
 * either a network picture or a local placeholder.
 */
typealias PlanItemImage = ImageModel

/** The row's local icon picture: the drawable resource of the item's category (fetchIconCategoryResourceName). */
typealias PlanItemIconImage = ImageModel.closeModel
