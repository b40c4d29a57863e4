package app.compose.util

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.dailyrecord2.ActionButton

/**
 * The action cards' file facade under the name its callers import (app.compose.util.ActionCardsKt). Only the
 * member CancelSurveyUi calls is here.
 */
object ActionCardsKt {

    /**
     * The card's one action (the cancel survey's continue): [buttonText] on the app's call-to-action button,
     * [onButtonClick] on tap while [enabled]. Guess: the card is that button.
     */
    @Composable
    operator fun invoke(
        modifier: Modifier = Modifier,
        enabled: Boolean,
        buttonText: String,
        onButtonClick: () -> Unit,
    ) = ActionButton(modifier = modifier, text = buttonText, isEnabled = enabled, onClick = onButtonClick)
}
