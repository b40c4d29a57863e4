/*
 * Builds the check-in flow for recording body data per day: a modal bottom sheet with a date
 * pager, summary cards for weight, fat percentage, measurements and a progress photo, and the
 * sheets and dialogs that follow from them. CheckInScreen owns visibility. It builds the list of
 * dates, creates the pager state, and switches between the check-in sheet and the weight,
 * measurements and fat percentage sheets by flipping local flags. CheckInScreen and CheckInContent
 * both get their view models with the activity as owner, so they read the same view state, per-day
 * maps and insert responses. Pages change only through DateNavigator and the date picker, and each
 * page change is reported to the view model, whose state the cards then render. AdvancePopup shows
 * a progress milestone after a weight insert, and showCaloriesAdjustmentDialog is a separate
 * helper that chooses between two calorie-adjustment prompts.
 */
package app.progress.coroutines

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.util.Log
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.max
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.hilt.navigation.compose.hiltViewModel

import app.helpers.AppHelper
import app.meal.AppConfig
import app.meal.DataSource
import app.menu.coroutines.MenuViewModel
import app.notifications4.addDays
import app.notifications4.capitalizeFirst
import app.notifications4.clickableWithDelay as debounceClickable
import app.notifications4.noRippleClickable
import app.notifications4.parseDate
import app.notifications4.showAlertDialog
import app.notifications4.startOfDay
import app.notifications4.toDate
import app.progress.zalretec.AddZalreTecSheet
import app.progress.zalretec.FatPercentageSheet
import app.progress.chart.CheckInViewModel
import app.progress.chart.ProgressTrackerViewModel
import app.progress.records.SelectUserDialog
import app.sync3.AnalyticsLogger
import time.Clock as CurrentTime
import app.dailyrecord2.ActionButton as PrimaryButton
import app.ui.components.SheetDragHandle
import extensions.findActivity
import app.ui.dialogs.AlertDialogModule

import coil.compose.AsyncImage

import com.dalrivo.technologies.Draleto.refactor.core.bases.AlertDialobOject
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.ui.activities.menuActivity.MenuActivity
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.configurePlan.ui.compose.DropDownItem
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.ZalreTecImmutable
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.InsertWeightResponse
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.WeightImmutable

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import java.util.Date
import java.util.Locale

import kotlin.math.abs
import kotlin.math.roundToInt

import kotlinx.coroutines.launch
import androidx.activity.result.contract.ActivityResultContracts

/**
 * The sheet's open state follows isVisible instead of being shown once, so callers hide and show
 * it by toggling a flag; all content and actions come from CheckInContent.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CheckInBottomSheet(
    isVisible: Boolean,
    dateList: List<String>,
    pagerState: PagerState,
    onDismissRequest: () -> Unit,
    onResult: (Any?) -> Unit,
    onWeightClick: () -> Unit,
    onZalreTecClick: () -> Unit,
    onFatPercentageClick: () -> Unit
) {
    // skipPartiallyExpanded makes show() open the sheet at full height with no half-height stop.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val scope = rememberCoroutineScope()

    // Keyed on isVisible, so each change reruns show or hide with animation; a first composition
    // with true also animates the sheet in.
    LaunchedEffect(isVisible) {
        if (isVisible) sheetState.show() else sheetState.hide()
    }

    // The drag handle slot is empty because CheckInContent draws its own SheetDragHandle at the
    // top of its column.
    ModalBottomSheet(
        onDismissRequest = { onDismissRequest() },
        modifier = Modifier,
        sheetState = sheetState,
        containerColor = colorResource(2131099957),
        dragHandle = {}
    ) {
        // onSave hides the sheet first and calls onDismissRequest from invokeOnCompletion, so the
        // caller's flags change only after the hide has ended; completion also runs if the
        // coroutine is cancelled.
        CheckInContent(
            onResult = onResult,
            pagerState = pagerState,
            dateList = dateList,
            onSave = {
                scope.launch { sheetState.hide() }.invokeOnCompletion { onDismissRequest() }
            },
            onDeletePhoto = {},
            onWeightClick = onWeightClick,
            onZalreTecClick = onZalreTecClick,
            onFatPercentageClick = onFatPercentageClick
        )
    }
}

@Composable
fun CheckInScreen(isVisible: Boolean) {
    // The pattern must match the one used for the keys of weightsByDay and zalreTecByDay and
    // for the pager dates, since those maps are looked up by these strings.
    val format: DateFormat = SimpleDateFormat("dd-MM-yyyy", AppHelper.getLocale(AppConfig.currentLanguage))
    // Returning early when isVisible is false removes everything below from composition, which
    // also triggers the DisposableEffect cleanup further down.
    if (!isVisible) return

    // Using the activity as the ViewModelStoreOwner yields the same instances that CheckInContent
    // gets, so both read one shared state. If no activity is found, both stay null and every later
    // use does nothing through safe calls.
    val activity = LocalView.current.context.findActivity()
    val context = LocalContext.current
    var progressViewModel: ProgressTrackerViewModel? = null
    var menuViewModel: MenuViewModel? = null
    if (activity != null) {
        menuViewModel = hiltViewModel<MenuViewModel>(activity)
        progressViewModel = hiltViewModel<ProgressTrackerViewModel>(activity)
    }

    // collectAsState starts from an empty map, so the check below returns on the first frame and
    // the sheet appears only once the flow emits a non-empty map; if the view model is null the
    // map is null and the check does not return.
    val weightsByDay = progressViewModel?.weightsByDay?.collectAsState(initial = emptyMap())
    val zalreTecByDay = progressViewModel?.zalreTecByDay?.collectAsState(initial = emptyMap())
    val user = menuViewModel?.user?.observeAsState()

    // Nothing to show until the registered weights are loaded
    if (weightsByDay?.value?.isEmpty() == true) return

    val checkInState = progressViewModel?.viewState?.collectAsState()
    // Keyed on isVisible, so each new true creates a fresh flag; the callbacks below set it to
    // false while a sub-sheet is open and back to true when that sheet closes.
    val checkInVisible = remember(isVisible) { mutableStateOf(isVisible) }

    val forceWeightVisible = checkInState?.value?.forceWeightVisible
    // remember is keyed on the force flag, so whenever the view state changes forceWeightVisible
    // the local flag is reset to match it, while clicks in between can set it freely; the two
    // flags below work the same way.
    val weightSheetVisible = remember(forceWeightVisible) {
        mutableStateOf(checkInState?.value?.forceWeightVisible == true)
    }
    val forceZalreTecVisible = checkInState?.value?.forceZalreTecVisible
    val zalreTecSheetVisible = remember(forceZalreTecVisible) {
        mutableStateOf(checkInState?.value?.forceZalreTecVisible == true)
    }
    val forceFatPercentageVisible = checkInState?.value?.forceFatPercentageVisible
    val fatPercentageSheetVisible = remember(forceFatPercentageVisible) {
        mutableStateOf(checkInState?.value?.forceFatPercentageVisible == true)
    }

    // Every day from three years ago up to today
    val dateList = remember {
        // Both ends are included, so the list holds one "dd-MM-yyyy" string per day for three
        // years plus today, about 1,096 entries, with today at the last index. Without a remember
        // key the list is built once and stays fixed for the life of the composition.
        val today = LocalDate.now()
        var day = today.minusYears(3L)
        val dates = ArrayList<String>()
        while (!day.isAfter(today)) {
            dates.add(format.format(day.toDate()))
            day = day.plusDays(1L)
        }
        dates.toMutableList()
    }

    // In edit mode the pager opens on the view state's current date (today if it is null), found
    // by exact string match; otherwise it opens on the last page, which is today.
    val initialPage = if (checkInState?.value?.isEditMode == true) {
        val currentDate = format.format(checkInState?.value?.currentDate ?: Date())
        dateList.indexOfFirst { it == currentDate }
    } else {
        dateList.size - 1
    }
    // initialPage is read only when the pager state is first created, so later changes to edit
    // mode or currentDate do not move the pager.
    val pagerState = rememberPagerState(initialPage = initialPage) { dateList.size }

    // Keyed on the page and on both maps, so the view model gets the selected date both when the
    // page changes and when new data arrives for the same page.
    LaunchedEffect(pagerState.currentPage, weightsByDay?.value, zalreTecByDay?.value, dateList) {
        progressViewModel?.onDateSelected(dateList[pagerState.currentPage])
    }

    // Runs once each time the screen enters composition; onDispose fires when it leaves, including
    // through the early return when isVisible becomes false, and tells the view model the check-in
    // was cancelled.
    DisposableEffect(Unit) {
        onDispose { progressViewModel?.onCancelButtonClick() }
    }

    // Dismissing leaves edit mode only if it was on, and a result hides the sheet and reloads the
    // list of days. Each card click hides the check-in sheet and raises a single sub-sheet flag,
    // so one modal is on top at a time.
    CheckInBottomSheet(
        isVisible = checkInVisible.value,
        dateList = dateList,
        pagerState = pagerState,
        onDismissRequest = {
            checkInVisible.value = false
            if (checkInState?.value?.isEditMode == true) {
                progressViewModel?.toggleDateEditMode(false)
            }
        },
        onResult = {
            checkInVisible.value = false
            progressViewModel?.getListOfDays()
        },
        onWeightClick = {
            checkInVisible.value = false
            weightSheetVisible.value = true
        },
        onZalreTecClick = {
            checkInVisible.value = false
            zalreTecSheetVisible.value = true
        },
        onFatPercentageClick = {
            checkInVisible.value = false
            fatPercentageSheetVisible.value = true
        }
    )

    // Each sub-sheet receives the current date and that day's entry from the view state; its close
    // callback lowers its own flag and raises checkInVisible again, which returns to the check-in
    // sheet.
    if (weightSheetVisible.value) {
        WeightSheet(
            checkInState?.value?.currentDate,
            checkInState?.value?.weightImmutable,
            weightSheetVisible.value,
            {
                weightSheetVisible.value = false
                checkInVisible.value = true
            }
        )
    }

    if (zalreTecSheetVisible.value) {
        // The third callback goes from the measurements sheet straight to the fat percentage sheet
        // without reopening the check-in sheet.
        AddZalreTecSheet(
            checkInState?.value?.currentDate,
            checkInState?.value?.zalreTecImmutable,
            zalreTecSheetVisible.value,
            {
                zalreTecSheetVisible.value = false
                checkInVisible.value = true
            },
            {
                zalreTecSheetVisible.value = false
                fatPercentageSheetVisible.value = true
            },
            {}
        )
    }

    if (fatPercentageSheetVisible.value) {
        // The argument order differs from the other two sheets: the entry comes before the date,
        // and the visibility flag comes last.
        FatPercentageSheet(
            checkInState?.value?.zalreTecImmutable,
            checkInState?.value?.currentDate,
            {
                fatPercentageSheetVisible.value = false
                checkInVisible.value = true
            },
            { zalreTecSheetVisible.value = true },
            fatPercentageSheetVisible.value
        )
    }
}

@Composable
fun CheckInContent(
    onResult: (Any?) -> Unit,
    pagerState: PagerState,
    dateList: List<String>?,
    onSave: () -> Unit,
    onDeletePhoto: () -> Unit,
    onWeightClick: () -> Unit,
    onZalreTecClick: () -> Unit,
    onFatPercentageClick: () -> Unit
) {
    // Uses the same activity-scoped lookup as CheckInScreen, so the state, responses and maps read
    // here are the ones that screen reacts to.
    val activity = LocalView.current.context.findActivity()
    val context = LocalContext.current
    var progressViewModel: ProgressTrackerViewModel? = null
    var menuViewModel: MenuViewModel? = null
    if (activity != null) {
        progressViewModel = hiltViewModel<ProgressTrackerViewModel>(activity)
        menuViewModel = hiltViewModel<MenuViewModel>(activity)
        hiltViewModel<CheckInViewModel>(activity)
    }

    val scope = rememberCoroutineScope()
    // Local flag for the date picker dialog; the header icon sets it and both dialog callbacks
    // clear it.
    val showDatePicker = remember { mutableStateOf(false) }

    val user = menuViewModel?.user?.observeAsState()
    val checkInState = progressViewModel?.viewState?.collectAsState()
    val insertWeightResponse = progressViewModel?.insertWeightResponse?.collectAsState()
    val weightsByDay = progressViewModel?.weightsByDay?.collectAsState(initial = emptyMap())
    val zalreTecByDay = progressViewModel?.zalreTecByDay?.collectAsState(initial = emptyMap())

    val formatter = remember {
        DateTimeFormatter.ofPattern("dd-MM-yyyy", AppHelper.getLocale(AppConfig.currentLanguage))
    }
    val dayFormatter = remember {
        DateTimeFormatter.ofPattern("EEEE dd", AppHelper.getLocale(AppConfig.currentLanguage))
    }

    // The pager page indexes dateList directly, so selectedDate is the "dd-MM-yyyy" string of the
    // page on screen, or null when no list was passed.
    val selectedDate = if (dateList != null) dateList[pagerState.currentPage] else null

    // Today, yesterday or the weekday within a week, the full date otherwise
    val title: String? = remember(selectedDate) {
        // First a window of seven days either side of now is checked, then today and yesterday get
        // their own strings. For example, a date three days ago shows the "EEEE dd" form, a
        // weekday name and a two-digit day with a capital first letter, while a date twenty days
        // ago falls through to "MMM d, yyyy". Only DateTimeParseException is caught, and in that
        // case the raw date string is shown.
        try {
            val date = selectedDate?.let { it.parseDate() } ?: Date()
            if (date.startOfDay() < addDays(7, Date()) && date.startOfDay() > addDays(-7, Date())) {
                if (date.startOfDay() == Date().startOfDay()) {
                    context.getString(2132088323)
                } else if (date.startOfDay() == addDays(-1, Date()).startOfDay()) {
                    context.getString(2132088877)
                } else {
                    LocalDate.parse(selectedDate, formatter).format(dayFormatter)
                        .replaceFirstChar { it.uppercase() }
                }
            } else {
                SimpleDateFormat("MMM d, yyyy", AppHelper.getLocale(AppConfig.currentLanguage)).format(date)
                    .replaceFirstChar { it.uppercase() }
            }
        } catch (e: DateTimeParseException) {
            selectedDate
        }
    }

    // The permission result goes back to the view model; the same launcher is passed to
    // onDownloadAdvanceClick so the download path can start the request from the popup.
    val launcher = rememberLauncherForActivityResult(androidx.activity.result.contract.ActivityResultContracts.RequestPermission()) {
        progressViewModel?.onPermissionResult(it)
    }

    // Keyed on the response's hash, so each distinct response starts with a fresh false flag;
    // because it is saveable, the flag survives recreation and the same response does not reload
    // the list again.
    val congratulationsShown = rememberSaveable(insertWeightResponse?.value?.hashCode() ?: 0) {
        mutableStateOf(false)
    }

    // Reloads the list of days once per new insert response, so the maps and cards show the saved
    // entry.
    LaunchedEffect(insertWeightResponse?.value) {
        if (insertWeightResponse?.value != null && !congratulationsShown.value) {
            congratulationsShown.value = true
            progressViewModel?.getListOfDays()
        }
    }

    // The popup needs both a percentage and the view state's request to show it; AdvancePopup
    // itself draws nothing for percentages outside 25..100.
    if (insertWeightResponse?.value?.advancePercentage != null) {
        if (insertWeightResponse?.value?.showCongratulationsPopup == true) {
            AdvancePopup(
                response = insertWeightResponse.value,
                onShare = { progressViewModel?.onShareAdvanceClick() },
                onClose = { progressViewModel?.onAdvancePopupDismissed() },
                onOpenPremiumPlans = { progressViewModel?.onOpenPremiumPlansClick() },
                onDownload = { progressViewModel?.onDownloadAdvanceClick(context, launcher) },
                user = user?.value,
                onShown = { progressViewModel?.onAdvancePopupShown() }
            )
        }
    }

    Column(modifier = Modifier.fillMaxWidth()) {
        SheetDragHandle()

        Spacer(modifier = Modifier.height(25.dp))

        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
            BasicText(
                text = if (checkInState?.value?.isEditMode == true) {
                    stringResource(2132083349)
                } else {
                    stringResource(2132083359)
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.CenterStart)
                    .padding(start = 20.dp),
                style = LocalTextStyle.current.copy(
                    color = colorResource(2131099993),
                    fontSize = 22.sp,
                    fontFamily = FontFamily(Font(2131296268)),
                    textAlign = TextAlign.Start
                ),
                maxLines = 1
            )

            // Tapping this icon opens the date picker dialog.
            Image(
                painter = painterResource(2131231397),
                contentDescription = "Close",
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .padding(end = 20.dp)
                    .noRippleClickable { showDatePicker.value = true },
                colorFilter = ColorFilter.tint(colorResource(2131099993))
            )
        }

        Spacer(modifier = Modifier.height(8.dp))

        // Moving to another day with the arrows also turns off edit mode in the view model.
        DateNavigator(
            pagerState = pagerState,
            dateList = dateList ?: emptyList(),
            title = title ?: "",
            onDateChange = { progressViewModel?.toggleDateEditMode(false) }
        )

        Spacer(modifier = Modifier.height(24.dp))

        // User swipes are disabled, so pages change only through the arrows and the date picker.
        // Keeping three pages composed on each side lets nearby days render before an arrow
        // animation reaches them, and keys are page indexes because dateList does not change.
        HorizontalPager(
            state = pagerState,
            beyondViewportPageCount = 3,
            userScrollEnabled = false,
            key = { it }
        ) { page ->
            val date = dateList?.getOrNull(page)
            // Each page looks up its own day's weight and measurement entries by date string; a
            // day with no entry passes null, and the cards then show dashes.
            CheckInSummaryCards(
                weightImmutable = date?.let { weightsByDay?.value?.get(it) },
                zalreTecImmutable = date?.let { zalreTecByDay?.value?.get(it) },
                isLbs = user?.value?.preferences?.metricPreferences?.fetchMassVolumeToShow() == "lbs",
                onWeightClick = onWeightClick,
                onZalreTecClick = onZalreTecClick,
                onFatPercentageClick = onFatPercentageClick,
                onPhotoSelected = { progressViewModel?.onUploadPhotoButtonClick() },
                onDeletePhoto = { progressViewModel?.onDeletePhotoRequest() },
                onDismissSheet = {},
                onCardWeightClick = {}
            )
        }

        Spacer(modifier = Modifier.height(36.dp))

        // Both steps run in order on the composition's scope: edit mode is turned off first, then
        // onSave hides and dismisses the sheet.
        PrimaryButton(
            modifier = Modifier.padding(horizontal = 20.dp),
            text = stringResource(2132082756),
            fontFamily = FontFamily(Font(2131296271)),
            onClick = {
                scope.launch {
                    progressViewModel?.toggleDateEditMode(false)
                    onSave()
                }
            }
        )

        Spacer(modifier = Modifier.windowInsetsBottomHeight(WindowInsets.navigationBars))
    }

    // The picked date is matched by exact string against dateList; a date outside the three-year
    // range leaves the pager where it is, and the dialog closes in both cases.
    CheckInDatePickerDialog(
        showDatePicker.value,
        { showDatePicker.value = false },
        { pickedDate ->
            val index = dateList?.indexOf(pickedDate) ?: -1
            if (index >= 0) {
                scope.launch { pagerState.scrollToPage(index) }
            }
            showDatePicker.value = false
        }
    )

    if (checkInState?.value?.showBodyFatAnotherSource != null) {
        // The state is read a second time with ?: return, so if it became null after the check,
        // the rest of this composable is skipped.
        val anotherSource = checkInState?.value?.showBodyFatAnotherSource ?: return
        val fatPercentageType = anotherSource.fatPercentageType
        // A fatPercentageType of 2 or 3 maps to one of two external data sources, and any other
        // value maps to the app's own source; the source's displayName is inserted into the dialog
        // message.
        val (isExternalSource, dataSource) = if (fatPercentageType == 2) {
            Pair(true, DataSource.HEALTH_CONNECT)
        } else if (fatPercentageType == 3) {
            Pair(true, DataSource.HEALTH_KIT)
        } else {
            Pair(false, DataSource.DRALETO)
        }

        AlertDialogModule(
            title = stringResource(2132085903),
            message = stringResource(2132085902, dataSource.displayName),
            confirmButtonText = stringResource(2132084832),
            onConfirm = { progressViewModel?.onAnotherSourceConfirmed() },
            onDismiss = { progressViewModel?.onAnotherSourceDismissed() },
            onDismissRequest = { progressViewModel?.onAnotherSourceDismissed() }
        )
    }

    // Confirming deletes through the view model and then calls onDeletePhoto; cancelling or
    // tapping outside only clears the request.
    if (checkInState?.value?.showDeletePhotoDialog == true) {
        AlertDialogModule(
            title = stringResource(2132083344),
            message = stringResource(2132083343),
            confirmButtonText = stringResource(2132083342),
            dismissButtonText = stringResource(2132083256),
            onConfirm = {
                progressViewModel?.confirmPhotoDeletion()
                onDeletePhoto()
            },
            onDismiss = { progressViewModel?.onCancelPhotoDeletion() },
            onDismissRequest = { progressViewModel?.onCancelPhotoDeletion() },
            confirmButtonTextColor = colorResource(2131102661),
            dismissButtonTextColor = colorResource(2131102750)
        )
    }
}

@Composable
fun CheckInSummaryCards(
    weightImmutable: WeightImmutable?,
    zalreTecImmutable: ZalreTecImmutable?,
    isLbs: Boolean,
    onWeightClick: () -> Unit,
    onZalreTecClick: () -> Unit,
    onFatPercentageClick: () -> Unit,
    onPhotoSelected: (Any?) -> Unit,
    onDeletePhoto: (Any?) -> Unit,
    onDismissSheet: () -> Unit,
    onCardWeightClick: () -> Unit
) {
    val context = LocalContext.current
    val density = LocalDensity.current

    // Saveable, so an open photo menu stays open after the activity is recreated.
    val menuExpanded = rememberSaveable { mutableStateOf(false) }
    // Measured heights of the left column and of the cards
    val columnHeight = remember { mutableStateOf(0.dp) }
    // One height shared by all three cards. Each card writes its measured height here and uses
    // max(72.dp, this value) as its minimum, so if one card measures 90.dp the others get a 90.dp
    // minimum on the next layout; the value follows whichever card was measured last.
    val cardHeight = remember { mutableStateOf(0.dp) }
    val minCardHeight = 72.dp

    // GetContent returns the picked content Uri, or null on cancel, and both are passed on
    // unchanged; CheckInContent's handler ignores the argument.
    val photoLauncher = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) {
        onPhotoSelected(it)
    }

    // Rebuilt whenever the weight entry changes, so the delete item acts on the entry of the page
    // now shown; both items close the menu before acting.
    val menuItems = remember(weightImmutable) {
        val items = ArrayList<DropDownItem>()
        items.add(
            DropDownItem(
                id = "1",
                text = context.getString(2132083341),
                textColor = 2131102661,
                onClick = {
                    menuExpanded.value = false
                    onDeletePhoto(weightImmutable)
                }
            )
        )
        items.add(
            DropDownItem(
                id = "2",
                text = context.getString(2132083336),
                onClick = {
                    menuExpanded.value = false
                    photoLauncher.launch("image/*")
                }
            )
        )
        items
    }

    val cardShape = RoundedCornerShape(16.dp)
    // A weight entry counts only if its value is non-null, and a fat percentage of exactly 0.0 is
    // treated as missing and shows "-- %".
    val hasWeight = weightImmutable != null && weightImmutable.value != null
    val hasFatPercentage = zalreTecImmutable != null && zalreTecImmutable.fatPercentage != null &&
            zalreTecImmutable.fatPercentage != 0.0

    Row(modifier = Modifier.fillMaxWidth()) {
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(start = 20.dp)
                .onGloballyPositioned { columnHeight.value = with(density) { it.size.height.toDp() } }
        ) {
            // Weight card
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .noRippleClickable { onWeightClick() }
                    .onGloballyPositioned { cardHeight.value = with(density) { it.size.height.toDp() } }
                    .heightIn(min = max(minCardHeight, cardHeight.value))
                    .border(0.5.dp, colorResource(2131099960), cardShape)
                    .background(colorResource(2131099959), cardShape)
                    .padding(horizontal = 12.dp, vertical = 12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Column(modifier = Modifier.weight(4f), verticalArrangement = Arrangement.Center) {
                    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                        Image(
                            painter = painterResource(2131231407),
                            contentDescription = "check_in_weight",
                            modifier = Modifier.size(20.dp)
                        )
                        Spacer(modifier = Modifier.width(4.dp))
                        BasicText(
                            text = capitalizeFirst(stringResource(2132088705)),
                            style = LocalTextStyle.current.copy(
                                color = colorResource(2131099967),
                                fontSize = 15.sp,
                                fontFamily = FontFamily(Font(2131296269))
                            )
                        )
                    }

                    // Without a weight, the text is a dash placeholder followed by the unit chosen
                    // by isLbs.
                    val weightText = if (hasWeight) {
                        "${weightImmutable?.valueInLbs}${if (!isLbs) " kg" else " lbs"}"
                    } else {
                        "-- ".plus(if (isLbs) " lbs" else " kg")
                    }

                    Spacer(modifier = Modifier.height(2.dp))
                    BasicText(
                        text = weightText,
                        style = LocalTextStyle.current.copy(
                            color = colorResource(2131099993),
                            fontSize = 15.sp,
                            fontFamily = FontFamily(Font(2131296270))
                        )
                    )
                }
            }

            Spacer(modifier = Modifier.height(20.dp))

            // Fat percentage card
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .noRippleClickable { onFatPercentageClick() }
                    .onGloballyPositioned { cardHeight.value = with(density) { it.size.height.toDp() } }
                    .heightIn(min = max(minCardHeight, cardHeight.value))
                    .border(0.5.dp, colorResource(2131099960), RoundedCornerShape(16.dp))
                    .background(colorResource(2131099959), cardShape)
                    .padding(horizontal = 12.dp, vertical = 12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                val date = zalreTecImmutable?.fetchRealRegistrationDate()
                val fatPercentage = zalreTecImmutable?.fatPercentage
                Log.d("fatPercentage", "$date fatPercentage: $fatPercentage")

                // Rounds to one decimal before formatting: 23.46 becomes 234.6, which roundToInt
                // makes 235, giving 23.5.
                val fatText = if (hasFatPercentage) {
                    "${app.util.UnitConverter.format((10 * zalreTecImmutable!!.fatPercentage!!).roundToInt() / 10.0, 2)}%"
                } else {
                    "-- %"
                }

                Column(modifier = Modifier.weight(4f), verticalArrangement = Arrangement.Center) {
                    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Image(
                                painter = painterResource(2131231401),
                                contentDescription = "check_in_fat",
                                modifier = Modifier.size(20.dp)
                            )
                            Spacer(modifier = Modifier.width(4.dp))
                            BasicText(
                                text = stringResource(2132083350),
                                style = LocalTextStyle.current.copy(
                                    color = colorResource(2131099967),
                                    fontSize = 15.sp,
                                    fontFamily = FontFamily(Font(2131296269))
                                )
                            )
                        }
                    }

                    Spacer(modifier = Modifier.height(2.dp))
                    BasicText(
                        text = fatText,
                        style = LocalTextStyle.current.copy(
                            color = colorResource(2131099869),
                            fontSize = 15.sp,
                            fontFamily = FontFamily(Font(2131296270))
                        )
                    )
                }
            }

            Spacer(modifier = Modifier.height(20.dp))

            // Body measurements card
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .noRippleClickable { onZalreTecClick() }
                    .onGloballyPositioned { cardHeight.value = with(density) { it.size.height.toDp() } }
                    .heightIn(min = max(minCardHeight, cardHeight.value))
                    .border(0.5.dp, colorResource(2131099960), RoundedCornerShape(16.dp))
                    .background(colorResource(2131099959), cardShape)
                    .padding(horizontal = 12.dp, vertical = 18.dp),
                verticalArrangement = Arrangement.Center
            ) {
                Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    Image(
                        painter = painterResource(2131231402),
                        contentDescription = "check_in_measurements",
                        modifier = Modifier.size(25.dp)
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                    BasicText(
                        text = capitalizeFirst(stringResource(2132083352)),
                        style = LocalTextStyle.current.copy(
                            color = colorResource(2131099967),
                            fontSize = 15.sp,
                            fontFamily = FontFamily(Font(2131296269))
                        )
                    )
                }
            }
        }

        Spacer(modifier = Modifier.width(20.dp))

        // Progress photo, as tall as the cards column
        Column(
            modifier = Modifier
                .weight(1f)
                .height(columnHeight.value)
                .animateContentSize()
                .debounceClickable(1000L) {
                    // Clicks go through a 1000 ms delayed handler; with no images a tap opens the
                    // image picker at once, otherwise it opens the menu with the delete and
                    // replace items.
                    if (weightImmutable?.images.isNullOrEmpty()) {
                        photoLauncher.launch("image/*")
                    } else {
                        menuExpanded.value = true
                    }
                }
                .padding(end = 20.dp)
                .border(0.5.dp, colorResource(2131099960), RoundedCornerShape(16.dp))
                .background(colorResource(2131099959), cardShape)
                .padding(14.dp)
        ) {
            val images = weightImmutable?.images
            // Only the first image is shown, cropped to fill the card with rounded corners.
            if (weightImmutable != null && images != null && images.isNotEmpty()) {
                Box(contentAlignment = Alignment.TopStart) {
                    AsyncImage(
                        model = weightImmutable.images?.firstOrNull(),
                        contentDescription = "Foto de ${weightImmutable.registrationDateUTC}",
                        modifier = Modifier
                            .fillMaxWidth()
                            .fillMaxHeight()
                            .clip(RoundedCornerShape(12.dp)),
                        contentScale = ContentScale.Crop
                    )

                    Box(
                        modifier = Modifier
                            .padding(7.dp)
                            .align(Alignment.TopEnd)
                            .size(30.dp)
                            .background(colorResource(2131099965), CircleShape),
                        contentAlignment = Alignment.Center
                    ) {
                        Image(
                            painter = painterResource(2131232312),
                            contentDescription = "",
                            modifier = Modifier.padding(7.dp)
                        )
                    }

                    // The dropdown sits only in the branch with an image, so the menu can open
                    // only while a photo is present.
                    if (menuExpanded.value) {
                        com.facebook.appevents.g_2.f(
                            modifier = Modifier.wrapContentSize(),
                            expanded = menuExpanded.value,
                            dropdownItems = menuItems.toMutableList(),
                            offset = DpOffset(0.dp, 0.dp),
                            itemContent = {},
                            onDismissRequest = { menuExpanded.value = false }
                        )
                    }
                }
            } else {
                // Empty state: a label and a placeholder image fill the card, and a tap there
                // launches the picker directly.
                Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    Image(
                        painter = painterResource(2131231403),
                        contentDescription = "",
                        modifier = Modifier.size(20.dp)
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                    BasicText(
                        text = capitalizeFirst(stringResource(2132083353)),
                        style = LocalTextStyle.current.copy(
                            color = colorResource(2131099967),
                            fontSize = 15.sp,
                            fontFamily = FontFamily(Font(2131296269))
                        )
                    )
                }

                Spacer(modifier = Modifier.height(10.dp))

                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .fillMaxHeight()
                        .background(colorResource(2131099963), RoundedCornerShape(12.dp)),
                    contentAlignment = Alignment.TopStart
                ) {
                    Image(
                        painter = painterResource(2131231406),
                        contentDescription = "",
                        modifier = Modifier.align(Alignment.Center)
                    )
                }
            }
        }
    }
}

@Composable
fun DateNavigator(
    pagerState: PagerState,
    dateList: List<String>,
    title: String,
    onDateChange: () -> Unit
) {
    val scope = rememberCoroutineScope()
    // The scroll animation lasts 400 ms, while each arrow's click handler below is given 500 ms.
    val animationSpec = tween<Float>(durationMillis = 400, easing = i0.z_2.b)

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 16.dp, end = 16.dp),
        contentAlignment = Alignment.Center
    ) {
        Box(
            modifier = Modifier
                .align(Alignment.CenterStart)
                .padding(16.dp)
                .debounceClickable(500L) {
                    // The previous arrow acts only above page 0; onDateChange runs right after the
                    // scroll is launched, not when it finishes.
                    if (pagerState.currentPage > 0) {
                        scope.launch {
                            pagerState.animateScrollToPage(pagerState.currentPage - 1, animationSpec = animationSpec)
                        }
                        onDateChange()
                    }
                },
            contentAlignment = Alignment.TopStart
        ) {
            Image(
                painter = painterResource(2131231396),
                contentDescription = "Previous date",
                colorFilter = ColorFilter.tint(colorResource(2131099993))
            )
        }

        BasicText(
            text = title,
            modifier = Modifier.align(Alignment.Center),
            style = LocalTextStyle.current.copy(
                color = colorResource(2131099993),
                fontSize = 16.sp,
                fontFamily = FontFamily(Font(2131296271)),
                textAlign = TextAlign.Center
            )
        )

        val nextModifier = Modifier.align(Alignment.CenterEnd)
        // On the last page, which is today, the next arrow is dimmed to 30% alpha, and the guard
        // in its click handler does nothing there, so the pager cannot move past the end of
        // dateList.
        Box(
            modifier = (if (pagerState.currentPage >= dateList.size - 1) {
                nextModifier.then(Modifier.alpha(0.3f))
            } else {
                nextModifier
            })
                .padding(16.dp)
                .debounceClickable(500L) {
                    if (pagerState.currentPage < dateList.size - 1) {
                        scope.launch {
                            pagerState.animateScrollToPage(pagerState.currentPage + 1, animationSpec = animationSpec)
                        }
                        onDateChange()
                    }
                },
            contentAlignment = Alignment.TopStart
        ) {
            // The same icon as the previous arrow, turned 180 degrees to point forward.
            Image(
                painter = painterResource(2131231396),
                contentDescription = "Next date",
                modifier = Modifier.rotate(180f),
                colorFilter = ColorFilter.tint(colorResource(2131099993))
            )
        }
    }
}

@Composable
fun AdvancePopup(
    response: InsertWeightResponse? = null,
    onShare: () -> Unit = {},
    onClose: () -> Unit = {},
    onOpenPremiumPlans: () -> Unit = {},
    onDownload: () -> Unit = {},
    user: User? = null,
    onShown: () -> Unit = {}
) {
    // A null response draws nothing and runs no effect.
    if (response == null) return

    // onShown runs once each time the popup enters composition, not on every recomposition.
    LaunchedEffect(Unit) {
        onShown()
    }

    val backgroundColor = colorResource(2131099743)
    // advancePercentage is asserted non-null; CheckInContent shows the popup only when it is
    // non-null.
    val isSuccess = response.advancePercentage!! >= 100

    // Only 25..100 is drawn: below 25 or above 100 the function returns here and no dialog
    // appears. 100 reuses the 75..99 image, and 50..74 and 75..99 share a title and message. For
    // example, 60 gives the second image and the 50..74 texts.
    val image = when (response.advancePercentage!!) {
        in 25..49 -> painterResource(2131231398)
        in 50..74 -> painterResource(2131231399)
        in 75..99 -> painterResource(2131231400)
        in 100..100 -> painterResource(2131231400)
        else -> return
    }

    val title = when (response.advancePercentage!!) {
        in 25..49 -> stringResource(2132083549)
        in 50..74 -> stringResource(2132083553)
        in 75..99 -> stringResource(2132083553)
        in 100..100 -> stringResource(2132083546)
        else -> return
    }

    val message = when (response.advancePercentage!!) {
        in 25..49 -> stringResource(2132083550)
        in 50..74 -> stringResource(2132083554)
        in 75..99 -> stringResource(2132083554)
        in 100..100 -> {
            // At 100 the message needs the user's current phase and mass unit; if either is
            // missing, the function returns and the popup is not shown at all.
            val phase = user?.fetchCurrentPhase() ?: return
            val massUnit = user.preferences?.metricPreferences?.fetchMassVolumeToShow() ?: return
            // The amount uses the absolute change, and the sign picks the wording: a weightChange
            // of -3.2 formats 3.2 with the unit and takes the second direction string.
            val amount = "${app.util.UnitConverter.formatNumber(abs(phase.weightChange), 1)} $massUnit"
            val direction = if (phase.weightChange > 0.0) {
                stringResource(2132083338)
            } else {
                stringResource(2132083339)
            }
            if (user.diet.phaseStartDateUTC != null) {
                // The duration word is singular when the absolute duration is 1 and plural
                // otherwise; if there is no phase start date, the shorter message leaves the
                // duration out.
                val durationUnit = if (abs(phase.duration) == 1) {
                    stringResource(2132083792).lowercase(Locale.ROOT)
                } else {
                    stringResource(2132083805).lowercase(Locale.ROOT)
                }
                stringResource(2132083547, direction, amount, phase.duration.toString(), durationUnit)
            } else {
                stringResource(2132083548, direction, amount)
            }
        }
        else -> stringResource(2132083554)
    }

    // usePlatformDefaultWidth = false lets the column take the full window width; dismissing by
    // back press or an outside tap calls onClose.
    Dialog(
        onDismissRequest = { onClose() },
        properties = androidx.compose.ui.window.DialogProperties(usePlatformDefaultWidth = false)
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(backgroundColor, RoundedCornerShape(16.dp))
                .padding(20.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = image,
                contentDescription = null,
                modifier = Modifier.noRippleClickable { if (isSuccess) onShare() else onDownload() }
            )
            Spacer(modifier = Modifier.height(16.dp))
            BasicText(
                text = title,
                style = LocalTextStyle.current.copy(fontSize = 18.sp, textAlign = TextAlign.Center)
            )
            Spacer(modifier = Modifier.height(8.dp))
            BasicText(
                text = message,
                modifier = Modifier.noRippleClickable { if (isSuccess) onOpenPremiumPlans() },
                style = LocalTextStyle.current.copy(fontSize = 14.sp, textAlign = TextAlign.Center)
            )
        }
    }
}

fun showCaloriesAdjustmentDialog(
    draletoAnalyticManager: AnalyticsLogger,
    context: Context,
    user: User,
    activity: Activity,
    estimateMaintenanceCalorie: Int,
    isObjetiveChange : Boolean = false,
    onPositiveAction: (Any?) -> Unit,
    onNegativeAction: (Any?) -> Unit,
)  {

    // The cast throws ClassCastException if activity is not a MenuActivity, so callers must pass
    // that activity.
    val current_activity  = activity as MenuActivity

    val endDate = user?.preferences?.caloriesAndMacrosPreference?.lastAutomaticCaloriesAdjustmentDate
    var diasDiferencia :Int = 0

    if (endDate != null) {
        // Whole days since the last automatic adjustment, by integer division, so 15 days and 23
        // hours gives 15. With no recorded date the count stays 0, and the timed prompt below
        // cannot fire.
        val diferenciaEnMilisegundos = CurrentTime.nowMillis() - endDate.time
        val diferenciaEnSegundos = diferenciaEnMilisegundos / 1000
        val diferenciaEnMinutos = diferenciaEnSegundos / 60
        val diferenciaEnHoras = diferenciaEnMinutos / 60
        diasDiferencia = (diferenciaEnHoras / 24).toInt()
    }

    // Falls back to false when the preferences or the calorie preference are missing.
    val automaticCaloriesAdjustmentEnabled = user?.preferences.let { preferences->
        preferences?.caloriesAndMacrosPreference?.let {
            it.isAutomaticCaloriesAdjustmentEnabled
        }?:false
    }


    // Obtener el soporte del FragmentManager desde la actividad
    val fragmentManager = current_activity.supportFragmentManager

    val fragmentTag = "ChangeCaloriesDialog"  // Tag constante para identificar al fragmento.

    // Verifica si el DialogFragment ya está en pantalla.
    val isDialogVisible = fragmentManager.findFragmentByTag(fragmentTag) != null

    // Lógica para mostrar el DialogFragment o el AlertDialog dependiendo de la condición.
    if (automaticCaloriesAdjustmentEnabled && isObjetiveChange && !isDialogVisible) {
        val dialog = SelectUserDialog()
        val args = Bundle()
        dialog.arguments = args
        dialog.show(current_activity.supportFragmentManager, fragmentTag)
    }
    else if (automaticCaloriesAdjustmentEnabled && diasDiferencia >= 14 && estimateMaintenanceCalorie != 0) {
        // One event is logged when the prompt is shown and another when it is cancelled;
        // confirming passes the user to onPositiveAction, and cancelling passes the maintenance
        // estimate to onNegativeAction.
        draletoAnalyticManager
            .eventLogger()
            .logEvent(Bundle(), "metabolicAdjustmentShow")
        val title = context.getString(2132088470)
        val message = context.getString(2132088471)
        // The body joins the message and a second string with a space, while the message is also
        // passed on its own.
        val body = message +" "+ context.getString(2132088876)
        val buttonText = context.getString(2132085818)
        showAlertDialog(
            activity,
            AlertDialobOject(
                title = title,
                message = message,
                image = 2131231331,
                body = body,
                buttonText = buttonText,
                onPositiveAction = { onPositiveAction(user) },
                onCancelAction = { action: Any? ->
                    draletoAnalyticManager.eventLogger().logEvent(Bundle(),"metabolicAdjustmentEvent")
                    onNegativeAction(estimateMaintenanceCalorie)
                },
            ),
            false
        )

    }
}
