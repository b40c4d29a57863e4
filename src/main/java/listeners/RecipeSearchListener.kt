package listeners

/**
 * The recipe search screen as a listener type (RecipesFragment implements it beside
 * [search.SearchInputListener]). No caller needs a member of it yet.
 */
interface RecipeSearchListener
