package app.recipeimport

import javax.inject.Inject

/**
 * The recipe-link parser that the graph hands to the database tab's view model
 * (DatabaseViewModel), which calls none of its members.
 */
class RecipeLinkParser @Inject constructor()
