/*
 * Renders a scrollable offer screen that compares two yearly products, picked from the supplied
 * list by store ID. The yearly product's price is shown struck through above the discount
 * product's price, followed by a pill with the formatted difference. A button bar is drawn over
 * the bottom of the scrolling column. Its measured height is fed back as a trailing spacer, so the
 * last content can scroll clear of it. The top icon only opens a confirmation dialog, and
 * onConfirm runs only from that dialog's second callback, while the bottom button calls onDismiss
 * directly. Missing products or a missing currency symbol leave the price texts empty instead of
 * failing.
 */
package app.paywall4

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import app.meal.StoreId
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.products.ProductBillingClient
import app.dailyrecord2.ActionButton
import dialogs.ConfirmationDialog
import app.notifications4.noRippleClickable
import uiutils.adaptiveSp as responsiveSp
import java.text.NumberFormat
import java.util.Locale
import unnamed.Body40B
import unnamed.BodyB
import unnamed.BodyR

/**
 * Takes a nullable product list; a null list, or one without either store ID, still renders, with
 * empty price fragments.
 */
@Composable
fun SubscriptionContent(
    modifier: Modifier = Modifier,
    products: List<ProductBillingClient>?,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit
) {

    val context = LocalContext.current

    val density = LocalDensity.current
    // Controls whether the confirmation dialog is composed; it is not keyed, so it survives
    // recompositions and changes to products.
    var showConfirmDialog by remember { mutableStateOf(false) }

    // Keyed on products, so a new list that is not equal to the old one rebuilds this state and
    // searches again; find returns the first match, or null when the list is null or has no such
    // ID.
    var yearlyProduct by remember(products) {
        mutableStateOf(products?.find { it.storeID == StoreId.STORE_ID_ONE_YEAR.value })
    }

    var discountProduct by remember(products) {
        mutableStateOf(products?.find { it.storeID == StoreId.STORE_ID_ONE_YEAR_FOURTY_PERCENT_OFFER.value })
    }

    // Starts at 0.dp until the bottom bar is first measured, so the first frame reserves no room
    // and the next recomposition adds it.
    var bannerHeight by remember { mutableStateOf(0.dp) }

    // Recomputed only when either product changes; both must be present, or every field stays an
    // empty string.
    val text by remember(yearlyProduct, discountProduct) {
        val emptyText = TextComposable("", "", "")
        if (yearlyProduct == null || discountProduct == null)
            mutableStateOf(emptyText)
        else {
            // A null symbol leaves the remember block early with the empty text, so the formatting
            // below never runs without one.
            val priceCurrencySymbol = yearlyProduct!!.getPriceCurrencySymbol()
                ?: return@remember mutableStateOf(emptyText)

            // An exact string match against this list chooses whole-number formatting; any other
            // value gets two fixed decimals.
            val isNoDecimalCurrency = priceCurrencySymbol in listOf(
                "COP", "CLP", "JPY", "KRW", "VND", "PYG", "HUF", "IDR", "TWD"
            )

            // Locale.US fixes '.' as the decimal mark and ',' for grouping, whatever the device
            // locale, e.g. 1234.5 formats as "1,234.50", or as "1,235" in the no-decimal case.
            val formatter = NumberFormat.getNumberInstance(Locale.US).apply {
                if (isNoDecimalCurrency) {
                    minimumFractionDigits = 0
                    maximumFractionDigits = 0
                } else {
                    minimumFractionDigits = 2
                    maximumFractionDigits = 2
                }
            }

            val currencySymbol = yearlyProduct!!.getPriceCurrencySymbol()
                ?: return@remember mutableStateOf(emptyText)
            val price = formatter.format(yearlyProduct!!.priceDouble)
            val priceDiscount = formatter.format(discountProduct!!.priceDouble)
            // The difference is taken in Double and then rounded by the formatter, e.g. 59.99 -
            // 35.99 = 24.000000000000004 prints as "24.00"; a discount price above the yearly
            // price gives a negative value such as "-12.00".
            val priceMoneySaved = formatter.format(yearlyProduct!!.priceDouble - discountProduct!!.priceDouble)

            // Each field is the symbol, a space and the formatted number; moneySaved feeds the
            // savings pill below.
            mutableStateOf(
                TextComposable(
                    yearlyPrice = "$currencySymbol $price",
                    discountPrice = "$currencySymbol $priceDiscount",
                    moneySaved = "$currencySymbol $priceMoneySaved"
                )
            )
        }
    }

    // cardColor is used twice, for the outer card background and again as the fill drawn behind
    // the dashed outline.
    val cardColor = colorResource(2131101271)
    val borderColor = colorResource(2131101264)
    val title = stringResource(2132082724)

    // Stacks two children: the scrolling column, and the bottom bar, which is declared later and
    // so draws on top of it.
    Box(Modifier.fillMaxWidth()) {

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(colorResource(2131102751))
                .verticalScroll(rememberScrollState())
        ) {

            // Adds the status bar's top inset to 25dp so the icon sits below the system bar on any
            // device.
            Spacer(Modifier.height(WindowInsets.statusBars.asPaddingValues().calculateTopPadding() + 25.dp))

            Image(
                modifier = Modifier
                    .padding(start = 20.dp)
                    .size(24.dp)
                    .noRippleClickable {
                        // Only raises the dialog flag; leaving the screen happens through the
                        // dialog's callbacks.
                        showConfirmDialog = true
                    },
                painter = painterResource(2131232336),
                contentDescription = "",
                colorFilter = ColorFilter.tint(colorResource(2131099869))
            )

            Spacer(Modifier.height(40.dp))

            Box(
                modifier = Modifier
                    .padding(horizontal = 20.dp)
                    .background(cardColor, RoundedCornerShape(16.dp))
            ) {

                // This inner card box receives the caller's modifier, not the root Box.
                Box(
                    modifier = modifier
                        .drawBehind {
                            // The 16dp radius matches the outer RoundedCornerShape, so the fill,
                            // the background and the outline share corners; the dash lengths of
                            // 8dp on, 8dp off are converted to pixels at draw time, so they scale
                            // with density.
                            val radius = CornerRadius(16.dp.toPx())
                            drawRoundRect(color = cardColor, cornerRadius = radius)
                            // Dashed outline around the card
                            drawRoundRect(
                                color = borderColor,
                                cornerRadius = radius,
                                style = Stroke(
                                    width = 1.dp.toPx(),
                                    pathEffect = PathEffect.dashPathEffect(
                                        floatArrayOf(8.dp.toPx(), 8.dp.toPx())
                                    )
                                )
                            )
                        }
                        .padding(start = 24.dp, top = 25.dp, end = 24.dp, bottom = 15.dp)
                ) {

                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {

                        Image(
                            modifier = Modifier.size(130.dp),
                            painter = painterResource(2131232561),
                            contentDescription = ""
                        )

                        Spacer(Modifier.height(10.dp))

                        BasicText(
                            text = title,
                            modifier = Modifier.padding(horizontal = 10.dp),
                            style = Body40B.copy(
                                color = colorResource(2131099869),
                                fontSize = responsiveSp(30),
                                textAlign = TextAlign.Center
                            )
                        )

                        Spacer(Modifier.height(20.dp))

                        Box(
                            modifier = Modifier
                                .background(colorResource(2131101690), RoundedCornerShape(100.dp))
                                .border(1.dp, colorResource(2131101691), RoundedCornerShape(100.dp))
                        ) {

                            BasicText(
                                text = stringResource(2132086155),
                                modifier = Modifier.padding(horizontal = 12.dp, vertical = 10.dp),
                                style = Body40B.copy(
                                    color = colorResource(2131102750),
                                    fontSize = responsiveSp(16)
                                )
                            )

                        }

                        Spacer(Modifier.height(20.dp))

                        BasicText(
                            text = stringResource(2132086158),
                            modifier = Modifier.padding(horizontal = 15.dp),
                            style = Body40B.copy(
                                color = colorResource(2131099869),
                                fontSize = responsiveSp(30),
                                textAlign = TextAlign.Center
                            )
                        )

                        Spacer(Modifier.height(10.dp))

                        HorizontalDivider(
                            modifier = Modifier.width(147.dp),
                            thickness = 1.dp,
                            color = colorResource(2131101270)
                        )

                        Spacer(Modifier.height(10.dp))

                        // Uses the product's own price string, not the formatted text; with no
                        // yearly product, only the slash and the resource string remain.
                        BasicText(
                            text = "${yearlyProduct?.price ?: ""}/${stringResource(2132088865)}",
                            modifier = Modifier.padding(horizontal = 40.dp),
                            style = BodyB.copy(
                                color = colorResource(2131100749),
                                fontSize = responsiveSp(16),
                                textDecoration = TextDecoration.LineThrough,
                                textAlign = TextAlign.Center
                            )
                        )

                        Spacer(Modifier.height(2.dp))

                        // Same pattern as the struck-through line, but for the discount product,
                        // larger and without the line-through.
                        BasicText(
                            text = "${discountProduct?.price ?: ""}/${stringResource(2132088865)}",
                            modifier = Modifier.padding(horizontal = 40.dp),
                            style = BodyB.copy(
                                color = colorResource(2131099869),
                                fontSize = responsiveSp(18),
                                textAlign = TextAlign.Center
                            )
                        )

                        Spacer(Modifier.height(20.dp))

                        Box(
                            modifier = Modifier
                                .background(colorResource(2131100750), RoundedCornerShape(100.dp))
                                .padding(horizontal = 12.dp, vertical = 4.dp)
                        ) {
                            // The saved amount is passed as a format argument and is empty when
                            // the prices could not be formatted; maxLines = 1 keeps the pill to a
                            // single line.
                            BasicText(
                                text = stringResource(2132087356, text.moneySaved),
                                style = BodyB.copy(
                                    color = colorResource(2131099869),
                                    fontSize = responsiveSp(16),
                                    textAlign = TextAlign.Center
                                ),
                                maxLines = 1
                            )
                        }

                        Spacer(Modifier.height(20.dp))

                        // Format arguments are passed discount price first, then yearly price, and
                        // each falls back to an empty string when its product is missing.
                        BasicText(
                            text = stringResource(
                                2132086160,
                                discountProduct?.price ?: "",
                                yearlyProduct?.price ?: ""
                            ),
                            style = BodyR.copy(
                                color = colorResource(2131101265),
                                fontSize = responsiveSp(14),
                                textAlign = TextAlign.Center
                            )
                        )

                        Spacer(Modifier.height(15.dp))
                    }
                }
            }

            // Leaves room for the bottom bar that overlays the scrolling content
            Spacer(Modifier.height(bannerHeight))
        }

        // The gradient runs from its first colour at the top to a solid colour from the midpoint
        // down; onSizeChanged reports pixels, converted through density, e.g. 330 px at density
        // 2.75 becomes 120dp, and writing bannerHeight recomposes the trailing spacer in the
        // column above.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
                .background(
                    Brush.verticalGradient(
                        0f to colorResource(2131102660),
                        0.5f to colorResource(2131102751),
                        1f to colorResource(2131102751)
                    )
                )
                .onSizeChanged { size ->
                    bannerHeight = with(density) { size.height.toDp() }
                }
        ) {

            // This top padding lies in the gradient's fade, so the content scrolling beneath
            // blends into the bar.
            Spacer(Modifier.height(40.dp))

            // The bar's button calls onDismiss straight away, with no confirmation step.
            ActionButton(
                modifier = Modifier.padding(horizontal = 30.dp),
                text = stringResource(2132086159),
                onClick = { onDismiss() })

            // Adds the navigation bar's bottom inset to 25dp so the button stays above the system
            // navigation area.
            Spacer(Modifier.height(WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding() + 25.dp))
        }
    }

    // Composed outside the Box, and only while the flag is set, so it does not take part in the
    // screen's layout.
    if (showConfirmDialog) {
        // Both callbacks clear the flag; the second clears it before calling onConfirm, so the
        // dialog is already dismissed in state when the caller reacts.
        ConfirmationDialog(
            stringResource(2132086156),
            null,
            stringResource(2132086157),
            stringResource(2132086153),
            stringResource(2132086154),
            { showConfirmDialog = false },
            { showConfirmDialog = false; onConfirm() }
        )
    }
}
