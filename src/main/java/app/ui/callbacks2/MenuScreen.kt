/*
 * Builds a Compose menu screen hosted by a fragment. It reads the switched-account user from the
 * shared menu view model and composes nothing until that user is non-null. It resolves several
 * Hilt view models, scoped to the hosting activity when one is found. A one-shot "openView"
 * fragment argument can open a bottom sheet, navigate, or set the macros state. Header and
 * settings-row clicks either navigate, call view models or set local flags, and those flags show
 * the bottom sheet, the account edit dialog or the switch dialog drawn after the main column.
 * menuItem draws the header row with a centered title.
 */
package app.ui.callbacks2

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.foundation.layout.windowInsetsTopHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.fragment.NavHostFragment.Companion.findNavController
import app.notifications4.clickableWithDelay
import app.notifications4.deepCopy
import app.ui.account.AccountEffects
import app.ui.account.AccountOptions
import app.ui.accountdialog.AccountDialog
import app.calories.ConfigurePlanViewModel
import app.diet.state.DietMacrosTypeUIState
import app.exercise.search.HealthConnectViewModel
import app.ui.overlays.MenuOverlays
import app.plan.coroutines.PlanViewModel
import app.progress.chart.ProgressTrackerViewModel
import app.ui.switchaccount.SwitchAccountObserver
import app.permission.DarkColors as FoodlyDarkColorPalette
import app.permission.LightColors as FoodlyLightColorPalette
import extensions.findActivity
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams
import kotlinx.coroutines.launch

@SuppressLint("FragmentLiveDataObserve")
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun menuScreen(viewModelParams: ComposeParams){
    // Both this and profileViewModel below are force-unwrapped, so ComposeParams must carry them
    // or composition throws.
    val menuSharedViewModel = viewModelParams.menuSharedViewModel!!
    val user by menuSharedViewModel.switchedData.observeAsState()
    // Until switchedData emits a non-null user, the function returns here, so the sheet and both
    // dialogs below are only composed once a user exists.
    user ?: return
    val context = LocalContext.current
    val activity = context.findActivity()

    // Obtener ViewModels desde la actividad
    val configurePlanViewModel: ConfigurePlanViewModel =
        activity?.let { hiltViewModel<ConfigurePlanViewModel>(it) } ?: hiltViewModel<ConfigurePlanViewModel>()
    // As with ConfigurePlanViewModel above, an activity-scoped instance is requested when
    // findActivity returns one, so it matches the instance other screens of that activity get;
    // otherwise hiltViewModel falls back to its default owner.
    val healthConnectViewModel: HealthConnectViewModel =
        activity?.let { hiltViewModel<HealthConnectViewModel>(it) } ?: hiltViewModel<HealthConnectViewModel>()
    val planViewModel: PlanViewModel =
        activity?.let { hiltViewModel<PlanViewModel>(it) } ?: hiltViewModel<PlanViewModel>()
    val progressTrackerViewModel: ProgressTrackerViewModel =
        activity?.let { hiltViewModel<ProgressTrackerViewModel>(it) } ?: hiltViewModel<ProgressTrackerViewModel>()

    val connectionStatus = healthConnectViewModel.connectionStatus.collectAsStateWithLifecycle()
    val permissionsStatus = healthConnectViewModel.permissionsStatus.collectAsStateWithLifecycle()
    // This owner is passed to updateUserData and switchAccount when the dialogs confirm.
    val lifecycleOwner = LocalLifecycleOwner.current

    // showEditDialog and isLoadingSwitchDialog are set only by the AccountOptions callbacks and
    // cleared by each dialog's dismiss lambda.
    var showEditDialog by remember { mutableStateOf(false) }
    var isLoadingSwitchDialog by remember { mutableStateOf(false) }
    val coroutineScope = rememberCoroutineScope()

    val profileViewModel = viewModelParams.profileViewModel!!
    val stateConsult by profileViewModel.profileState.collectAsState()
    val colorScheme = if (isSystemInDarkTheme()) FoodlyDarkColorPalette else FoodlyLightColorPalette
    // isLoading controls whether the bottom sheet is shown. The openView cases and the add-account
    // row set it, and the sheet's dismiss and close callback clear it.
    var isLoading by remember { mutableStateOf(false) }
    // Skipping the partially expanded state makes the sheet open straight to full height.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // Only the five recognized keys pass through. A missing argument or any other string becomes
    // "", so the block below does nothing for it.
    val openView by lazy {
        when (viewModelParams.fragment?.arguments?.getString("openView") ?: "") {
            "goalAndCaloriesSettings" -> "goalAndCaloriesSettings"
            "goalWeightSettings" -> "goalWeightSettings"
            "caloriesSettings" -> "caloriesSettings"
            "smartFeatures" -> "smartFeatures"
            "dietTypeAndMacrosSettings" -> "dietTypeAndMacrosSettings"
            else -> ""
        }
    }

    // La sección solicitada se abre una sola vez; luego se limpia el argumento
    if (openView != ""){
        // The argument is cleared before acting. The lazy value is rebuilt on each recomposition,
        // so the next pass reads "" and does not repeat the navigation or reopen the sheet.
        viewModelParams.fragment!!.arguments?.putString("openView", "")
        when (openView) {
            "goalAndCaloriesSettings" -> {
                // The three settings keys all open the bottom sheet, and openView is passed on to
                // content when the sheet is drawn.
                isLoading = true
            }
            "goalWeightSettings" -> {
                isLoading = true
            }
            "caloriesSettings" -> {
                isLoading = true
            }
            "smartFeatures" -> {
                val bundle = Bundle()
                // Navigates to the smart-features destination with an empty bundle.
                val navController = findNavController(viewModelParams.fragment!!)
                navController.navigate(
                    R.id.action_menuFragment_to_smartFeaturesFragment,
                    bundle
                )
            }
            "dietTypeAndMacrosSettings" -> {
                // Uses a safe call, so nothing happens when ComposeParams has no configuration
                // plan view model.
                viewModelParams.configurationPlanViewModel?.setMacrosState(DietMacrosTypeUIState.Open())
            }
        }
        viewModelParams.fragment!!.arguments?.putString("openView", "")
    }

    Column (modifier = Modifier
        .padding(start = 15.dp, top = 0.dp, end = 15.dp))
    {
        Spacer(modifier = Modifier.windowInsetsTopHeight(WindowInsets.statusBars))
        // When the profile state's open-from flag is set, the header is disabled: it shows the
        // close icon and finishes the whole activity. Otherwise it navigates up from the fragment.
        menuItem(
            viewModelParams,
            stringResource(R.string.menu),
            !stateConsult.openFromDraletoCoach,
            onClick = {
                if (stateConsult.openFromDraletoCoach) {
                    viewModelParams.fragment?.activity?.finish()
                } else {
                    viewModelParams.fragment?.let { fragment ->
                        findNavController(fragment).navigateUp()
                    }
                }
            }
        )
        // Only this inner column scrolls, so the header above stays fixed.
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .padding(start = 0.dp, top = 0.dp, end = 0.dp)
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        colorScheme.cardBackground,
                        RoundedCornerShape(15.dp, 15.dp, 15.dp, 15.dp)
                    )
            ) {
                SettingsRow(
                    icon = R.drawable.ic_progress_tracker,
                    text = stringResource(R.string.Settings),
                    onClick = { progressTrackerViewModel.onSettingsClicked() },
                )
                SettingsRow(
                    icon = R.drawable.ic_add_plus,
                    text = stringResource(R.string.addAccount),
                    onClick = { isLoading = true },
                )
                SettingsRow(
                    icon = R.drawable.ic_friends,
                    text = stringResource(R.string.Friends),
                    onClick = {
                        viewModelParams.fragment?.let { fragment ->
                            NavigationUtils.navigateTo(fragment, 10)
                        }
                    },
                )
                // Unlike the rows above, this call passes text, icon and a false flag
                // positionally.
                SettingsRow(
                    stringResource(R.string.Progress),
                    R.drawable.ic_chart_profile,
                    false,
                    onClick = {
                        viewModelParams.fragment?.let { fragment ->
                            NavigationUtils.navigateTo(fragment, 11)
                        }
                    },
                )
            }
            // The navigation-bar inset plus 50dp of padding keeps the last row clear of the system
            // bar when scrolled to the end.
            Spacer(modifier = Modifier.windowInsetsBottomHeight(WindowInsets.navigationBars))
            Spacer(modifier = Modifier.height(50.dp))
        }
    }

    if (isLoading) {
        // Dismissing by swipe or scrim clears isLoading, which removes the sheet from composition.
        ModalBottomSheet(
            onDismissRequest = { isLoading = false },
            modifier = Modifier,
            sheetState = sheetState,
            containerColor = colorScheme.primary,
            dragHandle = null,
        ) {
            // The user was checked non-null at the top of the function. The trailing lambda lets
            // content close the sheet by clearing isLoading.
            content(viewModelParams, openView, user!!, coroutineScope) { isLoading = false }
        }
    }

    // The observer receives a lambda that pops the fragment's back stack and one that launches
    // refreshUserData in this composition's coroutine scope.
    SwitchAccountObserver(
        viewModelParams.fragment,
        { viewModelParams.fragment?.let { fragment -> findNavController(fragment).popBackStack() } },
        { coroutineScope.launch { viewModelParams.menuSharedViewModel?.refreshUserData() } },
    )
    MenuOverlays(viewModelParams)
    AccountEffects()
    // Both callbacks only set flags, and the dialogs themselves are composed below.
    AccountOptions(
        null,
        null,
        onNavigateLogin = { showEditDialog = true },
        onNavigateFreeLogin = { isLoadingSwitchDialog = true },
    )
    if (showEditDialog) {
        user?.let {
            // The dialog receives deepCopy's result instead of the observed user. Its confirm
            // lambda calls updateUserData with the lifecycle owner and ConfigurePlanViewModel, and
            // its dismiss lambda clears showEditDialog.
            val user2 = deepCopy(it)
            AccountDialog(
                user2,
                healthConnectViewModel,
                planViewModel.analytics,
                { planViewModel.updateUserData(lifecycleOwner, configurePlanViewModel) },
                { showEditDialog = false }
            )
        }
    }
    if (isLoadingSwitchDialog) {
        user?.let {
            // Takes the same argument shape as AccountDialog, but the confirm lambda calls
            // switchAccount and dismissing clears isLoadingSwitchDialog.
            com.bumptech.glide.c_2.h(
                it,
                healthConnectViewModel,
                planViewModel.analytics,
                { planViewModel.switchAccount(lifecycleOwner, configurePlanViewModel) },
                { isLoadingSwitchDialog = false }
            )
        }
    }

}

/**
 * Header row used by menuScreen. When enabled, the click falls back to navigating up if onClick is
 * null. When disabled, it shows a close icon that only calls onClick.
 */
@Composable
fun menuItem(
    composeParams: ComposeParams,
    title: String,
    isEnabled: Boolean = true,
    onClick: (() -> Unit)? = null
) {
    val colorScheme = if (isSystemInDarkTheme()) FoodlyDarkColorPalette else FoodlyLightColorPalette
    Column(modifier = Modifier.fillMaxWidth()) {
        // The disabled header gets 15dp of top space instead of 3dp.
        Spacer(modifier = Modifier.height(if (!isEnabled) 15.dp else 3.dp))
        Row(
            modifier = Modifier
                .fillMaxWidth()
        ) {
            if (isEnabled) {
                com.google.common.reflect.v_2.o {
                    // With no onClick supplied, the enabled header navigates up from the fragment,
                    // if one is present.
                    if (onClick != null) {
                        onClick()
                    } else {
                        composeParams.fragment?.let { fragment ->
                            findNavController(fragment).navigateUp()
                        }
                    }
                }
            } else {
                // The click goes through clickableWithDelay and does nothing when onClick is null.
                Image(
                    painter = painterResource(R.drawable.ic_close),
                    contentDescription = "",
                    modifier = Modifier.clickableWithDelay(onClick = { onClick?.invoke() }),
                    colorFilter = ColorFilter.tint(colorResource(R.color.iconTint))
                )
            }
            // The flexible spacers around the title weigh 1 : 1.25 when enabled and 1 : 1 when
            // disabled. With 225dp left over, that is 100dp and 125dp, which offsets the title
            // against the leading control.
            Spacer(modifier = Modifier.weight(1f))
            Text(
                text = title,
                modifier = Modifier.align(Alignment.CenterVertically),
                color = colorScheme.onSurface,
                fontSize = 18.sp,
                fontWeight = FontWeight(510),
                fontFamily = FontFamily(Font(R.font.font_default)),
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.weight(if (isEnabled) 1.25f else 1f))
        }
        Spacer(modifier = Modifier.height(20.dp))
    }
}
