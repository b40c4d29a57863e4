package app.meal

import foodcategory.FoodCategory

/** The food categories the create-food form matches a scanned main category key against (CreateFoodUiState.withScannedFrontPackage). */
val AppConstants.categories: List<FoodCategory>
    get() = FoodCategory.entries
