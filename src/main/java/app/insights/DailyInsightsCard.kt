package app.insights

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat.items.GeminiDailyInsights
import app.markdown.MarkdownParser
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User

/**
 * The coach's review of a day ([message]): the improvements, then the positives, each a title over
 * its bullet points; a tap on the card calls [onClick]. Guess: parts without a title or items are
 * left out; [user] is taken as the caller hands it and nothing of it is read.
 */
@Composable
fun DailyInsightsCard(message: GeminiDailyInsights, onClick: () -> Unit, user: User?) {
    val textColor = colorResource(R.color.text_color)
    Card(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp).clickable(onClick = onClick),
        shape = RoundedCornerShape(10.dp)
    ) {
        Column(modifier = Modifier.padding(12.dp)) {
            listOf(message.firstTitle to message.firstItems, message.secondTitle to message.secondItems)
                .forEach { (title, items) ->
                    if (title.isNotBlank()) {
                        Text(title.trim(), color = textColor, fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
                        Spacer(Modifier.height(6.dp))
                    }
                    items.filter { it.isNotBlank() }.forEach { item ->
                        Text(
                            MarkdownParser.toSpannable("\u2022 " + item.trim(), textColor),
                            color = textColor,
                            fontSize = 15.sp,
                            lineHeight = 20.sp
                        )
                        Spacer(Modifier.height(4.dp))
                    }
                    if (title.isNotBlank() || items.isNotEmpty()) Spacer(Modifier.height(8.dp))
                }
        }
    }
}
