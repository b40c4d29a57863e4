package app.fasting

/**
 * The height animation of the fasting panel (FastingToggleAction's collapse) under the name its
 * caller uses: AnimatorUpdateDispatcher's kind 0 sizes FasticMainFragment's root to the animated Int.
 */
typealias FastingHeightUpdateListener = AnimatorUpdateDispatcher
