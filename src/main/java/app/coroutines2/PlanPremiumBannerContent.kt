/*
 * Draws a full-width, clickable premium banner inside a BoxWithConstraints, and reads maxWidth to
 * size its corners. A rounded background box holds one row: two single-line texts, a 70 dp
 * illustration, a flexible gap, and a pill-shaped button at the end. A tap anywhere on the banner,
 * not only on the button, passes dismissState to onBannerClick.onClick.
 */
package app.coroutines2

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.themeColor
import app.meal.ui2.ClickCallback
import app.notifications4.noRippleClickable
import app.notifications4.NotificationUtils.toScaledSize
import unnamed.TextStyles

class PlanPremiumBannerContent(
    private val backgroundColor: Color,
    private val borderColor: Color,
    private val onBannerClick: ClickCallback,
    private val dismissState: MutableState<Boolean>,
    private val titleColor: Color,
    private val title: String,
    private val subtitleColor: Color,
    private val subtitle: String,
    private val buttonText: String
) {
    @Composable
    operator fun BoxWithConstraintsScope.invoke() {
        // Narrower containers get tighter corners: at 360 dp wide the radius is 28 dp, and at 390
        // dp or more it is 32 dp.
        val cornerRadius = if (maxWidth < 390.dp) 28.dp else 32.dp
        // Keyed on borderColor, so the same draw lambda is reused until that colour changes. The 1
        // dp stroke is converted to pixels when the lambda runs.
        val drawBorder: DrawScope.() -> Unit = remember(borderColor) {
            { drawRect(color = borderColor, style = Stroke(width = 1.dp.toPx())) }
        }
        // The only key is onBannerClick, so this lambda is kept across recompositions while that
        // callback object stays the same.
        val onClick: () -> Unit = remember(onBannerClick) {
            { onBannerClick.onClick(dismissState) }
        }
        // The clip comes before background and drawBehind, so both the fill and the 1 dp border
        // rectangle are cut to the rounded shape. The border's corners are trimmed along with the
        // shape.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(cornerRadius))
                .background(color = backgroundColor)
                .drawBehind(drawBorder)
                .noRippleClickable(onClick),
            contentAlignment = Alignment.Center
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 24.dp, top = 10.dp, end = 12.dp, bottom = 10.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Each text keeps to one line and ends in an ellipsis when too long. Both force 14
                // sp over their base styles.
                Column {
                    Text(
                        text = title,
                        color = subtitleColor,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = TextStyles.tertiary20().copy(fontSize = 14.sp)
                    )
                    Text(
                        text = subtitle,
                        color = subtitleColor,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = TextStyles.secondary14().copy(fontSize = 14.sp)
                    )
                }
                Spacer(modifier = Modifier.width(0.dp))
                // Zero-height slot: the illustration overflows the row vertically.
                Box(
                    modifier = Modifier
                        .width(70.dp)
                        .height(0.dp),
                    contentAlignment = Alignment.Center
                ) {
                    // Fit keeps the whole picture inside the 70 dp square. The 5 dp offset moves
                    // it down without changing the layout, so it can extend past the row's bottom
                    // padding.
                    Image(
                        painter = painterResource(id = 2131233628),
                        contentDescription = null,
                        modifier = Modifier
                            .size(70.dp)
                            .offset(y = 5.dp),
                        contentScale = ContentScale.Fit
                    )
                }
                // In a Row, weighted children are measured last. So this spacer gets only the
                // width left after the texts, the illustration and the button, which pushes the
                // button to the end.
                Spacer(modifier = Modifier.weight(1f))
                Box(
                    modifier = Modifier
                        .clip(RoundedCornerShape(100.dp))
                        .background(color = titleColor)
                        .padding(start = 14.dp, top = 8.dp, end = 14.dp, bottom = 8.dp),
                    contentAlignment = Alignment.Center
                ) {
                    // Unlike the two texts above, the button text size comes from
                    // 14.toScaledSize() rather than a fixed 14 sp.
                    Text(
                        text = buttonText,
                        color = themeColor(2131102751),
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = TextStyles.secondary18().copy(fontSize = 14.toScaledSize())
                    )
                }
            }
        }
    }
}
