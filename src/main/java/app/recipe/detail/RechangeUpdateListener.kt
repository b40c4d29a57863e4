package app.recipe.detail

/**
 * The save icon's update listener under the name RechangeAnimatorListener uses: its kinds 4 and 5
 * (scaleX / scaleY back from 1.2 to 1.0) are BookmarkAnimatorListener's modes 4 and 5, which no
 * other caller builds.
 */
typealias RechangeUpdateListener = BookmarkAnimatorListener
