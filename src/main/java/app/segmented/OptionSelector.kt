package app.segmented

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat.items.DialogCallback
import app.markdown.MarkdownParser
import com.dalrivo.technologies.Draleto.R

/**
 * The nutrition rating of a coach insight ([options]) as three segments, low to high, with the
 * [selectedChoice] (else the coach's level) highlighted and the rating text under them; tapping a
 * segment while [enabled] hands its level to [onSelected]. Guess: labels are the level names, the
 * highlight is the text colour.
 */
@Composable
fun OptionSelector(
    enabled: Boolean,
    selectedChoice: NutritionalLevel?,
    options: DialogCallback,
    onSelected: (NutritionalLevel) -> Unit
) {
    val current = selectedChoice ?: options.level
    val textColor = colorResource(R.color.text_color)
    val shape = RoundedCornerShape(8.dp)
    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
        Spacer(Modifier.height(12.dp))
        Row(modifier = Modifier.fillMaxWidth().border(0.5.dp, textColor, shape), verticalAlignment = Alignment.CenterVertically) {
            NutritionalLevel.entries.forEach { level ->
                val selected = level == current
                Text(
                    level.name.lowercase().replaceFirstChar { it.uppercase() },
                    modifier = Modifier
                        .weight(1f)
                        .background(if (selected) textColor else Color.Transparent, shape)
                        .clickable(enabled = enabled) { onSelected(level) }
                        .padding(vertical = 8.dp),
                    color = if (selected) Color.White else textColor,
                    fontSize = 14.sp,
                    textAlign = TextAlign.Center
                )
            }
        }
        if (options.text.isNotBlank()) {
            Spacer(Modifier.height(10.dp))
            Text(MarkdownParser.toSpannable(options.text, textColor), fontSize = 15.sp, lineHeight = 20.sp)
        }
    }
}
