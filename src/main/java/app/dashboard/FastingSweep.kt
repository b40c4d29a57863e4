/*
 * Renders a dashboard card for fasting tied to one daily record, choosing between a loading
 * spinner, an active-fast sweep card and a summary of that day's fasts. It takes the record's day
 * from the daily record (or the current date), finds the first in-progress fast, and decides
 * whether that fast belongs on this record. A saveable flag keyed by record and fast lets the
 * sweep animation run on first display, after which an effect switches it off. The active card's
 * primary action either calls onAction directly or opens a confirmation dialog whose confirm path
 * calls onDismiss.
 */
package app.dashboard

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.fasting.history.FastingDaySummary
import app.fasting.sweep.ActiveFastSweepCard
import app.planner.DailyRecordEntry
import dialogs.ConfirmationDialog
import app.ui.util.softShadow
import app.util.dates.parseUtcDate
import app.notifications4.startOfDay
import com.dalrivo.technologies.Draleto.refactor.core.bases.daysFromToday
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.fastic.dataclass.Fast
import kotlinx.collections.immutable.ImmutableList
import java.util.Date

/**
 * Both content branches unwrap user with !!, so user must be non-null whenever isLoading is true.
 */
@Composable
fun FastingSweepContent(
    modifier: Modifier,
    progress: Double?,
    user: User?,
    onAction: () -> Unit,
    onDismiss: () -> Unit,
    onSecondary: () -> Unit,
    onStart: (Fast) -> Unit,
    onEnd: (Fast) -> Unit,
    entry: DailyRecordEntry?,
    timestamp: Long,
    fastingStates: ImmutableList<Fast>?,
    isLoading: Boolean,
    isEnabled: Boolean,
) {
    val dailyRecord = entry?.dailyRecord
    // Without a daily record the current date stands in, which normally makes the record count as
    // today.
    val registrationDate = dailyRecord?.realRegistrationDate ?: Date()
    // Counts as today or later when daysFromToday returns zero or more; only then is the active
    // fast shown unconditionally.
    val isToday = daysFromToday(startOfDay(registrationDate)) >= 0
    // Takes the first fast whose status is "inProgress"; a null list or no match gives null.
    val activeFast = fastingStates?.firstOrNull { it.status == "inProgress" }

    // For past records the active fast is only shown when it started on or before the record's day
    val showActiveFast = if (isToday) {
        true
    } else if (activeFast != null) {
        // Both sides are truncated to the start of the day, so an in-progress fast started at
        // 23:00 the day before a past record still counts for it.
        val fastDay = startOfDay(parseUtcDate(activeFast.startDateUTC))
        val recordDay = dailyRecord?.realRegistrationDate?.let { startOfDay(it) }
        fastDay <= recordDay!!
    } else {
        false
    }

    // Keyed per daily record and active fast so the sweep animation plays once for each
    val sweepKey = remember(dailyRecord?.dailyRecordID, activeFast?.uid) {
        "fasting_sweep_${dailyRecord?.dailyRecordID ?: "unknown"}_${activeFast?.uid ?: "none"}"
    }
    // rememberSaveable survives configuration changes and resets to false whenever sweepKey
    // changes.
    val sweepShown = rememberSaveable(sweepKey) { mutableStateOf(false) }
    // True on the first composition for a key, so the card gets animateSweep=true once before the
    // effect below flips the flag.
    val animateSweep = !sweepShown.value
    val showConfirmDialog = remember { mutableStateOf(false) }

    val paddedModifier = sweepCardModifier
        .fillMaxWidth()
        .padding(
            start = sweepCardHorizontalPadding,
            top = sweepCardVerticalPadding,
            end = sweepCardHorizontalPadding,
            bottom = sweepCardVerticalPadding + 10.dp,
        )
    // The soft shadow is added only in light theme; dark theme relies on the border alone.
    val cardModifier = if (!isSystemInDarkTheme()) {
        paddedModifier.then(softShadow(RoundedCornerShape(24.dp)))
    } else {
        paddedModifier
    }

    Box(
        modifier = cardModifier
            .background(colorResource(2131101832), RoundedCornerShape(24.dp))
            .border(0.5.dp, colorResource(2131101833), RoundedCornerShape(24.dp))
            .padding(horizontal = 17.dp)
    ) {
        // The spinner shows while isLoading is false; the card content renders only when isLoading
        // is true.
        if (!isLoading) {
            Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator(
                    modifier = Modifier.size(28.dp),
                    color = colorResource(2131100010),
                    strokeWidth = 2.5.dp,
                )
            }
        } else if (showActiveFast) {
            // Runs after the card first composes and marks the sweep as shown, so later
            // recompositions pass animateSweep=false.
            LaunchedEffect(isLoading, showActiveFast, sweepShown.value) {
                if (isLoading && showActiveFast && !sweepShown.value) {
                    sweepShown.value = true
                }
            }
            ActiveFastSweepCard(
                modifier,
                user!!,
                fastingStates,
                activeFast,
                {
                    // With no in-progress fast the action runs immediately; with one, the user
                    // must confirm first.
                    if (activeFast == null) {
                        onAction()
                    } else {
                        showConfirmDialog.value = true
                    }
                },
                onSecondary,
                progress ?: 0.0,
                !isEnabled,
                animateSweep,
            )
        } else {
            // Fasts that started on the record's day
            val dayFasts = fastingStates?.filter { fast ->
                val fastDay = startOfDay(parseUtcDate(fast.startDateUTC))
                val recordDay = dailyRecord?.realRegistrationDate?.let { startOfDay(it) } ?: Date()
                // Only the fast's start is truncated to its day before this equality check on
                // Date.
                fastDay == recordDay
            }
            // A null filter result becomes an empty list before being copied into a Guava
            // ImmutableList.
            FastingDaySummary(
                modifier,
                progress ?: 0.0,
                com.google.common.collect.ImmutableList.copyOf(dayFasts ?: emptyList()),
                user!!,
                onSecondary,
                onStart,
                onEnd,
                timestamp,
            )
        }
    }

    // Drawn outside the card Box, so the dialog appears over whichever branch is showing.
    if (showConfirmDialog.value) {
        ConfirmationDialog(
            "",
            null,
            stringResource(2132083907),
            stringResource(2132084015),
            stringResource(2132083256),
            {
                // onDismiss runs before the dialog flag is cleared; the other callback only closes
                // the dialog.
                onDismiss()
                showConfirmDialog.value = false
            },
            { showConfirmDialog.value = false },
        )
    }
}
