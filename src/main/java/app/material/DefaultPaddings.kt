package app.material

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp

/** The paddings of the compiled date picker dialog content (ComposeLambda 12). */
object DefaultPaddings {

    /**
     * The padding around the dialog's buttons: a copy of Material 3's private `DialogButtonsPadding` of
     * DatePickerDialog (6 dp at the end, 8 dp at the bottom).
     */
    val content: PaddingValues = PaddingValues(end = 6.dp, bottom = 8.dp)
}
