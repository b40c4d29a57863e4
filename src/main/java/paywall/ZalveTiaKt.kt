/*
 * Draws a full-screen cancellation offer that compares two plans side by side and lets the user
 * keep the subscription or go on cancelling. It reads the user's country and the paywall product
 * details from two view models scoped to the hosting activity and turns them into price labels.
 * One example amount goes into the subtitle and the left card, while the right card shows the
 * product's total and daily price. The two cards share a remembered minimum height that each
 * raises after layout, so they end up equally tall. The arrow, keep and cancel controls only call
 * the callbacks passed in.
 */
package paywall

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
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
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.products.ProductBillingClient
import androidx.activity.ComponentActivity
import app.menu.coroutines.UserDataViewModel
import app.paywall3.PayWallViewModel
import app.ui.callbacks2.ButtonStyle
import app.ui.callbacks2.PlanActionRow
import app.dailyrecord2.ActionButton
import paywallstate.CountryCurrency

@Composable
fun ZalveTiaScreen(
    modifier: Modifier,
    onManage: () -> Unit,
    onKeep: () -> Unit,
    onCancel: () -> Unit
) {
    // The Android context is used only to build the product UI state for the right-hand card.
    val context = LocalContext.current
    // When the view's context is not a ComponentActivity, both view models stay null and every
    // value read from them below falls back: the country to "US" and the prices to empty strings.
    val activity = LocalView.current.context as? ComponentActivity
    var userData: UserDataViewModel? = null
    var viewModelPw: PayWallViewModel? = null
    activity?.let {
        // Passing the activity as the owner gives the activity-scoped instances, so this screen
        // reads the same user and paywall data as other screens hosted by that activity.
        userData = hiltViewModel<UserDataViewModel>(it)
        viewModelPw = hiltViewModel<PayWallViewModel>(it)
    }
    // Observing the LiveData and collecting uiState as Compose state makes the screen recompose
    // when the user data or paywall state changes.
    val user = userData?.switchedData?.observeAsState()
    val paywallState = viewModelPw?.uiState?.collectAsState()
    // remember has no keys, so the currency symbol is read only on first composition; later
    // paywall state updates do not change this value.
    var priceTotal = remember {
        mutableStateOf(paywallState?.value?.paywallProductDetails?.priceCurrencySymbol ?: "")
    }
    val country: String = user?.value?.country ?: "US"
    // Recomputed from the country and that symbol on each recomposition; a null result shows as an
    // empty string.
    val priceLabel = CountryCurrency.getExampleAmount(country, priceTotal.value) ?: ""
    // Built again on every recomposition and tagged with the cancellation-flow source; it is null
    // when there are no product details, which leaves the right card's texts empty.
    val paywallProductUIState = paywallState?.value?.paywallProductDetails?.fetchPaywallProductUiState(context = context, sourceServer = ProductBillingClient.PaywallProductUIStateSource.CANCELLATION_FLOW)
    // Shared minimum height of both plan cards, starting at 0.dp and only ever raised by their
    // layout callbacks.
    var offsetY = remember { mutableStateOf(0.dp) }
    val density = LocalDensity.current

    // Keyed on Unit, so it runs once when the screen enters composition, not on each
    // recomposition.
    LaunchedEffect(Unit) {
        CancelComparisonLambda(viewModelPw)
    }


    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
    ) {
        // Top arrow row with no text; tapping it calls onManage.
        PlanActionRow(
            icon = app.ui.callbacks2.ButtonIcon.ARROW,
            style = ButtonStyle.EMPTY,
            onClick = { onManage() },
            text = ""
            )
        Spacer(Modifier.weight(1f))
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
        ){
            Spacer(Modifier.weight(1f))
            BasicText(
                text = stringResource(R.string.congralutations_paywall),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 40.dp),
                style = LocalTextStyle.current.copy(
                    color = colorResource(id = R.color.white),
                    fontSize = 22.sp,
                    fontFamily = FontFamily(Font(2131296269)),
                    textAlign = TextAlign.Center
                )
            )
            Spacer(Modifier.height(10.dp))
            // The same example amount shown in the left card fills this sentence's placeholder.
            BasicText(
                text = stringResource(R.string.paywall_reach_to_your_goals_cancel, priceLabel),
                modifier = Modifier.padding(horizontal = 40.dp),
                style = LocalTextStyle.current.copy(
                    color = colorResource(id = R.color.white),
                    fontSize = 16.sp,
                    textAlign = TextAlign.Center
                )
            )
            Spacer(Modifier.height(40.dp))

            // Two cards with weight 1f each split the row's width evenly around a 10.dp gap.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp),
                horizontalArrangement = Arrangement.Center
            ) {
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally,
                    modifier = Modifier
                        .weight(1f)
                        .heightIn(min = offsetY.value)
                        .background(colorResource(id = 2131101267), RoundedCornerShape(10.dp))
                        .onGloballyPositioned { coordinates ->
                            // Both plan cards take the height of the taller one
                            val height = with(density) { coordinates.size.height.toDp() }
                            // Only a strictly greater height is stored: a left card of 180.dp and
                            // a right card of 210.dp leave offsetY at 210.dp, the left card is
                            // laid out again with a 210.dp minimum, and its new 210.dp height is
                            // not greater, so the updates stop. The value never shrinks while the
                            // screen stays composed.
                            if (height > offsetY.value) {
                                offsetY.value = height
                            }
                        }
                ) {
                    Spacer(Modifier.height(13.dp))
                    Image(
                        painter = painterResource(id = 2131232558),
                        contentDescription = "",
                        modifier = Modifier.size(70.dp)
                    )
                    Spacer(Modifier.height(8.dp))
                    // The left card repeats the subtitle's example amount rather than a product
                    // price.
                    BasicText(
                        text =  priceLabel,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 12.dp),
                        style = LocalTextStyle.current.copy(
                            color = colorResource(id = R.color.white),
                            fontSize = 18.sp,
                            fontFamily = FontFamily(Font(2131296269)),
                            textAlign = TextAlign.Center
                        )
                    )
                    Spacer(Modifier.height(10.dp))
                    BasicText(
                        text = stringResource(R.string.name_product),
                        modifier = Modifier.padding(horizontal = 12.dp),
                        style = LocalTextStyle.current.copy(
                            color = colorResource(id = R.color.white),
                            fontSize = 14.sp,
                            textAlign = TextAlign.Center
                        )
                    )
                    Spacer(Modifier.height(15.dp))
                }
                Spacer(Modifier.width(10.dp))
                // The right card, drawn with a border, syncs its height through the same offsetY
                // as the left card.
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally,
                    modifier = Modifier
                        .weight(1f)
                        .heightIn(min = offsetY.value)
                        .background(colorResource(id = 2131101268), RoundedCornerShape(10.dp))
                        .border(1.dp, colorResource(id = 2131101269), RoundedCornerShape(10.dp))
                        .onGloballyPositioned { coordinates ->
                            val height = with(density) { coordinates.size.height.toDp() }
                            // Same strict comparison as the left card, so whichever card is taller
                            // sets the shared height.
                            if (height > offsetY.value) {
                                offsetY.value = height
                            }
                        }
                ) {
                    Spacer(Modifier.height(13.dp))
                    Image(
                        painter = painterResource(id = 2131233169),
                        contentDescription = "",
                        modifier = Modifier.size(70.dp)
                    )
                    Spacer(Modifier.height(8.dp))
                    // Total price label from the product UI state, empty when that state is null.
                    BasicText(
                        text = paywallProductUIState?.priceTotalLabel ?: "",
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 20.dp),
                        style = LocalTextStyle.current.copy(
                            color = colorResource(id = R.color.white),
                            fontSize = 18.sp,
                            fontFamily = FontFamily(Font(2131296269)),
                            textAlign = TextAlign.Center
                        )
                    )
                    Spacer(Modifier.height(10.dp))
                    // The daily price fills the string's placeholder and is empty when the product
                    // UI state is null.
                    BasicText(
                        text = stringResource(R.string.kenia_day, paywallProductUIState?.priceByDay ?: ""),
                        modifier = Modifier.padding(horizontal = 25.dp),
                        style = LocalTextStyle.current.copy(
                            color = colorResource(id = R.color.white),
                            fontSize = 14.sp,
                            textAlign = TextAlign.Center
                        )
                    )
                    Spacer(Modifier.height(15.dp))
                }
            }
            Spacer(Modifier.height(20.dp))
            BasicText(
                text = stringResource(R.string.most_popular_plan),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 25.dp),
                style = LocalTextStyle.current.copy(
                    color = colorResource(id = R.color.most_popular_color),
                    fontSize = 14.sp,
                    textAlign = TextAlign.Center
                )
            )
            Spacer(Modifier.weight(1f))
        }
        Spacer(Modifier.weight(1f))

        // Keeping the plan only hands control to onKeep; this screen changes no state itself.
        ActionButton(
            modifier = Modifier.padding(horizontal = 20.dp),
            text = stringResource(id = R.string.paywall_condition_apple_4),
            onClick = {
                onKeep()
            },
        )
        Spacer(Modifier.height(10.dp))
        // The cancel button uses its own background and text colours and just calls onCancel.
        ActionButton(
            modifier = Modifier.padding(horizontal = 20.dp),
            text = stringResource(id = R.string.cancel_paywall),
            backgroundColor = colorResource(id = 2131101248),
            textColorRes = 2131101247,
            onClick = {
                onCancel()
            },
        )
        Spacer(Modifier.height(15.dp))
        // Adds bottom space equal to the navigation bar inset so the buttons sit above the system
        // bar.
        Spacer(Modifier.windowInsetsBottomHeight(WindowInsets.navigationBars))
    }

}
