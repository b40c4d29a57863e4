package app.coach2

import app.ui.lambdas2.CoachStateKey

/**
 * The coach arguments chosen on the customize-coach screen; CoachPreferencesLoader saves its
 * [selectedTone] with the intensity the view model already holds.
 */
class CoachArgumentsStateHolder(val selectedTone: CoachStateKey)
