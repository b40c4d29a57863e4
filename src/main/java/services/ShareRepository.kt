package services

/** RecipeUploadUseCase's name for the meal repository, which SwitchingProvider2 passes (C6_2) in its place. */
typealias ShareRepository = app.sync3.MealRepository
