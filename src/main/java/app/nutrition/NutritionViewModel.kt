package app.nutrition

/**
 * The view model whose redirect state the progress widgets' macro and water taps set
 * (DeferredAction case 5 writes ProgressTrackerRedirect.MacrosRedirect / WaterRedirect).
 * Guess: the menu's shared view model, whose progressTrackerRedirect MenuActivity follows to the
 * macros and water sections.
 */
typealias NutritionViewModel = app.menu.coroutines.UserDataViewModel
