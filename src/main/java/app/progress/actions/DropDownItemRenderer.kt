/*
 * Holds two composable renderers for DropDownItem rows, one plain and one that reflects selection.
 * Both lay out a full-width row with 16 dp insets on each side, text at the start and an optional
 * image pushed to the end by a flexible spacer. They differ in how the text is styled and in how
 * the image depends on selection.
 */
package app.progress.actions

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.TextAutoSize
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.configurePlan.ui.compose.DropDownItem

object DropDownItemRenderer {
    /**
     * Text uses the item's own color resource at a fixed 15 sp, with no line limit and no
     * resizing.
     */
    val PLAIN_RENDERER: @Composable (DropDownItem) -> Unit = { item ->
        Column(modifier = Modifier.fillMaxWidth()) {
            Row(modifier = Modifier.fillMaxWidth()) {
                Spacer(modifier = Modifier.width(16.dp))
                Text(
                    text = item.text,
                    color = colorResource(item.textcolor),
                    fontSize = 15.sp
                )
                // Weight 1 takes all remaining width, so the image sits at the end of the row; the
                // 10 dp minimum keeps a gap between text and image even when the text is long.
                Spacer(
                    modifier = Modifier
                        .widthIn(min = 10.dp)
                        .weight(1f)
                )
                // When the item has no image resource, neither an image nor a placeholder is
                // drawn, so the row ends at the spacer and the end inset.
                item.image?.let {
                    Image(
                        painter = painterResource(it),
                        contentDescription = "",
                        modifier = Modifier.size(22.dp)
                    )
                }
                Spacer(modifier = Modifier.width(16.dp))
            }
        }
    }

    val SELECTED_RENDERER: @Composable (DropDownItem) -> Unit = { item ->
        Column(modifier = Modifier.fillMaxWidth()) {
            Row(modifier = Modifier.fillMaxWidth()) {
                Spacer(modifier = Modifier.width(16.dp))
                // The text color comes from a fixed resource, not from the item. Auto sizing
                // starts at 15 sp and steps down by 0.25 sp to no less than 6 sp, choosing the
                // largest size that fits in two lines; that gives at most 37 candidate sizes.
                BasicText(
                    text = item.text,
                    style = LocalTextStyle.current.copy(
                        fontSize = 15.sp,
                        color = colorResource(2131099993)
                    ),
                    maxLines = 2,
                    autoSize = TextAutoSize.StepBased(
                        minFontSize = 6.sp,
                        maxFontSize = 15.sp,
                        stepSize = 0.25.sp
                    )
                )
                Spacer(
                    modifier = Modifier
                        .widthIn(min = 10.dp)
                        .weight(1f)
                )
                // The 20 dp slot is present only when the item has an image, and selection decides
                // whether that slot shows the image or stays blank.
                item.image?.let {
                    if (item.isSelected) {
                        Image(
                            painter = painterResource(it),
                            contentDescription = "",
                            modifier = Modifier.size(20.dp)
                        )
                    } else {
                        // Empty placeholder keeps the row aligned when the item is not selected
                        Box(
                            modifier = Modifier.size(20.dp)
                        ) {}
                    }
                }
                Spacer(modifier = Modifier.width(16.dp))
            }
        }
    }
}
