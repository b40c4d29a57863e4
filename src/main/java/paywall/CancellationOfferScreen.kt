/*
 * Renders a scrollable retention offer that compares the product in the paywall view model's
 * product state, resolved for the cancellation flow, with its non-offer equivalent from the list
 * of available products. From these two prices it derives a discount percentage and a price
 * difference, and places them into the headline and the pill text. Two side-by-side cards report
 * their measured heights into shared state, so the shorter card grows to match the taller one. The
 * back, primary and secondary actions are passed to the caller's lambdas. View models are obtained
 * only when the hosting view's context is a ComponentActivity; otherwise every derived value falls
 * back to its default.
 */
package paywall

import androidx.activity.ComponentActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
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
import app.dailyrecord2.ActionButton
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.products.ProductBillingClient
import app.ui.callbacks2.PlanActionRow as ButtonIcon
import app.ui.callbacks2.ButtonIcon as ButtonIconType
import app.ui.callbacks2.ButtonStyle
import kotlin.math.roundToInt
import app.paywall3.PayWallViewModel
import app.menu.coroutines.UserDataViewModel

@Composable
fun CancellationOfferContent(
    modifier: Modifier = Modifier,
    onBackClick: () -> Unit,
    onPrimaryClick: () -> Unit,
    onSecondaryClick: () -> Unit
) {
    val context = LocalContext.current
    // The safe cast yields null when the view's context is not a ComponentActivity, for example a
    // wrapped context. Both view models then stay null and the screen renders with default values.
    val activity = LocalView.current.context as? ComponentActivity
    var viewModel: UserDataViewModel? = null
    var viewModelPay: PayWallViewModel? = null
    activity?.let { owner ->
        viewModel = hiltViewModel<UserDataViewModel>(owner)
        viewModelPay = hiltViewModel<PayWallViewModel>(owner)
    }

    viewModel?.switchedData?.observeAsState()

    // When there is no payment view model, productState is null, so currenPlan,
    // priceCurrencySymbol and the derived texts all take their fallback values.
    val productState = viewModelPay?.productStateFlow?.collectAsState()
    // The remember call has no keys, so the symbol is read once on first composition and keeps
    // that value even if the product state later changes.
    val priceCurrencySymbol by remember {
        mutableStateOf(productState?.value?.product?.priceCurrencySymbol.orEmpty())
    }

    // The product state is resolved with the cancellation-flow source. This resolved plan is the
    // one shown on the right-hand card and used as the discounted price.
    val currenPlan = productState?.value?.product?.fetchPaywallProductUiState(
        context,
        ProductBillingClient.PaywallProductUIStateSource.CANCELLATION_FLOW
    )

    // The available products are read from the LiveData's current value on each composition and
    // are not observed. With no plan the lookup receives an empty store ID, and with no value it
    // receives an empty list.
    val upgradeProduct = ProductBillingClient.getProductUIStateNonOfferEquivalent(
        currenPlan?.storeID ?: "",
        viewModelPay?.availableProductsLiveData?.value ?: emptyList()
    )

    // Tallest card height, so both plan cards end up the same size
    var cardHeight by remember { mutableStateOf(0.dp) }

    // Keyed on both plans, so the percentage is recomputed only when either one changes.
    val discountFormatted by remember(
        currenPlan,
        upgradeProduct
    ) {
        // The discount is one minus the ratio of current price to upgrade price. For example, 30.0
        // over 60.0 gives 0.5 and the text "50%". A missing upgrade price divides by 1.0, and a
        // missing current price gives 1 - 1.0 = 0, shown as "0%".
        val discount = 1 - (currenPlan?.priceDouble?.let { it / (upgradeProduct?.priceDouble ?: 1.0) } ?: 1.0)
        mutableStateOf("${(discount * 100).roundToInt()}%")
    }

    val priceFormattedDiscount by remember(
        currenPlan,
        upgradeProduct
    ) {
        // Each price is rounded before subtracting, and a missing price counts as 0. For example,
        // with the symbol "$", an upgrade price of 59.99 becomes 60 and a current price of 29.99
        // becomes 30, giving "$30".
        mutableStateOf(priceCurrencySymbol + ((upgradeProduct?.priceDouble?.roundToInt() ?: 0) - (currenPlan?.priceDouble?.roundToInt() ?: 0)))
    }

    // The Unit key runs the refresh once each time this composable enters composition, not on
    // every recomposition.
    LaunchedEffect(Unit) {
        viewModelPay?.refreshUser()
    }

    // The density is captured here so the layout callbacks below can convert measured pixel
    // heights into dp.
    val density = LocalDensity.current

    Column(modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
        // The empty text leaves only the arrow icon, and the click is forwarded to the caller's
        // back handler.
        ButtonIcon(
            icon = ButtonIconType.ARROW,
            style = ButtonStyle.EMPTY,
            onClick = { onBackClick() },
            text = ""
        )
        Spacer(modifier = Modifier.weight(1f))
        BasicText(
            text = stringResource(
                R.string.dont_just_continue,
                discountFormatted
            ),
            modifier = modifier.fillMaxWidth().padding(horizontal = 40.dp),
            style = LocalTextStyle.current.copy(
                color = colorResource(2131099869),
                fontSize = 22.sp,
                fontFamily = FontFamily(Font(2131296269)),
                textAlign = TextAlign.Center
            )
        )
        Spacer(modifier = modifier.height(40.dp))
        Row(
            modifier = modifier.fillMaxWidth().padding(horizontal = 20.dp),
            horizontalArrangement = Arrangement.Center
        ) {
            // The left card shows the upgrade product's monthly price. Its heightIn minimum is the
            // shared cardHeight, so it stretches whenever the right card measures taller.
            Column(
                modifier = modifier
                    .weight(1f)
                    .heightIn(min = cardHeight)
                    .background(colorResource(2131101267), RoundedCornerShape(10.dp))
                    .onGloballyPositioned { coordinates ->
                        val height = with(density) { coordinates.size.height.toDp() }
                        // cardHeight only ever grows. Each card raises it after layout, which
                        // triggers another layout pass that applies the new minimum to both cards.
                        // The cards settle once neither reports a larger height.
                        if (height > cardHeight) cardHeight = height
                    },
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Spacer(modifier = modifier.height(13.dp))
                Image(
                    painter = painterResource(2131233170),
                    contentDescription = "",
                    modifier = modifier.size(70.dp)
                )
                Spacer(modifier = modifier.height(8.dp))
                BasicText(
                    text = stringResource(2132085452),
                    modifier = modifier.fillMaxWidth().padding(horizontal = 12.dp),
                    style = LocalTextStyle.current.copy(
                        color = colorResource(2131099869),
                        fontSize = 14.sp,
                        fontFamily = FontFamily(Font(2131296270)),
                        textAlign = TextAlign.Center
                    )
                )
                Spacer(modifier = modifier.height(6.dp))
                BasicText(
                    text = upgradeProduct?.priceByMonth.toString(),
                    modifier = modifier.padding(horizontal = 12.dp),
                    style = LocalTextStyle.current.copy(
                        color = colorResource(2131099869),
                        fontSize = 18.sp,
                        fontFamily = FontFamily(Font(2131296269)),
                        textAlign = TextAlign.Center
                    )
                )
                Spacer(modifier = modifier.height(15.dp))
            }
            Spacer(modifier = modifier.width(10.dp))
            // The right card shows the current (offer) plan's monthly price and adds a border on
            // top of its background. It takes part in the same height matching as the left card.
            Column(
                modifier = modifier
                    .weight(1f)
                    .heightIn(min = cardHeight)
                    .background(colorResource(2131101268), RoundedCornerShape(10.dp))
                    .border(1.dp, colorResource(2131101269), RoundedCornerShape(10.dp))
                    .onGloballyPositioned { coordinates ->
                        val height = with(density) { coordinates.size.height.toDp() }
                        // This is the same monotonic update as the left card, so whichever card is
                        // taller sets the height for both.
                        if (height > cardHeight) cardHeight = height
                    },
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Spacer(modifier = modifier.height(13.dp))
                Image(
                    painter = painterResource(2131232561),
                    contentDescription = "",
                    modifier = modifier.size(70.dp)
                )
                Spacer(modifier = modifier.height(8.dp))
                BasicText(
                    text = stringResource(2132085461),
                    modifier = modifier.fillMaxWidth().padding(horizontal = 20.dp),
                    style = LocalTextStyle.current.copy(
                        color = colorResource(2131099869),
                        fontSize = 14.sp,
                        fontFamily = FontFamily(Font(2131296270)),
                        textAlign = TextAlign.Center
                    )
                )
                Spacer(modifier = modifier.height(6.dp))
                BasicText(
                    text = currenPlan?.priceByMonth.toString(),
                    modifier = modifier.padding(horizontal = 25.dp),
                    style = LocalTextStyle.current.copy(
                        color = colorResource(2131099869),
                        fontSize = 18.sp,
                        fontFamily = FontFamily(Font(2131296269)),
                        textAlign = TextAlign.Center
                    )
                )
                Spacer(modifier = modifier.height(15.dp))
            }
        }
        Spacer(modifier = modifier.height(30.dp))
        Box(modifier = modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
            Box(
                modifier = modifier
                    .background(colorResource(2131101243), RoundedCornerShape(100.dp))
                    .padding(horizontal = 12.dp, vertical = 6.dp)
            ) {
                // priceFormattedDiscount fills the string's placeholder, so the pill shows the
                // rounded price gap calculated above.
                BasicText(
                    text = stringResource(R.string.you_have_50_off_and_free_trial_for_7_days_get_all_our_benefits_and_pay_only_, priceFormattedDiscount),
                    style = LocalTextStyle.current.copy(
                        color = colorResource(2131099869),
                        fontSize = 16.sp,
                        fontFamily = FontFamily(Font(2131296269)),
                        textAlign = TextAlign.Center
                    )
                )
            }
        }
        Spacer(modifier = Modifier.weight(1f))
        ActionButton(
            modifier = modifier.padding(horizontal = 20.dp),
            text = stringResource(R.string.stay_here_and_receive_a_50_discount),
            onClick = { if (viewModelPay != null) onPrimaryClick() }
        )
        Spacer(modifier = modifier.height(10.dp))
        // This button has its own text and background colours and always forwards to the caller's
        // secondary handler, with no view-model check.
        ActionButton(
            modifier = modifier.padding(horizontal = 20.dp),
            text = stringResource(R.string.cancellation_request),
            textColor = colorResource(2131101248),
            backgroundColorRes = 2131101247,
            onClick = { onSecondaryClick() }
        )
        Spacer(modifier = modifier.height(15.dp))
        // The spacer's height equals the navigation bar inset, so the last button scrolls clear of
        // the system navigation bar.
        Spacer(modifier = modifier.windowInsetsBottomHeight(WindowInsets.navigationBars))
    }
}
