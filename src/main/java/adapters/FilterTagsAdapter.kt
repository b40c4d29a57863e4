package adapters

/** The recipe filter sheet's tag list adapter, imported here by RecipeFilterSheet. */
typealias FilterTagsAdapter = app.recipes.FilterTagsAdapter
