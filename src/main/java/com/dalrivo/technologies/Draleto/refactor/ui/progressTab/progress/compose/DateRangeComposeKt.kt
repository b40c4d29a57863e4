/*
 * Shows a date-range picker with a summary header of the chosen range above it. DateRangeSection
 * owns the state: a snapshot list of selected days plus holders for the start and end dates. It
 * passes the current values to DateRangeSummary for display and to DateRangePicker, together with
 * lambdas that write back into that state. Those values are read from snapshot state, so a write
 * made through a picker callback recomposes both children with the new range.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.compose.ui.res.colorResource
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.food.dataclass.MultipleDaysCalendar
import components.ColoredSpacer
import app.meal.AppConfig
import contextutils.ContextUtils
import app.notifications4.normalizeDate as normalizedDate
import app.helpers.AppHelper
import unnamed.TextStyles
import java.text.SimpleDateFormat
import java.util.Date
import androidx.compose.ui.res.stringResource

/**
 * Gathers composition-local values and remembered state, then hands them to DateRangePickerContent
 * inside a ConstraintLayout with a gunmetal rectangular background. All nine callbacks are
 * forwarded unchanged, so the caller's lambdas decide how the range state changes.
 */
@Composable
fun DateRangePicker(
    selectedDays: SnapshotStateList<Date>,
    startDate: Date?,
    endDate: Date?,
    onStartDateChanged: (Date) -> Unit,
    onEndDateChanged: (Date) -> Unit,
    onRestarListChanged: () -> Unit,
    onAddNewDate: (Date) -> Unit,
    onDateSelected: ((Date) -> Unit)?,
    onConfirm: ((Date) -> Unit)?
) {
    val context = LocalContext.current
    val view = LocalView.current
    ContextUtils.findActivity(view.context)
    // The value from MultipleDaysCalendar is read on first composition only. Later recompositions
    // reuse it, so it stays fixed for as long as this picker is in the composition.
    var viewFirstDayOfWeek by remember {
        mutableStateOf(
            MultipleDaysCalendar.fetchTrackerCalendarDaysCheckIn(context)
        )
    }
    val backgroundColorList = colorResource(R.color.transparent)
    val uiHelper = LocalDensity.current
    // Holds 30.dp in remembered state and is passed as the MutableState itself, not its value, so
    // the content can read it and also replace it.
    val delayedCallback = remember { mutableStateOf(30.dp) }

    ConstraintLayout(
        modifier = Modifier
            .background(
                colorResource(R.color.gunmetal),
                RectangleShape
            )
    ) {
        // Calendar content laid out inside the constraint layout scope
        DateRangePickerContent(
            uiHelper,
            onConfirm,
            delayedCallback,
            backgroundColorList,
            viewFirstDayOfWeek,
            startDate,
            endDate,
            selectedDays,
            onStartDateChanged,
            onAddNewDate,
            onEndDateChanged,
            onRestarListChanged,
            onDateSelected
        )
    }
}

/**
 * Draws a header band with a 25.dp colored spacer above a padded column. Either a centered
 * placeholder message or a start-arrow-end row appears in that column.
 */
@Composable
fun DateRangeSummary(
    selectedDays: SnapshotStateList<Date>,
    startDate: Date?,
    endDate: Date?,
    onRestarListChanged: () -> Unit
) {
    // The formatter is built once, with the locale AppHelper.getLocale returns at that moment. It
    // prints an abbreviated month, a two-digit day and a four-digit year, and later recompositions
    // reuse it.
    val sdf by remember {
        mutableStateOf(SimpleDateFormat("MMM dd, yyyy", AppHelper.getLocale(AppConfig.current)))
    }
    Box(
        modifier = Modifier
            .fillMaxWidth()
    ) {
        Column {
            val headerColor = colorResource(2131102751)
            ColoredSpacer(height = 25.dp, color = headerColor)
            Column(
                modifier = Modifier
                    .background(colorResource(2131102751), RectangleShape)
                    .padding(bottom = 25.dp)
            ) {
                // An empty list takes precedence over the dates. If the list is non-empty but
                // startDate is null, the padded column shows nothing.
                if (selectedDays.isEmpty()) {
                    BasicText(
                        text = stringResource(2132086951),
                        modifier = Modifier
                            .fillMaxWidth(),
                        style = TextStyles.secondary18().copy(
                            color = colorResource(R.color.aluminum),
                            fontSize = 18.sp,
                            textAlign = TextAlign.Center
                        )
                    )
                } else {
                    // Show start - end
                    if (startDate != null) {
                        // All three texts are overlaid in one full-width Box with start, center
                        // and end alignment. The arrow therefore stays centered however wide the
                        // two formatted dates are.
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                        ) {
                            BasicText(
                                text = sdf.format(startDate),
                                modifier = Modifier
                                    .padding(start = 20.dp)
                                    .align(Alignment.CenterStart),
                                style = TextStyles.tertiary18LetterSpacing().copy(
                                    color = colorResource(R.color.aluminum),
                                    fontSize = 18.sp,
                                    textAlign = TextAlign.Center
                                )
                            )
                            BasicText(
                                text = "->",
                                modifier = Modifier
                                    .align(Alignment.Center),
                                style = TextStyles.tertiary18LetterSpacing().copy(
                                    color = colorResource(R.color.aluminum),
                                    fontSize = 18.sp,
                                    textAlign = TextAlign.Center
                                )
                            )
                            // While only a start date exists, the row reads as the start date
                            // followed by the arrow.
                            if (endDate != null) {
                                BasicText(
                                    text = sdf.format(endDate),
                                    modifier = Modifier
                                        .padding(end = 20.dp)
                                        .align(Alignment.CenterEnd),
                                    style = TextStyles.tertiary18LetterSpacing().copy(
                                        color = colorResource(R.color.aluminum),
                                        fontSize = 18.sp,
                                        textAlign = TextAlign.Center
                                    )
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Creates and owns all range state for the summary and the picker, so the caller supplies only the
 * restart, select and confirm callbacks.
 */
@Composable
fun DateRangeSection(
    onRestartListChanged: () -> Unit,
    onDateSelected: (Date) -> Unit,
    onConfirm: (Date) -> Unit
) {
    val selectedDays = remember { SnapshotStateList<Date>() }
    // The initializer runs once, right after selectedDays was created empty, so startDate starts
    // as null. It changes only through the picker's start-date callback, not when the list
    // changes.
    val startDate = remember {
        mutableStateOf(
            if (selectedDays.isNotEmpty()) selectedDays.minByOrNull { it.normalizedDate() } else null
        )
    }
    // Like startDate, this is computed once while the list is still empty, so it begins as null.
    val endDate = remember {
        mutableStateOf(
            if (selectedDays.isNotEmpty()) selectedDays.maxOfOrNull { it.normalizedDate() } else null
        )
    }
    // Reading startDate.value and endDate.value here subscribes this composable to them, so the
    // summary redraws whenever the picker sets either one.
    DateRangeSummary(
        selectedDays,
        startDate.value,
        endDate.value,
        { onRestartListChanged() }
    )
    // The restart lambda clears the list, and the add lambda appends to it without checking for a
    // date already present. Clearing the list does not reset startDate or endDate.
    DateRangePicker(
        selectedDays,
        startDate.value,
        endDate.value,
        { date -> startDate.value = date },
        { date -> endDate.value = date },
        { selectedDays.clear() },
        { date -> selectedDays.add(date) },
        onDateSelected,
        onConfirm
    )
}
