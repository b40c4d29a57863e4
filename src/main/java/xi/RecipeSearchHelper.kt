package xi

/** The recipe search's helper, which SwitchingProvider2 builds with no arguments (xi.c_2); RecipeSearchViewModel calls none of its members. */
class RecipeSearchHelper
