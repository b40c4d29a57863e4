package app.calendar.selection

/**
 * The button's constrain block in FoodRecipeContentLambda (kinds 0 food, 1 recipe): between the
 * background box (when shown) and the arrow (when shown), else the parent's edges; [DragItem]
 * is that block, with the same (Boolean, reference, Boolean, reference, kind) shape.
 */
typealias ButtonConstraintLambda = DragItem
