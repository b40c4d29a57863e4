/*
 * Draws one month-calendar list entry from a month label, a colour and an item type. Type 0 draws
 * a coloured header row with the label indented 20 dp. Type 1 draws a centred loading card with a
 * spinner, an image and the label. Any other type draws the same row as type 0. The header
 * branches also print the label to standard output each time they compose.
 */
package app.mealplan2

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.BasicText
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.compose2.resolveColor
import com.dalrivo.technologies.Draleto.R
import unnamed.baseTextStyle

/**
 * All three values are fixed at construction. The label and colour are used by every item type,
 * while itemType only picks the branch taken in invoke.
 */
class MonthSectionItem(
    private val monthKey: String,
    private val color: Color,
    private val itemType: Int
) {
    @Composable
    operator fun invoke(scope: Any) {
        when {
            itemType == 0 -> { // section header
                // Runs on every recomposition of this branch, not just the first, so the same
                // label can be logged many times.
                println("monthKey $monthKey")
                Row(modifier = Modifier.background(color)) {
                    Spacer(Modifier.width(20.dp))
                    Column(modifier = Modifier.fillMaxWidth()) {
                        Text(
                            text = monthKey,
                            color = resolveColor(R.color.white),
                            fontSize = 16.sp,
                            fontFamily = FontFamily(Font(2131296269)),
                            textAlign = TextAlign.Start
                        )
                        Spacer(Modifier.height(10.dp))
                    }
                }
            }
            // Type 1 items must be invoked inside a ColumnScope, because any other scope makes
            // this cast throw ClassCastException. The scope is needed so align can centre the card
            // horizontally.
            itemType == 1 -> with(scope as ColumnScope) { // loading card content
                Column(
                    modifier = Modifier
                        .padding(horizontal = 10.dp, vertical = 20.dp)
                        .align(Alignment.CenterHorizontally),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Center
                ) {
                    // The 70 dp box stacks the spinner and a 65 dp image, both centred, so the
                    // image sits just inside the spinner's ring.
                    Box(modifier = Modifier.size(70.dp), contentAlignment = Alignment.Center) {
                        // Here the colour paints the spinning arc over a fixed yellow track,
                        // rather than a background as in the header rows.
                        CircularProgressIndicator(
                            modifier = Modifier.size(70.dp),
                            color = color,
                            strokeWidth = 3.dp,
                            trackColor = Color(0xFFE3B008)
                        )
                        Image(painterResource(2131232093), "loading", Modifier.size(65.dp))
                    }
                    Spacer(Modifier.height(22.dp))
                    // The label sits 22 dp below the spinner in white at 18 sp, larger than the 16
                    // sp header text.
                    BasicText(
                        text = monthKey,
                        modifier = Modifier.padding(horizontal = 10.dp),
                        style = baseTextStyle().copy(color = resolveColor(R.color.white), fontSize = 18.sp)
                    )
                }
            }
            else -> {
                // Same layout as type 0, so unknown item types still render as header rows.
                println("monthKey $monthKey")
                Row(modifier = Modifier.background(color)) {
                    Spacer(Modifier.width(20.dp))
                    Column(modifier = Modifier.fillMaxWidth()) {
                        Text(
                            text = monthKey,
                            color = resolveColor(R.color.white),
                            fontSize = 16.sp,
                            fontFamily = FontFamily(Font(2131296269)),
                            textAlign = TextAlign.Start
                        )
                        Spacer(Modifier.height(10.dp))
                    }
                }
            }
        }

    }

}
