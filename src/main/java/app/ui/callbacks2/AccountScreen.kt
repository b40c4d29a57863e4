package app.ui.callbacks2

import android.content.Context
import android.os.Bundle
import android.widget.Button
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Column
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
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.setFragmentResultListener
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.meal.AppConfig
import app.meal.Gender
import app.permission.DarkColors
import app.permission.LightColors
import app.profile.fragments.ProfileSettingsViewModel
import app.billing.SubscriptionSource
import app.notifications4.NotificationUtils
import app.notifications4.deepCopy
import app.support.notify.fixedAlertDialog
import app.notifications4.noRippleClickable
import app.ui.components.AccountOptionItem
import app.ui.state.initialClickTime
import extensions.findActivity
import com.dalrivo.technologies.Draleto.refactor.core.bases.AlertDialobOject
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.account.dataclass.AccountUIState
import androidx.activity.result.contract.ActivityResultContracts

/**
 * Draws the account settings screen, but only after the shared view model's switchedData has
 * emitted a value. From that value it builds a remembered working copy of the user, which the
 * pickers edit. Fragment result listeners, keyed by string, write picker results back into that
 * copy and into the remembered row texts. The toolbar back action and the system back action both
 * receive the copy, the original user and the energy unit flag.
 */
@Composable
fun AccountContent(
    editable: Boolean,
    params: ComposeParams,
    user: User,
    accoountUIState: AccountUIState,
    onAction: (Any?) -> Unit
)
{
    val context = LocalContext.current
    // Survives recomposition because it is held in remember; onAccountTitleClick reads and updates
    // it on each tap of the second section header.
    val accountTitleTaps = remember { mutableIntStateOf(0) }
    // Seeded once from initialClickTime() and handed to openLanguageSelector, which can compare it
    // against the time of a later tap.
    val languageClickTime = remember { mutableStateOf(initialClickTime()) }

    // The activity scope is preferred; fall back to the local store owner
    val viewModel2 = context.findActivity()?.let {
        // Passing the activity as the owner returns the instance scoped to that activity, so other
        // callers using the same activity share its state.
        hiltViewModel<ProfileSettingsViewModel>(it)
    } ?: hiltViewModel<ProfileSettingsViewModel>()

    // The `!!` makes a non-null menuSharedViewModel a precondition; a null value throws here
    // before anything is drawn.
    val viewModel = params.menuSharedViewModel!!

    // observeAsState yields null until the LiveData emits, so the first frames can be empty.
    val stateShared = viewModel.switchedData.observeAsState()

    // Everything on the screen, including listener and back registration, happens only once the
    // shared data is present.
    if (stateShared.value != null)
    {
        val priveRiaState = viewModel2?.priveRiaState?.collectAsState()
        val accountState = viewModel2.accountState.collectAsStateWithLifecycle()

        // Working copy of the user that the pickers edit
        val editedUser = remember { mutableStateOf(stateShared.value!!.deepCopy()) }

        val colors = if (isSystemInDarkTheme()) DarkColors else LightColors

        // Read again on every recomposition, so the height, age and gender strings below follow
        // the current working copy.
        val usersAnalytics = editedUser.value
        // This is null if preferences or metricPreferences is missing, and the else branch then
        // gives an empty height label.
        val currentUserUnitsLength = usersAnalytics.preferences?.metricPreferences?.lengthUnit

        // For example, a metric user with height 180 gets "180 cm".
        val heightFormattedLength = if (currentUserUnitsLength == "metric") {
            "${usersAnalytics.height} cm"
        } else if (currentUserUnitsLength == "imperial") {
            // The height is split into a feet and inches pair, and each number is followed by its
            // own localized unit label.
            val (feet, inches) = app.util.UnitConverter.toFeetInches(usersAnalytics.height)
            val feetLabel = context.getString(2132084691)
            val inchesLabel = context.getString(2132085011)
            "$feet $feetLabel $inches $inchesLabel"
        } else {
            ""
        }
        // remember keeps only the first computed label. Later changes come through
        // updateHeightFromResult or showHeightPicker writing into this state, not from recomputing
        // the text.
        val heightText = remember { mutableStateOf(heightFormattedLength) }

        // Combines the age computed by getAge() with a localized unit label.
        val age = "${editedUser.value.getAge()} ${context.getString(2132088871)}"
        val ageText = remember { mutableStateOf(age) }

        val otherSectionTaps = remember { mutableStateOf(0) }

        // Matches the stored gender string against each entry's key. If nothing matches, the
        // result is null and the label is empty.
        val sexSelected = Gender.entries.find { gender ->
            editedUser.value.gender == gender.key
        }
        val genderSelectionString = if (sexSelected != null) {
            // The entry's label is a resource reference resolved to text through
            // NotificationUtils.
            NotificationUtils.getStringResource(sexSelected.label, context)
        } else {
            ""
        }
        // Updated after selection by updateGenderFromResult, in the same way as heightText.
        val genderText = remember { mutableStateOf(genderSelectionString) }

        val metricPreferences = editedUser.value.preferences?.metricPreferences
        // An explicit "kj" preference decides the unit. When no metric preferences exist, the SIM
        // country check decides instead, and draletoUtilsRefactor must then be non-null.
        val isKjEnergetic = if (metricPreferences != null) {
            metricPreferences.energyUnit == "kj"
        } else {
            AppConfig.isRestrictedCountry(params.draletoUtilsRefactor!!.getSimCountryCode(context))
        }

        // Passed to requestAccountDeletion so the deletion flow can track its own progress in
        // composition state.
        val isDeletingAccount = remember { mutableStateOf(false) }
        // Separate click-time state for the premium plans row, passed to openPremiumPlans.
        val plansClickTime = remember { mutableStateOf(initialClickTime()) }

        // The launcher is registered with composition; its result goes to onLinkedAccountResult
        // together with the working copy so the copy can be updated.
        val resultLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onLinkedAccountResult(result, params, context, editedUser)
        }

        val fragment = params.fragment!!
        // Remembering the lambda keeps one listener instance across recompositions.
        val heightResultListener: (String, Bundle) -> Unit = remember {
            { _, bundle -> updateHeightFromResult(bundle, editedUser, heightText) }
        }
        // With the Fragment result API, setting a listener again for the same key replaces the
        // earlier one, so only one height listener is active per key.
        fragment.setFragmentResultListener("ARGS_CALLBACK", heightResultListener)

        // The age picker posts its result under this key; updateAgeFromResult refreshes both the
        // working copy and ageText.
        params.fragment!!.setFragmentResultListener("callback_PickerAgeBottomSheet") { _, bundle ->
            updateAgeFromResult(bundle, editedUser, ageText, context)
        }

        // Gender results arrive under this key and update editedUser and genderText.
        params.fragment.setFragmentResultListener("AGRS_USERS") { _, bundle ->
            updateGenderFromResult(bundle, editedUser, genderText, context)
        }

        // Binding the callback to viewLifecycleOwner removes it when the fragment's view is
        // destroyed. Creating it enabled (true) makes it intercept system back.
        params.fragment.activity?.onBackPressedDispatcher?.addCallback(
            params.fragment.viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // Receives the working copy and the user originally passed in, along with the
                    // energy unit flag.
                    onSystemBack(editedUser, user, params, context, isKjEnergetic)
                }
            }
        )

        Column(modifier = Modifier.padding(start = 15.dp, top = 0.dp, end = 15.dp)) {
            // Pushes the content below the status bar.
            Spacer(modifier = Modifier.windowInsetsTopHeight(WindowInsets.statusBars))

            // The third argument is the negation of isFromCoach; the toolbar back action uses the
            // same inputs as system back plus the UI state.
            AccountTopBar(params, stringResource(2132087492), !accoountUIState.isFromCoach) {
                onToolbarBack(editedUser, user, params, context, isKjEnergetic, accoountUIState)
            }

            Column(
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .padding(start = 0.dp, top = 0.dp, end = 0.dp)
            ) {
                // Section header; all three headers use the same font resource and 18sp size.
                Text(
                    text = stringResource(2132082825),
                    modifier = Modifier.padding(bottom = 15.dp),
                    color = colors.textColor,
                    fontSize = 18.sp,
                    fontFamily = FontFamily(Font(2131296269))
                )

                Column(
                    modifier = Modifier
                        .fillMaxWidth(1.0f)
                        .background(colors.cardColor, RoundedCornerShape(15.dp, 15.dp, 15.dp, 15.dp))
                ) {
                    // Each row shows the current text state, so a picker result appears here once
                    // its listener writes the new value.
                    AccountOptionItem(
                        title = stringResource(2132082824),
                        value = ageText.value,
                        onClick = { showAgePicker(editedUser, params) }
                    )
                    // The height picker also receives heightText so it can work with the displayed
                    // label.
                    AccountOptionItem(
                        title = stringResource(2132084913),
                        value = heightText.value,
                        onClick = { showHeightPicker(editedUser, heightText, params) }
                    )
                    // Last row in its card, so its divider is hidden.
                    AccountOptionItem(
                        title = stringResource(2132087514),
                        value = genderText.value,
                        showDivider = false,
                        onClick = { showGenderPicker(editedUser, params) }
                    )
                }

                Spacer(modifier = Modifier.height(20.dp))

                // Tapping this header goes to onAccountTitleClick with the tap counter, without a
                // ripple.
                Text(
                    text = stringResource(2132082759),
                    modifier = Modifier
                        .noRippleClickable { onAccountTitleClick(params, accountTitleTaps) }
                        .padding(top = 15.dp, bottom = 15.dp),
                    color = colors.textColor,
                    fontSize = 18.sp,
                    fontFamily = FontFamily(Font(2131296269))
                )

                Column(
                    modifier = Modifier
                        .fillMaxWidth(1.0f)
                        .background(colors.cardColor, RoundedCornerShape(15.dp, 15.dp, 15.dp, 15.dp))
                ) {
                    AccountOptionItem(
                        title = stringResource(2132084990),
                        value = "",
                        onClick = { navigateToPreferences(params) }
                    )
                    AccountOptionItem(
                        title = stringResource(2132084246),
                        value = "",
                        onClick = { navigateToNotifications(params) }
                    )

                    // Null until accountState has a subscription response. In that case both
                    // source comparisons pass, so isPremium alone decides.
                    val subscriptionSourceEnum =
                        accountState.value.subscriptionDraletoDataResponse?.subscriptionSourceEnum

                    // Family plan members other than the owner cannot manage the plan
                    if (editedUser.value.isPremium && subscriptionSourceEnum != SubscriptionSource.COUPON && subscriptionSourceEnum != SubscriptionSource.APPSTORE)
                    {
                        // The row shows when no priveRia data is loaded, or when the current
                        // user's entry in it has isMaster set to true.
                        if (priveRiaState?.value?.priveRia == null || priveRiaState.value?.priveRia?.fetchCurrentUser(user.userID)?.isMaster == true)
                        {
                            AccountOptionItem(
                                title = stringResource(2132085423),
                                value = "",
                                onClick = { navigateToPriveRia(params) }
                            )
                        }
                    }

                    // Only non-premium users see the plans entry.
                    if (!editedUser.value.isPremium)
                    {
                        AccountOptionItem(
                            title = stringResource(2132087292),
                            value = "",
                            onClick = { openPremiumPlans(plansClickTime, context, params) }
                        )
                    }

                    // Shows the user ID without arrow or end icon; tapping passes it to
                    // copyUserId.
                    AccountOptionItem(
                        title = stringResource(2132088576),
                        value = editedUser.value.userID,
                        showArrow = false,
                        showEndIcon = false,
                        onClick = { copyUserId(context, editedUser, params) }
                    )

                    // Display-only row for the email; its click handler does nothing.
                    AccountOptionItem(
                        title = stringResource(2132083987),
                        value = editedUser.value.email,
                        showArrow = false,
                        showEndIcon = false,
                        onClick = {}
                    )

                    // Opens linked accounts through the launcher, so the result comes back to
                    // onLinkedAccountResult.
                    AccountOptionItem(
                        title = stringResource(2132088539),
                        value = "",
                        showArrow = true,
                        showEndIcon = false,
                        onClick = { openLinkedAccounts(params, context, editedUser, resultLauncher) }
                    )

                    AccountOptionItem(
                        title = stringResource(2132085274),
                        value = "",
                        showDivider = false,
                        showArrow = false,
                        onClick = { openLanguageSelector(params, context, languageClickTime) }
                    )
                }

                Spacer(modifier = Modifier.height(20.dp))

                Text(
                    text = stringResource(2132086292),
                    modifier = Modifier
                        .padding(top = 15.dp, bottom = 15.dp)
                        .noRippleClickable(remember { { otherSectionTaps.value = otherSectionTaps.value + 1 } }),
                    color = colors.textColor,
                    fontSize = 18.sp,
                    fontFamily = FontFamily(Font(2131296269))
                )

                Column(
                    modifier = Modifier
                        .fillMaxWidth(1.0f)
                        .background(colors.cardColor, RoundedCornerShape(15.dp, 15.dp, 15.dp, 15.dp))
                ) {
                    AccountOptionItem(
                        title = stringResource(2132088176),
                        value = "",
                        showDivider = false,
                        onClick = { signOut(editedUser, context, params) }
                    )
                }

                Spacer(modifier = Modifier.height(70.dp))

                Column(
                    modifier = Modifier
                        .fillMaxWidth(1.0f)
                        .background(colors.cardColor, RoundedCornerShape(15.dp, 15.dp, 15.dp, 15.dp))
                ) {
                    // The destructive action sits in its own card, separated by extra spacing and
                    // drawn with a distinct text color.
                    AccountOptionItem(
                        title = stringResource(2132083825),
                        value = "",
                        textColor = colorResource(2131102401),
                        showDivider = false,
                        showArrow = false,
                        onClick = { requestAccountDeletion(params, context, editedUser, isDeletingAccount) }
                    )
                }

                // Keeps the last row clear of the navigation bar, with extra padding below.
                Spacer(modifier = Modifier.windowInsetsBottomHeight(WindowInsets.navigationBars))
                Spacer(modifier = Modifier.height(50.dp))
            }
        }
    }
}

/**
 * Shows a confirmation dialog built from string resources. The negative button sets the passed
 * button's isEnabled to true. The positive button calls deleteAccount with the same fragment,
 * result-listener ID, context and button. params.fragment must be non-null.
 */
fun showAlertDialog(params: ComposeParams, context: Context, idFragmentResultListener: String, idFragmentPasswordUdpate: Button) {
    val fragment = params.fragment!!
    fragment.fixedAlertDialog(
        alertDialobOject = AlertDialobOject(
            title = params.fragment.getString(2132082891),
            body = params.fragment.getString(2132083750),
            possitiveButtonText = params.fragment.getString(2132083825),
            negativeButtonText = params.fragment.getString(2132083256),
            onClickListenerNegativeButton = { idFragmentPasswordUdpate.isEnabled = true },
            onClickListenerPossitiveButton = { deleteAccount(params, idFragmentResultListener, context, idFragmentPasswordUdpate) }
        ))
}
