/*
 * Builds the Compose screens for weight progress photos. ProgressScreen reads the photo UI state,
 * weights and body measures from ProgressMetricsViewModel and the user from UserDataViewModel,
 * both taken from the hosting activity. It passes them down to a header and then to either an
 * empty-state prompt or a list of month rows of photo cards, and lays compare, popup and confirm
 * overlays on top. Each user action goes back to the view model as a callback that carries the
 * current state value, so what is drawn follows the state the view model emits.
 * WeightProgressContent wraps the flow in a modal bottom sheet, shown while sheetStatus is OPEN,
 * groups the weights that have photos by month, and hands them to a nav host whose destination
 * comes from the same state.
 */
package animation

import androidx.activity.ComponentActivity
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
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
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalResources
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.compose.rememberNavController

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.MetricPreferences
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.WeightImmutable

import app.meal.AppConfig
import dialogs.ConfirmDialog
import app.insets.bottomPadding
import locale.toLocale
import progressmetrics.ProgressMetricsViewModel
import unnamed.buttonTextStyle
import unnamed.regularTextStyle
import app.menu.coroutines.UserDataViewModel as UserViewModel
import app.notifications4.noRippleClickable
import utils.pxToDp
import app.notifications4.toLocalDate

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.time.YearMonth
import java.time.ZoneId
import java.util.Date

import kotlin.math.max

import kotlinx.coroutines.launch
import androidx.activity.result.contract.ActivityResultContracts

/**
 * Root photo screen. A null list and an empty list take different paths: empty shows
 * PhotoPackageSection, while null reaches WeightsList and draws no rows. If the view's context is
 * not a ComponentActivity, both view models stay null, every state read below gives null, and the
 * screen draws with defaults while its callbacks do nothing.
 */
@Composable
fun ProgressScreen(list: List<MonthWeights>?, onBackClick: () -> Unit, onWeightClick: () -> Unit) {
    val context = LocalContext.current
    // The view models are requested with the activity as owner, so they are the instances other
    // composables in the same activity get, not ones scoped to this screen.
    val activity = LocalView.current.context as? ComponentActivity
    var progressViewModel: ProgressMetricsViewModel? = null
    val userViewModel: UserViewModel? = if (activity == null) {
        null
    } else {
        // progressViewModel is set as a side effect inside the else branch, while the branch's
        // value becomes the user view model; the declared types decide which class each
        // hiltViewModel call returns.
        progressViewModel = hiltViewModel(activity)
        hiltViewModel(activity)
    }
    val progressPhotosState = progressViewModel?.progressPhotosState?.collectAsState()
    val weightsState = progressViewModel?.weights?.collectAsState()
    val bodyMeasuresState = progressViewModel?.bodyMeasures?.collectAsState()
    // observeAsState is seeded with the LiveData's current value, so a user already loaded shows
    // on the first frame instead of null.
    val userState = userViewModel?.user?.let { it.observeAsState(it.value) }

    // The activity's result data is not read; the callback only hands the view model the weights
    // and user values it reads at the moment the result comes back.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        progressViewModel?.onPhotoPackageResult(weightsState?.value, userState?.value)
    }

    Box(modifier = Modifier.fillMaxSize()) {
        Column {
            // Keeps the header below the status bar, with 5dp more space.
            Spacer(Modifier.height(WindowInsets.statusBars.asPaddingValues().calculateTopPadding() + 5.dp))
            val title = stringResource(2132086574)
            SectionHeader(
                list = list ?: emptyList(),
                state = progressPhotosState?.value,
                onBack = { onBackClick() },
                onSelectClick = { progressViewModel?.toggleCompareMode(progressPhotosState?.value) },
                title = title
            )
            // Only a list that is known and empty counts as "no photos yet"; null goes to the list
            // branch.
            if (list != null && list.isEmpty()) {
                PhotoPackageSection(Modifier.padding(top = 150.dp), launcher)
            } else {
                WeightsList(
                    list = list,
                    state = progressPhotosState?.value,
                    metricPreferences = userState?.value?.preferences?.metricPreferences,
                    onWeightClick = { weight ->
                        if (progressPhotosState?.value?.isCompareMode == true) {
                            progressViewModel?.toggleWeightSelection(weight)
                        } else {
                            onWeightClick()
                        }
                    },
                    onWeightLongClick = { weight, bounds ->
                        progressViewModel?.showWeightOptions(progressPhotosState?.value, weight, bounds)
                    }
                )
            }
        }

        // With no state yet the count is 0, so the bar's "pick more" text and dimmed button apply.
        val selectedCount = progressPhotosState?.value?.selectedWeights?.size ?: 0
        // Compare bar: asks for two selected photos before comparing
        if (progressPhotosState?.value?.isCompareMode == true) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter)
                    .background(colorResource(2131101778), RectangleShape)
                    .padding(top = 12.dp, bottom = WindowInsets.navigationBars.bottomPadding()),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Photos still needed, clamped at zero: 0 selected gives 2, 1 gives 1, and 2 or
                // more give 0, which picks the ready text below.
                val remaining = max(2 - selectedCount, 0)
                BasicText(
                    text = if (remaining > 0) {
                        stringResource(2132083356, max(2 - selectedCount, 0))
                    } else {
                        stringResource(2132083357)
                    },
                    modifier = Modifier.padding(start = 18.dp),
                    style = regularTextStyle.copy(color = colorResource(2131099869), fontSize = 14.sp)
                )
                Spacer(Modifier.weight(1f))
                Box(
                    modifier = Modifier
                        .padding(end = 18.dp)
                        .let {
                            if (selectedCount >= 2) {
                                it.background(colorResource(2131100010), RoundedCornerShape(100))
                            } else {
                                it
                            }
                        }
                        .let {
                            if (selectedCount < 2) {
                                it.background(colorResource(2131099966), RoundedCornerShape(100))
                            } else {
                                it
                            }
                        }
                        .noRippleClickable {
                            progressViewModel?.comparePhotos(
                                context,
                                progressPhotosState?.value,
                                bodyMeasuresState?.value
                            )
                        }
                ) {
                    BasicText(
                        text = stringResource(2132083337),
                        modifier = Modifier.padding(horizontal = 14.dp, vertical = 13.5.dp),
                        style = LocalTextStyle.current.copy(
                            color = if (selectedCount < 2) {
                                colorResource(2131099869).copy(alpha = 0.3f)
                            } else {
                                colorResource(2131099868)
                            },
                            fontSize = 14.sp,
                            fontFamily = FontFamily(Font(2131296271))
                        )
                    )
                }
            }
        }

        // The popup stays in composition as long as the state holds a selected weight; dismissing
        // goes through the view model, which is expected to clear it.
        if (progressPhotosState?.value?.selectedWeight != null) {
            WeightDetails(
                weightImmutable = progressPhotosState?.value?.selectedWeight,
                bounds = progressPhotosState?.value?.selectedWeightBounds,
                onDismiss = { progressViewModel?.dismissWeightOptions(progressPhotosState?.value) },
                onEditClick = {
                    openWeightEditor(context, progressPhotosState?.value?.selectedWeight, bodyMeasuresState?.value)
                },
                onDeleteClick = { progressViewModel?.requestDeleteWeight(progressPhotosState?.value) }
            )
        }

        // progressPhotosState is a val, so after this check the dialog lambdas can read .value
        // without safe calls.
        if (progressPhotosState != null) {
            val state = progressPhotosState.value
            if (state != null && state.showConfirmDialog) {
                ConfirmDialog(
                    title = stringResource(2132083344),
                    message = stringResource(2132083343),
                    confirmText = stringResource(2132083342),
                    dismissButtonColor = colorResource(2131102750),
                    confirmButtonColor = colorResource(2131102661),
                    dismissText = stringResource(2132083256),
                    onConfirm = { progressViewModel?.confirmDialog(progressPhotosState.value) },
                    onDismiss = { progressViewModel?.dismissDialog(progressPhotosState.value) }
                )
            }
        }
    }
}

/**
 * Shows the long-press menu for one weight in a Popup. WeightPopupPositionProvider places it from
 * the card bounds, with offsets of 18dp horizontally and 16dp vertically converted to pixels for
 * the current density. The expanded flag starts false and is set to true by an effect after the
 * first composition; WeightPopupContent receives the flag itself, so it sees that change. The
 * remember and effect calls run before the null check, so they run even when no popup is shown.
 */
@Composable
fun WeightDetails(
    weightImmutable: WeightImmutable?,
    bounds: Rect?,
    onDismiss: () -> Unit,
    onEditClick: () -> Unit,
    onDeleteClick: () -> Unit
) {
    val context = LocalContext.current
    val horizontalOffset = with(LocalDensity.current) { 18.dp.toPx() }
    val verticalOffset = with(LocalDensity.current) { 16.dp.toPx() }

    val expanded: MutableState<Boolean> = remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()

    LaunchedEffect(Unit) { expanded.value = true }
    if (weightImmutable == null || bounds == null) {
        return
    }
    Popup(
        popupPositionProvider = WeightPopupPositionProvider(bounds, verticalOffset, horizontalOffset),
        onDismissRequest = {
            scope.launch {
                expanded.value = false
                onDismiss()
            }
        },
        properties = PopupProperties()
    ) {
        WeightPopupContent(expanded, context, weightImmutable, onEditClick, onDeleteClick)
    }
}

/**
 * Empty-state prompt with an image, two texts and a pill button. Tapping the button's text calls
 * launchPhotoPackage with the launcher, and the launcher's result lands in ProgressScreen's
 * callback, which asks the view model to handle it.
 */
@Composable
fun PhotoPackageSection(modifier: Modifier, responsePackagePhoto: ManagedActivityResultLauncher<*, *>) {
    val context = LocalContext.current
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 50.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(painterResource(2131232692), "", Modifier.size(146.dp))
        BasicText(
            text = stringResource(2132086572),
            style = LocalTextStyle.current.copy(
                color = colorResource(2131099869),
                fontSize = 18.sp,
                fontFamily = FontFamily(Font(2131296271)),
                textAlign = TextAlign.Center
            )
        )
        Spacer(Modifier.height(8.dp))
        BasicText(
            text = stringResource(2132086573),
            modifier = Modifier.padding(horizontal = 20.dp),
            style = regularTextStyle.copy(
                color = colorResource(2131101776),
                fontSize = 16.sp,
                textAlign = TextAlign.Center
            )
        )
        Spacer(Modifier.height(32.dp))
        Box(
            modifier = Modifier
                .background(colorResource(2131100010), RoundedCornerShape(100))
                .padding(horizontal = 24.dp, vertical = 16.dp)
        ) {
            BasicText(
                text = stringResource(2132086570),
                modifier = Modifier.noRippleClickable { launchPhotoPackage(context, responsePackagePhoto) },
                style = buttonTextStyle.copy(
                    color = colorResource(2131099868),
                    fontSize = 16.sp,
                    textAlign = TextAlign.Center
                )
            )
        }
    }
}

/**
 * Header row: a back icon pinned to the start, the title centered, and a selection toggle pinned
 * to the end that appears only when there is at least one month. When state is known and not in
 * compare mode, the toggle shows the first label on a filled pill. In compare mode, or with null
 * state, it shows the other label with no background. Only compare mode switches the text to the
 * first color, so null state also uses the second color.
 */
@Composable
fun SectionHeader(
    list: List<MonthWeights>,
    state: ProgressPhotoUiState?,
    onBack: () -> Unit,
    onSelectClick: () -> Unit,
    title: String,
    fontSize: TextUnit = 15.sp
) {
    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
        Image(
            painter = painterResource(2131232345),
            contentDescription = "",
            modifier = Modifier
                .align(Alignment.CenterStart)
                .padding(start = 8.dp)
                .noRippleClickable { onBack() },
            colorFilter = ColorFilter.tint(colorResource(2131099869))
        )
        Row(modifier = Modifier.align(Alignment.Center)) {
            Text(
                text = title,
                style = LocalTextStyle.current.copy(
                    color = colorResource(2131099869),
                    fontSize = fontSize,
                    fontFamily = FontFamily(Font(2131296271)),
                    textAlign = TextAlign.Center
                )
            )
        }
        // With no months there is nothing to select, so the toggle is left out.
        if (list.isNotEmpty()) {
            Box(
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .padding(top = 2.dp, end = 8.dp)
                    .let {
                        if (state != null && !state.isCompareMode) {
                            it.background(colorResource(2131100010), RoundedCornerShape(100))
                        } else {
                            it
                        }
                    }
                    .noRippleClickable { onSelectClick() }
            ) {
                BasicText(
                    text = if (state != null && !state.isCompareMode) {
                        stringResource(2132083337)
                    } else {
                        stringResource(2132083256)
                    },
                    modifier = Modifier.padding(horizontal = 14.dp, vertical = 13.5.dp),
                    style = LocalTextStyle.current.copy(
                        color = if (state != null && state.isCompareMode) {
                            colorResource(2131099869)
                        } else {
                            colorResource(2131099868)
                        },
                        fontSize = 14.sp,
                        fontFamily = FontFamily(Font(2131296271))
                    )
                )
            }
        }
    }
}

/**
 * One month section: a label made from the month and the number of photo weights in it, then a
 * horizontal row of photo cards. Taps and long presses are passed through unchanged to each
 * WeightPhotoCard.
 */
@Composable
fun MonthHeader(
    index: Int,
    monthWeights: MonthWeights,
    state: ProgressPhotoUiState?,
    metricPreferences: MetricPreferences?,
    onWeightClick: (WeightImmutable) -> Unit,
    onWeightLongClick: (WeightImmutable, Rect) -> Unit
) {
    // The abbreviated month and four-digit year are formatted in the app's configured language,
    // not the device locale.
    val monthSdf: DateFormat = SimpleDateFormat("MMM yyyy", toLocale(AppConfig.language))
    // The month is turned into the instant of its first day at midnight in the system zone, so the
    // formatted month and year match the YearMonth.
    val catLabel = monthSdf.format(
        Date.from(monthWeights.month.atDay(1).atStartOfDay(ZoneId.systemDefault()).toInstant())
    )
    val context = LocalContext.current
    // Only the weights that have photos are shown for the month
    val photoWeights = remember(monthWeights.weights) {
        // Because of the remember key, the filter runs again only when a different weights list
        // instance comes in; a list mutated in place would keep the old result.
        monthWeights.weights.filter { it.images.isNotEmpty() }.toMutableStateList()
    }
    Column {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 18.dp, end = 18.dp)
        ) {
            BasicText(
                text = catLabel,
                style = LocalTextStyle.current.copy(
                    color = colorResource(2131101780),
                    fontSize = 14.sp,
                    fontFamily = FontFamily(Font(2131296270))
                )
            )
            Spacer(Modifier.weight(1f))
            BasicText(
                text = "${photoWeights.size} ${stringResource(2132086575)}",
                style = LocalTextStyle.current.copy(
                    color = colorResource(2131101780),
                    fontSize = 14.sp,
                    fontFamily = FontFamily(Font(2131296270))
                )
            )
        }
        Spacer(Modifier.height(15.dp))
        LazyRow(modifier = Modifier) {
            items(photoWeights) { weight ->
                WeightPhotoCard(weight, state, metricPreferences, onWeightLongClick, onWeightClick, context)
            }
        }
        Spacer(Modifier.height(32.dp))
    }
}

/**
 * Vertical list with one MonthHeader per month, in the order given. A null list yields an empty
 * column, and the 60dp bottom content padding leaves empty space after the last month.
 */
@Composable
fun WeightsList(
    list: List<MonthWeights>?,
    state: ProgressPhotoUiState?,
    metricPreferences: MetricPreferences?,
    onWeightClick: (WeightImmutable) -> Unit,
    onWeightLongClick: (WeightImmutable, Rect) -> Unit
) {
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .padding(top = 10.dp),
        contentPadding = PaddingValues(bottom = 60.dp)
    ) {
        if (list != null) {
            itemsIndexed(list) { index, monthWeights ->
                MonthHeader(index, monthWeights, state, metricPreferences, onWeightClick, onWeightLongClick)
            }
        }
    }
}

/**
 * Hosts the photo flow in a full-height modal bottom sheet while the view model reports
 * sheetStatus OPEN. The weights that have photos are grouped by month and passed, together with
 * the view model and state, to ProgressPhotosNavHost. Navigation is driven by the destination in
 * state through navigateTo, not by the nav host itself.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun WeightProgressContent(progressMetricsViewModel: ProgressMetricsViewModel) {
    val uiState = progressMetricsViewModel.progressPhotosState?.collectAsState()
    // The sheet may be as wide as the screen is tall
    val sheetMaxWidth = LocalResources.current.displayMetrics.heightPixels.pxToDp()
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // Keyed on sheetStatus, this effect runs on each status change and calls show or hide to match
    // it.
    LaunchedEffect(uiState?.value?.sheetStatus) {
        if (uiState?.value?.sheetStatus == SheetStatus.OPEN) {
            sheetState.show()
        } else {
            sheetState.hide()
        }
    }
    // When the status is not OPEN the function returns here, so the sheet and everything below
    // leave composition.
    if (uiState?.value?.sheetStatus != SheetStatus.OPEN) {
        return
    }

    // Both flows start from empty maps, so the grouping below sees empty data rather than null
    // before the first emission.
    val weights = progressMetricsViewModel.weights?.collectAsState(initial = emptyMap())
    val bodyMeasures = progressMetricsViewModel.bodyMeasures?.collectAsState(initial = emptyMap())

    // Weights with photos, grouped by month of registration
    val monthlyWeights = remember(weights?.value, uiState.value, bodyMeasures?.value) {
        // With no photo state the result is null. Otherwise, for example, two photo weights
        // registered in one month and one in the next give two MonthWeights with two and one
        // entries, ordered by MonthComparator.
        val groups = if (uiState.value != null) {
            val weightList = weights?.value?.map { it.value } ?: emptyList()
            weightList
                .filter { it.images.isNotEmpty() }
                .groupBy { YearMonth.from(it.registrationDateUTC.toLocalDate()) }
                .mapValues { (_, monthList) -> monthList.map { it } }
                .toSortedMap(MonthComparator())
                .map { (month, monthList) -> MonthWeights(month, monthList) }
        } else {
            null
        }
        // The groups are wrapped in a new State whenever a key changes, so readers of
        // monthlyWeights.value get the regrouped list.
        mutableStateOf(groups)
    }

    val navController = rememberNavController(PhotoNavigator)
    val scope = rememberCoroutineScope()

    // Runs again when the destination or the grouped data changes, so the nav host is moved to the
    // state's destination with up-to-date data.
    LaunchedEffect(uiState.value?.destination, monthlyWeights.value) {
        progressMetricsViewModel.navigateTo(navController, uiState.value?.destination)
    }

    ModalBottomSheet(
        onDismissRequest = {
            scope.launch {
                // hide suspends until the sheet is hidden, so the view model is told to close only
                // after that. Closing first would hit the early return above and remove the sheet
                // while it is still animating.
                sheetState.hide()
                progressMetricsViewModel.closePhotosSheet(uiState.value)
            }
        },
        sheetState = sheetState,
        sheetMaxWidth = sheetMaxWidth,
        sheetGesturesEnabled = false,
        shape = RectangleShape,
        containerColor = colorResource(2131102751),
        dragHandle = null,
        contentWindowInsets = { WindowInsets(0, 0, 0, 0) }
    ) {
        ProgressPhotosNavHost(navController, monthlyWeights.value, progressMetricsViewModel, uiState)
    }
}
