/*
 * Builds a Compose screen for switching social notification categories on and off, and ties those
 * switches to the system's permission to post notifications. NotificationSettingsScreen reads the
 * profile from ChartData and the settings state from NotificationSettingsViewModel, fetches
 * settings once a profile id exists, and derives a permission snapshot that is recomputed whenever
 * resumeCount changes. Turning a category on while posting is not allowed stores it as pending,
 * then shows the permission dialog or opens system settings. The pending category is applied once
 * a later recomputation reports that posting is allowed. SettingsContent lays out the banner, the
 * all-off card and two ToggleList cards whose rows are drawn by SettingsItem.
 */
@file:Suppress("EXPOSED_PARAMETER_TYPE")
package app.notifications2

import android.Manifest
import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationManagerCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.social.routes.SocialViewModel as ChartData
import app.feed.PopBackstackAction
import app.permissions.canPostSocialNotifications
import permissions.hasNotificationPermission
import app.permissions.openNotificationSettings
import app.migrations.AppPreferences
import app.format.ToastController
import app.ui.components.NavigationBarSpacer
import app.ui.theme.BodyTextStyle
import app.ui.toast.ToastHost
import toolbar.TopBar
import extensions.findActivity
import java.util.Locale

/**
 * Despite its name, this shows no switch: it fades and expands NotificationPermissionBanner in
 * over 260 ms while checked is true, and fades and shrinks it out over 220 ms when checked turns
 * false.
 */
@Composable
fun SwitchRow(checked: Boolean, onClick: () -> Unit) {
    AnimatedVisibility(
        visible = checked,
        enter =
            fadeIn(tween(260, easing = FastOutSlowInEasing)) +
                expandVertically(tween(260, easing = FastOutSlowInEasing)),
        exit =
            fadeOut(tween(220, easing = FastOutSlowInEasing)) +
                shrinkVertically(tween(220, easing = FastOutSlowInEasing)),
    ) {
        NotificationPermissionBanner(onClick)
    }
}

/**
 * Draws one rounded card of switch rows in the order given by list. Every row shares the same
 * enabled flag, and a change reports the row's key together with the new value to onToggle.
 */
@Composable
fun ToggleList(
    list: List<Pair<CaloriesState, String>>,
    map: Map<CaloriesState, Boolean>,
    enabled: Boolean,
    onToggle: (CaloriesState, Boolean) -> Unit,
) {
    Column(
        modifier =
            Modifier.fillMaxWidth()
                .background(colorResource(2131102751), RoundedCornerShape(24.dp))
                .border(1.dp, colorResource(2131102465), RoundedCornerShape(24.dp))
                .padding(horizontal = 16.dp, vertical = 8.dp),
    ) {
        list.forEachIndexed { index, (key, label) ->
            val checked = map[key] ?: true
            // A divider is drawn under every row except the last, so a card with one entry has
            // none.
            SettingsItem(
                title = label,
                checked = checked,
                onCheckedChange = { onToggle(key, it) },
                showDivider = index != list.lastIndex,
                enabled = enabled,
            )
        }
    }
}

/**
 * Shown while settings are loading: it draws the same background and top bar as SettingsContent
 * with a centred progress spinner, so the bar stays put when the content arrives.
 */
@Composable
fun SectionHeader(section: PopBackstackAction) {
    Column(modifier = Modifier.fillMaxSize().background(colorResource(2131102751), RectangleShape)) {
        TopBar(onBack = section, title = stringResource(2132085920))
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            CircularProgressIndicator(color = colorResource(2131102789))
        }
    }
}

@Composable
fun NotificationSettingsScreen(onBack: PopBackstackAction) {
    val context = LocalContext.current
    val activity = context.findActivity()
    val lifecycleOwner = LocalLifecycleOwner.current
    // Both view models are scoped to the hosting activity when one is found, so other screens in
    // that activity share the same instances. Otherwise they come from the nearest owner.
    val chartData = activity?.let { hiltViewModel<ChartData>(it) } ?: hiltViewModel<ChartData>()
    val viewModel =
        activity?.let { hiltViewModel<NotificationSettingsViewModel>(it) }
            ?: hiltViewModel<NotificationSettingsViewModel>()
    val profile by chartData.profile.observeAsState()
    val uiState by viewModel.state.collectAsStateWithLifecycle()
    val scope = rememberCoroutineScope()
    // Created once per composition and bound to this composable's scope, so toasts are shown only
    // while the screen is composed.
    val toastController = remember { ToastController(scope) }
    val toast by toastController.state.collectAsState()
    val prefs = remember(context) { AppPreferences(context) }
    // Bumped on every resume so the permission state is read again after returning from system settings
    val resumeCount = remember { mutableIntStateOf(0) }
    // The category the user tried to turn on while posting was not allowed. A null value with
    // awaitingPermission set means the request came from the turn-all-on action.
    val pendingToggle = remember { mutableStateOf<CaloriesState?>(null) }
    val awaitingPermission = remember { mutableStateOf(false) }

    // Keyed on resumeCount, so incrementing that counter is the only way the snapshot is rebuilt
    // while context, activity and prefs stay the same.
    val permissionState =
        remember(context, activity, prefs, resumeCount.intValue) {
            val hasPermission = hasNotificationPermission(context)
            val areNotificationsEnabled = NotificationManagerCompat.from(context).areNotificationsEnabled()
            val isEnabled = canPostSocialNotifications(context)
            val sdkInt = Build.VERSION.SDK_INT
            // Below API 33 there is no runtime notification permission, so this is false there
            // whatever hasPermission returns.
            val needsRuntimePermission = sdkInt >= 33 && !hasPermission
            val showRationale =
                needsRuntimePermission &&
                    activity != null &&
                    ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.POST_NOTIFICATIONS)
            val declined =
                listOf("DECLINE", "PERSISTENT_DECLINE")
                    .contains(prefs.notificationPermissionStatus?.uppercase(Locale.ROOT))
            // A stored decline counts as asked even when the request counter is still zero.
            val askedBefore = prefs.notificationPermissionRequests > 0 || declined
            // Once the system will no longer show the dialog, the user has to be sent to the settings screen
            val shouldOpenSettings =
                !isEnabled &&
                    (hasPermission && !areNotificationsEnabled ||
                        (if (sdkInt < 33) !areNotificationsEnabled else askedBefore && !showRationale))
            NotificationPermissionState(isEnabled, needsRuntimePermission, shouldOpenSettings)
        }

    // The result is stored before anything else so the next snapshot sees the new request count or
    // status. A denial drops the pending toggle, and the counter bump rebuilds permissionState
    // either way.
    val launcher =
        rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            prefs.recordNotificationPermissionResult(granted)
            if (!granted) {
                pendingToggle.value = null
                awaitingPermission.value = false
            }
            resumeCount.intValue++
        }

    // Every ON_RESUME bumps the counter, which catches changes made in system settings. The
    // observer is removed when the lifecycle owner changes or the screen leaves composition.
    DisposableEffect(lifecycleOwner) {
        val observer =
            LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_RESUME) {
                    resumeCount.intValue++
                }
            }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }
    // Runs again only when the profile id changes, and does nothing while the profile is null.
    LaunchedEffect(profile?.id) {
        profile?.id?.let { viewModel.fetchSettings(it) }
    }
    // Keyed on the view model, so the event stream is collected once for the screen's lifetime.
    // Close navigates back and ShowMessage shows the message text as a toast.
    LaunchedEffect(viewModel) {
        viewModel.events.collect { event ->
            when (event) {
                NotificationSettingsEvent.Close -> onBack()
                is NotificationSettingsEvent.ShowMessage -> toastController.show(context.getString(event.messageId))
            }
        }
    }
    // Relaunches after every resume, permission change or profile change. A pending category is
    // written as on only when all three conditions hold. For the turn-all-on case, where
    // pendingToggle is null, only the two flags are reset.
    LaunchedEffect(resumeCount.intValue, permissionState.isEnabled, profile?.id) {
        // Applies the toggle that was waiting for the permission once it has been granted
        if (awaitingPermission.value && permissionState.isEnabled && profile != null) {
            pendingToggle.value?.let { viewModel.setSetting(it, true) }
            pendingToggle.value = null
            awaitingPermission.value = false
        }
    }

    // The system dialog is used only when the runtime permission is missing and the snapshot does
    // not call for settings. Every other case, including devices below API 33, opens the app's
    // notification settings.
    val requestPermission: () -> Unit = {
        if (permissionState.needsRuntimePermission && !permissionState.shouldOpenSettings) {
            launcher.launch(Manifest.permission.POST_NOTIFICATIONS)
        } else {
            openNotificationSettings(context)
        }
    }

    // Returns before displayedState and the handlers are built, and only after all state above has
    // been remembered, so that state survives the loading phase.
    if (uiState.isLoading) {
        SectionHeader(section = onBack)
        return
    }

    // Without the permission every category is shown as switched off
    val displayedState =
        remember(uiState, permissionState.isEnabled) {
            // When posting is not allowed or push is off on the settings side, every category is
            // shown off. The settings kept by the view model are left unchanged.
            if (permissionState.isEnabled && !uiState.isPushDisabled) {
                uiState
            } else {
                uiState.copy(toggles = CaloriesState.entries.associateWith { false })
            }
        }
    // Turning a category off, or turning one on while posting is allowed, goes straight to the
    // view model. Only turning one on without permission is held back and routed through
    // requestPermission.
    val onToggle: (CaloriesState, Boolean) -> Unit = { key, value ->
        if (value && !permissionState.isEnabled) {
            pendingToggle.value = key
            awaitingPermission.value = true
            requestPermission()
        } else {
            viewModel.setSetting(key, value)
        }
    }
    // Same rule as onToggle, but without a category to remember.
    val onToggleAll: (Boolean) -> Unit = { value ->
        if (value && !permissionState.isEnabled) {
            pendingToggle.value = null
            awaitingPermission.value = true
            requestPermission()
        } else {
            viewModel.setAllSettings(value)
        }
    }

    Box(modifier = Modifier.fillMaxSize()) {
        // The enabled argument is true when posting is NOT allowed: SettingsContent uses it to
        // show the permission banner, whose click calls requestPermission.
        SettingsContent(
            onBack = onBack,
            uiState = displayedState,
            enabled = !permissionState.isEnabled,
            onReset = requestPermission,
            onToggleAll = onToggleAll,
            onToggle = onToggle,
        )
        // The toast is drawn above the bottom edge, with 120 passed as the offset for the host.
        ToastHost(toast, Modifier.align(Alignment.BottomCenter), 120)
    }
}

/**
 * The enabled flag controls only the banner and the gap below it. The switches are enabled or
 * disabled by uiState.isReadOnly.
 */
@Composable
fun SettingsContent(
    onBack: () -> Unit,
    uiState: SocialNotificationSettingsUiState,
    enabled: Boolean,
    onReset: () -> Unit,
    onToggleAll: (Boolean) -> Unit,
    onToggle: (CaloriesState, Boolean) -> Unit,
) {
    Column(modifier = Modifier.fillMaxSize().background(colorResource(2131102751), RectangleShape)) {
        TopBar(onBack = onBack, title = stringResource(2132085920))
        Column(
            modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(horizontal = 18.dp),
        ) {
            Spacer(modifier = Modifier.height(18.dp))
            SwitchRow(checked = enabled, onClick = onReset)
            if (enabled) {
                Spacer(modifier = Modifier.height(18.dp))
            }
            // With the masked state from NotificationSettingsScreen, a missing permission makes
            // every value false, so this card appears alongside the banner unless the state is
            // read-only. An empty toggles map also counts as all off.
            val allOff = uiState.toggles.values.none { it } && !uiState.isReadOnly
            AnimatedVisibility(visible = allOff) {
                AllNotificationsOffCard(onToggleAll)
            }
            // Both cards read from the same toggles map. A category left out of both lists is
            // stored but has no row here.
            ToggleList(
                list =
                    listOf(
                        CaloriesState.MESSAGES to stringResource(2132087767),
                        CaloriesState.LIKES to stringResource(2132087766),
                        CaloriesState.COMMENTS to stringResource(2132087762),
                        CaloriesState.FOLLOWS to stringResource(2132087763),
                    ),
                map = uiState.toggles,
                enabled = !uiState.isReadOnly,
                onToggle = onToggle,
            )
            Spacer(modifier = Modifier.height(18.dp))
            ToggleList(
                list =
                    listOf(
                        CaloriesState.GROUP_POSTS to stringResource(2132087765),
                        CaloriesState.GROUP_INVITES to stringResource(2132087764),
                        CaloriesState.NEW_MEMBERS to stringResource(2132087768),
                    ),
                map = uiState.toggles,
                enabled = !uiState.isReadOnly,
                onToggle = onToggle,
            )
            NavigationBarSpacer()
        }
    }
}

/**
 * One labelled Switch per row, with a thin divider underneath when requested. A disabled switch
 * ignores taps, so onCheckedChange is not called while enabled is false.
 */
@Composable
fun SettingsItem(title: String, checked: Boolean, onCheckedChange: (Boolean) -> Unit, showDivider: Boolean, enabled: Boolean) {
    Column {
        Row(
            modifier = Modifier.fillMaxWidth().padding(vertical = 12.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(text = title, color = colorResource(2131099869), style = BodyTextStyle)
            Switch(
                checked = checked,
                onCheckedChange = onCheckedChange,
                enabled = enabled,
                colors =
                    SwitchDefaults.colors(
                        checkedThumbColor = Color.White,
                        checkedTrackColor = colorResource(2131100724),
                        uncheckedThumbColor = Color.White,
                        uncheckedTrackColor = colorResource(2131102582),
                        uncheckedBorderColor = Color.Transparent,
                    ),
            )
        }
        if (showDivider) {
            HorizontalDivider(color = colorResource(2131102465))
        }
    }
}
