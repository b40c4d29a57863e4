package app.compose

import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * The app's loading indicator in [color] (MealViewHolder shows it in the seed green over a focused
 * meal's header while it fades out). Guess: a circular progress indicator, as the name says.
 */
@Composable
fun DraletoLoader(color: Color) {
    CircularProgressIndicator(color = color)
}
