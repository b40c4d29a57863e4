package app.food.model

/**
 * A row of MultiViewAdapter's mode 3 list (the foods and recipes found, kept in its AsyncListDiffer): the
 * adapter tells the kinds apart by type (MealItemViewHolder, HelperViewHolder).
 */
abstract class ViewHolderBase
