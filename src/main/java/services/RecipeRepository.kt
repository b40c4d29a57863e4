package services

/**
 * The recipe-share use cases' name for the regular-items repository (AppComponent.regularItemsRepository):
 * SwitchingProvider2 passes that one instance (o9) where RecipeUploadUseCase and
 * UpdatePictureUrlInShareCollectionUseCase take it.
 */
typealias RecipeRepository = app.sync3.AuthRepository2
