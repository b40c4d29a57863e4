package app.paywall4

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import com.dalrivo.technologies.Draleto.R

/** The app's `TextColor` colour resource, as the paywall button label (LambdaFunctions) reads it. Guess: read as that resource. */
val Color.Companion.TextColor: Color
    @Composable get() = colorResource(R.color.TextColor)
