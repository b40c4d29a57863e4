/*
 * Builds the Jetpack Compose UI for the Health Connect settings flow. HealthConnectScreen gets the
 * view models, collects their preference, connection and daily-record state, and hosts a
 * NavDisplay with a settings route and a help route. It also starts data syncs from effects and
 * shows an install dialog when the Health Connect SDK is not available.
 * HealthConnectSettingsContent lays out one long scrolling page of cards and passes each toggle
 * callback down to the row-section composables. The remaining functions are shared building blocks
 * that give every switch row the same icon layout, padding and switchColors styling.
 */
@file:JvmName("HealthConnectComposablesKt")

package app.ui.callbacks2

import androidx.annotation.DrawableRes
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalMinimumInteractiveComponentSize
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchColors
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.health.connect.client.HealthConnectClient
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation3.runtime.NavKey
import androidx.navigation3.runtime.entryProvider
import androidx.navigation3.runtime.rememberNavBackStack
import androidx.navigation3.ui.NavDisplay
import dialogs.CustomAlertDialog
import extensions.findActivity
import app.exercise.search.HealthConnectViewModel
import unnamed.TextStyles
import app.notifications4.noRippleClickable
import app.menu.coroutines.UserDataViewModel
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.data.dataStore.dataClass.HealthConnectPrefs
import kotlinx.coroutines.launch

@Composable
fun Divider() {
    // A 0.5dp hairline in the card-border colour, used to separate rows inside a card.
    HorizontalDivider(
        thickness = 0.5.dp,
        color = colorResource(R.color.card_border_primary)
    )
}

@Composable
fun CollapsibleSection(
    isExpanded: Boolean,
    onToggle: (Boolean) -> Unit
) {
    // Drops the minimum interactive size so the switch keeps its own bounds
    CompositionLocalProvider(LocalMinimumInteractiveComponentSize provides Dp.Unspecified) {
        // The switch is fully controlled: it shows isExpanded and only changes when the caller
        // updates that value in onToggle.
        Switch(
            checked = isExpanded,
            onCheckedChange = onToggle,
            colors = switchColors()
        )
    }
}

@Composable
fun SettingRowWithIcon(
    modifier: Modifier,
    @DrawableRes iconRes: Int?,
    iconSize: Dp = 0.dp,
    verticalAlignment: Alignment.Vertical = Alignment.Top,
    content: @Composable ColumnScope.() -> Unit
) {
    Row(
        modifier = modifier.fillMaxWidth(1f),
        verticalAlignment = verticalAlignment
    ) {
        // With a null iconRes, neither the icon nor its 12dp spacer is emitted, so the content
        // column starts at the row's leading edge.
        iconRes?.let {
            // The iconSize value is applied as top padding and the icon is always drawn at 30dp.
            // The default of 0dp keeps the icon level with the first text line, and
            // SwitchSettingItem passes 12dp to push it down.
            Icon(
                modifier = Modifier
                    .padding(top = iconSize)
                    .size(30.dp),
                painter = painterResource(id = it),
                contentDescription = null,
                tint = Color.Unspecified
            )
            Spacer(Modifier.width(12.dp))
        }
        // weight(1f) gives the content column all the width left after the icon and spacer, which
        // keeps trailing switches against the end edge.
        Column(
            modifier = Modifier.weight(1f),
            content = content
        )
    }
}

@Composable
fun CardContainer(
    top: Dp,
    bottom: Dp = 28.dp,
    start: Dp = 20.dp,
    end: Dp = 20.dp,
    content: @Composable () -> Unit
) {
    // Modifier order matters here. The outer 18dp horizontal padding comes before the background,
    // so the rounded card is inset from the screen edges. The border uses the same 32dp shape, and
    // the final padding insets the content inside the border (20dp sides and 28dp bottom by
    // default, top always given).
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 18.dp)
            .background(
                color = colorResource(R.color.primary_bg),
                shape = RoundedCornerShape(32.dp)
            )
            .border(
                width = 0.5.dp,
                color = colorResource(R.color.border_light),
                shape = RoundedCornerShape(32.dp)
            )
            .padding(start = start, top = top, end = end, bottom = bottom)
    ) {
        content()
    }
}

@Composable
fun HealthConnectSettingsContent(
    settings: HealthConnectPrefs,
    onEditProperty: (Boolean) -> Unit,
    onEnableGoogleFitProperty: (Boolean) -> Unit,
    onEnableKjEnergyJournalProperty: (Boolean) -> Unit,
    onEnableCaloriesJournalProperty: (Boolean) -> Unit,
    onEnableSleepCaloriesSyncProperty: (Boolean) -> Unit,
    onEnableDailyCaloriesSyncProperty: (Boolean) -> Unit,
    onEnableWeightSyncGoogleFitProperty: (Boolean) -> Unit,
    onEnableStepsAndActiveEnergyJournalProperty: (Boolean) -> Unit,
    onSyncSelectedMenuUidsProperty: (Boolean) -> Unit,
    onEnableWaterJournalProperty: (Boolean) -> Unit,
    resetSheetConfigProperty: (Boolean) -> Unit,
    onResetSelectedMenuProperty: () -> Unit,
    onBack: () -> Unit
) {
    // Both sheet flags are held here and passed into HealthConnectRowSection as MutableState, so
    // code inside the section can open or close them. remember keeps them across recompositions
    // but not across configuration changes.
    val showSeasonalSheet = remember { mutableStateOf(false) }
    val showMenuHistorySheet = remember { mutableStateOf(false) }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .background(
                color = colorResource(R.color.background_color)
            )
    ) {
        // The top bar's back click calls onResetSelectedMenuProperty, so onBack is reached only
        // through the help row near the bottom.
        ScreenTopBar(
            action = TopBarActionType.EMPTY,
            title = stringResource(R.string.connect_apps_title),
            onBackClick = { onResetSelectedMenuProperty() }
        )
        Spacer(Modifier.height(18.dp))

        CardContainer(top = 20.dp) {
            SectionHeader(text = stringResource(id = R.string.google_fit_title))
        }

        // From here on, each section header sits outside its card, and the cards use 20dp top and
        // bottom padding instead of the default 28dp bottom.
        SectionHeader(text = stringResource(R.string.nutrition))
        CardContainer(top = 20.dp, bottom = 20.dp) {
            // The arguments are positional, so their order must match HealthConnectRowSection's
            // parameter order exactly. Several parameters share the (Boolean) -> Unit type, so
            // swapping two of them would still compile.
            HealthConnectRowSection(
                settings,
                onEditProperty,
                onEnableGoogleFitProperty,
                showSeasonalSheet,
                onEnableKjEnergyJournalProperty,
                onEnableCaloriesJournalProperty,
                showMenuHistorySheet,
                onEnableSleepCaloriesSyncProperty
            )
        }

        SectionHeader(text = stringResource(R.string.activity))
        CardContainer(top = 20.dp, bottom = 20.dp) {
            HealthConnectRowContent(
                settings,
                onEnableDailyCaloriesSyncProperty,
                onEnableWeightSyncGoogleFitProperty
            )
        }

        SectionHeader(text = stringResource(R.string.more_options))
        CardContainer(top = 20.dp, bottom = 20.dp) {
            HealthConnectSettingsSync(
                settings,
                onSyncSelectedMenuUidsProperty,
                onEnableWaterJournalProperty,
                resetSheetConfigProperty
            )
        }

        Spacer(Modifier.height(24.dp))
        // The whole row, icon and text together, is one ripple-free tap target that calls onBack.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 20.dp, end = 20.dp)
                .noRippleClickable { onBack() },
            horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = R.drawable.questionmark_icon),
                contentDescription = "Question Mark Icon",
                modifier = Modifier.size(14.dp),
                colorFilter = ColorFilter.tint(colorResource(id = R.color.base_bg))
            )
            Text(
                text = stringResource(R.string.reset_menu_description_long),
                color = colorResource(R.color.base_bg),
                style = TextStyles.caption()
            )
        }

        Spacer(modifier = Modifier.height(50.dp))
    }
}

@Composable
fun HealthConnectScreen(shouldSyncOnConnect: Boolean) {
    val context = LocalContext.current
    val activity = context.findActivity()
    // Without an owner, hiltViewModel resolves against the nearest ViewModelStoreOwner in the
    // composition, such as the navigation entry.
    var healthConnectViewModel = hiltViewModel<HealthConnectViewModel>()
    var userDataViewModel = hiltViewModel<UserDataViewModel>()
    // Prefer the activity-scoped instances so state is shared with the host
    activity?.let {
        // When an activity can be found, both view models are requested again with the activity as
        // owner. This lets this screen and the host read the same instances.
        healthConnectViewModel = hiltViewModel<HealthConnectViewModel>(viewModelStoreOwner = it)
        userDataViewModel = hiltViewModel<UserDataViewModel>(viewModelStoreOwner = it)
    }
    val scope = rememberCoroutineScope()
    val showInstallDialog = remember { mutableStateOf(false) }
    // The click only acts when the SDK status is anything other than SDK_AVAILABLE, and then only
    // raises the install dialog. When the SDK is available, this lambda does nothing.
    val onConnectClick: () -> Unit = {
        if (HealthConnectClient.getSdkStatus(context) != HealthConnectClient.SDK_AVAILABLE) {
            showInstallDialog.value = true
        }
    }
    val healthConnectPrefs = healthConnectViewModel.healthConnectPrefs.collectAsState()
    val user = userDataViewModel.switchedData.observeAsState()
    val isConnected = healthConnectViewModel.isConnected.collectAsState()
    val dailyRecord = healthConnectViewModel.dailyRecord.collectAsState()
    // The back stack starts with the settings route as its only entry.
    val backStack = rememberNavBackStack(HealthConnectSettingsRoute)
    // The value is null until the first effect records the initial connection state. It then holds
    // the last value seen, so the sync below can detect a change from false to true.
    val lastConnectionState = remember { mutableStateOf<Boolean?>(null) }

    // Returns before any effect or UI is registered, so nothing is drawn and no sync runs until
    // user data arrives. The state holders above stay before this return so they are kept across
    // these early compositions.
    if (user.value == null) return

    LaunchedEffect(Unit) {
        lastConnectionState.value = healthConnectViewModel.isConnected.value
    }
    // The effect restarts whenever isConnected changes. For example, if the screen opens with
    // false and the value later becomes true, then last == false triggers syncData and last
    // becomes true. If the screen opens already connected, or last is still null, no sync runs.
    LaunchedEffect(isConnected.value) {
        val connected = isConnected.value
        if (shouldSyncOnConnect && connected && lastConnectionState.value == false) {
            activity?.let { healthConnectViewModel.syncData(it, healthConnectPrefs.value, user.value) }
        }
        lastConnectionState.value = connected
    }
    // Null records are skipped. Each new non-null record, unequal to the previous one, restarts
    // the effect and is synced once through the activity.
    LaunchedEffect(dailyRecord.value) {
        val record = dailyRecord.value ?: return@LaunchedEffect
        activity?.let { healthConnectViewModel.syncDailyRecord(it, record) }
    }

    NavDisplay(
        backStack = backStack,
        onBack = { backStack.removeLastOrNull() },
        transitionSpec = {
            slideInHorizontally(initialOffsetX = { it }) togetherWith
                    slideOutHorizontally(targetOffsetX = { -it })
        },
        popTransitionSpec = {
            slideInHorizontally(initialOffsetX = { -it }) togetherWith
                    slideOutHorizontally(targetOffsetX = { it })
        },
        predictivePopTransitionSpec = {
            slideInHorizontally(initialOffsetX = { -it }) togetherWith
                    slideOutHorizontally(targetOffsetX = { it })
        },
        entryProvider = entryProvider<NavKey> {
            entry<HealthConnectSettingsRoute> {
                // The State holders are passed instead of their values, so the settings screen
                // reads the current values itself. backStack is passed so that screen can change
                // the navigation.
                HealthConnectSettingsScreen(
                    healthConnectPrefs,
                    scope,
                    onConnectClick,
                    healthConnectViewModel,
                    user,
                    context,
                    backStack
                )
            }
            entry<HealthConnectHelpRoute> {
                HealthConnectHelpScreen(backStack)
            }
        }
    )

    // Closing happens only by resetting this flag. Confirm does it through a coroutine on scope,
    // while both dismiss paths set it directly, and none of them does anything else in this code.
    if (showInstallDialog.value) {
        CustomAlertDialog(
            title = stringResource(R.string.health_connect_dialog_title),
            message = stringResource(R.string.health_connect_dialog_message),
            confirmText = stringResource(R.string.health_connect_dialog_confirm),
            onConfirm = { scope.launch { showInstallDialog.value = false } },
            onDismiss = { showInstallDialog.value = false },
            onDismissRequest = { showInstallDialog.value = false }
        )
    }
}

@Composable
fun SettingRowWithSubtitle(
    title: String,
    subTitle: String,
    description: String,
    checked: Boolean,
    onPrimaryCheckedChange: (Boolean) -> Unit,
    modifier: Modifier,
    @DrawableRes iconRes: Int?
) {
    // The row is top-aligned, with title, subtitle and description stacked at the start and a
    // single switch at the end.
    SettingRowWithIcon(
        modifier = modifier,
        iconRes = iconRes,
        verticalAlignment = Alignment.Top
    ) {
        Row(
            modifier = Modifier.fillMaxWidth()
        ) {
            Column(
                modifier = Modifier.weight(1f)
            ) {
                Text(
                    text = title,
                    color = colorResource(id = R.color.base_bg),
                    style = TextStyles.sectionTitle()
                )
                // Subtitle and description use a fixed colour literal rather than a colour
                // resource, so they do not follow resource theming.
                Text(
                    text = subTitle,
                    color = Color(0xFFB8B8B8),
                    style = TextStyles.caption()
                )
                Text(
                    text = description,
                    color = Color(0xFFB8B8B8),
                    style = TextStyles.caption()
                )
            }
            Spacer(modifier = Modifier.width(12.dp))
            Switch(
                checked = checked,
                onCheckedChange = onPrimaryCheckedChange,
                colors = switchColors()
            )
        }
    }
}

@Composable
fun SwitchSettingItem(
    title: String,
    description: String,
    checked: Boolean,
    onPrimaryCheckedChange: (Boolean) -> Unit,
    modifier: Modifier,
    @DrawableRes iconRes: Int?,
    enabled: Boolean,
    subtitle: String?,
    enabled2: Boolean,
    onClick: ((Boolean) -> Unit)?,
) {
    // The 12dp value moves the 30dp icon down to line up with the title row, which is vertically
    // centred against the switch.
    SettingRowWithIcon(
        modifier = modifier,
        iconRes = iconRes,
        iconSize = 12.dp,
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = title,
                    style = TextStyles.sectionTitle(),
                    color = colorResource(id = R.color.base_bg)
                )
                Spacer(Modifier.height(2.dp))
                Text(
                    text = description,
                    style = TextStyles.caption(),
                    color = Color(0xFFB8B8B8)
                )
            }
            Spacer(Modifier.width(12.dp))
            Switch(
                checked = checked,
                onCheckedChange = onPrimaryCheckedChange,
                colors = switchColors()
            )
        }
        // The secondary row appears only when both subtitle and onClick are non-null. If either
        // one is missing, the item is a single switch row.
        if (subtitle != null && onClick != null) {
            Spacer(Modifier.height(12.dp))
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = subtitle,
                    modifier = Modifier.weight(1f),
                    style = TextStyles.caption(),
                    color = colorResource(id = R.color.base_bg)
                )
                // enabled decides whether this secondary switch accepts input, while enabled2 is
                // its checked state. Its changes go to onClick and not to onPrimaryCheckedChange.
                Switch(
                    enabled = enabled,
                    checked = enabled2,
                    onCheckedChange = onClick,
                    colors = switchColors()
                )
            }
        }
    }
}

@Composable
fun SwitchItem(
    title: String,
    checked: Boolean,
    onPrimaryCheckedChange: (Boolean) -> Unit,
    modifier: Modifier,
    @DrawableRes iconRes: Int?
) {
    // This is the single-line variant. The icon and the caption-styled title are centred
    // vertically against the switch.
    SettingRowWithIcon(
        modifier = modifier,
        iconRes = iconRes,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(
                modifier = Modifier.weight(1f)
            ) {
                Text(
                    text = title,
                    style = TextStyles.caption(),
                    color = colorResource(id = R.color.base_bg)
                )
            }
            Spacer(modifier = Modifier.width(12.dp))
            Switch(
                checked = checked,
                onCheckedChange = onPrimaryCheckedChange,
                colors = switchColors()
            )
        }
    }
}

@Composable
fun SectionHeader(text: String) {
    // Emits two siblings, the text and then a 12dp spacer, into the caller's layout. They stack
    // only when the caller is a Column, which is true both in CardContainer and in the page
    // column.
    BasicText(
        text = text,
        modifier = Modifier.padding(start = 20.dp, top = 32.dp, end = 20.dp),
        style = TextStyles.sectionTitle().copy(color = colorResource(id = R.color.section_title))
    )
    Spacer(modifier = Modifier.height(12.dp))
}

@Composable
fun switchColors(): SwitchColors = SwitchDefaults.colors(
    checkedThumbColor = Color.White,
    checkedTrackColor = colorResource(id = R.color.green_primary),
    uncheckedThumbColor = Color.White,
    uncheckedTrackColor = colorResource(id = R.color.violet),
    uncheckedBorderColor = Color.Transparent,
)
