/*
 * Builds the paywall product carousel. PaywallContent lays out a centered horizontal pager with
 * one fixed-width page per product, and ProductCard draws each page. A card has a badge row above
 * a rounded box holding the title, prices and a per-month footer. While the content stays
 * composed, a LaunchedEffect runs PaywallProductsCollector over the pager state, and each page
 * also reports taps and can scroll the pager to itself. Colors, strings and the font come from
 * numeric resource IDs, and a selected card gets different colors and a border.
 */
package app.paywall4

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.meal.StoreId
import app.notifications4.onClickModifier as clickableItem
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.products.ProductBillingClient
import com.dalrivo.technologies.Draleto.refactor.ui.activities.payWall.dataclass.PaywallUIState
import kotlin.text.Regex

object PaywallScreens {

    @Composable
    fun PaywallContent(
        products: List<ProductBillingClient>,
        onProductSelected: (ProductBillingClient) -> Unit,
    ) {
        val uiState = PaywallUIState()
        val scope = rememberCoroutineScope()
        // The page count is read from products.size, and the pager starts on the first product.
        val pagerState = rememberPagerState(initialPage = 0) { products.size }
        // Keyed on pagerState, so the collector starts once and is cancelled when the content
        // leaves the composition.
        LaunchedEffect(pagerState) {
            PaywallProductsCollector(pagerState, products, onProductSelected)(this)
        }
        // Each page multiplies its page offset by this factor to get its sideways translation in
        // pixels.
        val pageSpacing = 100f
        Box(modifier = Modifier) {
            // On a 411 dp wide screen, 165 dp pages get (411 - 165) / 2 = 123 dp of padding on
            // each side, so a settled page sits in the middle.
            val pageWidth = 165f
            HorizontalPager(
                state = pagerState,
                modifier = Modifier.align(Alignment.Center),
                // Centers the selected page on screen
                contentPadding = PaddingValues(
                    horizontal = ((LocalConfiguration.current.screenWidthDp - pageWidth) / 2).dp,
                ),
                pageSize = PageSize.Fixed(pageWidth.dp),
                pageSpacing = 8.dp,
            ) { page ->
                PagerItemContent(products, pagerState, onProductSelected, pageSpacing, scope)(this, page)
            }
        }
    }

    /**
     * Accepts a null product and null selection: a null product leaves the title and price empty,
     * and only isSelected == true picks the selected colors and border.
     */
    @Composable
    fun ProductCard(
        product: ProductBillingClient?,
        products: List<ProductBillingClient?>,
        isSelected: Boolean?,
        modifier: Modifier,
        onClick: () -> Unit,
    ) {
        val context = LocalContext.current
        val density = LocalDensity.current
        val cardColor = if (isSelected == true) colorResource(2131101725) else colorResource(2131101701)
        val footerColor = if (isSelected == true) colorResource(2131101726) else colorResource(2131101711)
        val footerTextColor = colorResource(2131101710)
        Column(modifier = modifier) {
            // Only the product whose storeID is P1Y_0 gets the badge, and every other card gets an
            // empty 25 dp spacer so the space above it is kept.
            val badgeText = if (product?.storeID == "P1Y_0") stringResource(2132086463) else null
            if (badgeText != null) {
                Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                    Text(
                        text = badgeText,
                        modifier = Modifier
                            .background(
                                colorResource(2131100010),
                                RoundedCornerShape(topStart = 6.dp, topEnd = 6.dp),
                            )
                            .padding(horizontal = 12.dp, vertical = 2.dp),
                        color = Color(0xFF544102),
                        fontSize = 14.sp,
                        fontFamily = FontFamily(Font(2131296271)),
                        textAlign = TextAlign.Center,
                        onTextLayout = {},
                    )
                }
            } else {
                Box(modifier = Modifier.height(25.dp).fillMaxWidth(), contentAlignment = Alignment.Center) {}
            }
            // Rebuilt whenever the caller passes a different onClick instance.
            val onCardClick = remember(onClick) { { onClick() } }
            val cardModifier = Modifier
                .clickableItem(onCardClick)
                .height(163.dp)
                .background(cardColor, RoundedCornerShape(10.dp))
            // Selected cards add a 1 dp border with the same 10 dp corner radius as the
            // background.
            val borderedModifier = if (isSelected == true) {
                cardModifier.then(Modifier.border(1.dp, colorResource(2131100010), RoundedCornerShape(10.dp)))
            } else {
                cardModifier
            }
            Column(modifier = borderedModifier, horizontalAlignment = Alignment.CenterHorizontally) {
                // The title is built from the list with null entries removed.
                val title = product?.fetchTitleAdapter(products.filterNotNull(), context) ?: ""
                Text(
                    text = title,
                    modifier = Modifier.padding(top = 18.dp),
                    color = colorResource(2131099993),
                    fontSize = 20.sp,
                    fontFamily = FontFamily(Font(2131296271)),
                    textAlign = TextAlign.Center,
                    maxLines = 1,
                )
                // weight(1f) gives the price block the height left between the title and the 31 dp
                // footer inside the 163 dp card.
                Column(
                    modifier = Modifier.weight(1f).fillMaxWidth(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // The reference amount is the monthly plan's price times 12, so 4.99 a month
                    // gives 59.88. Without a monthly product it falls back to 1.0.
                    val monthlyProduct = products.firstOrNull { it?.storeID == StoreId.STORE_ID_ONE_MONTH.id }
                    val yearlyPrice = if (monthlyProduct != null) monthlyProduct.priceDouble * 12 else 1.0
                    // Formats that amount, passing the monthly product's currency symbol, or an
                    // empty string when there is no monthly product.
                    var pricePerMonth = ProductBillingClient.fetchPriceByMonth(
                        1,
                        yearlyPrice,
                        monthlyProduct?.currencySymbol ?: "",
                        monthlyProduct?.currencySymbol ?: "",
                        false,
                    )
                    val price = product?.price
                    // Stays null when the product has no price string.
                    var symbol: String?
                    if (price != null) {
                        println("filterOlyLetterThis$price")
                        // Keeps only letters and currency signs of the price
                        symbol = Regex("[^a-zA-Z\$\u20ac]").replace(price, "")
                    } else {
                        symbol = null
                    }
                    // If the price yields letters or a currency sign, as "$59.99" yields "$",
                    // pricePerMonth is cut to digits, commas and dots, so priceText carries that
                    // symbol once. Otherwise the product's currencySymbol is used.
                    if (symbol != null && symbol.length > 0) {
                        pricePerMonth = Regex("[^0-9,.]").replace(pricePerMonth, "")
                    } else {
                        symbol = product?.currencySymbol
                    }
                    // When both the price and currencySymbol are null, the string template writes
                    // the symbol as null.
                    val priceText = "$symbol $pricePerMonth"
                    // The struck-through reference price appears above the actual price, and only
                    // for products with a priceWithDiscount value.
                    if (product?.priceWithDiscount != null) {
                        Text(
                            text = buildAnnotatedString {
                                withStyle(SpanStyle(textDecoration = TextDecoration.LineThrough)) {
                                    append(priceText)
                                }
                            },
                            color = colorResource(2131100714),
                            fontSize = 16.sp,
                        )
                    }
                    // The store price string is shown as is.
                    Text(
                        text = product?.price ?: "",
                        color = colorResource(2131099993),
                        fontSize = 18.sp,
                        fontFamily = FontFamily(Font(2131296271)),
                    )
                }
                // The footer joins priceByMonth and a string resource. It is rounded only at the
                // bottom corners to close off the card, and wrapContentHeight centers the text
                // inside the 31 dp strip; the color argument takes precedence over the color in
                // style.
                Text(
                    text = "${product?.priceByMonth}${stringResource(2132086916)}",
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(31.dp)
                        .background(footerColor, RoundedCornerShape(bottomEnd = 10.dp, bottomStart = 10.dp))
                        .wrapContentHeight(),
                    color = footerTextColor,
                    style = TextStyle(
                        color = colorResource(2131101710),
                        fontSize = 14.sp,
                        fontFamily = FontFamily(Font(2131296271)),
                        textAlign = TextAlign.Center,
                    ),
                )
            }
        }
    }
}
