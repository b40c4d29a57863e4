/*
 * Draws a section title with a short colored bar under it, inside a full-width ConstraintLayout.
 * The title uses the override color when one is given, else the screen's primary text color, while
 * the bar always uses backgroundColor.
 */
package app.calendar.selection

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import app.permission.ScreenColors

@Composable
fun NutrientSectionHeader(
    colorOverride: Color?,
    fallbackColor: ScreenColors,
    label: String,
    backgroundColor: Color
) {
    ConstraintLayout(
        modifier = Modifier.fillMaxWidth()
    ) {
        // The two refs tie the bar's placement to the title.
        val (titleRef, accentRef) = createRefs()
        // TextAlign.End only aligns lines within the title's own wrapped width; the title itself
        // stays pinned to the parent's top-start.
        Text(
            text = label,
            modifier = Modifier.constrainAs(titleRef) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
            },
            color = colorOverride ?: fallbackColor.textPrimary,
            textAlign = TextAlign.End
        )
        // Short accent line placed relative to the title
        Box(
            modifier = Modifier
                .padding(top = 5.dp)
                .constrainAs(accentRef) {
                    // The bar hangs from the title's bottom and shares its start edge, so it
                    // follows the title; the padding before constrainAs leaves a 5 dp gap.
                    top.linkTo(titleRef.bottom)
                    start.linkTo(titleRef.start)
                }
                .width(20.dp)
                .height(2.dp)
                .background(backgroundColor)
        ) {}
    }
}
