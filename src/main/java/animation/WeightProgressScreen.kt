/*
 * Draws a progress screen with one full-height photo or two stacked photos, each overlaid with
 * weight and body-fat badges and a registration date, plus Compare and Share buttons.
 * ProgressScreen gets ProgressViewModel and the user view model from the hosting activity. It
 * picks the current and previous weight entries from the weight progress state and looks up the
 * body-measure record for each entry by its registration day. ProgressPhotos builds the Coil
 * requests and lays out one or two halves, adding a gradient once a photo loads and a BodyStatsRow
 * over each half. One remembered items list is shared by the dropdown and both BodyStatsRow calls:
 * id "1" controls the weight badge and id "2" the body-composition badge.
 */
package animation

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.AsyncImage
import coil.request.ImageRequest
import coil.size.Precision
import app.util.UnitConverter
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.MetricPreferences
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.compose.ProgressTextStyles
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.ZalreTecImmutable
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.WeightImmutable
import components.Toolbar
import components.ToolbarActionIcon
import components.ToolbarNavigationIcon
import app.meal.AppConfig
import app.helpers.AppHelper
import app.progress.chart.ProgressViewModel
import app.migrations.AppPreferences
import app.menu.coroutines.UserDataViewModel as UserViewModel
import com.dalrivo.technologies.Draleto.refactor.ui.theme.DraletoTheme
import extensions.findActivity
import app.notifications4.noRippleClickable
import app.notifications4.toLocalDate
import java.time.format.DateTimeFormatter
import java.util.Date

/**
 * Shows the title of each entry of dropdownItems in a Material dropdown wrapped in DraletoTheme
 * with false passed. The caller owns the expanded flag: this function never changes it, and
 * tapping an entry only hands that entry to onSelect, so the caller must also close the menu.
 */
@Composable
fun showUnitDropdown(
    expanded: Boolean,
    onDismiss: () -> Unit,
    dropdownItems: SnapshotStateList<DropdownItem>,
    onSelect: (DropdownItem) -> Unit
) {

    // The colour is resolved from a resource id on each recomposition and painted behind the whole
    // menu.
    val backgroundColor = colorResource(2131102751)

    DraletoTheme(false) {
        DropdownMenu(
            expanded = expanded,
            onDismissRequest = onDismiss,
            modifier = Modifier.background(backgroundColor)
        ) {
            // Reading the SnapshotStateList here makes the menu recompose when entries are added,
            // removed or replaced.
            dropdownItems.forEach { item ->
                DropdownMenuItem(
                    text = { Text(item.title) },
                    onClick = { onSelect(item) }
                )
            }
        }
    }
}

/**
 * Draws up to two pill badges (weight and body fat) above a row with an icon and the weight
 * entry's registration date, with an optional image at the bottom end. Each badge is skipped when
 * its value is missing or zero, or when its matching item in items is present but not selected, so
 * the row can show zero, one or two badges.
 */
@Composable
fun BodyStatsRow(
    modifier: Modifier,
    weight: WeightImmutable?,
    preferences: MetricPreferences?,
    zalreTec: ZalreTecImmutable?,
    showPhoto: Boolean,
    items: List<DropdownItem>
) {

    val context = LocalContext.current
    // The number always comes from valueInLbs and only the suffix follows the preference, so a
    // value of 150 reads "150 lbs" when isImperialMassVolume is true and "150 kg" otherwise,
    // including when preferences is null. The text is built even when weight is null, but the
    // badge below is drawn only when valueInLbs is non-null.
    val weightText =
        "${weight?.valueInLbs} ${
            if (preferences?.isImperialMassVolume == true) {
                "lbs"
            } else {
                "kg"
            }
        }"

    // Formats the date as abbreviated month, day, comma and four-digit year, using the locale
    // returned by AppHelper.getLocale(AppConfig.locale).
    val formatterBodyComposition = DateTimeFormatter
        .ofPattern("MMM d, yyyy", AppHelper.getLocale(AppConfig.locale))

    // The AppPreferences instance is created once per composition and kept by remember, but
    // getAppLanguage is read again on every recomposition.
    val settings = remember { mutableStateOf(AppPreferences(context)) }
    val language = settings.value.getAppLanguage()

    // For "ES" the label comes before the percentage, and for every other language it comes after.
    // The fat percentage is formatted by UnitConverter.format with 2. For example, 22.5 in a
    // non-ES language gives the formatted number, then " % ", then the label. A null fatPercentage
    // leaves only the label and the percent sign.
    val bodyComposition = if (language == "ES") {
        "${stringResource(R.string.body_compostion_progress)} ${
            zalreTec?.fatPercentage?.let { UnitConverter.format(it, 2) } ?: ""
        } %"
    } else {
        "${
            zalreTec?.fatPercentage?.let { UnitConverter.format(it, 2) } ?: ""
        } % ${stringResource(R.string.body_compostion_progress)}"
    }

    // A Box is used so that the optional image can be pinned to the bottom end over the stats
    // column.
    Box(modifier = modifier.fillMaxWidth()) {
        Column(modifier = Modifier.fillMaxWidth()) {
            Spacer(Modifier.height(20.dp))

            Row(modifier = Modifier.padding(horizontal = 16.dp)) {
                // Both conditions are needed: valueInLbs must be non-null, and value, a different
                // field, must not be 0.0.
                if (weight?.valueInLbs != null) {
                    if (weight.value != 0.0) {
                        // Badge is hidden only when the user deselected it in the dropdown
                        val weightItem = items.firstOrNull { it.id == "1" }
                        if (weightItem == null || weightItem.isSelected) {
                            BasicText(
                                text = weightText,
                                modifier = Modifier
                                    .background(colorResource(2131101779), RoundedCornerShape(100))
                                    .padding(horizontal = 12.dp, vertical = 4.dp),
                                style = LocalTextStyle.current.copy(
                                    color = Color.White,
                                    fontSize = 12.sp,
                                    fontFamily = FontFamily(Font(2131296271))
                                )
                            )
                        }
                    }
                }

                Spacer(Modifier.width(8.dp))

                // The body-fat badge needs a non-null, non-zero fatPercentage, and the item with
                // id "2" must be absent or selected.
                if (zalreTec != null) {
                    if (zalreTec.fatPercentage != null && zalreTec.fatPercentage != 0.0) {
                        val bodyCompositionItem = items.firstOrNull { it.id == "2" }
                        if (bodyCompositionItem == null || bodyCompositionItem.isSelected) {
                            BasicText(
                                text = bodyComposition,
                                modifier = Modifier
                                    .background(colorResource(2131101779), RoundedCornerShape(100))
                                    .padding(horizontal = 12.dp, vertical = 4.dp),
                                style = LocalTextStyle.current.copy(
                                    color = Color.White,
                                    fontSize = 12.sp,
                                    fontFamily = FontFamily(Font(2131296271))
                                )
                            )
                        }
                    }
                }
            }

            Spacer(Modifier.height(10.dp))

            Row(
                modifier = Modifier.padding(horizontal = 24.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A 14dp icon drawn from a resource id, with an empty content description.
                Image(
                    painter = painterResource(2131232311),
                    contentDescription = "",
                    modifier = Modifier.size(14.dp)
                )
                Spacer(Modifier.width(8.dp))
                // Shows an empty string when weight or its registration date is null. Otherwise
                // the date is converted with toLocalDate and formatted with
                // formatterBodyComposition.
                BasicText(
                    text = weight?.fetchRealRegistrationDate()
                        ?.let { it.toLocalDate().format(formatterBodyComposition) } ?: "",
                    style = ProgressTextStyles.BODY_TEXT_STYLE.copy(color = Color.White, fontSize = 13.sp)
                )
            }

            Spacer(Modifier.height(30.dp))
        }

        // The image is drawn 62dp by 24dp at the bottom end, inset 20dp from the end and 30dp from
        // the bottom. ProgressPhotos turns it on for the top half only in single-photo mode, and
        // always for the lower half.
        if (showPhoto) {
            Image(
                painter = painterResource(R.drawable.anim_processing),
                contentDescription = "Acme Logo",
                modifier = Modifier
                    .padding(end = 20.dp, bottom = 30.dp)
                    .align(Alignment.BottomEnd)
                    .size(width = 62.dp, height = 24.dp)
            )
        }
    }
}

/**
 * Fills weighted space in the caller's Column. It switches to single-photo mode when both previous
 * values are null, and otherwise splits into two halves, each with weight 1f. Load flags and
 * measured sizes live in remembered state. Each load flag controls its gradient overlay, and each
 * measured size is a key that rebuilds its image request. A dropdown choice is reported to
 * onPhotoClick as the index of the chosen item: 0 for id "1" and 1 for id "2".
 */
@Composable
fun ColumnScope.ProgressPhotos(
   weight: WeightImmutable?,
   zalreTec: ZalreTecImmutable?,
   previousWeight: WeightImmutable?,
   previousZalreTec: ZalreTecImmutable?,
   user: User?,
   showPhoto : Boolean = false,
   isCompare : Boolean = true,
   showOverlay: Boolean = false,
   onPhotoClick:  (hashCode: Int) -> kotlin.Unit = {}
) {
    val context = LocalContext.current
    val isDropdownExpanded = remember { mutableStateOf(false) }
    val isFirstPhotoLoaded = remember { mutableStateOf(false) }
    val isSecondPhotoLoaded = remember { mutableStateOf(false) }
    // This is recomputed on every recomposition, so passing a previous entry switches the layout
    // from single to compare mode.
    val isSinglePhoto = previousWeight == null && previousZalreTec == null
    // Kept by remember so it survives recomposition. Both entries start selected, and the same
    // list is passed to both BodyStatsRow calls, so a change to isSelected affects both halves at
    // once.
    val items = remember {
        arrayListOf(
            DropdownItem("1", context.getString(2132088705), true),
            DropdownItem("2", context.getString(R.string.body_compostion_progress), true),
        ).toMutableStateList()
    }
    // The layout callbacks write these sizes, and they start as null until the first measure.
    val firstPhotoSize = remember { mutableStateOf<IntSize?>(null) }
    val secondPhotoSize = remember { mutableStateOf<IntSize?>(null) }

    // Rebuilt when the first slot's size, weight or zalreTec changes, using the first image URL or
    // an empty string. allowHardware(false) asks Coil for software bitmaps, and INEXACT precision
    // lets the decoded size differ from the target. The cache key suffix keeps the two layouts
    // apart: a URL u is cached as u + "_full_vertical" in single mode and as u + "_compare" in
    // compare mode.
    val firstPhotoRequest = remember(firstPhotoSize.value, weight, zalreTec) {
        val url = weight?.images?.firstOrNull() ?: ""
        val builder = ImageRequest.Builder(context)
            .data(url)
            .crossfade(true)
            .allowHardware(false)
            .placeholder(2131232692)
            .precision(Precision.INEXACT)
        // Full-height and side-by-side layouts are cached separately
        if (isSinglePhoto) {
            builder.memoryCacheKey(url + "_full_vertical")
            builder.diskCacheKey(url + "_full_vertical")
        } else {
            builder.memoryCacheKey(url + "_compare")
            builder.diskCacheKey(url + "_compare")
        }
        builder.build()
    }

    // Stays null until the second slot reports its size. After that, the previous entry's first
    // image is decoded at that size, so a slot measured at 1000 by 800 pixels requests size(1000,
    // 800). The request is rebuilt whenever the size or either previous value changes.
    val secondPhotoRequest = remember(secondPhotoSize.value, previousWeight, previousZalreTec) {
        val size = secondPhotoSize.value
        if (size != null) {
            val url = previousWeight?.images?.firstOrNull() ?: ""
            val builder = ImageRequest.Builder(context)
                .data(url)
                .crossfade(true)
                .size(size.width, size.height)
                .allowHardware(false)
                .placeholder(2131232692)
                .precision(Precision.INEXACT)
            if (isSinglePhoto) {
                builder.memoryCacheKey(url + "_full_vertical")
                builder.diskCacheKey(url + "_full_vertical")
            } else {
                builder.memoryCacheKey(url + "_compare")
                builder.diskCacheKey(url + "_compare")
            }
            builder.build()
        } else {
            null
        }
    }

    // The top half in compare mode, or the whole area in single mode.
    Box(modifier = Modifier.weight(1f)) {
        val density = LocalDensity.current

        // This is the menu button at the top end. Its zIndex of 12 keeps it above the gradient
        // (10) and the stats (11), so taps reach it. Tapping it only opens the dropdown.
        if (showPhoto) {
            Box(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(22.dp)
                    .background(colorResource(2131099964), CircleShape)
                    .padding(11.dp)
                    .zIndex(12f)
                    .noRippleClickable { isDropdownExpanded.value = true }
            ) {
                Image(
                    painter = painterResource(2131231404),
                    contentDescription = "Hide photo",
                    modifier = Modifier.size(21.dp),
                    colorFilter = ColorFilter.tint(colorResource(2131099869))
                )
                // The dropdown is placed inside the button box, which makes the button its anchor.
                // A choice reports the chosen item's index and then closes the menu.
                showUnitDropdown(
                    expanded = isDropdownExpanded.value,
                    onDismiss = { isDropdownExpanded.value = false },
                    dropdownItems = items,
                    onSelect = { item ->
                        onPhotoClick(items.indexOf(item))
                        isDropdownExpanded.value = false
                    }
                )
            }
        }

        // Single mode uses a full-width AsyncImage cropped to fill and reports its size directly.
        // Compare mode delegates to ProgressPhoto. In both cases only the top corners are rounded,
        // and the lower half rounds the bottom corners.
        if (isSinglePhoto) {
            AsyncImage(
                model = firstPhotoRequest,
                contentDescription = "",
                modifier = Modifier
                    .fillMaxWidth()
                    .onSizeChanged { firstPhotoSize.value = it }
                    .clip(RoundedCornerShape(topStart = 22.dp, topEnd = 22.dp)),
                onSuccess = { isFirstPhotoLoaded.value = true },
                contentScale = ContentScale.Crop
            )
        } else {
            ProgressPhoto(
                Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(topStart = 22.dp, topEnd = 22.dp)),
                firstPhotoRequest,
                "Photo from gallery 1",
                isCompare,
                { firstPhotoSize.value = it },
                { isFirstPhotoLoaded.value = true }
            )
        }

        // The gradient is added only after the photo has loaded, so nothing darkens the image
        // before that. It runs from transparent to 80% black at the bottom and sits at zIndex 10,
        // under the stats.
        if (isFirstPhotoLoaded.value) {
            val overlayModifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .fillMaxHeight(0.4f)
            Box(
                modifier = (if (isSinglePhoto) overlayModifier.then(Modifier.fillMaxHeight(0.1f)) else overlayModifier)
                    .zIndex(10f)
            ) {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(
                            Brush.verticalGradient(
                                listOf(Color.Black.copy(alpha = 0f), Color.Black.copy(alpha = 0.8f))
                            )
                        )
                )
            }
        }

        // Pinned to the bottom start at zIndex 11. Passing isSinglePhoto as showPhoto means the
        // bottom-end image appears in this half only when there is no second photo.
        BodyStatsRow(
            modifier = Modifier
                .align(Alignment.BottomStart)
                .zIndex(11f),
            weight = weight,
            preferences = user?.preferences?.metricPreferences,
            zalreTec = zalreTec,
            showPhoto = isSinglePhoto,
            items = items
        )
    }

    // In compare mode the previous entry fills a second half of equal weight, with rounded bottom
    // corners.
    if (!isSinglePhoto) {
        Box(modifier = Modifier.weight(1f)) {
            ProgressPhoto(
                Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(bottomEnd = 22.dp, bottomStart = 22.dp)),
                secondPhotoRequest,
                "Photo from gallery 1",
                isCompare,
                { secondPhotoSize.value = it },
                { isSecondPhotoLoaded.value = true }
            )

            // Here the gradient covers 30% of the half's height, against 40% in the top half.
            if (isSecondPhotoLoaded.value) {
                val overlayModifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .fillMaxHeight(0.3f)
                Box(
                    modifier = (if (isSinglePhoto) overlayModifier.then(Modifier.fillMaxHeight(0.1f)) else overlayModifier)
                        .zIndex(10f)
                ) {
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(
                                Brush.verticalGradient(
                                    listOf(Color.Black.copy(alpha = 0f), Color.Black.copy(alpha = 0.8f))
                                )
                            )
                    )
                }
            }

            // Shows the previous entry's stats with the bottom-end image always on. It shares the
            // items list, so the same badge selection applies to both halves.
            BodyStatsRow(
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .zIndex(11f),
                weight = previousWeight,
                preferences = user?.preferences?.metricPreferences,
                zalreTec = previousZalreTec,
                showPhoto = true,
                items = items
            )
        }
    }
}

/**
 * Entry screen for comparing progress photos. It reads the weight progress, the body measures and
 * the user from activity-scoped view models, chooses which one or two entries to show, and wires
 * the Back, Compare and Share actions. onPhotoClick receives the currently shown weight entry when
 * Compare is pressed.
 */
@Composable
fun ProgressScreen(
    onBack: () -> Unit,
    onPhotoClick:  (WeightImmutable?) -> kotlin.Unit
) {

    val context  = LocalContext.current
    // Both view models are scoped to the found activity through hiltViewModel(it). If no activity
    // is found, both stay null and every state derived from them is null, so the photo area
    // renders with no data.
    val activity = LocalView.current.context.findActivity()

    // progressViewModel is assigned inside the let block as a side effect, so both view models
    // come from the same activity branch.
    var progressViewModel: ProgressViewModel? = null
    val viewModelUser = activity?.let {
        progressViewModel = hiltViewModel<ProgressViewModel>(it)
        hiltViewModel<UserViewModel>(it)
    }
    // The LiveData's current value is the initial state, so the first frame already holds any user
    // that has been loaded.
    val userState = viewModelUser?.homeUserState?.let { it.observeAsState(it.value) }
    val weightProgressState = progressViewModel?.observeWeightProgress?.collectAsState()
    val zalreTecState = progressViewModel?.observeZalreTec?.collectAsState()
    // When an entry is selected, the Compare button is hidden and only that entry is shown.
    val hasSelectedWeight = weightProgressState?.value?.latest != null

    // Without a selected entry the first two records are compared
    val weight = remember(weightProgressState) {
        // This is keyed on the State object from collectAsState, not on its value. If latest is
        // set, it becomes the only entry. Otherwise the first record in weights is used, and
        // getOrNull returns null for an empty list.
        if (weightProgressState?.value?.latest != null) {
            mutableStateOf<WeightImmutable?>(weightProgressState.value.latest)
        } else {
            mutableStateOf<WeightImmutable?>(weightProgressState?.value?.weights?.getOrNull(0))
        }
    }
    // Null when latest is set. Otherwise it is the second record, so a list with one record gives
    // null and ProgressPhotos drops to single-photo mode.
    val previousWeight = remember(weightProgressState) {
        if (weightProgressState?.value?.latest != null) {
            mutableStateOf<WeightImmutable?>(null)
        } else {
            mutableStateOf<WeightImmutable?>(weightProgressState?.value?.weights?.getOrNull(1))
        }
    }

    // Body measures are keyed by the registration day of each weight
    val zalreTec = remember(weight.value, zalreTecState?.value) {
        // When the weight or its date is null, today's date builds the key. The key is a two-digit
        // day, two-digit month and four-digit year joined by dashes. A day with no record yields
        // null, which hides the body-fat badge.
        val date = weight.value?.fetchRealRegistrationDate() ?: Date()
        val key = date.toLocalDate()
            .format(DateTimeFormatter.ofPattern("dd-MM-yyyy", AppHelper.getLocale(AppConfig.locale)))
        mutableStateOf<ZalreTecImmutable?>(zalreTecState?.value?.get(key))
    }
    val previousZalreTec = remember(previousWeight.value, zalreTecState?.value) {
        // Forced to null when latest is set, to match previousWeight. This keeps isSinglePhoto
        // true, because that needs both previous values to be null.
        if (weightProgressState?.value?.latest != null) {
            mutableStateOf<ZalreTecImmutable?>(null)
        } else {
            val date = previousWeight.value?.fetchRealRegistrationDate() ?: Date()
            val key = date.toLocalDate()
                .format(DateTimeFormatter.ofPattern("dd-MM-yyyy", AppHelper.getLocale(AppConfig.locale)))
            mutableStateOf<ZalreTecImmutable?>(zalreTecState?.value?.get(key))
        }
    }

    // Keyed on Unit, so this runs once when the screen enters composition. It passes whatever
    // weight progress value exists at that moment, and later emissions do not trigger a new fetch.
    LaunchedEffect(Unit) {
        progressViewModel?.fetchBodyMeasures(weightProgressState?.value)
    }

    Column(modifier = Modifier.fillMaxSize()) {
        // Leaves room for the status bar plus 5dp, because the screen draws under the system bars.
        Spacer(Modifier.height(WindowInsets.statusBars.asPaddingValues().calculateTopPadding() + 5.dp))

        Toolbar(
            navigationIcon = ToolbarNavigationIcon.ARROW,
            actionIcon = ToolbarActionIcon.EMPTY,
            onNavigationClick = { onBack() },
            onActionClick = {},
            title = "",
            fontRes = 2131296271
        )

        // The photos take all the height left over after the toolbar and buttons. The clip gives
        // the one or two halves a shared 22dp rounded outline.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(start = 18.dp, end = 18.dp)
                .clip(RoundedCornerShape(22.dp))
        ) {
            // The dropdown's item index is forwarded to the view model's onPhotoClick.
            ProgressPhotos(
                weight = weight.value,
                zalreTec = zalreTec.value,
                previousWeight = previousWeight.value,
                previousZalreTec = previousZalreTec.value,
                user = userState?.value,
                showOverlay = true,
                onPhotoClick = { progressViewModel?.onPhotoClick(it) }
            )
        }

        Spacer(Modifier.height(18.dp))

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 18.dp, end = 18.dp)
        ) {
            // The Compare button shows only when no entry is selected, and it gives the caller the
            // entry currently displayed in the top or only photo.
            if (!hasSelectedWeight) {
                Button(
                    onClick = { onPhotoClick(weight.value) },
                    modifier = Modifier
                        .weight(1f)
                        .height(45.dp),
                    shape = RoundedCornerShape(100),
                    colors = ButtonDefaults.buttonColors(containerColor = colorResource(2131102351))
                ) {
                    Text(text = stringResource(R.string.compare))
                }
            }

            // This spacer stays even when Compare is hidden, so the Share button then sits 10dp in
            // from the start.
            Spacer(Modifier.width(10.dp))

            // The State holders themselves are passed, not their values, so shareProgress reads
            // whatever the four holders contain at the moment of the click.
            Button(
                onClick = { shareProgress(context, weight, previousWeight, zalreTec, previousZalreTec) },
                modifier = Modifier
                    .weight(1f)
                    .height(45.dp),
                shape = RoundedCornerShape(100),
                colors = ButtonDefaults.buttonColors(containerColor = colorResource(2131100010))
            ) {
                Text(text = stringResource(R.string.share))
            }
        }

        Spacer(Modifier.height(10.dp))
        // Adds bottom space equal to the navigation bar inset so that the buttons stay above the
        // system navigation.
        Spacer(Modifier.windowInsetsBottomHeight(WindowInsets.navigationBars))
    }
}
