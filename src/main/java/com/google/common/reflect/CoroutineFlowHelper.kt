package com.google.common.reflect

import android.util.Patterns
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp
import nutrition.model.NutritionFoodDetail
import kotlin.math.roundToInt

/** Text helpers that the feed's compiled code calls under this name (kept in this package by its imports). */
object CoroutineFlowHelper {
    /**
     * A post's [text] with each web address as a link: underlined in [linkColor] and annotated
     * "feed_post_url_action" with the address that a tap opens (the post text's tap handler).
     * Guess: links are found and trimmed as the chat's LinkifiedChatText does.
     */
    fun styledText(linkColor: Long, text: String): AnnotatedString = buildAnnotatedString {
        val matcher = Patterns.WEB_URL.matcher(text)
        var lastIndex = 0
        while (matcher.find()) {
            val start = matcher.start()
            val url = (matcher.group() ?: "").trimEnd('.', ',', ';', ':', '!', '?', ')', ']', '}')
            if (url.isBlank()) continue
            val urlEnd = start + url.length
            if (start > lastIndex) append(text.substring(lastIndex, start))
            val target = if (url.startsWith("http://", true) || url.startsWith("https://", true)) url else "https://$url"
            pushStringAnnotation("feed_post_url_action", target)
            withStyle(SpanStyle(color = Color(linkColor.toULong()), textDecoration = TextDecoration.Underline)) {
                append(url)
            }
            pop()
            if (urlEnd < matcher.end()) append(text.substring(urlEnd, matcher.end()))
            lastIndex = matcher.end()
        }
        if (lastIndex < text.length) append(text.substring(lastIndex))
    }

    /**
     * [text] in [textColor] at [fontSize] (packed Color and TextUnit values), in the compiled
     * (..., composer, changed) form that the nutrition screen's TextLambda calls. Guess: a plain
     * Text, the theme's style otherwise.
     */
    fun text(modifier: Modifier, text: String, textColor: Long, fontSize: Long, composer: Composer, changed: Int) =
        (@Composable {
            Text(
                text,
                modifier = modifier,
                color = Color(textColor.toULong()),
                fontSize = unpackTextUnit(fontSize),
            )
        } as (Composer, Int) -> Unit)(composer, 0)

    /**
     * One food of the nutrient's food breakdown ([NutritionFoodDetail]) in the compiled
     * (target, composer, changed) form that app.compose3.LambdaDispatcher recomposes it by: the
     * food's name with its brand under it, and on the right its value with the unit, the eaten
     * size, and its share of the nutrient when it has one. Guess: layout; [NutritionFoodDetail.icon]
     * is not drawn.
     */
    @Suppress("UNUSED_PARAMETER")
    fun FoodDetailSection(food: NutritionFoodDetail, composer: Composer, changed: Int) =
        (@Composable {
            Row(modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
                Column(modifier = Modifier.weight(1f)) {
                    Text(food.name)
                    food.brand?.let { Text(it, color = Color.Gray) }
                }
                Column(horizontalAlignment = Alignment.End) {
                    Text("${food.nutritionValue.roundToInt()} ${food.unit}")
                    Text(food.totalSizeSelectedMetric, color = Color.Gray)
                    food.nutrientContributionPercentage?.let { Text("$it%", color = Color.Gray) }
                }
            }
        } as (Composer, Int) -> Unit)(composer, 0)

    /** A TextUnit from its packed long: the unit type in the high 32 bits (0 unspecified, 1 sp, 2 em), the value's float bits low. */
    private fun unpackTextUnit(packed: Long): TextUnit = when (packed ushr 32) {
        1L -> TextUnit(Float.fromBits(packed.toInt()), TextUnitType.Sp)
        2L -> TextUnit(Float.fromBits(packed.toInt()), TextUnitType.Em)
        else -> TextUnit.Unspecified
    }
}
