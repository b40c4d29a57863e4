package app.recipe.detail

/**
 * The save button's animator end listener under the name RechangeActionHandler uses: its kinds
 * 0, 1 and 2 are RechangeAnimatorListener's (same (RecipeDetailFragment, Int) constructor, which no
 * other caller builds): 1 runs the 1.2 -> 1.0 scale-back after the save icon's scaleX animator,
 * 0 (after the save fill) and 2 (after the removal fill) set the filled and empty backgrounds.
 */
internal typealias BookmarkAnimatorStateListener = RechangeAnimatorListener
