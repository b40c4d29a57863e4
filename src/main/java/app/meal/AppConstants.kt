package app.meal

import foodcategory.FoodCategory

/**
 * Keys shared by the onboarding weight screens and the weight picker sheet they open: the
 * arguments the sheet receives, the fragment result it answers with, the sheets' tags, and the
 * unit shown when the result carries none.
 */
object AppConstants {
    const val ONBOARDING_IS_CUSTOMIZE_FLOW_KEY = "ONBOARDING_IS_CUSTOMIZE_FLOW_KEY"
    const val DIET_MODE_KEY = "DIET_MODE_KEY"

    const val ARGS_FRAWGMENT_BOTTOM_DIALOG_SELECT_WEIGHT_KEY = "ARGS_FRAWGMENT_BOTTOM_DIALOG_SELECT_WEIGHT_KEY"
    const val ARGS_FRAWGMENT_BOTTOM_DIALOG_CALLBACK_WEIGHT_KEY = "ARGS_FRAWGMENT_BOTTOM_DIALOG_CALLBACK_WEIGHT_KEY"
    const val ARGS_FRAWGMENT_BOTTOM_DIALOG_RESPONSE_KEY = "ARGS_FRAWGMENT_BOTTOM_DIALOG_RESPONSE_KEY"
    const val ARGS_FRAGMENT_BOTTOM_DIALOG_MASS_VOLUME_SYSTEM = "ARGS_FRAGMENT_BOTTOM_DIALOG_MASS_VOLUME_SYSTEM"
    const val ARGS_FRAGMENT_BOTTOM_DIALOG_VALUE = "ARGS_FRAGMENT_BOTTOM_DIALOG_VALUE"
    const val ARGS_FRAGMENT_BOTTOM_DIALOG_UNIT = "ARGS_FRAGMENT_BOTTOM_DIALOG_UNIT"
    const val ARGS_FRAGMENT_BOTTOM_SIGNOS = "ARGS_FRAGMENT_BOTTOM_SIGNOS"
    const val ARGS_FRAGMENT_BOTTOM_TYPE_WEIGHT = "ARGS_FRAGMENT_BOTTOM_TYPE_WEIGHT"
    const val ARGS_FRAGMENT_BOTTOM_ACTUAL_WEIGHT = "ARGS_FRAGMENT_BOTTOM_ACTUAL_WEIGHT"
    const val ARGS_FRAGMENT_BOTTOM_ACTUAL_OBJECTIVE = "ARGS_FRAGMENT_BOTTOM_ACTUAL_OBJECTIVE"
    const val ARGS_FRAGMENT_BOTTOM_HEIGHT = "ARGS_FRAGMENT_BOTTOM_HEIGHT"
    const val ARGS_FRAGMENT_BOTTOM_MIN_AGE = "ARGS_FRAGMENT_BOTTOM_MIN_AGE"

    /** Which weight the picker sets: the goal weight or the current weight. */
    const val CALLBACK_WEIGHT_KEY = "CALLBACK_WEIGHT_KEY"
    const val CALLBACK_CURRENT_WEIGHT_KEY = "CALLBACK_CURRENT_WEIGHT_KEY"

    const val GOAL_WEIGHT_FRAGMENT_BOTTOM_DIALOG_TAG = "GOAL_WEIGHT_FRAGMENT_BOTTOM_DIALOG_TAG"
    const val CURRENT_WEIGHT_FRAGMENT_BOTTOM_DIALOG_TAG = "CURRENT_WEIGHT_FRAGMENT_BOTTOM_DIALOG_TAG"

    const val WEIGHT_KEY_METRIC = "kg"
    const val WEIGHT_KEY_IMPERIAL = "lbs"

    /** The food categories the create-food form matches a scanned main category key against (CreateFoodUiState.withScannedFrontPackage). */
    val categories: List<FoodCategory>
        get() = FoodCategory.entries
}
