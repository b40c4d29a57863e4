package creation

/**
 * The create-with-AI sheet that the database screen opens with ARGS_REGULARITEMS,
 * ARGS_CREATE_WITH_AI_SOURCE and ADD_FOOD_TO_RECIPE: the sheet the database footer opens with the
 * same arguments (app.adapters.viewholders.FooterClickListener).
 */
typealias CreateWithAIBottomSheet = app.meal.sheets.RegularItemLookupFragment
