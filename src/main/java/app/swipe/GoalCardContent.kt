/*
 * Draws a goal card: a rounded, clickable box with an icon and title, the goal's date range, and a
 * row comparing initial and target weight with an arrow and a label chip, plus an options popup.
 * Taps always go to onClick with the current dateRange. Long presses go to onSelect only while
 * isLoading is false. Both the date text and the weight row depend on dateRange, so without one
 * the inner box content stops after the title. The popup follows the caller's visibilityState and
 * gives GoalOptionsPopup the same dateRange and onDismiss.
 */
package app.swipe

import android.content.Context
import android.util.Log
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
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
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.shimmerForegroundEffect
import java.text.SimpleDateFormat
import java.time.LocalDate
import app.notifications4.toDate
import app.goals.GoalOptionsPopup
import app.helpers.AppHelper
import app.meal.AppConfig
import app.time.DateRange
import app.permission.UserSession
import unnamed.AppTypography as TextStyles
import modifiers.cardShadow
import app.util.UnitConverter.format as formatDecimals

@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun GoalCardContent(
    isLoading: Boolean,
    onSelect: (DateRange?) -> Unit,
    dateRange: DateRange?,
    onClick: (DateRange?) -> Unit,
    visibilityState: MutableTransitionState<Boolean>,
    onDismiss: () -> Unit,
    context: Context,
    goal: String,
    initialWeight: Double,
    targetWeight: Double,
    icon: Painter,
    title: String,
    unit: String,
    isDark: Boolean,
    label: String,
    onAction: (DateRange?) -> Unit,
) {
    // The outer box holds the card and, as a sibling, the popup, so the popup can still be shown
    // when the card's inner content returns early.
    Box(modifier = Modifier.fillMaxWidth().padding(start = 0.dp, end = 0.dp)) {
        // The clickable comes first in the modifier chain, so its bounds cover the whole card
        // including the inner padding. A null indication means no press ripple is drawn.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .combinedClickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onLongClick = { if (!isLoading) onSelect(dateRange) },
                    onClick = { onClick(dateRange) },
                )
                .let { if (!isSystemInDarkTheme()) it.then(Modifier.cardShadow()) else it }
                .background(colorResource(2131100148), RoundedCornerShape(24.dp))
                .let {
                    // In dark theme a thin border takes the place of the shadow used in light
                    // theme, so the card edge stays visible either way.
                    if (isSystemInDarkTheme()) {
                        it.then(Modifier.border(0.5.dp, colorResource(2131100698), RoundedCornerShape(24.dp)))
                    } else {
                        it
                    }
                }
                .let {
                    // The shimmer is applied only while isLoading is true, the same flag that
                    // blocks the long-press selection.
                    if (isLoading) it.then(Modifier.shimmerForegroundEffect(RoundedCornerShape(24.dp))) else it
                }
                .padding(horizontal = 14.dp, vertical = 10.dp)
        ) {
            // This image is aligned to the end of the card and declared before the column, so the
            // text is drawn on top of it. Its tint follows the system theme.
            Image(
                painter = painterResource(2131232681),
                contentDescription = "",
                modifier = Modifier.align(Alignment.CenterEnd),
                colorFilter = ColorFilter.tint(
                    if (isSystemInDarkTheme()) colorResource(2131100683) else colorResource(2131100678)
                ),
            )
            Column(modifier = Modifier.fillMaxWidth()) {
                Spacer(modifier = Modifier.height(10.dp))
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The fixed 32dp icon plus the 8dp gap is why the date and weight rows below
                    // use a 40dp start padding: 32 + 8 = 40 lines them up under the title.
                    Image(painter = icon, contentDescription = null, modifier = Modifier.size(32.dp))
                    Spacer(modifier = Modifier.width(8.dp))
                    Column {
                        BasicText(
                            text = title,
                            style = TextStyles.body().copy(color = colorResource(2131099993), fontSize = 16.sp),
                        )
                        Spacer(modifier = Modifier.height(4.dp))
                    }
                }

                // The date pattern depends on the session user's language. "ES" gets a day-first
                // pattern with a literal quoted "de". Every other value, including a null user,
                // gets month-first. Month names come from the locale derived from
                // AppConfig.country in both cases.
                val user = UserSession.user
                val languaje = user?.language
                val formatterdate = when (languaje) {
                    "ES" -> SimpleDateFormat("dd 'de' MMM, yyyy", AppHelper.getLocale(AppConfig.country))
                    else -> SimpleDateFormat("MMM dd, yyyy", AppHelper.getLocale(AppConfig.country))
                }

                // initialDate is null when dateRange is null or when its startDate fails to parse.
                // Any exception is swallowed, so a bad start date falls back to the end-date-only
                // text instead of failing.
                val initialDate = dateRange?.let {
                    try {
                        LocalDate.parse(it.startDate).toDate()
                    } catch (e: Exception) {
                        null
                    }
                }
                // With a valid start date the full range is shown, otherwise only the end date
                initialDate?.let {
                    // Gives a non-null range in this branch. initialDate can only be non-null when
                    // dateRange was non-null, so the range is known here.
                    val range = dateRange ?: return@Box
                    val startDate = (try {
                        LocalDate.parse(range.startDate).toDate()
                    } catch (e: Exception) {
                        null
                    }) ?: return@Box
                    // Both ends use the same formatter and are joined as "start - end".
                    val initialDateFormatted = formatterdate.format(startDate)
                    val endDateFormatted = formatterdate.format(LocalDate.parse(range.endDate).toDate())
                    BasicText(
                        text = "$initialDateFormatted - $endDateFormatted",
                        modifier = Modifier.padding(start = 40.dp),
                        style = TextStyles.body().copy(color = colorResource(2131100149), fontSize = 14.sp),
                    )
                } ?: run {
                    // With no usable start date, a null range leaves the inner Box content here.
                    // This skips the end-date text and the whole weight row. Otherwise only the
                    // end date is shown, passed as the format argument of the string resource.
                    val range = dateRange ?: return@Box
                    BasicText(
                        text = stringResource(
                            2132086558,
                            formatterdate.format(LocalDate.parse(range.endDate).toDate())
                        ),
                        modifier = Modifier.padding(start = 40.dp),
                        style = TextStyles.body().copy(color = colorResource(2131100149), fontSize = 14.sp),
                    )
                }

                // The arrow starts green and turns gray only when the target moves against the
                // direction the goal asks for.
                val greenColor = context.getColor(R.color.green_meals)
                var arrowColor: Int = greenColor
                // arrowDirection is a val assigned exactly once in every branch below, which the
                // compiler enforces.
                val arrowDirection: Int
                Log.d("arrowColor", "GOAL $goal InitialWeight $initialWeight TargetWeight $targetWeight")

                // Worked cases. "Mantener Peso" always uses ic_activity in green, whatever the
                // weights. "Ganar Peso" from 70 to a target of 75 gives an up arrow in green, and
                // a target of 68 or 70 gives a down arrow in gray. Any other goal string is
                // handled like losing weight: 70 to 65 gives a down arrow in green, and 70 to 70
                // gives an up arrow in gray.
                if (goal == "Mantener Peso") {
                    arrowDirection = R.drawable.ic_activity
                } else if (goal == "Ganar Peso") {
                    if (targetWeight > initialWeight) {
                        Log.d("arrowColor", "GOAL Arrow up and green")
                        arrowDirection = R.drawable.ic_arrow_up_small
                    } else {
                        Log.d("arrowColor", "GOAL Arrow down and gray")
                        arrowColor = context.getColor(R.color.gray_background)
                        arrowDirection = R.drawable.ic_arrow_down_small
                    }
                } else {
                    if (targetWeight < initialWeight) {
                        Log.d("arrowColor", "GOAL Arrow down and green")
                        arrowDirection = R.drawable.ic_arrow_down_small
                    } else {
                        Log.d("arrowColor", "GOAL Arrow up and gray")
                        arrowColor = context.getColor(R.color.gray_background)
                        arrowDirection = R.drawable.ic_arrow_up_small
                    }
                }

                Spacer(modifier = Modifier.height(14.dp))
                // The start padding matches the 40dp used by the date text, so the weight row
                // lines up under the title.
                Row(modifier = Modifier.fillMaxWidth().padding(start = 40.dp)) {
                    // Both weights are formatted with a precision argument of 1 and followed by
                    // the caller's unit string.
                    BasicText(
                        text = "${formatDecimals(initialWeight, 1)} $unit",
                        style = TextStyles.body().copy(color = colorResource(2131101767), fontSize = 14.sp),
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    Image(
                        painter = painterResource(arrowDirection),
                        contentDescription = "",
                        colorFilter = ColorFilter.tint(Color(arrowColor)),
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    BasicText(
                        text = "${formatDecimals(targetWeight, 1)} $unit",
                        style = TextStyles.body().copy(color = colorResource(2131101767), fontSize = 14.sp),
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    // The chip shows the caller's label followed by the unit. Its colors follow
                    // the isDark parameter, not the system theme used elsewhere in this card.
                    BasicText(
                        text = "$label $unit",
                        modifier = Modifier
                            .background(
                                if (isDark) colorResource(2131101769) else colorResource(2131101768),
                                RoundedCornerShape(100.dp)
                            )
                            .padding(horizontal = 8.dp, vertical = 2.dp),
                        style = TextStyles.label().copy(
                            color = if (isDark) colorResource(2131101772) else colorResource(2131101771),
                            fontSize = 14.sp
                        ),
                    )
                }
                Spacer(modifier = Modifier.height(10.dp))
            }
        }
        // Checking both states keeps the popup composed while visibilityState moves from shown to
        // hidden (target false, current still true), so an exit transition can finish. Once both
        // are false, the popup leaves composition.
        if (visibilityState.currentState || visibilityState.targetState) {
            Popup(
                alignment = Alignment.Center,
                onDismissRequest = onDismiss,
                properties = PopupProperties(focusable = true),
            ) {
                // The popup content gets the same visibilityState, onAction and dateRange.
                // onDismiss serves both this content and the popup's own dismiss request. Because
                // the popup is focusable, it takes input focus while shown.
                GoalOptionsPopup(visibilityState, onAction, dateRange, onDismiss)
            }
        }
    }
}
