/*
 * Builds the profile screen in Compose: a header with the user's picture, then either a referral
 * card or a premium status card, then two rounded cards of settings rows, then the bottom sheets.
 * profileContent reads the current user from the shared menu view model and stops drawing while
 * that user is null, so everything after that check can assume a user. Row clicks go to helper
 * functions that receive the shared ComposeParams, the context and one of three activity-result
 * launchers created here. referralCard uses maxValue to measure the code text before composing the
 * card, and settingsRow draws each row.
 */
@file:JvmName("ProfileScreen")

package app.ui.callbacks2

import android.app.Activity
import android.util.Log
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.foundation.layout.windowInsetsTopHeight
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.fragment.findNavController
import app.main.MainActivityViewModel
import app.profile.fragments.ProfileSettingsViewModel
import app.permission.DarkColors as DarkAppColors
import app.permission.LightColors as LightAppColors
import loading.LoadingDialog
import app.ui.components.SwitchSettingsRow
import app.ui.sections.ProfileShortcuts
import app.ui.sheets.ProfileBottomSheets
import app.ui.sheets.defaultProfileSheetState
import app.notifications4.daysBetween
import app.notifications4.noRippleClickable
import app.notifications4.startOfDay
import app.utils.truncateTime
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.google.common.reflect.v_2
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import java.util.Date

/**
 * Lays out the referral card in two subcomposition passes. The first composes the code text alone
 * to learn its measured width, and the second composes the card with that width. The layout takes
 * the full max width and the height of the tallest card placeable, or 0 if the card emits nothing.
 */
@Composable
fun referralCard(
    pagerState: PagerState,
    enabled: Boolean,
    code: String,
    modifier: Modifier?,
    onCopy: () -> Unit,
    onShare: () -> Unit
) {
    SubcomposeLayout(Modifier.fillMaxWidth()) { constraints ->
        val codeWidth = maxValue(constraints, "code") { Text(code) }
        // Slot ids must be distinct within one measure pass, so "card" has to differ from the tag
        // given to maxValue above.
        val placeables = subcompose("card") {
            ReferralCodeComponents.ReferralCodeCard(pagerState, enabled, code, codeWidth, onCopy, onShare)
        }.map { it.measure(constraints) }
        // Every placeable is placed at (0, 0), so several root nodes from the card would overlap
        // rather than stack.
        layout(constraints.maxWidth, placeables.maxOfOrNull { it.height } ?: 0) {
            placeables.forEach { it.place(0, 0) }
        }
    }
}

/**
 * Función reusable para obtener el ancho máximo de un slot específico
 */
fun SubcomposeMeasureScope.maxValue(
    constraints: Constraints,
    tag: String,
    content: @Composable () -> Unit
): Int {
    // Starting from null lets the first measured child set the maximum, and a slot that emits
    // nothing yields 0. Child widths 80, 120 and 95 give 120. Each tag may be subcomposed only
    // once per measure pass, so callers must pass a tag not used elsewhere in that pass.
    var max: Int? = null
    subcompose(slotId = tag, content = content).forEach {
        // Each child is measured with the caller's constraints, so the reported width never
        // exceeds constraints.maxWidth.
        val w = it.measure(constraints).width
        if (max == null || w > max!!) max = w
    }
    return max ?: 0
}

/**
 * Draws a padded row with the header action at the start, a weighted spacer, and a 30 dp circular
 * avatar at the end that opens profile editing. The picture URL shown comes from the view model's
 * LiveData. The user's current URL is pushed into the view model during composition, so the image
 * follows whatever value the view model last emitted.
 */
@Composable
fun profileHeader(
    composeParams: ComposeParams,
    currentUser: User,
    profileViewModel: ProfileSettingsViewModel,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 15.dp, top = 0.dp, end = 15.dp)
    ) {
        // observeAsState starts as null until the LiveData emits, and a null URL is passed to the
        // image request unchanged.
        val pictureUrl by profileViewModel.pictureUrl.observeAsState()

        profileViewModel.updatePictureUrl(currentUser.pictureURL)

        v_2.o { onProfileHeaderActionClick(composeParams) }
        // A weight of 1f takes all the width left after the other children, which pushes the
        // avatar to the row's end.
        Spacer(Modifier.weight(1f))

        // Size and alignment are applied before clip, so the image is cropped to a circle inside a
        // 30 dp box, and ContentScale.Crop fills that box.
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                // An empty picture URL falls back to the placeholder drawable
                .data(pictureUrl?.let { if (it.isEmpty()) 2131232093 else it })
                .crossfade(true)
                .build(),
            contentDescription = stringResource(2132083867),
            modifier = Modifier
                .size(30.dp)
                .align(Alignment.CenterVertically)
                .clickable { openEditProfile(composeParams) }
                .clip(CircleShape),
            placeholder = painterResource(2131232093),
            contentScale = ContentScale.Crop
        )
    }
}

/**
 * Builds the whole scrolling profile screen and wires its actions. It observes the current user,
 * loading, referral and account state, and creates three launchers: one whose results are ignored,
 * one whose results go to onProfileActivityResult, and one for premium results. It reacts to
 * open-view requests from the menu view model through handleOpenView, which also receives
 * autoNavigate. refToLogout is only passed on to logout.
 */
@Composable
fun profileContent(
    composeParams: ComposeParams,
    profileViewModel: ProfileSettingsViewModel,
    refToLogout: Boolean,
    autoNavigate: Boolean = false,
    activity: Activity? = null
) {

    val context = LocalContext.current

    // The sheet state is created once and handed to the planner switch handler, which may change
    // it.
    val sheetState = remember { mutableStateOf(defaultProfileSheetState()) }

    // The screen requires a menu shared view model, and a null one throws here.
    val menuViewModel = composeParams.menuSharedViewModel!!

    // The State object itself, not its value, is passed to handlers, so they read the user at the
    // time of the click rather than a value captured at composition.
    val currentUser = menuViewModel.switchedData.observeAsState()

    // Whether or not an activity is given, the view model is obtained through hiltViewModel.
    val mainActivityViewModel: MainActivityViewModel =
        (if (activity != null) hiltViewModel<MainActivityViewModel>() else null)
            ?: hiltViewModel()

    // accountState is null when the params carry no profile view model, and it is passed to the
    // account option handler as it is.
    val accountState = composeParams.profileViewModel?.accountState?.collectAsState()
    profileViewModel.syncState?.collectAsState()

    val isLoading = profileViewModel.loadingState.collectAsStateWithLifecycle()
    mainActivityViewModel.subscriptionState.collectAsStateWithLifecycle()
    val referralCode = mainActivityViewModel.referralCode.collectAsStateWithLifecycle()

    // While the user is null, every call below is skipped, including the launchers and effects.
    // They enter composition once the LiveData delivers a user.
    if (currentUser.value == null) return

    // The empty callback means results from activities started through this launcher are ignored.
    val activityLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {}

    // Keyed on Unit, this runs once when it enters composition, not on every recomposition.
    LaunchedEffect(Unit) { mainActivityViewModel.fetchReferralCode() }

    val openViewData = menuViewModel.openViewData.observeAsState()

    val colors = if (isSystemInDarkTheme()) DarkAppColors else LightAppColors

    // The switch state is seeded from the user's diet only on first composition, and a null diet
    // gives false. Later changes to the user do not reset it; only the switch handler changes it.
    val plannerEnabled = remember {
        mutableStateOf(currentUser.value?.diet?.isPlannerOn ?: false)
    }

    val resultLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result -> onProfileActivityResult(composeParams, context, result) }

    // handleOpenView and one settings row both use launchFlow, so both start the same flow, with
    // results routed to onProfileActivityResult.
    val launchFlow: () -> Unit = { launchFromProfile(composeParams, context, resultLauncher) }

    // Rows compare this value with true, so null before the first emission counts as disabled.
    val actionsEnabled by composeParams.profileViewModel!!.actionsEnabled.observeAsState()

    val fragment = composeParams.fragment!!

    val currentDestination = fragment.findNavController().currentDestination
    Log.d("CURRENTDESTINATION ", "ID :${currentDestination?.id}")
    Log.d("CURRENTDESTINATION ", "ID2 :${R.id.profileSettingsFragment}")

    // This is read during composition, and handlers receive this snapshot instead of rechecking
    // the navigation destination when clicked.
    val isProfileDestination =
        composeParams.fragment!!.findNavController().currentDestination?.id == R.id.profileSettingsFragment

    val premiumLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { onPremiumResult(composeParams) }

    // When there is no open-view data, the id is an empty string.
    val openViewId = openViewData.value?.openViewId ?: ""

    val scope = rememberCoroutineScope()

    // Keyed on the LiveData value, so handleOpenView runs again whenever a different value is
    // emitted. It receives the launchers and scope it needs to act on that value.
    LaunchedEffect(openViewData.value) {
        handleOpenView(
            openViewId,
            composeParams,
            context,
            scope,
            launchFlow,
            autoNavigate,
            currentUser,
            activityLauncher,
            premiumLauncher
        )
    }

    // The pager has 2 pages and is shared by the animation effect below and the referral card.
    val pagerState = rememberPagerState { 2 }

    LaunchedEffect(Unit) { mainActivityViewModel.loadReferralStats() }

    // The dialog is composed only while loading is true, so null counts as not loading.
    if (isLoading.value == true) {
        LoadingDialog()
    }

    // The column scrolls, so it may be taller than the screen. The top spacer reserves the status
    // bar height, and the bottom spacers reserve the navigation bar plus 100 dp.
    Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
        Spacer(Modifier.windowInsetsTopHeight(WindowInsets.statusBars))
        Spacer(Modifier.height(5.dp))

        // The early return above already required a non-null user at that check.
        profileHeader(composeParams, currentUser.value!!, profileViewModel)

        Spacer(Modifier.height(3.dp))

        // Keyed on pagerState, so the animation restarts only if a new pager state instance is
        // created.
        LaunchedEffect(pagerState) { animateReferralPager(pagerState, currentUser) }

        Spacer(Modifier.height(10.dp))

        val user = currentUser.value
        // Non-premium users get the referral card and premium users get the premium status card,
        // so showReferral is always false when the else branch passes it.
        val showReferral = user != null && !user.isPremium
        if (showReferral) {
            // The card's actions are enabled only while the referral code is not loading.
            referralCard(
                pagerState,
                !mainActivityViewModel.isReferralCodeLoading(),
                referralCode.value?.code ?: "",
                null,
                { copyReferralCode(composeParams) },
                { shareReferralCode(composeParams) }
            )
        } else {
            premiumStatusCard(null, mainActivityViewModel, { openPremium(composeParams) }, showReferral)
        }

        Spacer(Modifier.height(24.dp))

        ProfileShortcuts(composeParams, composeParams.fragment)

        Text(
            text = stringResource(2132087000),
            modifier = Modifier.padding(start = 15.dp, top = 0.dp, end = 15.dp),
            color = colors.sectionTitle,
            fontSize = 18.sp,
            fontFamily = FontFamily(Font(2131296269))
        )

        Spacer(Modifier.height(12.dp))

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 15.dp, top = 0.dp, end = 15.dp)
                .background(colors.cardBackground, RoundedCornerShape(15.dp, 15.dp, 15.dp, 15.dp))
        ) {
            // In settingsRow, selected decides whether the row reacts to taps, and enabled only
            // decides whether a divider is drawn under it. Rows bound to actionsEnabled therefore
            // ignore taps until it is true.
            settingsRow(
                name = stringResource(R.string.settings),
                icon = R.drawable.ic_settings,
                onClickListener = { openProfileSection(composeParams, 2132087509) }
            )

            // The switch shows plannerEnabled, and the handler receives that state and the sheet
            // state so it can update both.
            SwitchSettingsRow(
                title = stringResource(2132087494),
                checked = plannerEnabled.value,
                icon = 2131233580,
                onCheckedChange = { checked ->
                    onPlannerSwitchChanged(
                        checked,
                        isProfileDestination,
                        composeParams,
                        context,
                        plannerEnabled,
                        currentUser,
                        sheetState
                    )
                }
            )

            // Shown to accounts created before app version 1171 or without a recorded creation version
            if ((currentUser.value != null &&
                        (currentUser.value!!.androidAccountCreationVersionCode ?: Int.MAX_VALUE) < 1171) ||
                currentUser.value?.androidAccountCreationVersionCode == null
            ) {
                // With showArrow and showProgress both false, the row ends with the plain arrow
                // icon.
                settingsRow(
                    name = stringResource(2132087504),
                    icon = 2131233589,
                    showArrow = false,
                    showProgress = false,
                    selected = true,
                    onClickListener = { openProfileSection(composeParams, 2132087504) }
                )
            }

            if (composeParams.sharedPreferencesDraleto!!.isPlanBuilderAvailable()) {
                // The "new" badge stays visible for 30 days after it was first shown
                val showNewBadge =
                    if (composeParams.sharedPreferencesDraleto!!.prefs.getLong("SHOW_NEW_BADGE_IN_PLAN_BUILDER", 0L) == 0L) {
                        // The key is 0 until the first composition of this row, which stores the
                        // start of the current day and shows the badge at once.
                        val time = startOfDay(Date()).time
                        composeParams.sharedPreferencesDraleto!!.prefs.edit()
                            .putLong("SHOW_NEW_BADGE_IN_PLAN_BUILDER", time).apply()
                        true
                    } else {
                        val firstShown = composeParams.sharedPreferencesDraleto!!.prefs
                            .getLong("SHOW_NEW_BADGE_IN_PLAN_BUILDER", 0L)
                        // Later compositions compare today with the stored day truncated to
                        // midnight, so the time of day does not shift the 30-day window.
                        val date = truncateTime(Date(firstShown))
                        daysBetween(Date(), date) <= 30
                    }

                // While the badge is shown it replaces any icon, so showArrow only matters once
                // the badge period has passed.
                settingsRow(
                    name = stringResource(2132087501),
                    icon = 2131233584,
                    showArrow = !currentUser.value!!.isPremium,
                    showProgress = showNewBadge,
                    selected = actionsEnabled == true,
                    onClickListener = {
                        openPlanBuilder(composeParams, context, isProfileDestination, premiumLauncher, currentUser)
                    }
                )
            }

            // With showProgress true this row always shows the badge, and with enabled true it
            // always draws a divider.
            settingsRow(
                name = stringResource(2132087511),
                icon = 2131232947,
                enabled = true,
                showProgress = true,
                selected = true,
                onClickListener = { openProfileSection(composeParams, 2132087511) }
            )
            // Non-premium users see the premium icon at the row's end, and premium users see the
            // plain arrow.
            settingsRow(
                name = stringResource(2132087560),
                icon = 2131233592,
                showArrow = !currentUser.value!!.isPremium,
                selected = true,
                onClickListener = { openProfileItem(composeParams, isProfileDestination, 2132087560) }
            )
            settingsRow(
                name = stringResource(2132087497),
                icon = 2131233581,
                showArrow = !currentUser.value!!.isPremium,
                selected = true,
                onClickListener = { openProfileItem(composeParams, isProfileDestination, 2132087497) }
            )
            // The open-view id captured in this composition is passed along with the live user
            // state.
            settingsRow(
                name = stringResource(2132087506),
                icon = 2131233590,
                selected = true,
                onClickListener = {
                    openProfileItemWithOpenView(isProfileDestination, composeParams, context, currentUser, openViewId)
                }
            )
            // enabled is false, so no divider is drawn under this last row of the first card.
            settingsRow(
                name = stringResource(2132087507),
                icon = 2131233591,
                enabled = false,
                selected = true,
                onClickListener = { openProfileItem(composeParams, isProfileDestination, 2132087507) }
            )
        }

        Spacer(Modifier.height(30.dp))

        Text(
            text = stringResource(2132087502),
            modifier = Modifier.padding(start = 15.dp, top = 0.dp, end = 15.dp),
            color = colors.sectionTitle,
            fontSize = 18.sp,
            fontFamily = FontFamily(Font(2131296269))
        )

        Spacer(Modifier.height(12.dp))

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 15.dp, top = 0.dp, end = 15.dp)
                .background(colors.cardBackground, RoundedCornerShape(15.dp, 15.dp, 15.dp, 15.dp))
        ) {
            settingsRow(
                name = stringResource(2132087498),
                icon = 2131233588,
                selected = actionsEnabled == true,
                onClickListener = { openProfileItem(composeParams, isProfileDestination, 2132087498) }
            )
            settingsRow(
                name = stringResource(2132087503),
                icon = 2131233585,
                selected = actionsEnabled == true,
                onClickListener = { openProfileItem(composeParams, isProfileDestination, 2132087503) }
            )
            // This row starts its flow through resultLauncher, whose result reaches
            // onProfileActivityResult.
            settingsRow(
                name = stringResource(2132087995),
                icon = 2131233686,
                enabled = true,
                onClickListener = { launchFlow() }
            )
            settingsRow(
                name = stringResource(2132087505),
                icon = 2131233587,
                selected = actionsEnabled == true,
                onClickListener = { openProfileItem(composeParams, isProfileDestination, 2132087505) }
            )
            // This row uses activityLauncher, whose results are ignored.
            settingsRow(
                name = stringResource(2132087998),
                icon = 2131233683,
                onClickListener = { launchFromProfile(composeParams, context, activityLauncher) }
            )
            settingsRow(
                name = stringResource(2132087499),
                icon = 2131233582,
                selected = actionsEnabled == true,
                onClickListener = { openProfileItem(composeParams, isProfileDestination, 2132087499) }
            )

            // Coroutines that the account handler launches in this scope are cancelled when this
            // part leaves composition.
            val optionScope = rememberCoroutineScope()

            settingsRow(
                name = stringResource(2132087496),
                icon = 2131232405,
                enabled = true,
                selected = actionsEnabled == true,
                onClickListener = {
                    onAccountOptionClick(
                        isProfileDestination,
                        accountState,
                        composeParams,
                        optionScope,
                        profileViewModel,
                        context,
                        currentUser
                    )
                }
            )
            // Like the other premium-gated rows, it shows the premium icon only to non-premium
            // users.
            settingsRow(
                name = stringResource(2132088079),
                icon = 2131233593,
                selected = actionsEnabled == true,
                showArrow = !currentUser.value!!.isPremium,
                onClickListener = { openProfileItem(composeParams, isProfileDestination, 2132088079) }
            )
            // As the last row of the second card it has enabled set to false, so no divider is
            // drawn under it.
            settingsRow(
                name = stringResource(2132082762),
                icon = 2131233579,
                enabled = false,
                selected = actionsEnabled == true,
                onClickListener = { logout(composeParams, isProfileDestination, refToLogout) }
            )
        }

        Spacer(Modifier.windowInsetsBottomHeight(WindowInsets.navigationBars))
        Spacer(Modifier.height(100.dp))

        // The sheets are composed inside the scrolling column after the bottom spacers, and every
        // dependency is taken from ComposeParams.
        ProfileBottomSheets(
            composeParams.planViewModel,
            composeParams.draletoAnalyticsmanager,
            composeParams.sharedPreferencesDraleto,
            composeParams.draletoUtilsRefactor,
            composeParams.permissionsManager,
            composeParams.payWallViewModel,
            composeParams.menuSharedViewModel,
            composeParams.fragment
        )
    }
}


/**
 * Draws one settings row: a 15 dp gap, a 24 dp icon, the name, and an end element. The end element
 * is the badge text if showProgress is true, otherwise the premium icon if showArrow is true,
 * otherwise the plain arrow. selected decides whether the row responds to taps, with no ripple.
 * enabled decides whether a 1 dp divider follows.
 */
@Composable
fun settingsRow(
    name: String,
    icon: Int,
    enabled: Boolean = true,
    showArrow: Boolean = false,
    showProgress: Boolean = false,
    selected: Boolean = true,
    onClickListener: () -> Unit
) {
    val colors = if (isSystemInDarkTheme()) DarkAppColors else LightAppColors

    Column {
        val rowModifier = Modifier.fillMaxWidth()
        // When selected is false the row gets no click modifier at all, so taps are not handled.
        Row(
            modifier = if (selected) rowModifier.noRippleClickable { onClickListener() } else rowModifier,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Spacer(Modifier.width(15.dp))
            Image(
                painter = painterResource(icon),
                contentDescription = "${icon}nutritionSettings",
                modifier = Modifier.size(24.dp)
            )
            Column {
                Row {
                    // The name has weight 8f and the end icon has weight 1f, so they split the
                    // leftover width 8:1; 270 px gives 240 and 30. The badge has no weight, so it
                    // keeps its natural width and the name takes the rest.
                    Text(
                        text = name,
                        modifier = Modifier
                            .padding(start = 15.dp, top = 15.dp, bottom = 15.dp)
                            .weight(8f),
                        color = colors.textPrimary,
                        fontSize = 16.sp,
                        fontFamily = FontFamily(Font(2131296270))
                    )
                    // The badge takes precedence over showArrow, so a row with both flags set
                    // shows only the badge.
                    if (showProgress) {
                        Text(
                            text = stringResource(2132085788),
                            modifier = Modifier
                                .background(colors.badgeBackground, RoundedCornerShape(50))
                                .padding(8.dp, 4.dp, 8.dp, 4.dp)
                                .align(Alignment.CenterVertically),
                            color = colorResource(2131099868),
                            fontSize = 14.sp,
                            fontFamily = FontFamily(Font(2131296269))
                        )
                    } else if (showArrow) {
                        Image(
                            painter = painterResource(2131233583),
                            contentDescription = "premium",
                            modifier = Modifier
                                .weight(1f)
                                .align(Alignment.CenterVertically),
                            colorFilter = ColorFilter.tint(colors.iconTint)
                        )
                    } else {
                        Image(
                            painter = painterResource(2131230970),
                            contentDescription = "arrow",
                            modifier = Modifier
                                .weight(1f)
                                .align(Alignment.CenterVertically),
                            colorFilter = ColorFilter.tint(colors.iconTint)
                        )
                    }
                    Spacer(Modifier.width(15.dp))
                }
                // The divider sits inside the text column, so it starts after the icon and is
                // indented a further 15 dp.
                if (enabled) {
                    HorizontalDivider(
                        modifier = Modifier
                            .height(1.dp)
                            .padding(start = 15.dp),
                        thickness = 1.dp,
                        color = colors.divider
                    )
                }
            }
        }
    }
}
