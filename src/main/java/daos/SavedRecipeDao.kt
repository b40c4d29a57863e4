package daos

/**
 * The DAO type that AppComponent casts savedRecipeDaoProvider to; implemented by app.dailyrecord2.RecipeDao, which
 * DraletoDatabase.recipeDao returns.
 */
interface SavedRecipeDao
