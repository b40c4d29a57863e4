/*
 * Hosts a paywall by taking three Hilt view models scoped to the enclosing activity and routing
 * the user through a Navigation 3 back stack of NavEntry keys that starts at Entry. The plan view
 * model's UI state drives the flow: a completed purchase reloads products and calls onBack, and an
 * isPriveRia flag resets the stack to Sheet then Badge. When showDialog, error or isPriveRia is
 * set, a dialog or transparent background replaces the navigation. Destinations push keys onto the
 * shared stack or pop the top one with removeAt(size - 1), and products load once on first
 * composition and again after returning from wireless settings.
 */
package paywall

import android.app.Activity
import android.content.Intent
import android.provider.Settings
import androidx.activity.ComponentActivity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.Fragment
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation3.runtime.NavKey
import androidx.navigation3.runtime.entryProvider
import androidx.navigation3.runtime.rememberNavBackStack
import androidx.navigation3.ui.NavDisplay
import app.access.LastAccessHandler
import app.background.TransparentBackground2
import app.dialogs.ErrorDialog
import app.menu.coroutines.UserDataViewModel
import app.paywall3.PayWallViewModel
import app.profile.fragments.ProfileSettingsViewModel
import app.ui.callbacks2.PlanActionRow
import com.dalrivo.technologies.Draleto.R
import kotlinx.coroutines.launch
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.draletoCoach.InfoSection

@Composable
fun PaywallScreen(
    modifier: Modifier = Modifier,
    fragment: Fragment,
    onBack: () -> Unit,
) {
    val context = LocalContext.current
    // The activity comes from the view's context, not LocalContext. If that context is not a
    // ComponentActivity, all three view models stay null, every state read below yields null, and
    // the else branch renders nothing because the plan state is null.
    val activity = LocalView.current.context as? ComponentActivity
    var userDataViewModel: UserDataViewModel? = null
    var planViewModel: PayWallViewModel? = null
    var profileSettingsViewModel: ProfileSettingsViewModel? = null
    // The stack is remembered across recompositions and starts with Entry as its only key. Every
    // destination below and both effects mutate this same instance.
    val backStack = rememberNavBackStack(NavEntry.Entry)
    if (activity != null) {
        // Passing the activity as the owner makes these instances the same ones that PlanSection
        // obtains through the same activity, so both screens see one UI state.
        userDataViewModel = hiltViewModel<UserDataViewModel>(activity)
        planViewModel = hiltViewModel<PayWallViewModel>(activity)
        profileSettingsViewModel = hiltViewModel<ProfileSettingsViewModel>(activity)
    }
    // The LiveData's current value seeds the state, so the first frame reflects it instead of
    // starting from null.
    val userState =
        userDataViewModel?.switchedData?.let { it.observeAsState(it.value) }

    val planUiState = planViewModel?.uiState?.collectAsState()
    val profileUiState = profileSettingsViewModel?.uiState?.collectAsState()

    val isPriveRia = planUiState?.value?.isPriveRia
    // This is recomputed on every recomposition from the current billing client. Its price label,
    // isPriveria flag and productDetail feed the Choice dialog and the PriveRia section.
    val productUiState = planUiState?.value?.billingClient?.fetchPaywallProductUiState()
    val isPriveRiaProduct = productUiState?.isPriveria

    val lastAccessState =
        planViewModel?.lastAccess?.collectAsStateWithLifecycle()

    // This effect is keyed on the flag alone, so it reruns only when purchaseCompleted changes.
    // When the flag becomes true, it reloads products and then leaves the paywall.
    LaunchedEffect(
        key1 = planUiState?.value?.purchaseCompleted,
    ) {
        if (planUiState?.value?.purchaseCompleted == true) {
            planViewModel?.loadProducts()
            onBack()
        }
    }
    // Keyed on the whole UI state, so it runs again on every state change. While isPriveRia
    // stays true, the stack is reset to Sheet then Badge each time, which leaves the badge on top.
    LaunchedEffect(
        key1 = planUiState?.value,
    ) {
        if (planUiState?.value?.isPriveRia == true) {
            backStack.clear()
            backStack.add(NavEntry.Sheet)
            backStack.add(NavEntry.Badge)
        }
    }
    // With a Unit key, this runs once each time the screen enters composition. The profile load
    // runs in a child coroutine of the effect's scope, so it is cancelled along with the effect
    // when the screen leaves composition.
    LaunchedEffect(
        key1 = Unit
    ) {
        planViewModel?.loadProducts()
        launch {
            profileSettingsViewModel?.loadProfileUiState()
        }
    }

    // The activity result is ignored. Whatever the settings screen returns, products are reloaded
    // and the paywall closes.
    val openAppPlay =
        rememberLauncherForActivityResult(
            contract = ActivityResultContracts.StartActivityForResult(),
            onResult = {
                planViewModel?.loadProducts()
                onBack()
            }
        )

    Box(
        modifier = modifier
    ) {


            // Branches are checked in order: showDialog takes precedence over error, and error
            // over isPriveRia. For example, a state with both showDialog and error set shows only
            // the get-more-days dialog. The navigation UI appears only when none of the three
            // applies.
            when {
                planUiState?.value?.showDialog != null -> {
                    // Confirming this dialog only closes the paywall.
                    ErrorDialog(
                        primaryText = stringResource(R.string.get_more_days),
                        secondaryText = stringResource(R.string.later),
                        onDialogConfirm = { onBack() },
                    )
                }

                planUiState?.value?.error != null -> {
                    // Confirming opens the system wireless settings through openAppPlay, so on
                    // return the launcher's callback reloads products and calls onBack.
                    ErrorDialog(
                        primaryText = stringResource(R.string.try_again),
                        secondaryText = stringResource(R.string.later),
                        onDialogConfirm = {
                            openAppPlay.launch(Intent(Settings.ACTION_WIRELESS_SETTINGS))
                        },
                    )
                }

                // isPriveRia was read from the same state snapshot as the checks above.
                isPriveRia == true -> {
                    TransparentBackground2()
                }

                else -> {
                    // LastAccessHandler is composed only while the last-access flow holds a
                    // non-null value.
                    lastAccessState?.value?.let { LastAccessHandler(it) }
                    val profile = planUiState?.value
                    // Only the presence of the plan state is checked here; the entries below read
                    // planUiState again when they compose.
                    if (profile != null) {
                        // The provider maps each NavEntry key to its content and is rebuilt on
                        // every recomposition of this branch.
                        val entries = entryProvider<NavKey> {
                            entry<NavEntry.Entry> {
                                PaywallScreenContent(
                                    planUiState = planUiState?.value,
                                    planViewModel = planViewModel,
                                    backstack = backStack,
                                    profileSettingsViewModel = profileSettingsViewModel,
                                    onBack = onBack,
                                    fragment = fragment,
                                    context = context
                                )
                            }
                            // At click time, onSecond reads productDetail from the view model's
                            // live state rather than from this composition's snapshot. If no
                            // product detail is present, the click does nothing.
                            entry<NavEntry.Plan> {
                                PlanSection(
                                    onFirst = { backStack.add(NavEntry.Sheet) },
                                    onSecond = {
                                        planViewModel?.uiState?.value?.productDetail?.let {
                                            planViewModel?.onEvent(
                                                PayWallViewModel.Event.BuyPressed(
                                                    productDetails = it
                                                )
                                            )
                                        }
                                    },
                                    onThird = { backStack.add(NavEntry.Choice) },
                                )
                            }
                            // Closing pops only the top entry, which returns to whatever was below
                            // Trial.
                            entry<NavEntry.Trial> {
                                TrialSection(
                                    planViewModel = planViewModel,
                                    onClose = { backStack.removeAt(backStack.size - 1) },
                                )
                            }
                            entry<NavEntry.Sheet> {
                                // Both dismissing the sheet and pressing its button pop only the
                                // top entry.
                                ModalBottomSheet(
                                    onDismissRequest = {
                                        backStack.removeAt(backStack.size - 1)
                                    },
                                    title = stringResource(R.string.family_plan),
                                    subtitle = stringResource(R.string.message_famili),
                                    content = SheetContent,
                                    onButton = { backStack.removeAt(backStack.size - 1) },
                                )
                            }
                            entry<NavEntry.Choice> {
                                // The premium click picks an action by checking the host state
                                // first, then the product state, and otherwise starting a
                                // purchase.
                                PaywallDialog(row = {
                                    PlanActionRow(
                                       premiumIcon = R.drawable.yellow_star_list,
                                        premiumTitle = stringResource(R.string.draleto_yearly),
                                        premiumPrice = stringResource(
                                            R.string.annually,
                                            productUiState?.yearlyPriceLable.orEmpty()
                                        ),
                                        premiumDesc = stringResource(R.string.billed_monthly),
                                        onPremiumClick = {
                                            when {
                                                // Badge is pushed on top of Choice, so Choice
                                                // remains beneath it on the stack.
                                                planUiState?.value?.isPriveRia == true -> {
                                                    backStack.add(NavEntry.Badge)
                                                }

                                                // Sheet and then Badge are pushed, leaving Badge on
                                                // top and Sheet revealed if Badge is popped.
                                                productUiState?.isPriveria == true -> {
                                                    backStack.add(NavEntry.Sheet)
                                                    backStack.add(NavEntry.Badge)
                                                }


                                                else -> {
                                                    (context as? Activity)?.let {
                                                        // A purchase event is sent only if the context is an
                                                        // Activity and the product detail exists; otherwise
                                                        // the click has no effect.
                                                        productUiState?.productDetail?.let { it1 ->
                                                            planViewModel?.onEvent(
                                                                PayWallViewModel.Event.BuyPressed(
                                                                    it1
                                                                )
                                                            )
                                                        }
                                                    }
                                                }
                                            }
                                        },
                                        freeIcon = R.drawable.person_list,
                                        freeColor = Color.Black.toArgb(),
                                        freeTitle = stringResource(R.string.draleto_basic_plan),
                                        freeDesc =
                                            stringResource(R.string.basic_limited_functionalities),
                                        onFreeClick = { backStack.removeAt(backStack.size - 1) }
                                    )
                                })
                            }
                            // Closing pops the top entry.
                            entry<NavEntry.Info> {
                                InfoSection(
                                    onClose = { backStack.removeAt(backStack.size - 1) },
                                )
                            }
                            // The section receives the product's flag, which is null when the
                            // billing client or product state is absent.
                            entry<NavEntry.PriveRia> {
                                PriveRiaSection(
                                    isPriveRia = isPriveRiaProduct,
                                    onClose = { backStack.removeAt(backStack.size - 1) },
                                )
                            }
                            // Clicking leaves the paywall entirely through onBack rather than
                            // popping the stack.
                            entry<NavEntry.Badge> {
                                CongratsModal(
                                    title = stringResource(R.string.you_become_family),
                                    subtitle = stringResource(R.string.thank_you_for_continuing_with_us),
                                    onClick = onBack
                                )
                            }
                            entry<NavEntry.Offer> {
                                OfferSection(
                                    planViewModel = planViewModel,
                                    onClose = { backStack.removeAt(backStack.size - 1) },
                                )
                            }
                            // The section receives the plan state snapshot from this composition
                            // and the user data view model, which may be null.
                            entry<NavEntry.Purchase> {
                                PurchaseSection(
                                    fragment = fragment,
                                    planViewModel = planViewModel,
                                    userDataViewModel = userDataViewModel,
                                    planUiState = planUiState?.value,
                                    onClose = { backStack.removeAt(backStack.size - 1) },
                                )
                            }
                        }
                        // NavDisplay renders the top key of backStack. Push, pop and predictive
                        // back gestures all use the same cross-fade.
                        NavDisplay(
                            backStack = backStack,
                            modifier = Modifier,
                            transitionSpec = { fadeIn() togetherWith fadeOut() },
                            popTransitionSpec = { fadeIn() togetherWith fadeOut() },
                            predictivePopTransitionSpec = { fadeIn() togetherWith fadeOut() },
                            entryProvider = entries
                        )
                    }
                }
            }
    }
}
