package com.dalrivo.technologies.Draleto.refactor.core.bases.compose

/**
 * The contents that carry [trackVisibility] and are on screen now, in the order they came in (the
 * calorie and macro sheets, the nutrition-score sheets and the end-day share screen). The
 * screenshot listener reads it to tell whether a sheet is open and which came last.
 */
object VisibilityManager {
    private val visible = mutableListOf<String>()

    /** [screenName] entered the composition. */
    @Synchronized
    fun onVisible(screenName: String) {
        visible.add(screenName)
    }

    /** [screenName] left the composition. */
    @Synchronized
    fun onHidden(screenName: String) {
        visible.remove(screenName)
    }

    /**
     * A tracked content is on screen. Guess: every content that carries trackVisibility is a
     * bottom sheet or shows over one, so any of them counts as an open sheet.
     */
    @Synchronized
    fun isVisibleAnyBottomSheet(): Boolean = visible.isNotEmpty()

    /** [screenName] is the tracked content that came on screen last. */
    @Synchronized
    fun isLastVisible(screenName: String): Boolean = visible.lastOrNull() == screenName
}
