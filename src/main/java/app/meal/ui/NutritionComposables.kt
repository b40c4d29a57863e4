/*
 * Renders the daily-record nutrient card. DailyRecordNutrients turns the user's nutrient order, or
 * a fixed five-key fallback, into display models through NutrientItemFactory, then lays out up to
 * five NutrientItem rows with dividers between them. Each row chooses one of three value
 * renderings: alcohol goes through AnimatedNumberText alone, macros go through AnimatedNumberText
 * plus a goal line, and every other key goes through AnimatedProgressText, which animates the
 * current amount against the goal. Non-premium users see a lock icon instead of any value. Numbers
 * travel as strings and are reduced to digits and dots before animating, so text that fails to
 * parse falls back to zero.
 */
package app.meal.ui

import android.util.Log
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.TextAutoSize
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.dimens.DashboardDimens
import app.mappers.NutrientItemFactory
import app.nutrient.display.NutrientDisplayInfo as NutrientItemModel
import app.modifiers.lightThemeDecoration
import mathutil.NumberParser
import app.notifications4.onClickModifier
import app.nutrition.Nutrient
import app.nutrition.NutrientGroups
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import androidx.compose.animation.core.FastOutSlowInEasing
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * One nutrient row holds an icon, an auto-sized title and a weighted spacer that pushes the value
 * block to the trailing edge. The value block is either a lock icon or the value column, depending
 * on isPremium.
 */
@Composable
fun NutrientItem(
    modifier: Modifier,
    nutrient: NutrientItemModel,
    painter: Painter,
    title: String,
    isPremium: Boolean
) {

    // The macro set is the base nutrients plus SUGAR, compared by key. It is remembered per key so
    // the list is not rebuilt on each recomposition. Sugar therefore gets the value-plus-goal
    // layout rather than the progress text.
    val isMacro = remember(nutrient.key) {
        val nutrientList = NutrientGroups.baseNutrients.toMutableList()
        nutrientList.add(Nutrient.SUGAR)
        nutrientList.toList().map { it.key }.contains(nutrient.key)
    }
    val isAlcoholItem = remember(nutrient.key) {
        nutrient.key == "Alcohol"
    }
    // Composable principal: muestra un elemento individual de nutriente.
    // Recibe el ícono y el título; el valor, el objetivo y la unidad salen del modelo del nutriente.
    Row(
        modifier = modifier.fillMaxWidth().padding(vertical = 0.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painter,
            contentDescription = "",
            modifier = Modifier.size(22.dp)
        )
        Spacer(modifier = Modifier.width(8.dp))
        // StepBased auto-size shrinks a long title from 14sp down to no less than 8sp so it fits
        // the space left beside the value.
        BasicText(
            text = title,
            style = Styles.label.copy(
                color = colorResource(2131101831),
                fontSize = 14.sp
            ),
            autoSize = TextAutoSize.StepBased(minFontSize = 8.sp, maxFontSize = 14.sp)
        )
        Spacer(modifier = Modifier.weight(1f))
        // Without premium, the value and goal are hidden, and the lock icon is pushed down 5dp by
        // the spacer above it.
        if (!isPremium) {
            Column {
                Spacer(modifier = Modifier.height(5.dp))
                Image(
                    painter = painterResource(id = R.drawable.block_icon),
                    contentDescription = "",
                    modifier = Modifier.height(24.dp),
                    colorFilter = ColorFilter.tint(colorResource(2131099869))
                )
            }
        } else {
            Column(
                horizontalAlignment = Alignment.End,
            ) {
                val value = nutrient.value
                if (isAlcoholItem) {
                    // Alcohol has no goal comparison: it switches to the highlight colour whenever
                    // the extracted number parses to more than zero, and text that fails to parse
                    // counts as zero.
                    val hasValue = (NumberParser.extractNumber(value).toDoubleOrNull() ?: 0.0) > 0.0
                    AnimatedNumberText(
                        value = value,
                        style = Styles.number.copy(
                            color = if (hasValue) colorResource(2131102304) else colorResource(2131099869),
                            fontSize = 14.sp
                        ),
                        autoSize = TextAutoSize.StepBased(minFontSize = 6.sp, maxFontSize = 14.sp)
                    )
                } else {
                    val goalValue = nutrient.goal
                    // A macro shows the consumed amount plus a smaller goal line. A value of 60
                    // against a goal of 50 turns the amount to the highlight colour, but equal
                    // values do not, because the comparison is strict.
                    if (isMacro) {
                        // Se resalta el valor cuando supera el objetivo
                        val exceedsGoal = (NumberParser.extractNumber(value).toDoubleOrNull() ?: 0.0) >
                                (NumberParser.extractNumber(goalValue).toDoubleOrNull() ?: 0.0)
                        AnimatedNumberText(
                            value = value,
                            style = Styles.number.copy(
                                color = if (exceedsGoal) colorResource(2131102304) else colorResource(2131099869),
                                fontSize = 14.sp
                            ),
                            autoSize = TextAutoSize.StepBased(minFontSize = 6.sp, maxFontSize = 14.sp)
                        )
                        // The goal line is drawn at 11sp and shows the goal string exactly as
                        // given, prefixed by the premium_under string, without parsing it.
                        BasicText(
                            text = "${stringResource(R.string.premium_under)} $goalValue",
                            style = Styles.number.copy(
                                color = colorResource(2131102350),
                                fontSize = 11.sp,
                            ),
                            autoSize = TextAutoSize.StepBased(minFontSize = 6.sp, maxFontSize = 11.sp)
                        )
                    } else {
                        // Any other nutrient shows a single "current / goal unit" text. The two
                        // numbers are extracted here, and the unit is taken separately from the
                        // model.
                        AnimatedProgressText(
                            current = NumberParser.extractNumber(value),
                            category = NumberParser.extractNumber(goalValue),
                            unit = nutrient.unit,
                            style = Styles.number.copy(
                                color = colorResource(2131099869),
                                fontSize = 14.sp
                            ),
                            autoSize = TextAutoSize.StepBased(minFontSize = 8.sp, maxFontSize = 14.sp)
                        )
                    }
                }
            }
        }
    }
}

// Composable auxiliar: anima un número mostrando su valor con animación.
// Si el texto contiene unidad, la incluye en el formato mostrado.
@Composable
fun AnimatedNumberText(
    value: String,
    style: TextStyle,
    autoSize: TextAutoSize
) {
    // Everything except digits and dots is stripped, so "1,250 kcal" becomes 1250. A string with
    // two dots or no digits fails to parse and animates to 0.
    val numericValue = remember(value) {
        value.replace(Regex("[^0-9.]"), "").toFloatOrNull() ?: 0f
    }

    // Animates from the previous target to the new one over 300ms whenever the parsed value
    // changes. Reading .value makes the text recompose on each frame.
    val animatedValue = animateFloatAsState(
        targetValue = numericValue,
        animationSpec = tween(
            durationMillis = 300,
            easing = FastOutSlowInEasing
        ),
        label = "number_animation"
    ).value

    // Preserva la unidad si existe
    val unit = remember(value) {
        // The unit is whatever remains after removing digits, dots and commas, trimmed. "1,250
        // kcal" yields "kcal", and a bare number yields an empty string, which drops the
        // separating space below.
        value.replace(Regex("[0-9.,]"), "").trim()
    }

    val formattedValue = remember(animatedValue, unit) {
        // US symbols fix the grouping comma and the decimal point whatever the device locale. The
        // pattern keeps at most one decimal, so 1250.0 shows as "1,250" and 12.34 as "12.3".
        val formatter = DecimalFormat("#,###.#", DecimalFormatSymbols(Locale.US))
        val numberPart = formatter.format(animatedValue)
        if (unit.isNotEmpty()) {
            "$numberPart $unit"
        } else {
            numberPart
        }
    }

    BasicText(
        text = formattedValue,
        style = style,
        autoSize = autoSize
    )

}

// Composable auxiliar: anima y muestra un par valor/objetivo con formato "actual / objetivo unidad".
// Genera un AnnotatedString con los espacios en un tamaño de fuente reducido.
@Composable
fun AnimatedProgressText(
    current: String,
    category: String,
    unit: String,
    style: TextStyle,
    autoSize: TextAutoSize

) {
    val numericValue = remember(current) {
        current.replace(Regex("[^0-9.]"), "").toFloatOrNull() ?: 0f
    }

    // The goal is parsed the same way but is not animated, so only the left-hand number moves.
    val maxValue = remember(category) {
        category.replace(Regex("[^0-9.]"), "").toFloatOrNull() ?: 0f
    }

    // Uses a 600ms tween, twice as long as the plain number text.
    val animatedValue = animateFloatAsState(
        targetValue = numericValue,
        animationSpec = tween(
            durationMillis = 600,
            easing = FastOutSlowInEasing
        ),
        label = "progress_animation"
    ).value

    // Whole numbers drop the decimal and others keep one, so an animated 12.0 shows "12" and 12.46
    // shows "12.5". While the animation runs, most frames are fractional and so show one decimal.
    val differenceText = remember(animatedValue, maxValue, unit) {
        // Formatea ambos valores con un decimal cuando es necesario.
        val currentFormatted = if (animatedValue % 1 == 0f) {
            animatedValue.toInt().toString()
        } else {
            "%.1f".format(animatedValue)
        }
        val categoryFormatted = if (maxValue % 1 == 0f) {
            maxValue.toInt().toString()
        } else {
            "%.1f".format(maxValue)
        }

        // The spaces around the slash and before the unit are drawn at 0.5sp, which makes them
        // nearly zero width. The text reads close to "12.5/30g" while still containing real
        // spaces.
        val smallStyle = SpanStyle(
            fontSize = 0.5.sp
        )

        // Construir texto con AnnotatedString.
        // Mostrar el valor actual
        buildAnnotatedString {
            append("${currentFormatted}")

            withStyle(smallStyle) {
                append(" ")
            }

            append("/")

            withStyle(smallStyle) {
                append(" ")
            }

            append("$categoryFormatted")

            withStyle(smallStyle) {
                append(" ")
            }
            // An empty unit leaves only the tiny trailing space after the goal.
            append(unit)

        }
    }

    BasicText(
        text = differenceText,
        style = style.copy(),
        autoSize = autoSize
    )
}


// Muestra el SecondDashboard con los nutrientes del registro diario
@Composable
fun DailyRecordNutrients(
    modifier: Modifier,
    dailyRecordItem: DailyRecord,
    user: User,
    onClick: () -> Unit
) {
    // This debug line is logged on every recomposition of the card.
    Log.d("DAILYRECORD_SCREEN", "SecondDashboard")
    val context = LocalContext.current

    // Recomputed only when the user's nutrient order or the record changes. A null or empty order
    // falls back to the five default keys, and any key for which NutrientItemFactory returns null
    // is dropped from the list.
    val nutrients = remember(
        user.nutrientsOrder, dailyRecordItem
    ) {
        // 1: Usar el orden de nutrientes del usuario o, si no hay, la lista por defecto
        val nutrientsToShow = user.nutrientsOrder?.takeIf { it.isNotEmpty() }
            ?: listOf("Sugar", "Fiber", "Sodium", "Saturated fat", "Trans fat")

        // 2: Mapear cada clave de nutriente a su correspondiente NutrientItemModel
        nutrientsToShow.mapNotNull { key ->
            NutrientItemFactory.create(
                key,
                user,
                dailyRecordItem,
                context
            )
        }
    }

    // Modifier order matters here. The height is set first and the outer padding comes before the
    // background, so that padding acts as a margin inside the fixed height, with 10dp extra at the
    // bottom. The final 20dp padding insets the content inside the border.
    val cardModifier = modifier
        .height(DashboardDimens.cardHeight)
        .padding(
            start = DashboardDimens.horizontalPadding,
            top = DashboardDimens.verticalPadding,
            end = DashboardDimens.horizontalPadding,
            bottom = DashboardDimens.verticalPadding + 10.dp
        )
        // En tema claro se añade la decoración extra de la tarjeta
        .let { if (!isSystemInDarkTheme()) it.then(lightThemeDecoration(RoundedCornerShape(24.dp))) else it }
        .background(colorResource(2131101832), RoundedCornerShape(24.dp))
        .border(0.5.dp, colorResource(2131101833), RoundedCornerShape(24.dp))
        .padding(20.dp, 20.dp)

    Box(
        modifier = cardModifier,
        contentAlignment = Alignment.TopCenter
    ) {
        Column(modifier = Modifier.fillMaxWidth()) {
            // Wrapping onClick in a remembered lambda keeps the same instance across
            // recompositions for as long as onClick itself does not change.
            val onRowClick = remember(onClick) { { onClick() } }
            Row(
                modifier = Modifier.fillMaxWidth().onClickModifier(onRowClick),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(R.string.no_essential_nutrients),
                    style = Styles.header.copy(
                        color = colorResource(2131099869),
                        fontSize = 14.sp
                    )
                )
                Spacer(modifier = Modifier.weight(1f))
                Image(
                    painter = painterResource(id = R.drawable.vector),
                    contentDescription = "",
                    colorFilter = ColorFilter.tint(colorResource(2131099869))
                )
            }
            Spacer(modifier = Modifier.height(10.dp))
            // Only the first five models are rendered, and each takes an equal weighted share of
            // the card's remaining height. Dividers go only between rows, so five rows get four
            // dividers.
            nutrients.take(5).forEachIndexed { index, nutrient ->
                NutrientItem(
                    modifier = Modifier.weight(1f),
                    nutrient = nutrient,
                    painter = painterResource(id = nutrient.iconRes),
                    title = nutrient.title,
                    isPremium = user.isPremium
                )
                // Separador entre elementos, excepto después del último
                if (index < nutrients.take(5).lastIndex) {
                    HorizontalDivider(
                        thickness = 0.5.dp,
                        color = colorResource(2131100239)
                    )
                }
            }
        }
    }
}
