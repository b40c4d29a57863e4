/*
 * Draws a full-screen paywall in Compose and reports every user choice through the callback
 * lambdas, which are the only way it acts on the result. Plan and price state come from a
 * Hilt-provided PayWallViewModel: its uiState supplies the paywall state and billing products, and
 * its paywall flag supplies the current subscription. The family flag and the selected store id
 * are derived from that state, and the subtitle and button labels are then built from the matching
 * billing product. The dismissal type chooses between a purchase layout with two buttons and a
 * restore layout with one.
 */
package app.dispatch

import app.dailyrecord2.ActionButton
import app.meal.StoreId
import app.paywall3.PaywallDismissed
import app.paywall3.PaywallState
import app.paywall4.resolveActivity
import app.notifications4.noRippleClickable
import app.paywall3.PayWallViewModel

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import kotlinx.coroutines.launch
import unnamed.defaultTextStyle

/**
 * Owns no purchase logic. The caller decides what onPlanSelected, onClose, onUpgrade, onRestore
 * and onBack do. The dismissed value fixes both the layout and part of the subtitle wording.
 * onPlanSelected receives the selected store id.
 */
@Composable
fun PaywallContent(
    dismissed: PaywallDismissed,
    onBack: () -> Unit,
    onUpgrade: () -> Unit,
    onRestore: () -> Unit,
    onClose: () -> Unit,
    onPlanSelected: (String?) -> Unit
){
    // Two context sources are kept. This one formats the price strings, and the view's context
    // below is used only to find an activity.
    val context = LocalContext.current

    val ctx = LocalView.current.context

    // May be null. The view model lookup below then falls back to the default hiltViewModel()
    // owner.
    val activity = ctx.resolveActivity()

    // Prefer the activity-scoped view model, fall back to the local store owner
    val viewModel: PayWallViewModel =
        activity?.let { hiltViewModel<PayWallViewModel>(it) } ?: hiltViewModel()

    val uriHandler = LocalUriHandler.current

    val scope = rememberCoroutineScope()

    // Lifecycle-aware collection, so both values stop updating while the lifecycle is below
    // STARTED.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()

    val paywallFlag by viewModel.paywallFlagFlow.collectAsStateWithLifecycle()

    val paywallState = uiState.paywallState

    // Keyed on paywallState, so a new state from the view model resets the plan choice. A local
    // write to isPriveRia holds only until paywallState changes.
    val isPriveRia = remember(paywallState) {
        mutableStateOf(paywallState == PaywallState.Family)
    }
    // Re-derived whenever isPriveRia flips. Family maps to the family plan id and anything else
    // maps to the family free-trial offer id. This id is the one both text blocks look up in
    // productsBillingClient.
    val storeId = remember(isPriveRia.value){
        mutableStateOf(
            if (isPriveRia.value) StoreId.STORE_ID_FAMILY_PLAN.id
            else StoreId.STORE_ID_FAMILY_PLAN_FREE_TRIAL_OFFER.id
        )
    }

    // The key is a constant, so dismissCheck runs once each time this composable enters
    // composition, not on recomposition.
    LaunchedEffect("OneTime") { viewModel.dismissCheck() }

    // Restarts whenever newUriToUpgrade changes, including its first value, and passes the URI
    // handler so the view model can open the link.
    LaunchedEffect(uiState.newUriToUpgrade) { viewModel.handleUri(uriHandler, uiState.newUriToUpgrade) }

    // Three gradient stops. The stops at 0.6 and 1.0 share a colour, so the lower 40% of the
    // screen is a solid colour.
    val colorsGradient = arrayOf(
        0.0f to colorResource(id = 2131101717),
        0.6f to colorResource(id = 2131101716),
        1.0f to colorResource(id = 2131101716),
    )

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Brush.verticalGradient(*colorsGradient)),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Pushes the content below the status bar inset plus 15dp.
        Spacer(
            Modifier.height(WindowInsets.statusBars.asPaddingValues().calculateTopPadding() + 15.dp)
        )

        Box(
            Modifier
                .fillMaxWidth()
                .height(25.dp)
        ) {
            // The back arrow and the centred logo both call onBack, so either one closes the
            // screen.
            Image(
                painter = painterResource(id = 2131232336),
                contentDescription = "",
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .padding(start = 22.dp)
                    .noRippleClickable { onBack() },
                colorFilter = ColorFilter.tint(colorResource(id = 2131099869))
            )
            Image(
                painter = painterResource(id = 2131232117),
                contentDescription = "",
                modifier = Modifier
                    .align(Alignment.Center)
                    .width(180.dp)
                    .height(20.dp)
                    .noRippleClickable { onBack() }
            )
        }

        // Paired with the weighted spacer after the image, so leftover height is split equally
        // above the headline and below the image.
        Spacer(Modifier.weight(1f))

        val highlightColor = colorResource(id = 2131100281)
        // Four spans alternate between the base colour and highlightColor in the same font. Spaces
        // are appended only after the first and third pieces, so each highlighted piece runs
        // straight into the next span.
        Text(
            text = buildAnnotatedString {
                withStyle(
                    SpanStyle(
                        color = colorResource(id = 2131099869),
                        fontFamily = FontFamily(Font(2131296271))
                    )
                ) {
                    append(stringResource(id = 2132084271) + " ")
                }
                withStyle(
                    SpanStyle(
                        color = highlightColor,
                        fontFamily = FontFamily(Font(2131296271))
                    )
                ) {
                    append(stringResource(id = 2132084272))
                }
                withStyle(
                    SpanStyle(
                        color = colorResource(id = 2131099869),
                        fontFamily = FontFamily(Font(2131296271))
                    )
                ) {
                    append(stringResource(id = 2132084273) + " ")
                }
                withStyle(
                    SpanStyle(
                        color = highlightColor,
                        fontFamily = FontFamily(Font(2131296271))
                    )
                ) {
                    append(stringResource(id = 2132084274))
                }
            },
            style = defaultTextStyle().copy(fontSize = 24.sp, textAlign = TextAlign.Center)
        )

        Spacer(Modifier.height(50.dp))

        // Decorative image, fixed at 300dp wide. Its height follows the painter.
        Image(
            painter = painterResource(id = 2131232402),
            contentDescription = "",
            modifier = Modifier.width(300.dp)
        )

        Spacer(Modifier.weight(1f))

        // One shared flag. The purchase button and the restore button read it, but the upgrade
        // button writes to it without reading it.
        val isButtonEnabled = remember { mutableStateOf(true) }

        // remember has no keys, so this text is built once, on first composition, from the
        // uiState, storeId and paywallFlag values present at that moment.
        val subtitleText = remember {
            // If no product matches the store id, client is null and every price below becomes an
            // empty string.
            val client = uiState.productsBillingClient.firstOrNull { it.storeID == storeId.value }
            // The Close branch ignores isPriveRia. If paywallFlag or its product is null, the
            // storeID is null, null is not in the list, and the price line is shown.
            val text = if (dismissed is PaywallDismissed.Close) {
                val olderPlanIds = listOf(
                    StoreId.STORE_ID_P1M_OLD,
                    StoreId.STORE_ID_P3M_INTRO,
                    StoreId.STORE_ID_P3M_BASE,
                    StoreId.STORE_ID_P6M_BASE,
                    StoreId.STORE_ID_P6M_INTRO
                ).map { it.id }
                // No price line for subscribers of one of these plans
                if (paywallFlag?.productBilling?.storeID !in olderPlanIds) {
                    context.getString(2132086381, client?.price ?: "")
                } else {
                    ""
                }
            } else if (isPriveRia.value) {
                // The family case shows the plan price. Any other case uses a fixed string with no
                // price.
                context.getString(2132086370, client?.price ?: "")
            } else {
                context.getString(2132086368)
            }
            mutableStateOf(text)
        }

        // Also keyed on nothing, so the label keeps its first-composition value.
        val buttonText = remember {
            val client = uiState.productsBillingClient.firstOrNull { it.storeID == storeId.value }
            val text = if (isPriveRia.value) {
                // The price, a slash and a second string. For example, a price of 4.99 becomes
                // "4.99/" followed by that string. With no product it starts at the slash.
                context.getString(
                    2132086371,
                    (client?.price ?: "") + "/" + context.getString(2132088865)
                )
            } else {
                // Only the currency symbol is taken from the product. A symbol of $ gives "$
                // 0.00", and a missing product gives " 0.00".
                context.getString(2132086371, (client?.getPriceCurrencySymbol() ?: "") + " 0.00")
            }
            mutableStateOf(text)
        }

        // Other gets the subtitle plus two buttons. Every other dismissal type gets the subtitle
        // plus a single restore button.
        if (dismissed is PaywallDismissed.Other) {
            Text(
                text = subtitleText.value,
                modifier = Modifier.padding(horizontal = 50.dp),
                style = defaultTextStyle().copy(
                    color = colorResource(id = 2131101708),
                    fontSize = 12.sp,
                    textAlign = TextAlign.Center
                )
            )
            Spacer(Modifier.height(20.dp))
            // Disabled on tap, then re-enabled from a coroutine on the remembered scope. Family
            // sends the selected store id, and anything else closes the paywall.
            ActionButton(
                modifier = Modifier.padding(start = 20.dp, end = 20.dp),
                isEnabled = isButtonEnabled.value,
                text = buttonText.value,
                onClick = {
                    isButtonEnabled.value = false
                    if (isPriveRia.value) onPlanSelected(storeId.value) else onClose()
                    scope.launch { isButtonEnabled.value = true }
                }
            )
            Spacer(Modifier.height(10.dp))
            // Always enabled. It clears the shared flag that gates the button above, not its own
            // state.
            ActionButton(
                modifier = Modifier.padding(start = 20.dp, end = 20.dp),
                isEnabled = true,
                text = stringResource(id = 2132084283),
                backgroundColor = colorResource(id = 2131100286),
                textColorRes = 2131099869,
                onClick = {
                    isButtonEnabled.value = false
                    onUpgrade()
                    scope.launch { isButtonEnabled.value = true }
                }
            )
        } else {
            // Same subtitle styling as the Other branch. In this branch the text may be empty when
            // the Close rule hides the price.
            Text(
                text = subtitleText.value,
                modifier = Modifier.padding(horizontal = 50.dp),
                style = defaultTextStyle().copy(
                    color = colorResource(id = 2131101708),
                    fontSize = 12.sp,
                    textAlign = TextAlign.Center
                )
            )
            Spacer(Modifier.height(20.dp))
            // Follows the same disable-then-relaunch pattern as the purchase button, around
            // onRestore.
            ActionButton(
                modifier = Modifier.padding(start = 20.dp, end = 20.dp),
                isEnabled = isButtonEnabled.value,
                text = stringResource(id = 2132084284),
                onClick = {
                    isButtonEnabled.value = false
                    onRestore()
                    scope.launch { isButtonEnabled.value = true }
                }
            )
        }

        // Keeps the last button above the navigation bar inset plus 25dp.
        Spacer(
            Modifier.height(WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding() + 25.dp)
        )
    }
}
