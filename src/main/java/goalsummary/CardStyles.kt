package goalsummary

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import modifiers.cardShadow as appCardShadow

/** The goal summary card's styles in the compiled call form (NutrientsPanelContent): the composer is passed in. */
object CardStyles {
    /** The soft shadow under the card in the light theme. Guess: the app's card shadow in its default shape. */
    @Suppress("UNCHECKED_CAST")
    fun cardShadow(composer: Composer): Modifier =
        (@Composable { Modifier.appCardShadow() } as (Composer, Int) -> Modifier)(composer, 0)
}
