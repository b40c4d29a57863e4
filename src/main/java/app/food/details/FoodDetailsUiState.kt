package app.food.details

/** The food-details state that the database tab's view model holds (DatabaseViewModel.foodDetailsState). */
class FoodDetailsUiState
