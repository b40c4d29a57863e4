package utils

import androidx.fragment.app.Fragment
import app.notifications4.setKeepScreenOn

/**
 * Marks [fragment]'s screen busy while a choice plays out: the screen is kept on while [inProgress].
 * SuggestionTypeEnableButtonsLambda ends with it what SuggestionTypeClickHandler started with
 * setKeepScreenOn(true). Guess: keeping the screen on is the whole of it (nothing else is shown).
 */
fun showProgress(fragment: Fragment, inProgress: Boolean) = fragment.setKeepScreenOn(inProgress)
