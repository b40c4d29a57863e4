package app.measurement

/** The photo meal scan result sheet under the names its openers import. */
typealias BelderiaBottomSheet = app.recipe.RecipeBottomSheetFragment

typealias RecipeBottomSheetBelderia = app.recipe.RecipeBottomSheetFragment

typealias BelderiaSheetFactory = app.recipe.RecipeBottomSheetFragment
