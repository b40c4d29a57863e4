package app.placeholder

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.comments.ui.LoadingIndicator

/**
 * The comment list's loading placeholder in compiled form (NutrientProgressLambda case 1, beside
 * case 0's EmptyComments). Guess: the comments screen's [LoadingIndicator], the list's other
 * argument-free content besides EmptyComments.
 */
fun PlaceholderContent(composer: Composer, changed: Int) {
    (@Composable { LoadingIndicator() } as (Composer, Int) -> Unit)(composer, changed)
}
