/*
 * Renders a group ranking screen. RankingScreen obtains the view models, collects their flows and
 * LiveData into Compose state, and passes that state to RankingContent. RankingContent works out
 * what the viewer may do from membership and the selected month, turns leaderboard entries into
 * numbered rows, and lays out a top bar, a month navigator and a draggable sheet with the list and
 * the podium. Sheet drag progress is reported up into RankingScreen's sheetProgress and then comes
 * back down to drive the background blend, the podium offset and the bottom bar's fade. User
 * actions go back as callbacks into the ranking view model, and the failure, leave and share
 * overlays appear on top according to state flags.
 */
@file:JvmName("RankingComposablesKt")

package app.compose4

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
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
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.dailyrecord2.ActionButton as PrimaryButton
import buttons.RankingFooter
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.configurePlan.ui.compose.DropDownItem
import components.RoundIconButton
import components.SocialFailureDialog
import extensions.findActivity
import dialogs.ConfirmationDialog
import groupdetail.GroupDetail
import groupheader.GroupHeaderTitle
import java.time.LocalDate
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlinx.coroutines.launch
import loading.RankingLoading
import messages.AppSnackbar
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.animateTo
import podium.RankingPodium
import rankingbuttons.ExpandRankingButton
import rank.RankListItem as RankingItem
import rank.SheetPosition
import rankingshare.RankingShareSheet
import rankingutils.computePositions
import app.challenges.RankingUIState
import rankingviewmodel.RankingViewModel
import shared.MainViewModel
import sheet.RankingSheet
import snackbar.SnackbarState
import app.notifications4.capitalizeFirst

/**
 * Draws the month title between a back arrow and a forward arrow and keeps no state of its own.
 * Whether each arrow is enabled comes entirely from canGoPrevious and canGoNext, and a tap only
 * calls the matching callback, so the caller must change the date.
 */
@Composable
fun MonthNavigator(
    modifier: Modifier,
    date: LocalDate,
    canGoPrevious: Boolean,
    canGoNext: Boolean,
    language: String,
    onPrevious: () -> Unit,
    onNext: () -> Unit
) {
    // formatMonthYear gives a full month name plus a four-digit year in the Spanish or English
    // locale, and the result goes through capitalizeFirst before display.
    val title = date.formatMonthYear(language).capitalizeFirst()

    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // When canGoPrevious is false the button is disabled, so onPrevious cannot fire at the
            // earliest allowed month.
            RoundIconButton(
                painter = painterResource(R.drawable.active_flecha_hacia_atras_empujador),
                contentDescription = "Previous Month",
                size = 40.dp,
                backgroundColor = colorResource(2131102479),
                tint = colorResource(2131102480),
                enabled = canGoPrevious,
                onClick = { onPrevious() }
            )

            // SpaceBetween pushes the two buttons to the row edges and keeps this title centred
            // between them.
            Text(
                text = title,
                color = colorResource(2131102479),
                style = textStyleMedium()
            )

            // Same arrow drawable, turned around to point forward
            RoundIconButton(
                painter = painterResource(R.drawable.active_flecha_hacia_atras_empujador),
                contentDescription = "Next Month",
                size = 40.dp,
                iconModifier = Modifier.rotate(180.0f),
                backgroundColor = colorResource(2131102479),
                tint = colorResource(2131102480),
                enabled = canGoNext,
                onClick = { onNext() }
            )
        }
    }
}

/**
 * Stateless layout for a loaded ranking. Every change flows out through the callbacks, and sheet
 * drag progress arrives back as the progress parameter.
 */
@Composable
fun RankingContent(
    state: RankingUIState,
    groupDetail: GroupDetail?,
    sheetState: AnchoredDraggableState<SheetPosition>,
    progress: Float,
    language: String,
    onBack: () -> Unit,
    onMemberClick: (String) -> Unit,
    onInvite: () -> Unit,
    onSheetProgressChange: (Float) -> Unit,
    onRefresh: () -> Unit,
    onLeave: () -> Unit,
    onMonthPrevious: () -> Unit,
    onMonthNext: () -> Unit,
    onOpenGroup: () -> Unit,
    onReport: () -> Unit
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Returns before drawing anything when there is no group. RankingScreen shows its loading view
    // only when the group is null and loading is true, so a null group that is not loading leaves
    // this area empty.
    val group = state.group ?: return
    val entries = state.leaderboard?.entries.orEmpty()

    // Month boundaries are taken in UTC. isCurrentMonth uses plain equality, so it is true only if
    // selectedMonthStartDate is also the first day of a month.
    val currentMonthStart = LocalDate.now(ZoneOffset.UTC).withDayOfMonth(1)
    val selectedMonth = state.selectedMonthStartDate
    val isCurrentMonth = selectedMonth == currentMonthStart
    val isPastMonth = selectedMonth.isBefore(currentMonthStart)
    val isOwner = state.isOwner
    val isMember = state.isMember
    // For example, a non-owner member viewing the current month can invite. Owners, non-members
    // and anyone viewing another month cannot.
    val canInvite = !isOwner && isMember && isCurrentMonth
    // The month summary appears only for past months, and only when the viewer is a member and a
    // ranking exists.
    val showMonthSummary = isMember && state.hasRanking && isPastMonth

    // positions is read by index alongside entries, so it must have at least as many items as
    // entries or the mapping below fails.
    val positions = computePositions(entries)
    val rows = entries.mapIndexed { index, entry ->
        RankingItem(entry.userId, positions[index], entry.status, entry.photoUrl, entry.name, entry.points)
    }

    // Blends the two colours by sheet progress: 0 gives the first colour, 1 the second, and 0.5 a
    // halfway mix.
    val backgroundColor = lerp(colorResource(2131102460), colorResource(2131102751), progress)
    // The podium moves up in steps while the sheet is dragged open
    val stepOffset = when {
        progress < 0.25f -> -(144.dp)
        progress < 0.5f -> -(96.dp)
        progress < 0.75f -> -(48.dp)
        else -> 0.dp
    }
    // Each jump between bands is 48dp or more, so the offset moves linearly over 220 ms instead of
    // snapping.
    val animatedStepOffset = animateDpAsState(
        targetValue = stepOffset,
        animationSpec = tween(durationMillis = 220, easing = LinearEasing),
        label = "StepOffset"
    )

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(backgroundColor, RectangleShape),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Column(
            modifier = Modifier.fillMaxWidth()
        ) {
            // Only an owner who is not already leaving gets the leave entry. Everyone else gets an
            // empty menu.
            val menuItems = if (!state.isLeaving && isOwner) {
                val leaveText = stringResource(2132085204)
                listOf(DropDownItem("0", leaveText, onClick = { onLeave() }))
            } else {
                emptyList()
            }

            TopBar(
                onBack = { onBack() },
                title = { GroupHeaderTitle(scope, sheetState, context, group) },
                menuItems = menuItems
            )

            // Both arrows are also turned off while state.isLoading is true, so no month change
            // can start until the current load ends.
            MonthNavigator(
                modifier = Modifier.padding(top = 16.dp),
                date = state.selectedMonthStartDate,
                canGoPrevious = state.canGoPrevious && !state.isLoading,
                canGoNext = state.canGoNext && !state.isLoading,
                language = language,
                onPrevious = onMonthPrevious,
                onNext = onMonthNext
            )
        }

        // The list and the podium share the same rows. The podium gets the animated offset as a
        // plain value, and onProgressChange carries drag progress up to the screen's
        // sheetProgress.
        RankingSheet(
            state = sheetState,
            content = {
                RankingSheetContent(
                    backgroundColor, rows, onMemberClick, onInvite, canInvite, showMonthSummary, state,
                    onRefresh, onReport
                )
            },
            sheetContent = {
                RankingPodium(
                    state, rows, onOpenGroup, animatedStepOffset.value, onInvite, groupDetail, onMemberClick
                )
            },
            onProgressChange = onSheetProgressChange
        )
    }
}

/**
 * Empty-state view. Type 1 picks one title string and any other value picks the other, while the
 * image, body text and button stay the same.
 */
@Composable
fun EmptyRankingState(
    type: Int,
    onAction: () -> Unit
) {
    val title = if (type == 1) stringResource(2132085853) else stringResource(2132085104)

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(top = 48.dp, bottom = 36.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(2131232218),
            contentDescription = null,
            modifier = Modifier.size(88.dp)
        )
        Spacer(modifier = Modifier.height(16.dp))

        Column(
            modifier = Modifier.padding(horizontal = 64.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(text = title, color = colorResource(2131099869), style = textStyleTitle())
            Text(
                text = stringResource(2132085105),
                color = colorResource(2131102498),
                textAlign = TextAlign.Center,
                style = textStyleBody()
            )
        }

        Spacer(modifier = Modifier.height(32.dp))
        // The button simply calls onAction; what happens next is up to the caller.
        PrimaryButton(
            text = stringResource(2132085103),
            onClick = { onAction() },
            textStyle = textStyleMedium(),
            contentPadding = PaddingValues(horizontal = 24.dp, vertical = 12.dp)
        )
    }
}

/**
 * Stateful entry point. It owns the sheet state, the snackbar state, the sheet progress and the
 * leave-dialog flag, and routes callbacks to the view models.
 */
@Composable
fun RankingScreen(
    groupId: Long,
    onBack: () -> Unit,
    onMemberClick: (String) -> Unit,
    onInvite: () -> Unit
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Kept across recompositions, and the sheet starts partially expanded.
    val sheetState = remember { AnchoredDraggableState(SheetPosition.PartiallyExpanded) }
    // The snackbar state holds this composition's coroutine scope.
    val snackbarState = remember { SnackbarState(scope) }

    // View models are scoped to the hosting activity when there is one
    val activity = context.findActivity()
    // When findActivity returns null, hiltViewModel falls back to the default ViewModel owner.
    val mainViewModel: MainViewModel = activity?.let { hiltViewModel(it) } ?: hiltViewModel()
    // The key carries the group id, so each group gets its own RankingViewModel in the same owner;
    // group 7, for example, uses "ranking-7".
    val rankingViewModel: RankingViewModel =
        activity?.let { hiltViewModel(it, key = "ranking-$groupId") } ?: hiltViewModel(key = "ranking-$groupId")

    val state by rankingViewModel.uiState.collectAsStateWithLifecycle()
    val shareState by rankingViewModel.shareUiState.collectAsStateWithLifecycle()
    val groupDetail by mainViewModel.groupDetail.observeAsState()
    val user by mainViewModel.user.collectAsStateWithLifecycle(initialValue = null)
    val snackbar by snackbarState.state.collectAsStateWithLifecycle()
    // Written only by the sheet's onProgressChange callback, and read for the background blend,
    // the podium offset and the bottom bar's alpha.
    var sheetProgress by remember { mutableFloatStateOf(0f) }
    var showLeaveDialog by remember { mutableStateOf(false) }

    // Keyed on groupId, so a new group id cancels this effect and starts a fresh load. The message
    // collector is keyed on Unit and runs once for as long as the screen is composed.
    LaunchedEffect(groupId) { rankingViewModel.loadRanking(groupId) }
    LaunchedEffect(Unit) { rankingViewModel.collectMessages(snackbarState, context) }

    Box(modifier = Modifier.fillMaxSize()) {
        // The full loading view appears only while no group exists yet. Once a group has loaded,
        // later reloads keep the content on screen.
        if (state.group == null && state.isLoading) {
            RankingLoading(Modifier.fillMaxSize(), onBack)
        } else {
            // Invite first notifies the view model and then calls the outer onInvite. Refresh,
            // month changes and leaving all receive the current groupDetail, which may be null.
            RankingContent(
                state = state,
                groupDetail = groupDetail,
                sheetState = sheetState,
                progress = sheetProgress,
                language = user?.language ?: "EN",
                onBack = onBack,
                onMemberClick = onMemberClick,
                onInvite = {
                    rankingViewModel.onInviteClick()
                    onInvite()
                },
                onSheetProgressChange = { sheetProgress = it },
                onRefresh = { rankingViewModel.refresh(groupDetail) },
                onLeave = { showLeaveDialog = true },
                onMonthPrevious = { rankingViewModel.previousMonth(groupDetail) },
                onMonthNext = { rankingViewModel.nextMonth(groupDetail) },
                onOpenGroup = { rankingViewModel.openGroup() },
                onReport = { rankingViewModel.reportGroup() }
            )

            // The bottom bar's alpha is 1 - sheetProgress: fully opaque at 0, half transparent at
            // 0.5, invisible at 1. The bottom padding keeps it above the navigation bar.
            Column(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .background(colorResource(2131102751).copy(alpha = 1 - sheetProgress), RectangleShape)
                    .padding(bottom = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding())
            ) {
                // The expand button appears only when there are four or more entries.
                if (state.entriesCount >= 4) {
                    ExpandRankingButton(
                        Modifier.padding(bottom = 20.dp),
                        sheetProgress,
                        { scope.launch { sheetState.animateTo(SheetPosition.Expanded) } }
                    )
                }
                RankingFooter()
            }
        }

        // Placed last in the Box so the snackbar draws above the content and the bottom bar.
        AppSnackbar(snackbar, Modifier.align(Alignment.BottomCenter), 120)
    }

    // A failure dialog is shown while state.failure is non-null; retry and dismiss are both handed
    // to the view model.
    val failure = state.failure
    if (failure != null) {
        SocialFailureDialog(
            failure,
            { rankingViewModel.retry() },
            { rankingViewModel.dismissFailure() }
        )
    }

    // Confirming closes the dialog first and then asks the view model to leave. Either dismiss
    // path only clears the flag.
    if (showLeaveDialog) {
        val title = stringResource(2132082894)
        val message = stringResource(2132083869)
        val confirmText = stringResource(2132085204)
        val cancelColor = colorResource(2131102750)
        val confirmColor = colorResource(2131102661)
        val cancelText = stringResource(2132083256)
        ConfirmationDialog(
            title = title,
            message = message,
            confirmText = confirmText,
            dismissText = cancelText,
            onConfirm = {
                showLeaveDialog = false
                rankingViewModel.leaveGroup(groupDetail)
            },
            onDismiss = { showLeaveDialog = false },
            onDismissRequest = { showLeaveDialog = false },
            confirmColor = confirmColor,
            dismissColor = cancelColor
        )
    }

    // When user is null the share sheet uses "EN" for language and true for the premium flag.
    if (shareState.isVisible) {
        RankingShareSheet(
            shareState,
            user?.language ?: "EN",
            user?.isPremium ?: true,
            rankingViewModel::onShareAction,
            { rankingViewModel.dismissShare() }
        )
    }
}

/**
 * Only the exact, case-sensitive "ES" chooses the es-ES locale. Any other value, including "es",
 * formats in English, with the full month name and a four-digit year.
 */
fun LocalDate.formatMonthYear(language: String): String {
    val locale = if (language == "ES") Locale.forLanguageTag("es-ES") else Locale.ENGLISH
    return format(DateTimeFormatter.ofPattern("MMMM yyyy", locale))
}
