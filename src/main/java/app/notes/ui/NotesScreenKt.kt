/*
 * Renders a notes sheet from daily records that carry a plan note: NotesScreen picks those records
 * out of the plan state, opens a modal bottom sheet while `notesUIState.isUploading` is true, and
 * hands the list to RecordsContent. RecordsContent shows today's record first, then the older
 * records grouped into month sections under a YearHeader. If there are no records, it shows an
 * empty state with a primary action instead. Each record is drawn by DailyRecordItem, which uses
 * TagRow to fit as many tag chips as the width allows and a CountBadge for the rest.
 */
package app.notes.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.TextAutoSize
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.dailyrecord2.ActionButton as PrimaryButton
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import app.ui.dimens.Dimens
import header.HeaderEndIcon
import header.HeaderStartIcon
import header.SheetHeader
import insets.insetBottomPadding
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.launch
import app.planner.PlanUIState
import modifiers.cardShadow
import app.ui.compose2.resolveColor
import app.format.ToastState
import unnamed.TextStyles
import app.notifications4.DateUtils
import app.notifications4.DateUtils.formatMonthDay
import app.notifications4.onClickModifier as customClickable

/**
 * Draws one record as a card with its registration date, up to three lines of description and a
 * row of tags, followed by a 12dp gap. Tapping the card passes control to `onClick`.
 */
@Composable
fun DailyRecordItem(
    dailyRecord: DailyRecord,
    language: String,
    onClick: () -> Unit
) {
    // A record without a plan note emits nothing at all, not even the trailing spacer, so it
    // leaves no gap in the list.
    val planNote = dailyRecord.planNote ?: return

    val cardModifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = Dimens.horizontalPadding)
    // The card shadow is only drawn in the light theme
    val shadowedModifier = if (!isSystemInDarkTheme()) {
        cardModifier.then(Modifier.cardShadow(RoundedCornerShape(Dimens.cardCornerRadius)))
    } else {
        cardModifier
    }

    // The background and border both use the card corner radius, so they line up with the shadow
    // shape applied above. The 16dp padding comes after them, so it insets the content and not the
    // drawn card.
    Column(
        modifier = shadowedModifier
            .background(resolveColor(2131102590), RoundedCornerShape(Dimens.cardCornerRadius))
            .border(0.5.dp, resolveColor(2131101574), RoundedCornerShape(Dimens.cardCornerRadius))
            .padding(16.dp)
            .customClickable(onClick = { onClick() })
    ) {
        // Header row: registration date + trailing icon
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(6.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(2131232281),
                    contentDescription = null,
                    modifier = Modifier.size(12.dp),
                    colorFilter = ColorFilter.tint(resolveColor(R.color.GreyText))
                )

                // Registration date
                Text(
                    text = formatMonthDay(Locale(language), dailyRecord.registrationDate),
                    color = resolveColor(R.color.GreyText),
                    style = TextStyles.noteDate()
                )
            }

            // The 12dp icon is centered in a fixed 24dp box, which keeps the header row the same
            // height as the box.
            Box(
                modifier = Modifier.size(24.dp),
                contentAlignment = Alignment.Center
            ) {
                Image(
                    painter = painterResource(2131230973),
                    contentDescription = null,
                    modifier = Modifier.size(12.dp),
                    colorFilter = ColorFilter.tint(resolveColor(R.color.GreyText))
                )
            }
        }

        // Description
        if ((planNote.description ?: "").isNotBlank()) {
            // The gap is placed only together with the description, so a record without text has
            // no empty space under its date.
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = planNote.description ?: "",
                color = resolveColor(R.color.title),
                overflow = TextOverflow.Ellipsis,
                maxLines = 3,
                style = TextStyles.noteDescription()
            )
        }

        // Tags
        if (planNote.tags.isNotEmpty()) {
            // Tags appear only when the list is non-empty; an empty list leaves the card ending at
            // the date or description.
            Spacer(modifier = Modifier.height(12.dp))
            TagRow(
                tags = planNote.tags,
                chipColor = resolveColor(R.color.Champagne)
            )
        }
    }

    // This spacer sits outside the card's background, border and click area, so it separates
    // consecutive cards without becoming part of them.
    Spacer(modifier = Modifier.height(12.dp))
}

/**
 * Measures tag labels before laying them out, so it can decide how many chips fit on a single
 * line. It shows at most `maxTags` chips, and every tag it does not show is counted in a trailing
 * badge.
 */
@Composable
fun TagRow(
    tags: List<String>,
    maxTags: Int = 3,
    chipColor: Color = resolveColor(2131102590),
    onClick: () -> Unit = {}
) {
    val textMeasurer = rememberTextMeasurer()
    val density = LocalDensity.current
    val tagStyle = TextStyles.tagLabel()

    BoxWithConstraints(modifier = Modifier.fillMaxWidth()) {
        // Shows as many tags as fit in the available width (at most maxTags) and a count badge for the rest
        val spacingPx = with(density) { 6.dp.toPx() }
        // The 24dp added to each measured label width matches the chip's 12dp start and end
        // padding in the row below. If you change one, change the other, or the fit check will be
        // wrong.
        val chipPaddingPx = with(density) { 24.dp.toPx() }
        // This must stay equal to CountBadge's fixed 36dp size, because space for the badge is
        // reserved using this width.
        val badgeWidthPx = with(density) { 36.dp.toPx() }
        var usedWidth = 0f
        var visibleCount = 0
        // Space for the badge plus one gap is reserved whenever tags remain after the current one.
        // For example, at 300px wide with 6px spacing, 24px padding, a 36px badge and four tags
        // measuring 30, 50, 40 and 20px, the three checks are 0+54+42, 60+74+42 and 140+64+42. All
        // three fit, so three chips are shown and the badge reads "+1".
        for (tag in tags.take(maxTags)) {
            val chipWidth = textMeasurer.measure(tag, tagStyle).size.width + chipPaddingPx
            val reserved = if (tags.size > visibleCount + 1) badgeWidthPx + spacingPx else 0f
            // The loop stops at the first chip that does not fit, so a shorter tag later in the
            // list is not tried in its place.
            if (usedWidth + chipWidth + reserved > constraints.maxWidth) break
            usedWidth += chipWidth + spacingPx
            visibleCount++
        }
        // This count covers both tags that did not fit and tags beyond `maxTags`. For example, ten
        // tags with three visible give a badge of "+7".
        val hiddenCount = tags.size - visibleCount

        Row(
            modifier = Modifier.customClickable(onClick = onClick),
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Only the first `visibleCount` tags are drawn, in their original order, using the
            // same text style that was measured above.
            tags.take(visibleCount).forEach { tag ->
                Box(
                    modifier = Modifier
                        .background(chipColor, RoundedCornerShape(50))
                        .padding(horizontal = 12.dp, vertical = 6.dp)
                ) {
                    Text(
                        text = tag,
                        maxLines = 1,
                        style = tagStyle
                    )
                }
            }
            if (hiddenCount > 0) {
                CountBadge(count = hiddenCount)
            }
        }
    }
}

/**
 * Shows the notes bottom sheet only while `isUploading` is true, and removes it from composition
 * otherwise. Records whose plan note is null are dropped here. A missing plan or record map
 * becomes an empty list, which RecordsContent shows as its empty state.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun NotesScreen(
    notesUIState: NotesUIState,
    planUIState: PlanUIState,
    toastState: ToastState,
    language: String,
    onDismiss: () -> Unit,
    onPrimaryClick: () -> Unit,
    onNoteClick: (DailyRecord) -> Unit
) {
    // collect all daily records with notes
    val dailyRecords = planUIState.planDataImmutable
        ?.dailyRecords?.values
        ?.map { it.dailyRecord }
        ?.filter { it.planNote != null }
        ?: emptyList()

    // This scope runs the sheet's hide animation from the close button's click handler, which is
    // not a suspending context.
    val scope = rememberCoroutineScope()
    // With `skipPartiallyExpanded` set, `show()` opens the sheet straight to full height.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // The effect restarts whenever the flag changes and shows the sheet only when the flag is
    // true. Hiding is left to the dismiss paths and to the early return below.
    LaunchedEffect(notesUIState.isUploading) {
        if (notesUIState.isUploading) {
            sheetState.show()
        }
    }

    // This runs after the effect has been declared, so the effect stays keyed to the flag even
    // while nothing else is composed.
    if (!notesUIState.isUploading) return

    // The top padding keeps the sheet below the status bar. Content insets are zeroed because the
    // list and the empty state handle the navigation bar themselves.
    ModalBottomSheet(
        onDismissRequest = { onDismiss() },
        modifier = Modifier.padding(top = WindowInsets.statusBars.asPaddingValues().calculateTopPadding()),
        sheetState = sheetState,
        containerColor = resolveColor(2131099744),
        dragHandle = null,
        contentWindowInsets = { WindowInsets(0, 0, 0, 0) }
    ) {
        // The close button first animates the sheet away, then calls `onDismiss` once the hide job
        // completes. A dismiss request from the sheet itself calls `onDismiss` directly.
        RecordsContent(
            list = dailyRecords,
            language = language,
            onDismiss = {
                scope.launch { sheetState.hide() }.invokeOnCompletion { onDismiss() }
            },
            onPrimaryClick = onPrimaryClick,
            onNoteClick = onNoteClick
        )
    }
}

/**
 * Chooses between the record list and the empty state based only on whether `list` is empty. In
 * both branches, the close button and the note or primary clicks are passed back to the caller.
 */
@Composable
fun RecordsContent(
    list: List<DailyRecord>,
    language: String,
    onDismiss: () -> Unit,
    onPrimaryClick: () -> Unit,
    onNoteClick: (DailyRecord) -> Unit
) {
    if (list.isNotEmpty()) {
        val listState = rememberLazyListState()
        // Only the first record dated today is shown at the top. Any other records dated today are
        // in neither this value nor `pastRecords`, so they are not listed.
        val todayRecord = list.firstOrNull { DateUtils.isToday(it.registrationDate) }
        // The result is remembered against `list`, so the filter and the month grouping below
        // rerun only when the list changes.
        val pastRecords = remember(list) { list.filter { !DateUtils.isToday(it.registrationDate) } }

        // Past records with notes, grouped by the month of their registration date
        val groupedMonthsWithRecords = remember(pastRecords) {
            // Records are sorted newest first before grouping. Because `groupBy` keeps encounter
            // order, each month's records stay newest first, and the sections are then ordered by
            // year and month, both descending.
            pastRecords
                .filter { it.planNote != null }
                .sortedByDescending { it.registrationDate }
                .groupBy { record ->
                    val calendar = Calendar.getInstance()
                    calendar.time = record.registrationDate
                    // `Calendar.MONTH` is zero-based, so January gives 0. YearHeader receives this
                    // same value.
                    NotesMonthGroupKey(
                        year = calendar.get(Calendar.YEAR),
                        month = calendar.get(Calendar.MONTH)
                    )
                }
                .entries
                .sortedWith(
                    compareByDescending<Map.Entry<NotesMonthGroupKey, List<DailyRecord>>> { it.key.year }
                        .thenByDescending { it.key.month }
                )
                .map { (key, dailyRecords) ->
                    NotesMonthGroup(key.year, key.month, dailyRecords)
                }
        }

        Column(modifier = Modifier.fillMaxSize()) {
            Spacer(modifier = Modifier.height(16.dp))
            SheetHeader(
                startIcon = HeaderStartIcon.CLOSE,
                endIcon = HeaderEndIcon.EMPTY,
                onStartClick = { onDismiss() },
                title = stringResource(2132082842),
                iconSize = 18.dp,
                titleFont = 2131296271,
                titleFontSize = 18.sp
            )
            Spacer(modifier = Modifier.height(16.dp))

            // Using the navigation bar insets as content padding lets the last card scroll clear
            // of the navigation bar.
            LazyColumn(
                state = listState,
                contentPadding = WindowInsets.navigationBars.asPaddingValues()
            ) {
                // Today's card comes first and has no month header above it.
                todayRecord?.let { record ->
                    item {
                        DailyRecordItem(
                            dailyRecord = record,
                            language = language,
                            onClick = { onNoteClick(record) }
                        )
                    }
                }

                // Each month adds one header item followed by one item per record, so a March
                // section with two records adds three items.
                groupedMonthsWithRecords.forEach { monthGroup ->
                    item {
                        YearHeader(month = monthGroup.month, year = monthGroup.year)
                    }

                    items(monthGroup.dailyRecords) { dailyRecord ->
                        DailyRecordItem(
                            dailyRecord = dailyRecord,
                            language = language,
                            onClick = { onNoteClick(dailyRecord) }
                        )
                    }
                }
            }
        }
    } else {
        // Empty State Content
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            // The header is pinned to the top of the Box, while the message column below stays
            // centered in the remaining space.
            SheetHeader(
                modifier = Modifier
                    .padding(top = 16.dp)
                    .align(Alignment.TopCenter),
                startIcon = HeaderStartIcon.CLOSE,
                endIcon = HeaderEndIcon.EMPTY,
                onStartClick = { onDismiss() },
                title = stringResource(2132082842),
                iconSize = 18.dp,
                titleFont = 2131296271,
                titleFontSize = 18.sp
            )

            // The 64dp side padding narrows the message text. The bottom padding is derived from
            // the navigation bar insets and a 32dp value.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = 64.dp,
                        end = 64.dp,
                        bottom = insetBottomPadding(WindowInsets.navigationBars, 32.dp)
                    ),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(
                    painter = painterResource(2131232630),
                    contentDescription = "Empty Notes",
                    modifier = Modifier
                        .padding(16.dp)
                        .size(100.dp)
                )
                Text(
                    text = stringResource(2132085899),
                    color = resolveColor(R.color.title),
                    style = TextStyles.emptyTitle()
                )
                Spacer(modifier = Modifier.height(8.dp))
                Text(
                    text = stringResource(2132085859),
                    color = resolveColor(R.color.GreyText),
                    style = TextStyles.emptySubtitle()
                )
                Spacer(modifier = Modifier.height(32.dp))
                // This button is the only action in the empty state apart from closing the sheet,
                // and it reports straight to `onPrimaryClick`.
                PrimaryButton(
                    modifier = Modifier.padding(horizontal = 52.dp),
                    text = stringResource(2132083660),
                    cornerRadius = 100.dp,
                    onClick = { onPrimaryClick() }
                )
            }
        }
    }
}

// Auxiliary Composables
@Composable
fun YearHeader(month: Int, year: Int) {
    // The current year is read once, when the header first composes, and kept for as long as it
    // stays composed.
    val currentYear = remember { Calendar.getInstance().get(Calendar.YEAR) }
    var text = DateUtils.monthName(month, LocalContext.current)
    // The year is only shown for months outside the current year
    if (year != currentYear) {
        // A month in the current year shows only its name. A month in any other year shows the
        // name, a space and the year.
        text = "$text $year"
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(resolveColor(2131099744), RectangleShape)
            .padding(horizontal = Dimens.horizontalPadding, vertical = 8.dp)
    ) {
        Text(
            text = text,
            color = resolveColor(R.color.title),
            style = TextStyles.monthHeader()
        )
    }
}

/**
 * Draws "+count" in a fixed 36dp circle. TagRow reserves space for the badge using this same
 * width.
 */
@Composable
fun CountBadge(count: Int) {
    Box(
        modifier = Modifier
            .size(36.dp)
            .background(resolveColor(R.color.Champagne), CircleShape)
            .border(0.5.dp, resolveColor(2131102592), CircleShape)
            .padding(6.dp),
        contentAlignment = Alignment.Center
    ) {
        // Step-based auto sizing shrinks the text so that larger counts still fit on one line
        // inside the padded circle.
        Text(
            text = "+$count",
            color = resolveColor(R.color.title),
            autoSize = TextAutoSize.StepBased(),
            maxLines = 1,
            style = TextStyles.countBadge()
        )
    }
}
