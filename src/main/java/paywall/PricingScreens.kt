/*
 * Builds a Compose paywall screen that shows one discount offer, lets the user buy it, or moves on
 * to the regular plans. PaywallScreen takes the activity-scoped PayWallViewModel, collects its
 * discount and purchase state flows, and picks one of the three card composables from the resolved
 * DiscountOfferType. The two price cards search the billing product list by store ID for a
 * full-price product and a discounted product, then work out a percentage and a currency amount to
 * show. The purchase button sets a shared loading flag and starts the purchase in a coroutine. A
 * LaunchedEffect keyed on the purchase state passes each new state back to the view model together
 * with the loading and error holders.
 */
package paywall

import androidx.activity.ComponentActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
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
import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import app.meal.StoreId
import app.dailyrecord2.ActionButton as PrimaryButton
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.products.ProductBillingClient
import com.dalrivo.technologies.Draleto.refactor.ui.activities.payWall.dataclass.PaywallUIState as PaywallUiState
import java.util.Locale
import kotlin.math.roundToInt
import kotlinx.coroutines.launch
import loading.LoadingDialog
import app.paywall3.PayWallViewModel
import toolbar.AppToolbar
import toolbar.ToolbarLeftIcon
import toolbar.ToolbarRightIcon
import app.menu.coroutines.UserDataViewModel

/**
 * Annual offer card: shows the yearly product's price struck through, the discounted yearly price
 * beneath it, and a pill with the amount saved. uiState is used only as a remember key, so the
 * derived values are rebuilt when the paywall state object changes.
 */
@Composable
fun renderAnnualOfferCard(
    productBillingList: ArrayList<ProductBillingClient>?,
    uiState: PaywallUiState?,
    offerType: String?,
) {
    val context = LocalContext.current
    // The list must contain the one-year product, or the `!!` throws during composition. The `by`
    // delegate exposes the ProductBillingClient directly, and it is looked up again only when the
    // list or uiState changes.
    val product by remember(productBillingList, uiState) {
        mutableStateOf(productBillingList?.find { it.storeID == StoreId.STORE_ID_ONE_YEAR.id }!!)
    }
    // Same precondition for the discounted one-year product: it must be present in the list.
    val discount by remember(productBillingList, uiState) {
        mutableStateOf(productBillingList?.find { it.storeID == StoreId.STORE_ID_ONE_YEAR_FOURTY_PERCENT_OFFER.id }!!)
    }
    // Percent off is taken from the unrounded prices and then rounded. For example, a full price
    // of 100.0 and a discount of 60.0 give (1 - 0.6) * 100 = 40, shown as "40%".
    val discountPercentage = remember(discount, product) {
        mutableStateOf(((1 - discount.priceDouble / product.priceDouble) * 100).roundToInt().toString() + "%")
    }
    // Saving in whole currency units. Each price is rounded before subtracting, so 99.49 and 59.50
    // become 99 - 60 = 39. The result is prefixed with the full-price product's currency symbol,
    // for example "$39".
    val percentageDifference = remember(discount, product) {
        mutableStateOf(
            product.getPriceCurrencySymbol() + (product.priceDouble.roundToInt() - discount.priceDouble.roundToInt()).toString()
        )
    }
    val cornerRadius = 16.dp
    val dashLength = 8.dp
    val dashGap = 8.dp
    val borderWidth = 1.dp
    // Same fill colour as the outer box and the dashed card, so the 8 dp padding frame and the
    // card interior look like one surface.
    val cardColor = colorResource(2131101271)
    val borderColor = colorResource(2131101264)
    // Title text is formatted with the percentage string, for example "40%".
    val title = stringResource(2132087610, discountPercentage.value)
    Column {
        Spacer(modifier = Modifier.height(50.dp))
        // The outer rounded box plus 8 dp padding leaves a solid margin between the card edge and
        // the dashed border drawn inside it.
        Box(
            modifier = Modifier
                .padding(horizontal = 20.dp)
                .background(cardColor, RoundedCornerShape(cornerRadius))
                .padding(8.dp)
        ) {
            Box(
                modifier = Modifier
                    // Card fill with a dashed rounded border
                    .drawBehind {
                        // The fill is drawn first so the dashed stroke on the next line sits on
                        // top of it. Both use the same corner radius, converted to pixels for the
                        // current density.
                        drawRoundRect(color = cardColor, cornerRadius = CornerRadius(cornerRadius.toPx()))
                        // The dash pattern alternates 8 dp drawn with 8 dp blank. The stroke is
                        // centred on the bounds, so half of its 1 dp width falls outside the
                        // rounded rect.
                        drawRoundRect(
                            color = borderColor,
                            cornerRadius = CornerRadius(cornerRadius.toPx()),
                            style = Stroke(
                                width = borderWidth.toPx(),
                                pathEffect = PathEffect.dashPathEffect(floatArrayOf(dashLength.toPx(), dashGap.toPx()))
                            )
                        )
                    }
                    .padding(24.dp)
            ) {
                // Every line of the card is centred horizontally inside the full-width column.
                Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
                    Spacer(modifier = Modifier.height(13.dp))
                    Image(
                        painter = painterResource(2131232561),
                        contentDescription = "",
                        modifier = Modifier.size(100.dp)
                    )
                    Spacer(modifier = Modifier.height(20.dp))
                    // Headline with the percent off: 30 sp, tightened letter spacing, centred.
                    BasicText(
                        text = title,
                        modifier = Modifier.padding(horizontal = 20.dp),
                        style = LocalTextStyle.current.copy(
                            color = colorResource(2131099869),
                            fontSize = 30.sp,
                            fontFamily = FontFamily(Font(2131296269)),
                            letterSpacing = (-1).sp,
                            textAlign = TextAlign.Center
                        )
                    )
                    Spacer(modifier = Modifier.height(10.dp))
                    HorizontalDivider(
                        modifier = Modifier.width(230.dp),
                        thickness = 1.dp,
                        color = colorResource(2131101270)
                    )
                    Spacer(modifier = Modifier.height(10.dp))
                    // Full yearly price, struck through, followed by "/" and a period suffix read
                    // from resources through the context.
                    BasicText(
                        text = product.price + "/" + context.getString(2132088865),
                        modifier = Modifier.padding(horizontal = 40.dp),
                        style = LocalTextStyle.current.copy(
                            color = colorResource(2131100749),
                            fontSize = 16.sp,
                            fontFamily = FontFamily(Font(2131296269)),
                            textDecoration = TextDecoration.LineThrough,
                            textAlign = TextAlign.Center
                        )
                    )
                    Spacer(modifier = Modifier.height(2.dp))
                    // Discounted yearly price in a larger size without strike-through, using the
                    // same suffix.
                    BasicText(
                        text = discount.price + "/" + context.getString(2132088865),
                        modifier = Modifier.padding(horizontal = 40.dp),
                        style = LocalTextStyle.current.copy(
                            color = colorResource(2131099869),
                            fontSize = 18.sp,
                            fontFamily = FontFamily(Font(2131296269)),
                            textAlign = TextAlign.Center
                        )
                    )
                    Spacer(modifier = Modifier.height(20.dp))
                    // The 100 dp corner radius is larger than the pill's height, so the ends
                    // render fully round.
                    Box(
                        modifier = Modifier
                            .background(colorResource(2131100750), RoundedCornerShape(100.dp))
                            .padding(horizontal = 12.dp, vertical = 4.dp)
                    ) {
                        // Single-line savings text, formatted with the currency amount computed
                        // above.
                        BasicText(
                            text = stringResource(2132087356, percentageDifference.value),
                            style = LocalTextStyle.current.copy(
                                color = colorResource(2131099869),
                                fontSize = 16.sp,
                                fontFamily = FontFamily(Font(2131296269)),
                                textAlign = TextAlign.Center
                            ),
                            maxLines = 1
                        )
                    }
                    Spacer(modifier = Modifier.height(20.dp))
                    // A null offerType is passed as an empty string into the formatted resource.
                    BasicText(
                        text = stringResource(2132085432, offerType ?: ""),
                        style = LocalTextStyle.current.copy(
                            color = colorResource(2131101265),
                            fontSize = 14.sp,
                            fontFamily = FontFamily(Font(2131296270)),
                            textAlign = TextAlign.Center
                        )
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                }
            }
        }
        // Vertical margins of 50 dp above and below keep the card apart from the surrounding text.
        Spacer(modifier = Modifier.height(50.dp))
    }
}

/**
 * Monthly offer card with the same layout as the annual card. It uses the one-month products, and
 * its savings pill shows a full year of monthly payments.
 */
@Composable
fun renderMonthlyOfferCard(
    productBillingList: ArrayList<ProductBillingClient>?,
    uiState: PaywallUiState?,
    offerType: String?,
) {

    val context = LocalContext.current

    // The one-month product is required: the `!!` throws if it is absent from the list.
    val productState by remember(productBillingList, uiState) {
        mutableStateOf(productBillingList?.find { it.storeID == StoreId.STORE_ID_ONE_MONTH.id }!!)
    }
    // The discounted monthly product is looked up without `!!`, so this value is nullable and
    // every later use goes through `?.`.
    val discountState by remember(productBillingList, uiState) {
        mutableStateOf(productBillingList?.find { it.storeID == StoreId.STORE_ID_ONE_MONTH_FIFTY_PERCENT_OFFER.id })
    }
    // With both products present, 9.99 full and 4.99 discounted give (1 - 0.4995) * 100 ≈ 50.05,
    // which rounds to 50, shown as "50%".
    val discountPercentage = remember(discountState, productState) {
        mutableStateOf(((1 - (discountState?.priceDouble ?: 0.0) / productState.priceDouble) * 100).roundToInt().toString() + "%")
    }
    // Savings over a year of monthly payments
    val percentageDifference = remember(discountState, productState) {
        // Each monthly price is rounded and then multiplied by 12. For 9.99 and 4.99 this gives 10
        // * 12 - 5 * 12 = 60, shown with the full-price currency symbol.
        mutableStateOf(
            productState.getPriceCurrencySymbol() +
                    ((productState.priceDouble.roundToInt() * 12) - (discountState?.priceDouble?.roundToInt()?.times(12) ?: 1)).toString()
        )
    }
    val cornerRadius = 16.dp
    val dashLength = 8.dp
    val dashGap = 8.dp
    val borderWidth = 1.dp
    val cardColor = colorResource(2131101271)
    val borderColor = colorResource(2131101264)
    // Uses a different title resource from the annual card, formatted with the same percentage
    // string.
    val title = stringResource(2132084403, discountPercentage.value)
    Column {
        Spacer(modifier = Modifier.height(50.dp))
        Box(
            modifier = Modifier
                .padding(horizontal = 20.dp)
                .background(cardColor, RoundedCornerShape(cornerRadius))
                .padding(8.dp)
        ) {
            Box(
                modifier = Modifier
                    // Card fill with a dashed rounded border
                    .drawBehind {
                        drawRoundRect(color = cardColor, cornerRadius = CornerRadius(cornerRadius.toPx()))
                        drawRoundRect(
                            color = borderColor,
                            cornerRadius = CornerRadius(cornerRadius.toPx()),
                            style = Stroke(
                                width = borderWidth.toPx(),
                                pathEffect = PathEffect.dashPathEffect(floatArrayOf(dashLength.toPx(), dashGap.toPx()))
                            )
                        )
                    }
                    .padding(24.dp)
            ) {
                Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
                    Spacer(modifier = Modifier.height(13.dp))
                    Image(
                        painter = painterResource(2131232561),
                        contentDescription = "",
                        modifier = Modifier.size(100.dp)
                    )
                    Spacer(modifier = Modifier.height(20.dp))
                    BasicText(
                        text = title,
                        modifier = Modifier.padding(horizontal = 20.dp),
                        style = LocalTextStyle.current.copy(
                            color = colorResource(2131099869),
                            fontSize = 30.sp,
                            fontFamily = FontFamily(Font(2131296269)),
                            letterSpacing = (-1).sp,
                            textAlign = TextAlign.Center
                        )
                    )
                    Spacer(modifier = Modifier.height(10.dp))
                    HorizontalDivider(
                        modifier = Modifier.width(230.dp),
                        thickness = 1.dp,
                        color = colorResource(2131101270)
                    )
                    Spacer(modifier = Modifier.height(10.dp))
                    // The period suffix is lowercased with Locale.ROOT, so the result does not
                    // change with the device language's casing rules.
                    BasicText(
                        text = productState.price + "/" + stringResource(2132085657).lowercase(Locale.ROOT),
                        modifier = Modifier.padding(horizontal = 40.dp),
                        style = LocalTextStyle.current.copy(
                            color = colorResource(2131100749),
                            fontSize = 16.sp,
                            fontFamily = FontFamily(Font(2131296269)),
                            textDecoration = TextDecoration.LineThrough,
                            textAlign = TextAlign.Center
                        )
                    )
                    Spacer(modifier = Modifier.height(2.dp))
                    // Discounted monthly price, drawn with the same suffix as the struck-through
                    // price above it.
                    BasicText(
                        text = discountState?.price + "/" + stringResource(2132085657).lowercase(Locale.ROOT),
                        modifier = Modifier.padding(horizontal = 40.dp),
                        style = LocalTextStyle.current.copy(
                            color = colorResource(2131099869),
                            fontSize = 18.sp,
                            fontFamily = FontFamily(Font(2131296269)),
                            textAlign = TextAlign.Center
                        )
                    )
                    Spacer(modifier = Modifier.height(20.dp))
                    Box(
                        modifier = Modifier
                            .background(colorResource(2131100750), RoundedCornerShape(100.dp))
                            .padding(horizontal = 12.dp, vertical = 4.dp)
                    ) {
                        // Reuses the annual card's savings resource, here filled with the
                        // twelve-month amount.
                        BasicText(
                            text = stringResource(2132087356, percentageDifference.value),
                            style = LocalTextStyle.current.copy(
                                color = colorResource(2131099869),
                                fontSize = 16.sp,
                                fontFamily = FontFamily(Font(2131296269)),
                                textAlign = TextAlign.Center
                            ),
                            maxLines = 1
                        )
                    }
                    Spacer(modifier = Modifier.height(20.dp))
                    // Same offer-type line as the annual card, but at 16 sp instead of 14 sp.
                    BasicText(
                        text = stringResource(2132085432, offerType ?: ""),
                        style = LocalTextStyle.current.copy(
                            color = colorResource(2131101265),
                            fontSize = 16.sp,
                            fontFamily = FontFamily(Font(2131296270)),
                            textAlign = TextAlign.Center
                        )
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                }
            }
        }
        Spacer(modifier = Modifier.height(50.dp))
    }
}

/**
 * Free-trial card with no prices. It shows only an image, a title and one line of text, all from
 * resources, inside the same dashed card styling. None of its parameters affect what it draws.
 */
@Composable
fun renderTrialOfferCard(
    modifier: Modifier,
    productBillingList: ArrayList<ProductBillingClient>?,
    uiState: PaywallUiState?,
    offerType: String?,
) {
    val cornerRadius = 16.dp
    val dashLength = 8.dp
    val dashGap = 8.dp
    val borderWidth = 1.dp
    val cardColor = colorResource(2131101271)
    val borderColor = colorResource(2131101264)
    // Title taken from a fixed resource without format arguments.
    val title = stringResource(2132087512)
    // Unlike the price cards, this box has no surrounding Column or 50 dp margins. The caller adds
    // weighted spacers around it instead.
    Box(
        modifier = Modifier
            .padding(horizontal = 20.dp)
            .background(cardColor, RoundedCornerShape(cornerRadius))
            .padding(8.dp)
    ) {
        Box(
            modifier = Modifier
                // Card fill with a dashed rounded border
                .drawBehind {
                    drawRoundRect(color = cardColor, cornerRadius = CornerRadius(cornerRadius.toPx()))
                    drawRoundRect(
                        color = borderColor,
                        cornerRadius = CornerRadius(cornerRadius.toPx()),
                        style = Stroke(
                            width = borderWidth.toPx(),
                            pathEffect = PathEffect.dashPathEffect(floatArrayOf(dashLength.toPx(), dashGap.toPx()))
                        )
                    )
                }
                .padding(24.dp)
        ) {
            Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
                Spacer(modifier = Modifier.height(13.dp))
                Image(
                    painter = painterResource(2131232561),
                    contentDescription = "",
                    modifier = Modifier.size(100.dp)
                )
                Spacer(modifier = Modifier.height(20.dp))
                BasicText(
                    text = title,
                    modifier = Modifier.padding(horizontal = 40.dp),
                    style = LocalTextStyle.current.copy(
                        color = colorResource(2131099869),
                        fontSize = 30.sp,
                        fontFamily = FontFamily(Font(2131296269)),
                        letterSpacing = (-1).sp,
                        textAlign = TextAlign.Center
                    )
                )
                // The 16 dp corner radius value is reused here as the vertical gap between the
                // title and the body text.
                Spacer(modifier = Modifier.height(cornerRadius))
                // Body text uses the second font resource, the same one the price cards use for
                // their offer-type line.
                BasicText(
                    text = stringResource(2132085436),
                    style = LocalTextStyle.current.copy(
                        color = colorResource(2131099869),
                        fontSize = 16.sp,
                        fontFamily = FontFamily(Font(2131296270)),
                        textAlign = TextAlign.Center
                    )
                )
                Spacer(modifier = Modifier.height(12.dp))
            }
        }
    }
}

/**
 * Top-level discount paywall. It obtains the view models, resolves which offer to show, and
 * connects the two buttons to the purchase flow and to the onSelect callback. onBack is bound only
 * to the toolbar arrow, and onContinue is accepted but never called.
 */
@Composable
fun PaywallScreen(
    modifier: Modifier = Modifier,
    onBack: () -> Unit,
    onSelect: () -> Unit,
    onContinue: () -> Unit,
) {
    val context = LocalContext.current
    // The activity is read from the hosting view's context. When that context is not a
    // ComponentActivity, no view model is created and every later `?.` call becomes a no-op or
    // yields null.
    val activity = LocalView.current.context as? ComponentActivity
    // The view models are requested with the activity as owner, so they are scoped to the activity
    // and the same instances come back on each recomposition.
    var payWallViewModel: PayWallViewModel? = null
    if (activity != null) {
        hiltViewModel<UserDataViewModel>(activity)
        payWallViewModel = hiltViewModel<PayWallViewModel>(activity)
    }
    // Null when there is no view model. Otherwise this recomposes whenever the discount UI state
    // flow emits.
    val discountState = payWallViewModel?.discountUiState?.collectAsState()
    // Set to true by the purchase button; handlePurchaseState also receives it, so the view model
    // can change it. It controls the LoadingDialog.
    val isLoading = remember { mutableStateOf(false) }
    // Captures the view model's selectedPlan once, on first composition. Later changes in the view
    // model are not seen by this holder.
    val selectedPlan = remember { mutableStateOf(payWallViewModel?.selectedPlan) }
    val offerType = payWallViewModel?.getOfferType()
    // The offer type is recomputed only when the discount state value changes. A null value leads
    // to no offer card being shown.
    val offerTypeState = remember(discountState?.value) {
        mutableStateOf(discountState?.value?.resolveOfferType(context))
    }
    // Starts empty and is handed to handlePurchaseState so the view model can write an error into
    // it.
    val errorMessage = remember { mutableStateOf("") }
    val purchaseState = payWallViewModel?.purchaseState?.collectAsState()
    val coroutineScope = rememberCoroutineScope()

    // Keyed on Unit, so it runs once when the screen enters composition. It reports whatever offer
    // type was resolved at that moment.
    LaunchedEffect(Unit) {
        payWallViewModel?.onDiscountOfferShown(offerTypeState.value)
    }

    // Restarts on every new purchase state value, cancelling the previous run. handlePurchaseState
    // receives the context and both mutable holders so it can react to the result.
    LaunchedEffect(purchaseState?.value) {
        payWallViewModel?.handlePurchaseState(context, purchaseState?.value, isLoading, errorMessage)
    }

    Box(modifier = modifier) {
        // The LoadingDialog is composed only while isLoading is true. It comes before the Column
        // inside the same Box.
        if (isLoading.value) {
            LoadingDialog()
        }
        Column(modifier = modifier) {
            AppToolbar(
                leftIcon = ToolbarLeftIcon.ARROW,
                rightIcon = ToolbarRightIcon.EMPTY,
                onLeftIconClick = { onBack() },
                title = ""
            )
            // The middle section takes the space left over between the toolbar and the buttons,
            // and scrolls when its content is taller than that space.
            Column(modifier = modifier.weight(1f).verticalScroll(rememberScrollState())) {
                Spacer(modifier = modifier.height(5.dp))
                BasicText(
                    text = stringResource(2132085457),
                    modifier = modifier.fillMaxWidth(),
                    style = LocalTextStyle.current.copy(
                        color = colorResource(2131099869),
                        fontSize = 22.sp,
                        fontFamily = FontFamily(Font(2131296269)),
                        textAlign = TextAlign.Center
                    )
                )
                Spacer(modifier = modifier.height(10.dp))
                BasicText(
                    text = stringResource(2132085458),
                    modifier = modifier.padding(horizontal = 40.dp),
                    style = LocalTextStyle.current.copy(
                        color = colorResource(2131099869),
                        fontSize = 16.sp,
                        textAlign = TextAlign.Center
                    )
                )
                Spacer(modifier = modifier.weight(1f))
                // Exactly one card is shown for the three known offer types. Any other value,
                // including null, shows no card, and the surrounding spacers remain.
                if (offerTypeState.value == DiscountOfferType.FOURTY_PERCENT_ANUALL_DISCOUNT) {
                    renderAnnualOfferCard(payWallViewModel?.products?.value, discountState?.value, offerType)
                } else if (offerTypeState.value == DiscountOfferType.MONTLY_DISCOUNT) {
                    renderMonthlyOfferCard(payWallViewModel?.products?.value, discountState?.value, offerType)
                } else if (offerTypeState.value == DiscountOfferType.SEVEN_DAYS_FREE_EXTENDED) {
                    // Only the trial card gets weighted spacers on both sides, which centre it
                    // vertically among the other weighted spacers.
                    Spacer(modifier = modifier.weight(1f))
                    renderTrialOfferCard(Modifier, payWallViewModel?.products?.value, discountState?.value, offerType)
                    Spacer(modifier = modifier.weight(1f))
                }
                Spacer(modifier = modifier.weight(1f))
            }
            // The loading flag is raised synchronously before the coroutine starts, so the dialog
            // appears at once. The purchase receives the activity, the current offer type and the
            // discount state.
            PrimaryButton(
                modifier = modifier.padding(horizontal = 20.dp),
                text = stringResource(2132085429),
                onClick = {
                    isLoading.value = true
                    coroutineScope.launch {
                        payWallViewModel?.purchaseDiscountOffer(activity, offerTypeState.value, discountState?.value, context)
                    }
                }
            )
            Spacer(modifier = modifier.height(10.dp))
            // Secondary action with a custom background and text colour. It only calls onSelect
            // and does not touch the loading or purchase state.
            PrimaryButton(
                modifier = modifier.padding(horizontal = 20.dp),
                text = stringResource(2132087185),
                backgroundColor = colorResource(2131101262),
                textColorRes = 2131099869,
                onClick = { onSelect() }
            )
            Spacer(modifier = modifier.height(15.dp))
        }
    }
}
