/*
 * Renders a subscription paywall screen in Compose. It shows a top bar, a card that prices the
 * yearly plan against twelve monthly payments, a summary of the selected product, a benefits list
 * and bottom buttons. PaywallContent gets both view models from the host activity and collects
 * their flows as state. It derives the selected product and the trial flag on each recomposition
 * and passes plain values down to PlanOptions, ProductSummary and PaywallBenefits. Purchase
 * results go to handlePurchaseResult through a LaunchedEffect. That call receives the
 * billingFlowInProcess holder, which also decides whether the loading overlay covers the screen.
 */
package paywall

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.TextAutoSize
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import androidx.hilt.navigation.compose.hiltViewModel

import app.paywall3.PayWallViewModel
import app.dailyrecord2.ActionButton as ButtonX
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.products.ProductBillingClient
import com.dalrivo.technologies.Draleto.refactor.ui.activities.payWall.dataclass.PaywallProductUiState
import extensions.findActivity
import app.common.FontSizeRange as FontSizeConfig
import insets.bottomInsetPadding
import app.ui.LoadingOverlay
import com.dalrivo.technologies.Draleto.refactor.ui.activities.payWall.dataclass.PaywallUIState as PaywallUiState
import platform.PaymentPlatform
import app.migrations.AppPreferences
import app.meal.StoreId as StoreIdEnum
import toolbar.TopBar
import toolbar.TopBarAction
import toolbar.TopBarIcon
import app.menu.coroutines.UserDataViewModel

import java.util.Locale

import kotlin.math.roundToInt

/**
 * Entry composable for the paywall. The callbacks come from the caller: back from the top bar and
 * the overlay, restore and close from the bottom buttons, and continue from the family-plan button
 * in ProductSummary.
 */
@Composable
internal fun PaywallContent(
    modifier: Modifier,
    onBack: () -> Unit,
    onRestore: () -> Unit,
    onClose: () -> Unit,
    onContinue: () -> Unit
) {
    // The context is used for AppPreferences, for building the product UI state and for
    // handlePurchaseResult.
    val context = LocalContext.current
    // Passing the activity to hiltViewModel scopes both view models to the activity's
    // ViewModelStore, so other screens hosted by the same activity get the same instances.
    val activity = LocalView.current.context.findActivity()
    var userDataViewModel: UserDataViewModel? = null
    var paywallViewModel: PayWallViewModel? = null
    // With no activity, both view models stay null and every ?. chain below gives null. The screen
    // then shows no overlay and empty labels, and the purchase handler receives nulls.
    if (activity != null) {
        userDataViewModel = hiltViewModel(activity)
        paywallViewModel = hiltViewModel(activity)
    }
    // remember keeps a single AppPreferences across recompositions. It is held in a state object
    // so the same holder can be handed to handlePurchaseResult.
    val appPreferences = remember { mutableStateOf(AppPreferences(context)) }

    // The flag is owned here and read only by the overlay condition. The holder itself goes to
    // handlePurchaseResult so the flag can be set from there.
    val billingFlowInProcess = remember {
        mutableStateOf(false)
    }

    // collectAsState recomposes on every emission. selectedProduct is rebuilt from currentProduct
    // on each recomposition because it is not remembered.
    val userStateData = paywallViewModel?.userStateFlow?.collectAsState()
    val selectedProduct: PaywallProductUiState? = userStateData?.value?.currentProduct?.fetchPaywallProductUiState(
        context,
        ProductBillingClient.PaywallProductUIStateSource.CANCELLATION_FLOW
    )
    // getPlanMessage is called again on every recomposition.
    val planMsg = paywallViewModel?.getPlanMessage()
    val purchaseHistoryData = paywallViewModel?.purchaseStateFlow?.collectAsState()

    // The effect runs once on first composition, even with a null value. After that it restarts
    // only when the collected purchase value changes by equality, so an equal value does not
    // trigger it again.
    LaunchedEffect(purchaseHistoryData?.value) {
        handlePurchaseResult(
            purchaseHistoryData?.value,
            paywallViewModel,
            userDataViewModel,
            billingFlowInProcess,
            appPreferences,
            context
        )
    }

    // The Box stacks the overlay over the screen column, and zIndex(10f) makes it draw on top.
    Box {
        // The overlay shows while the billing flag is set or the user state reports loading. A
        // null state counts as not loading, because only an exact true matches.
        if (billingFlowInProcess.value || userStateData?.value?.isLoading == true) {
            LoadingOverlay(
                modifier = Modifier.zIndex(10f),
                onDismiss = { onBack() }
            )
        }
        Column {
            TopBar(
                navigationIcon = TopBarIcon.ARROW,
                actionIcon = TopBarAction.EMPTY,
                onNavigationClick = { onBack() },
                title = stringResource(2132085423)
            )
            // weight(1f) gives the scrolling middle section the height left after the top bar and
            // the bottom buttons, so the buttons stay pinned below it.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .verticalScroll(rememberScrollState())
            ) {
                Spacer(modifier = Modifier.height(10.dp))
                // Reading the LiveData's value here takes a snapshot and does not subscribe, so a
                // later change shows only after some other recomposition. A null view model or
                // value falls back to an empty list.
                PlanOptions(
                    state = userStateData?.value,
                    product = selectedProduct,
                    billingProducts = paywallViewModel?.availableProductsLiveData?.value ?: emptyList(),
                    onSelectOption = {
                        paywallViewModel?.startYearlyPlanPurchase(activity)
                    }
                )
                Spacer(modifier = Modifier.height(20.dp))
                // The subscription data is checked first. Otherwise the stored free-trial response
                // decides, and a missing response gives false.
                val isFreeTrial = if (userStateData?.value?.subscriptionData?.isFreeTrial() == true) {
                    true
                } else {
                    val subscriptionManager = appPreferences.value.getFreeTrialResponse()
                    subscriptionManager?.checkIsCurrentlyInFreeTrial(
                        appPreferences.value.getFreeTrialResponse()?.subscriptionPurchaseV2
                    ) == true
                }
                ProductSummary(
                    product = selectedProduct,
                    planMessage = planMsg,
                    onContinue = onContinue,
                    isFreeTrial = isFreeTrial
                )
                Spacer(modifier = Modifier.height(20.dp))
                PaywallBenefits()
                Spacer(modifier = Modifier.height(40.dp))
            }
            Column {
                // The close button appears only for the PLAYSTORE platform. A null state hides it.
                if (userStateData?.value?.platform == PaymentPlatform.PLAYSTORE) {
                    ButtonX(
                        modifier = Modifier.padding(start = 20.dp, end = 20.dp, bottom = 10.dp),
                        text = stringResource(2132088605),
                        backgroundColor = colorResource(2131101266),
                        textSize = FontSizeConfig(16.sp, 18.sp),
                        textColorRes = 2131099869,
                        cornerRadius = 50.dp,
                        onClick = { onClose() }
                    )
                }
                // The restore button is always shown. Its bottom padding comes from the navigation
                // bar inset so it sits above the system bar.
                ButtonX(
                    modifier = Modifier.padding(
                        start = 20.dp,
                        end = 20.dp,
                        bottom = bottomInsetPadding(WindowInsets.navigationBars)
                    ),
                    text = stringResource(2132083259),
                    backgroundColor = colorResource(2131101248),
                    textSize = FontSizeConfig(16.sp, 18.sp),
                    textColorRes = 2131101247,
                    cornerRadius = 50.dp,
                    onClick = { onRestore() }
                )
            }
        }
    }
}

/**
 * A bordered card with a heading followed by six fixed benefit rows, each pairing a string with an
 * icon and separated by 10dp gaps.
 */
@Composable
fun PaywallBenefits() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 20.dp, end = 20.dp)
            .border(1.dp, colorResource(2131101253), RoundedCornerShape(28.dp))
            .padding(start = 16.dp, top = 20.dp, end = 16.dp, bottom = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        BasicText(
            text = stringResource(2132085449),
            modifier = Modifier.fillMaxWidth(),
            style = LocalTextStyle.current.copy(
                color = colorResource(2131099869),
                fontSize = 18.sp,
                fontFamily = FontFamily(Font(2131296269)),
                textAlign = TextAlign.Start
            )
        )
        Spacer(modifier = Modifier.height(12.dp))
        BenefitItem(stringResource(2132085442), 2131232568)
        Spacer(modifier = Modifier.height(10.dp))
        BenefitItem(stringResource(2132085443), 2131232564)
        Spacer(modifier = Modifier.height(10.dp))
        BenefitItem(stringResource(2132085444), 2131232562)
        Spacer(modifier = Modifier.height(10.dp))
        BenefitItem(stringResource(2132085445), 2131232566)
        Spacer(modifier = Modifier.height(10.dp))
        BenefitItem(stringResource(2132085446), 2131232556)
        Spacer(modifier = Modifier.height(10.dp))
        BenefitItem(stringResource(2132085447), 2131232559)
    }
}

/**
 * One benefit row: a 30dp icon, an 8dp gap, then start-aligned text filling the remaining width.
 */
@Composable
fun BenefitItem(text: String, benefitIcon: Int) {
    Row(
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier.fillMaxWidth(),
    ) {
        Image(
            painter = painterResource(id = benefitIcon),
            contentDescription = "",
            modifier = Modifier.size(30.dp)
        )
        Spacer(modifier = Modifier.width(8.dp))
        BasicText(
            text = text,
            modifier = Modifier.fillMaxWidth(),
            style = LocalTextStyle.current.copy(
                color = colorResource(2131099869),
                fontSize = 15.sp,
                fontFamily = FontFamily(Font(2131296270)),
                textAlign = TextAlign.Start
            )
        )
    }
}

/**
 * A bordered card showing the product title, an optional trial badge, the total price, the plan
 * message and, for the family plan only, a continue button. A null product or message shows empty
 * text.
 */
@Composable
fun ProductSummary(
    product: PaywallProductUiState?,
    planMessage: String?,
    onContinue: () -> Unit,
    isFreeTrial: Boolean
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 20.dp, end = 20.dp)
            .border(1.dp, colorResource(2131101253), RoundedCornerShape(28.dp))
            .padding(start = 16.dp, top = 20.dp, end = 16.dp, bottom = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        BasicText(
            text = stringResource(2132083687),
            modifier = Modifier.fillMaxWidth(),
            style = LocalTextStyle.current.copy(
                color = colorResource(2131099869),
                fontSize = 18.sp,
                fontFamily = FontFamily(Font(2131296269)),
                textAlign = TextAlign.Start
            )
        )
        Spacer(modifier = Modifier.height(16.dp))
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.fillMaxWidth()
        ) {
            // The title is limited to one line. Its size steps down from 15sp to 7sp in 1sp steps
            // until it fits its weighted share of the row.
            BasicText(
                text = product?.productTitle ?: "",
                modifier = Modifier.weight(1f),
                style = LocalTextStyle.current.copy(
                    color = colorResource(2131099869),
                    fontSize = 15.sp,
                    fontFamily = FontFamily(Font(2131296270)),
                    textAlign = TextAlign.Start
                ),
                maxLines = 1,
                autoSize = TextAutoSize.StepBased(7.sp, 15.sp, 1.sp)
            )
            // The title and the following spacer both have weight 1, so they split the width left
            // after the badge and the price equally. The price therefore ends up at the row's end
            // in both branches.
            if (isFreeTrial) {
                Spacer(modifier = Modifier.weight(1f))
                Box(
                    modifier = Modifier
                        .background(colorResource(2131101254), RoundedCornerShape(100.dp))
                        .padding(horizontal = 12.dp, vertical = 4.dp),
                    contentAlignment = Alignment.Center
                ) {
                    BasicText(
                        text = stringResource(2132084661),
                        modifier = Modifier,
                        style = LocalTextStyle.current.copy(
                            color = colorResource(2131099869),
                            fontSize = 14.sp,
                            fontFamily = FontFamily(Font(2131296270)),
                            textAlign = TextAlign.Center
                        ),
                        maxLines = 1
                    )
                }
                Spacer(modifier = Modifier.width(6.dp))
            } else {
                Spacer(modifier = Modifier.weight(1f))
            }
            BasicText(
                text = product?.priceTotalLabel ?: "",
                modifier = Modifier,
                style = LocalTextStyle.current.copy(
                    color = colorResource(2131101252),
                    fontSize = 15.sp,
                    fontFamily = FontFamily(Font(2131296270)),
                    textAlign = TextAlign.Start
                )
            )
        }
        Spacer(modifier = Modifier.height(14.dp))
        Row(
            modifier = Modifier.fillMaxWidth()
        ) {
            BasicText(
                text = stringResource(2132085803),
                modifier = Modifier.weight(1f),
                style = LocalTextStyle.current.copy(
                    color = colorResource(2131099869),
                    fontSize = 15.sp,
                    fontFamily = FontFamily(Font(2131296270)),
                    textAlign = TextAlign.Start
                )
            )
            // Both texts have weight 1, so each gets half the row and the plan message is
            // right-aligned within its half.
            BasicText(
                text = planMessage ?: "",
                modifier = Modifier.weight(1f),
                style = LocalTextStyle.current.copy(
                    color = colorResource(2131101252),
                    fontSize = 15.sp,
                    fontFamily = FontFamily(Font(2131296270)),
                    textAlign = TextAlign.End
                )
            )
        }
        Spacer(modifier = Modifier.height(16.dp))
        // A null product gives a null storeID, which does not match here, so the button is hidden.
        if (product?.storeID == StoreIdEnum.STORE_ID_FAMILY_PLAN.productID) {
            ButtonX(
                text = stringResource(2132085451),
                backgroundColor = colorResource(2131100315),
                textSize = FontSizeConfig(16.sp, 18.sp),
                textColorRes = 2131099869,
                cornerRadius = 50.dp,
                onClick = { onContinue() }
            )
        }
    }
}

/**
 * A card that states the saving of the yearly plan over twelve monthly payments and offers a
 * button to buy the yearly plan.
 */
@Composable
fun PlanOptions(
    state: PaywallUiState?,
    product: PaywallProductUiState?,
    billingProducts: List<ProductBillingClient>,
    onSelectOption: () -> Unit
) {
    // The card is skipped only when a product exists and is not monthly. With a null product the
    // comparison is null == false, which is false, so the card still shows.
    if (product?.isMonthSubscription() == false) {
        return
    }

    // Yearly saving compared to paying the monthly plan for twelve months
    val priceDiffString by remember(billingProducts, product, state) {
        // The monthly price comes from the billing product whose storeID matches the selected
        // product. The first match wins.
        val monthlyBillingPrice = billingProducts.firstOrNull { it.storeID == product?.storeID }
        val priceCurrency = monthlyBillingPrice?.getPriceCurrencySymbol()
        // A missing match counts as 0.0, which makes the difference below negative whenever a
        // yearly price exists.
        val discountPriceMonthly = (monthlyBillingPrice?.priceDouble ?: 0.0) * 12

        val yearPlan = billingProducts.firstOrNull {
            it.storeID == StoreIdEnum.STORE_ID_ONE_YEAR.productID
        }

        val yearlyAmount = yearPlan?.priceDouble
        // Example: monthly 9.99 gives 9.99 * 12 = 119.88. With a yearly price of 59.99, the
        // difference is 59.89. With no yearly product, the difference is 0.0.
        val priceDiff = if (yearlyAmount != null) discountPriceMonthly - yearlyAmount else 0.0
        // Rounds to cents: 59.89 * 100 = 5989.0, roundToInt gives 5989, and 5989 / 100.0 gives
        // 59.89.
        val twoDecimalPrice = (priceDiff * 100).roundToInt() / 100.0

        // Locale.US fixes the dot as decimal separator whatever the device locale, so 59.89
        // becomes "59.89", prefixed by the symbol and a space. The remember block recomputes only
        // when billingProducts, product or state change by equality.
        mutableStateOf(priceCurrency + " " + String.format(Locale.US, "%.2f", twoDecimalPrice))
    }

    // Modifier order matters. The outer padding insets the card from the screen edges, the
    // background and border share the 28dp shape, and the last padding insets the content inside
    // the border.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 20.dp, end = 20.dp)
            .background(colorResource(2131101255), RoundedCornerShape(28.dp))
            .border(1.dp, colorResource(2131101256), RoundedCornerShape(28.dp))
            .padding(start = 14.dp, top = 16.dp, end = 14.dp, bottom = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(
            modifier = Modifier.fillMaxWidth()
        ) {
            Image(
                painter = painterResource(id = 2131232561),
                contentDescription = "",
                modifier = Modifier.size(70.dp)
            )
            Spacer(modifier = Modifier.width(12.dp))
            Column {
                // priceDiffString is passed as the format argument of the string resource.
                BasicText(
                    text = stringResource(2132087353, priceDiffString),
                    style = LocalTextStyle.current.copy(
                        color = colorResource(2131099869),
                        fontSize = 18.sp,
                        fontFamily = FontFamily(Font(2131296269))
                    )
                )
                Spacer(modifier = Modifier.height(4.dp))
                BasicText(
                    text = stringResource(2132085864),
                    modifier = Modifier.padding(bottom = 5.dp),
                    style = LocalTextStyle.current.copy(
                        color = colorResource(2131099869),
                        fontSize = 14.sp,
                        fontFamily = FontFamily(Font(2131296270))
                    )
                )
            }
        }
        Spacer(modifier = Modifier.height(18.dp))
        // onSelectOption is supplied by PaywallContent, which starts the yearly plan purchase with
        // the activity.
        ButtonX(
            modifier = Modifier.height(44.dp),
            text = stringResource(2132088053),
            textSize = FontSizeConfig(16.sp, 18.sp),
            cornerRadius = 50.dp,
            onClick = { onSelectOption() }
        )
    }
}
