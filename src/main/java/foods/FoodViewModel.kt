package foods

/** The recipe editor's food view model (RecipeComposables imports it from here): the app's FoodViewModel. */
typealias FoodViewModel = app.food.FoodViewModel
