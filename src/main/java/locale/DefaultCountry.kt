package locale

/**
 * The country used when the user's is not known (RecipeActionCallback's recipe name formatter):
 * "US", the last fallback SupportHelper and the paywall's examples use as well (a guess).
 */
const val DEFAULT_COUNTRY = "US"
