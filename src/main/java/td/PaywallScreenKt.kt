/*
 * Renders a time-limited discount offer in a modal bottom sheet with Jetpack Compose, driving the
 * Composer directly through explicit groups, remembered slots and layout nodes.
 * TemporaryDiscountBottomSheet obtains MainViewModel and PlansViewModel from the hosting activity
 * and turns their flows and LiveData into State. It starts its launched effects and builds the
 * sheet only while the collected sheet status is SheetStatus.OPEN and the product list is not an
 * empty list. TemporaryDiscountContent maps the discount type to a regular and an offer product,
 * derives a rounded percentage and a currency savings text from their prices, and lays out the
 * card, title, price lines and two buttons. DiscountCountdown sits inside that card whenever a
 * discount is present. The four small getters read typed values out of the untyped MutableState
 * slots these functions share.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:JvmName("PaywallScreenKt")

package td

import app.ui.modalBottomSheet
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextStyle
import android.content.Context
import android.content.res.Resources
import android.view.View
import app.ui.compose2.ViewModelKt
import app.ui.singletons.HiltFactoryGroups
import app.meal.DiscountType
import app.meal.StoreId as StoreProduct
import buttons.Buttons
import com.dalrivo.technologies.Draleto.refactor.data.local.models.disccount.TemporaryDiscount
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.products.ProductBillingClient
import dates.DateFormatter
import java.util.Locale
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt
import main.MainViewModel
import app.notifications4.D_2
import app.notifications4.NotificationUtils
import plans.PlansViewModel
import plans.temporaryDiscount
import subscription.SubscriptionStatus
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Updater
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.materialize
import androidx.compose.foundation.layout.ColumnMeasurePolicy
import androidx.compose.foundation.layout.RowMeasurePolicy
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.Image
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.Font
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.createCompositionCoroutineScope
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.CoroutineScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.material3.LocalTextStyle
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.ui.platform.LocalResources
import androidx.compose.ui.platform.LocalView
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.drawscope.DrawScope
import app.ui.copy

/**
 * Draws the countdown banner for a discount ending at endTime. Two remembered states hold the
 * display text (initially "") and the ending-soon flag (initially false). This function never
 * writes either state; both are handed to m_2 together with endTime, and the result is used as the
 * body of a DisposableEffect. While the flag is false, only a 35 dp spacer is emitted. Example:
 * TemporaryDiscountContent calls it with modifier null and changed 48, whose low bit is 0, so
 * currentModifier becomes Modifier and the later !! on it cannot fail.
 */
fun DiscountCountdown(modifier: Modifier?, endTime: Long, composer: Composer, changed: Int) {
    val composerImpl = composer as Composer
    // The restart group opened here is closed by endRestartGroup at the end, which returns the
    // scope used to recompose this function on its own.
    composerImpl.startRestartGroup(1653255782)
    // dirty always gains 6, then 256 when composerImpl.changed reports a new endTime or 128 when
    // it reports the same one; these bits drive both the skip check and the effect rebuild below.
    val dirty = changed or 6 or (if (composerImpl.changed(endTime)) 256 else 128)
    val currentModifier: Modifier?
    if ((dirty and 0x2db) == 146 && composerImpl.skipping) {
        composerImpl.skipToGroupEnd()
        currentModifier = modifier
    } else {
        // Defaults block: when the low bit of changed is set and the defaults are still valid, the
        // caller's modifier is kept; otherwise the default Modifier replaces it.
        composerImpl.startDefaults()
        val companion = Modifier
        if ((changed and 1) != 0 && !composerImpl.defaultsInvalid) {
            composerImpl.skipToGroupEnd()
            currentModifier = modifier
        } else {
            currentModifier = companion
        }
        composerImpl.endDefaults()
        composerImpl.consume(LocalContext)
        composerImpl.startReplaceGroup(1895723808)
        // The slot is Composer.Empty only on the first composition, so the empty-string state is
        // created once and the same state object is reused on every later recomposition.
        var remainingTextSlot = composerImpl.rememberedValue()
        val empty = Composer.Empty
        if (remainingTextSlot == empty) {
            remainingTextSlot = mutableStateOf("")
            composerImpl.updateRememberedValue(remainingTextSlot)
        }
        val remainingText = remainingTextSlot as MutableState<Any?>
        // Closes the first replace group and opens the next before reading the following slot, so
        // each remembered value sits under its own group key.
        var endingSoonSlot = composerImpl.run { endReplaceGroup(); startReplaceGroup(1895725635); rememberedValue() }
        if (endingSoonSlot == empty) {
            endingSoonSlot = mutableStateOf(false)
            composerImpl.updateRememberedValue(endingSoonSlot)
        }
        val isEndingSoon = endingSoonSlot as MutableState<Any?>
        composerImpl.endReplaceGroup()
        composerImpl.startReplaceGroup(1895729033)
        // The effect lambda is rebuilt when endTime counts as changed: either the dirty bits
        // already say 256, or they are inconclusive and changed(endTime) is asked again. Example:
        // a new endTime with changed 48 gives dirty 310, and 310 and 0x180 is 256, so the slot is
        // replaced.
        val endTimeChanged =
            ((dirty and 0x380) xor 0x180) > 256 && composerImpl.changed(endTime) || (dirty and 0x180) == 256
        var effectSlot = composerImpl.rememberedValue()
        if (endTimeChanged || effectSlot == empty) {
            // Keeps the remaining time text and the "ending soon" flag up to date
            effectSlot = m_2(endTime, isEndingSoon, remainingText, 0)
            composerImpl.updateRememberedValue(effectSlot)
        }
        // DisposableEffect is keyed on endTime, so a new endTime disposes the previous effect and
        // starts the one stored here, while an unchanged endTime keeps the running one.
        val effect = effectSlot as Function1<*, *>
        composerImpl.endReplaceGroup()
        (@Composable { DisposableEffect(endTime, effect as DisposableEffectScope.() -> DisposableEffectResult) } as (Composer, Int) -> Unit)(composerImpl, 0)
        // Ending-soon layout: a full-width column padded 20 dp at the sides, holding a spacer, a
        // centered label row, a small spacer and a box in which a divider and the timer chip
        // overlap at the center.
        if (isEndingSoon.value as Boolean) {
            composerImpl.startReplaceGroup(-1361128803)
            val typographyLocal = LocalTextStyle
            val baseStyle = composerImpl.consume(typographyLocal) as TextStyle
            // The same font resource id appears in every text style in this file; the label size
            // comes from NotificationUtils.toScaledSize applied to 16 rather than a fixed sp
            // value.
            val fontFamily = FontFamily(Font(2131296269))
            val fontSize = NotificationUtils.toScaledSize(composerImpl, 16)
            val labelStyle = TextStyle.copy(baseStyle, Color(composerImpl.consume(LocalContext).getColor(2131099869)), fontSize, null, fontFamily, 0L,
                null, 0, 0L, null, null, 16777180)
            val fillWidth = companion.fillMaxWidth(1.0f)
            val horizontalPadding = 20f
            val columnModifier = fillWidth.padding(horizontal = horizontalPadding.dp)
            val horizontalAlignment = Alignment.CenterHorizontally
            val columnPolicy = ColumnMeasurePolicy(Arrangement.Top, horizontalAlignment)
            val columnHash = composerImpl.compositeKeyHashCode.hashCode()
            val columnLocals = composerImpl.currentCompositionLocalMap
            val columnMaterialized = composerImpl.materialize(columnModifier)
            val nodeFactory = ComposeUiNode.Constructor
            // Each layout node follows one pattern: startReusableNode, then createNode when the
            // composer is inserting new content or useNode when revisiting an existing node, then
            // Updater calls that set measure policy, composition locals, key hash and modifier.
            // Every startReusableNode must be matched by an endNode in reverse order, or the node
            // tree and the slot table go out of step.
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeFactory)
            } else {
                composerImpl.useNode()
            }
            val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
            Updater<ComposeUiNode>(composerImpl).set(columnPolicy, setMeasurePolicy)
            val setLocals = ComposeUiNode.SetResolvedCompositionLocals
            Updater<ComposeUiNode>(composerImpl).set(columnLocals, setLocals)
            val setHash = ComposeUiNode.SetCompositeKeyHash
            Updater<ComposeUiNode>(composerImpl).set(columnHash, setHash)
            val applyHash = ComposeUiNode.ApplyOnDeactivatedNodeAssertion
            Updater<ComposeUiNode>(composerImpl).init(applyHash)
            val setModifier = ComposeUiNode.SetModifier
            Updater<ComposeUiNode>(composerImpl).set(columnMaterialized, setModifier)
            // The 15 dp spacer is emitted inside run before the row's modifier is built, so it
            // lands in the column above the row; the row modifier starts from currentModifier,
            // which lets the caller style the label row.
            val cardModifier = run { (@Composable { Spacer(companion.height(15.dp)) } as (Composer, Int) -> Unit)(composerImpl, 0); currentModifier!!.fillMaxWidth(1.0f) }.alpha(1.0f)
            val spacing = 12f
            // The row is padded 20 dp at the sides and 12 dp above and below; spacing is reused
            // below as the timer chip's corner radius.
            val rowModifier = cardModifier.padding(start = horizontalPadding.dp, top = spacing.dp, end = horizontalPadding.dp, bottom = spacing.dp)
            val rowPolicy = RowMeasurePolicy(Arrangement.Center, Alignment.CenterVertically)
            val rowHash = composerImpl.compositeKeyHashCode.hashCode()
            val rowLocals = composerImpl.currentCompositionLocalMap
            val rowMaterialized = composerImpl.materialize(rowModifier)
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeFactory)
            } else {
                composerImpl.useNode()
            }
            Updater<ComposeUiNode>(composerImpl).set(rowPolicy, setMeasurePolicy)
            Updater<ComposeUiNode>(composerImpl).set(rowLocals, setLocals)
            Updater<ComposeUiNode>(composerImpl).set(rowHash, setHash); Updater<ComposeUiNode>(composerImpl).init(applyHash)
            Updater<ComposeUiNode>(composerImpl).set(rowMaterialized, setModifier)
            (@Composable { BasicText(composerImpl.consume(LocalContext).resources.getString(2132088850), modifier = companion.padding(horizontal = 5f.dp), style = labelStyle) } as (Composer, Int) -> Unit)(composerImpl, 0)
            // Closes the label row only; the column stays open for the spacer and the timer box.
            composerImpl.endNode()
            (@Composable { Spacer(companion.height(2.5f.dp)) } as (Composer, Int) -> Unit)(composerImpl, 0)
            // A Center-aligned box: the divider and the timer chip are both its children, so the
            // chip is drawn centered on top of the line.
            val outerBoxPolicy = maybeCachedBoxMeasurePolicy(Alignment.Center, false)
            val outerBoxHash = composerImpl.compositeKeyHashCode.hashCode()
            val outerBoxLocals = composerImpl.currentCompositionLocalMap
            val outerBoxMaterialized = composerImpl.materialize(companion)
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeFactory)
            } else {
                composerImpl.useNode()
            }
            Updater<ComposeUiNode>(composerImpl).set(outerBoxPolicy, setMeasurePolicy)
            Updater<ComposeUiNode>(composerImpl).set(outerBoxLocals, setLocals)
            Updater<ComposeUiNode>(composerImpl).set(outerBoxHash, setHash); Updater<ComposeUiNode>(composerImpl).init(applyHash)
            Updater<ComposeUiNode>(composerImpl).set(outerBoxMaterialized, setModifier)
            val dividerModifier = companion.padding(horizontal = horizontalPadding.dp)
            val borderWidth = 1f
            (@Composable { HorizontalDivider(modifier = dividerModifier, thickness = borderWidth.dp, color = Color(composerImpl.consume(LocalContext).getColor(2131101715))) } as (Composer, Int) -> Unit)(composerImpl, 0)
            // Modifier order matters here: background and border are drawn on the whole chip with
            // 12 dp rounded corners, and only then does the 16 by 6 dp padding shrink the area
            // left for the text.
            val timerBoxModifier = ((companion.background(Color(composerImpl.consume(LocalContext).getColor(2131101690)), RoundedCornerShape(spacing.dp))).border(borderWidth.dp, Color(composerImpl.consume(LocalContext).getColor(2131101691)), RoundedCornerShape(spacing.dp))).padding(horizontal = 16f.dp, vertical = 6f.dp)
            val timerBoxPolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
            val timerBoxHash = composerImpl.compositeKeyHashCode.hashCode()
            val timerBoxLocals = composerImpl.currentCompositionLocalMap
            val timerBoxMaterialized = composerImpl.materialize(timerBoxModifier)
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeFactory)
            } else {
                composerImpl.useNode()
            }
            Updater<ComposeUiNode>(composerImpl).set(timerBoxPolicy, setMeasurePolicy)
            Updater<ComposeUiNode>(composerImpl).set(timerBoxLocals, setLocals)
            Updater<ComposeUiNode>(composerImpl).set(timerBoxHash, setHash); Updater<ComposeUiNode>(composerImpl).init(applyHash)
            Updater<ComposeUiNode>(composerImpl).set(timerBoxMaterialized, setModifier)
            // remainingText is read during composition, so any write to that state recomposes this
            // function and refreshes the timer text.
            val remaining = remainingText.value as String
            val timerBaseStyle = composerImpl.consume(typographyLocal) as TextStyle
            val timerFontFamily = FontFamily(Font(2131296269))
            val timerFontSize = 20.sp
            (@Composable { BasicText(remaining, style = TextStyle.copy(timerBaseStyle, Color(composerImpl.consume(LocalContext).getColor(2131102750)), timerFontSize, null, timerFontFamily, 0L,
                    null, 0, 0L, null, null, 16777180)) } as (Composer, Int) -> Unit)(composerImpl, 0)
            // These three calls close, in order, the timer chip box, the centering box and the
            // outer column.
            composerImpl.endNode()
            composerImpl.endNode()
            composerImpl.endNode()
            composerImpl.endReplaceGroup()
        } else {
            // Not ending soon: only a 35 dp spacer is emitted, with no label and no timer.
            composerImpl.startReplaceGroup(-1358843917)
            (@Composable { Spacer(companion.height(35.dp)) } as (Composer, Int) -> Unit)(composerImpl, 0); composerImpl.endReplaceGroup()
        }
    }
    // endRestartGroup gives null when there is no scope to restart; otherwise updateScope receives
    // the block that reruns this function with currentModifier, endTime and the original changed
    // bits.
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        scope.updateScope(B0.f_2(currentModifier, endTime, changed, 5))
    }
}

/**
 * Lays out the offer screen for one TemporaryDiscount: a scrolling column with a header image, a
 * card built from the selected products, and two buttons with remembered click wrappers. products
 * must contain a ProductBillingClient whose storeID matches the regular plan chosen for the
 * discount type, since that lookup ends in !!. A missing offer product falls back to the first
 * element of ProductBillingClient.Companion.dummyProductList. A null discount picks
 * STORE_ID_ONE_YEAR for both roles through the else branches, giving "0%", and shows no countdown.
 */
fun TemporaryDiscountContent(
    modifier: Modifier?,
    products: List<*>?,
    dateText: String?,
    discount: TemporaryDiscount?,
    onSecondaryClick: Function0<*>,
    onPrimaryClick: Function0<*>,
    composer: Composer,
    changed: Int,
) {
    val composerImpl = composer as Composer
    composerImpl.startRestartGroup(-1012573679)
    // dirty gains 2048 or 1024 depending on whether discount differs from the last composition,
    // 16384 or 8192 for onSecondaryClick and 131072 or 65536 for onPrimaryClick. changedInstance
    // compares the lambdas by identity, so passing a new lambda object rebuilds the matching click
    // wrapper below.
    val dirty = changed or 6 or (if (composerImpl.changed(discount)) 2048 else 1024) or
        (if (composerImpl.changedInstance(onSecondaryClick)) 16384 else 8192) or
        (if (composerImpl.changedInstance(onPrimaryClick)) 131072 else 65536)
    composerImpl.startDefaults()
    val companion = Modifier
    val resolvedDateText: String?
    val resolvedModifier: Modifier?
    if ((changed and 1) != 0 && !composerImpl.defaultsInvalid) {
        composerImpl.skipToGroupEnd()
        resolvedModifier = modifier
        resolvedDateText = dateText
    } else {
        resolvedDateText = "17 oct"
        resolvedModifier = companion
    }
    composerImpl.endDefaults()
    val context = composerImpl.consume(LocalContext) as Context
    composerImpl.startReplaceGroup(371717150)
    // The regular product slot is recomputed when products differs by equals or when discountBits
    // equals 2048, meaning discount changed. Example: a new TemporaryDiscount with changed 0 sets
    // 2048, so discountBits is 2048 and both product slots below are rebuilt.
    val productsChanged = composerImpl.changed(products)
    val discountBits = dirty and 0x1c00
    val regularInvalid = productsChanged or (discountBits == 2048)
    var regularSlot = composerImpl.rememberedValue()
    val empty = Composer.Empty
    if (regularInvalid || regularSlot == empty) {
        // Full-price plan that the offer is compared against
        val regularStoreId = when (discount?.type) {
            DiscountType.CANCELLED_2_MONTHS_ANNUAL_40.code -> StoreProduct.STORE_ID_ONE_YEAR.storeId
            DiscountType.CANCELLED_1_MONTH_ANNUAL_40.code -> StoreProduct.STORE_ID_ONE_YEAR.storeId
            DiscountType.CANCELLED_1_WEEK_MONTHLY_50.code -> StoreProduct.STORE_ID_ONE_MONTH.storeId
            DiscountType.EXPIRED_IMMEDIATE_FREE_7.code -> StoreProduct.STORE_ID_ONE_YEAR.storeId
            DiscountType.EXPIRED_IMMEDIATE_FREE_3_MONTHS_ANNUAL_40.code -> StoreProduct.STORE_ID_ONE_YEAR.storeId
            DiscountType.EXPIRED_IMMEDIATE_FREE_6_MONTHS_ANNUAL_30.code -> StoreProduct.STORE_ID_ONE_YEAR.storeId
            DiscountType.EXPIRED_IMMEDIATE_FREE_9_MONTHS_ANNUAL_50.code -> StoreProduct.STORE_ID_ONE_MONTH.storeId
            else -> StoreProduct.STORE_ID_ONE_YEAR.storeId
        }
        // firstOrNull returns the first product with that storeID; if products is null or nothing
        // matches, the !! on the next line throws NullPointerException, so this screen must only
        // be composed once the list holds the regular plan.
        val regularProduct =
            products?.firstOrNull { (it as ProductBillingClient).storeID == regularStoreId } as ProductBillingClient?
        regularSlot = mutableStateOf(regularProduct!!)
        composerImpl.updateRememberedValue(regularSlot)
    }
    val regularState = regularSlot as MutableState<Any?>
    composerImpl.endReplaceGroup()
    composerImpl.startReplaceGroup(371763477)
    // Same invalidation rule as the regular slot; products is compared again, which uses a slot of
    // its own in the composer.
    val offerInvalid = composerImpl.changed(products) or (discountBits == 2048)
    var offerSlot = composerImpl.rememberedValue()
    if (offerInvalid || offerSlot == empty) {
        // Discounted plan offered for this discount type
        val offerStoreId = when (discount?.type) {
            DiscountType.CANCELLED_2_MONTHS_ANNUAL_40.code ->
                StoreProduct.STORE_ID_ONE_YEAR_FOURTY_PERCENT_OFFER.storeId
            DiscountType.CANCELLED_1_MONTH_ANNUAL_40.code ->
                StoreProduct.STORE_ID_ONE_YEAR_FOURTY_PERCENT_OFFER.storeId
            DiscountType.CANCELLED_1_WEEK_MONTHLY_50.code ->
                StoreProduct.STORE_ID_ONE_MONTH_FIFTY_PERCENT_OFFER.storeId
            DiscountType.EXPIRED_IMMEDIATE_FREE_7.code -> StoreProduct.STORE_ID_ONE_YEAR_7_DAYS_FREE.storeId
            DiscountType.EXPIRED_IMMEDIATE_FREE_3_MONTHS_ANNUAL_40.code ->
                StoreProduct.STORE_ID_ONE_YEAR_FOURTY_PERCENT_OFFER.storeId
            DiscountType.EXPIRED_IMMEDIATE_FREE_6_MONTHS_ANNUAL_30.code ->
                StoreProduct.STORE_ID_ONE_YEAR_30_DAYS_FREE.storeId
            DiscountType.EXPIRED_IMMEDIATE_FREE_9_MONTHS_ANNUAL_50.code ->
                StoreProduct.STORE_ID_ONE_MONTH_FIFTY_PERCENT_OFFER.storeId
            else -> StoreProduct.STORE_ID_ONE_YEAR.storeId
        }
        // When no product has the offer id, the first element of dummyProductList is used instead;
        // the !! throws only if that list is empty too.
        val offerProduct =
            products?.firstOrNull { (it as ProductBillingClient).storeID == offerStoreId } as ProductBillingClient?
                ?: (ProductBillingClient.Companion.dummyProductList.firstOrNull() as ProductBillingClient?)!!
        offerSlot = mutableStateOf(offerProduct)
        composerImpl.updateRememberedValue(offerSlot)
    }
    val offerState = offerSlot as MutableState<Any?>
    composerImpl.endReplaceGroup()
    // The product objects are read out of the two states and passed to changed, so the percentage
    // below is recomputed only when either product differs by equals from the last composition.
    val percentOfferKey = getDiscountedProduct(offerState)
    val percentRegularKey = getRegularProduct(regularState)
    composerImpl.startReplaceGroup(371814433)
    val percentInvalid = composerImpl.changed(percentOfferKey) or composerImpl.changed(percentRegularKey)
    var percentSlot = composerImpl.rememberedValue()
    // Percentage saved, rounded to the nearest integer. Example: offer priceDouble 35.99 and
    // regular 59.99 give 1 − 0.59993 = 0.40007, times 100 is 40.007, rounded to 40 and stored as
    // "40%". A more expensive offer gives a negative number; a regular price of 0 makes the ratio
    // infinite or NaN, and roundToInt throws on NaN.
    if (percentInvalid || percentSlot == empty) {
        val percent = ((1 - getDiscountedProduct(offerState).priceDouble /
            getRegularProduct(regularState).priceDouble) * 100).roundToInt()
        percentSlot = mutableStateOf("$percent%")
        composerImpl.updateRememberedValue(percentSlot)
    }
    val percentState = percentSlot as MutableState<Any?>
    composerImpl.endReplaceGroup()
    val savingsOfferKey = getDiscountedProduct(offerState)
    val savingsRegularKey = getRegularProduct(regularState)
    composerImpl.startReplaceGroup(371822058)
    val savingsInvalid = composerImpl.changed(savingsOfferKey) or composerImpl.changed(savingsRegularKey)
    var savingsSlot = composerImpl.rememberedValue()
    // Each price is rounded before subtracting, so the result can differ from the rounded exact
    // difference. Example: 59.99 and 35.99 give 60 − 36 = 24, shown after the regular product's
    // getPriceCurrencySymbol() result, e.g. "$24"; 10.50 and 9.40 give 11 − 9 = 2 although the
    // exact difference is 1.10.
    if (savingsInvalid || savingsSlot == empty) {
        val savings = getRegularProduct(regularState).priceDouble.roundToInt() -
            getDiscountedProduct(offerState).priceDouble.roundToInt()
        savingsSlot = mutableStateOf(getRegularProduct(regularState).getPriceCurrencySymbol() + savings)
        composerImpl.updateRememberedValue(savingsSlot)
    }
    val savingsState = savingsSlot as MutableState<Any?>
    // Closes the savings group and opens the status group in one step; the status state comes from
    // rb.d_2.e(context, composerImpl) while the slot is Composer.Empty, otherwise the stored value
    // is reused.
    val statusSlot = composerImpl.run { endReplaceGroup(); startReplaceGroup(371830877); rememberedValue() }
    val statusState = (if (statusSlot == empty) rb.d_2.e(context, composerImpl) else statusSlot) as MutableState<Any?>
    composerImpl.endReplaceGroup()
    val periodLabel: String
    // The period suffix for both price lines depends only on the regular plan: STORE_ID_ONE_MONTH
    // selects one string resource and every other plan the other one.
    if (getRegularProduct(regularState).storeID == StoreProduct.STORE_ID_ONE_MONTH.storeId) {
        composerImpl.startReplaceGroup(371837344)
        periodLabel = composerImpl.consume(LocalContext).resources.getString(2132085657)
    } else {
        composerImpl.startReplaceGroup(371838848)
        periodLabel = composerImpl.consume(LocalContext).resources.getString(2132088865)
    }
    // Lowercasing with Locale.ROOT keeps the result independent of the device locale's casing
    // rules.
    val period = periodLabel.lowercase(Locale.ROOT)
    composerImpl.endReplaceGroup()
    val cardRadius = 16f
    val borderWidth = 1f
    val spacing = 8f
    // cardColor fills the outer card and, together with stripeColor, goes into the remembered
    // drawBehind value of the inner card, where both act as its keys.
    val cardColor = Color(composerImpl.consume(LocalContext).getColor(2131101271))
    val stripeColor = Color(composerImpl.consume(LocalContext).getColor(2131101264))
    val title: String
    // The title resource depends on the discount type: percentage-based types format their string
    // with the percentState text such as "40%", while EXPIRED_IMMEDIATE_FREE_7 and
    // EXPIRED_IMMEDIATE_FREE_6_MONTHS_ANNUAL_30 use strings without arguments. Each branch has its
    // own replace group key, so a change of type swaps that group's content; a null type takes the
    // else branch.
    when (discount?.type) {
        DiscountType.CANCELLED_1_WEEK_MONTHLY_50.code -> {
            composerImpl.startReplaceGroup(-1357458297)
            title = composerImpl.consume(LocalContext).resources.getString(2132084403, *(arrayOf<Any?>(getDiscountPercentage(percentState))))
            composerImpl.endReplaceGroup()
        }
        DiscountType.CANCELLED_2_MONTHS_ANNUAL_40.code -> {
            composerImpl.startReplaceGroup(-1357289812)
            title = composerImpl.consume(LocalContext).resources.getString(2132087610, *(arrayOf<Any?>(getDiscountPercentage(percentState))))
            composerImpl.endReplaceGroup()
        }
        DiscountType.CANCELLED_1_MONTH_ANNUAL_40.code -> {
            composerImpl.startReplaceGroup(-1357127124)
            title = composerImpl.consume(LocalContext).resources.getString(2132087610, *(arrayOf<Any?>(getDiscountPercentage(percentState))))
            composerImpl.endReplaceGroup()
        }
        DiscountType.EXPIRED_IMMEDIATE_FREE_7.code -> {
            composerImpl.startReplaceGroup(-1356968373)
            title = composerImpl.consume(LocalContext).resources.getString(2132087513)
            composerImpl.endReplaceGroup()
        }
        DiscountType.EXPIRED_IMMEDIATE_FREE_3_MONTHS_ANNUAL_40.code -> {
            composerImpl.startReplaceGroup(-1356821588)
            title = composerImpl.consume(LocalContext).resources.getString(2132087610, *(arrayOf<Any?>(getDiscountPercentage(percentState))))
            composerImpl.endReplaceGroup()
        }
        DiscountType.EXPIRED_IMMEDIATE_FREE_6_MONTHS_ANNUAL_30.code -> {
            composerImpl.startReplaceGroup(-1356646004)
            title = composerImpl.consume(LocalContext).resources.getString(2132088220)
            composerImpl.endReplaceGroup()
        }
        DiscountType.EXPIRED_IMMEDIATE_FREE_9_MONTHS_ANNUAL_50.code -> {
            composerImpl.startReplaceGroup(-1356500025)
            title = composerImpl.consume(LocalContext).resources.getString(2132084403, *(arrayOf<Any?>(getDiscountPercentage(percentState))))
            composerImpl.endReplaceGroup()
        }
        else -> {
            composerImpl.startReplaceGroup(-1356381977)
            title = composerImpl.consume(LocalContext).resources.getString(2132084403, *(arrayOf<Any?>(getDiscountPercentage(percentState))))
            composerImpl.endReplaceGroup()
        }
    }
    // Root of the screen: a full-size vertically scrolling column with a background color and
    // every child centered horizontally; rememberScrollState keeps the scroll position across
    // recompositions.
    val scrollModifier = companion.fillMaxSize().verticalScroll((@Composable { rememberScrollState() } as (Composer, Int) -> ScrollState)(composerImpl, 0))
    val screenModifier = scrollModifier.background(Color(composerImpl.consume(LocalContext).getColor(2131102751)))
    val horizontalAlignment = Alignment.CenterHorizontally
    val verticalArrangement = Arrangement.Top
    val screenPolicy = ColumnMeasurePolicy(verticalArrangement, horizontalAlignment)
    val screenHash = composerImpl.compoundKeyHash.hashCode()
    val screenLocals = composerImpl.currentCompositionLocalMap
    val screenMaterialized = composerImpl.materialize(screenModifier)
    val screenFactory = ComposeUiNode.Constructor.also { composerImpl.startReusableNode() }
    if (composerImpl.inserting) {
        composerImpl.createNode(screenFactory)
    } else {
        composerImpl.useNode()
    }
    // Sets measure policy, composition locals, key hash and modifier on the root node in this
    // sequence; Updater.set writes a value only when inserting or when it differs from the stored
    // one.
    Updater<ComposeUiNode>(composerImpl).set(screenPolicy, ComposeUiNode.SetMeasurePolicy); Updater<ComposeUiNode>(composerImpl).set(screenLocals, ComposeUiNode.SetResolvedCompositionLocals); Updater<ComposeUiNode>(composerImpl).set(screenHash, ComposeUiNode.SetCompositeKeyHash); Updater<ComposeUiNode>(composerImpl).set(screenMaterialized, ComposeUiNode.SetModifier)
    // ColumnScopeInstance supplies weight for the two spacers marked as weighted children of the
    // root column. The first spacer is the status-bar top inset plus 34 dp, e.g. a 24 dp inset
    // gives 58 dp.
    val columnScope: ColumnScope = ColumnScopeInstance
    (@Composable { Spacer(companion.height(((@Composable { WindowInsets.statusBars.asPaddingValues() } as (Composer, Int) -> PaddingValues)(composerImpl, 0).calculateTopPadding().value + 34).dp)) } as (Composer, Int) -> Unit)(composerImpl, 0)
    (@Composable { Image((@Composable { painterResource(2131233799) } as (Composer, Int) -> Painter)(composerImpl, 0), "") } as (Composer, Int) -> Unit)(composerImpl, 0)
    (@Composable { Spacer(with(columnScope) { companion.weight(1.0f) }) } as (Composer, Int) -> Unit)(composerImpl, 0)
    val sidePadding = 20f
    // Outer card: 20 dp side margin, cardColor background with 16 dp rounded corners, then 8 dp
    // inner padding, so the inner box starts 8 dp inside the colored area.
    val cardOuterModifier = (companion.padding(horizontal = sidePadding.dp).background(cardColor, RoundedCornerShape(cardRadius.dp))).padding(spacing.dp)
    val topStart = Alignment.TopStart
    val cardOuterPolicy = maybeCachedBoxMeasurePolicy(topStart, false)
    val cardOuterHash = composerImpl.compoundKeyHash.hashCode()
    val cardOuterLocals = composerImpl.currentCompositionLocalMap
    val cardOuterMaterialized = composerImpl.materialize(cardOuterModifier)
    val cardOuterFactory = ComposeUiNode.Constructor
    composerImpl.startReusableNode()
    if (composerImpl.inserting) {
        composerImpl.createNode(cardOuterFactory)
    } else {
        composerImpl.useNode()
    }
    Updater<ComposeUiNode>(composerImpl).set(cardOuterPolicy, ComposeUiNode.SetMeasurePolicy); Updater<ComposeUiNode>(composerImpl).set(cardOuterLocals, ComposeUiNode.SetResolvedCompositionLocals); Updater<ComposeUiNode>(composerImpl).set(cardOuterHash, ComposeUiNode.SetCompositeKeyHash); Updater<ComposeUiNode>(composerImpl).set(cardOuterMaterialized, ComposeUiNode.SetModifier)
    // The value from Qh.C_2 is remembered and rebuilt only when cardColor or stripeColor change;
    // the radius, spacing and border width passed with it are constants.
    composerImpl.startReplaceGroup(-1189906538)
    val drawInvalid = composerImpl.changed(cardColor) or composerImpl.changed(stripeColor)
    var drawSlot = composerImpl.rememberedValue()
    if (drawInvalid || drawSlot == empty) {
        drawSlot = Qh.C_2(cardRadius, cardColor, spacing, spacing, stripeColor, borderWidth, 3)
        composerImpl.updateRememberedValue(drawSlot)
    }
    val drawBehind = drawSlot as Function1<*, *>
    composerImpl.endReplaceGroup()
    // The inner card starts from resolvedModifier, so a caller's modifier styles it; with the low
    // bit of changed set and a null modifier, the !! throws. drawBehind comes before the 24 dp
    // padding, so it covers the whole inner box.
    val cardInnerModifier = resolvedModifier!!.drawBehind(drawBehind as DrawScope.() -> Unit).padding(24f.dp)
    val cardInnerPolicy = maybeCachedBoxMeasurePolicy(topStart, false)
    val cardInnerHash = composerImpl.compoundKeyHash.hashCode()
    val cardInnerLocals = composerImpl.currentCompositionLocalMap
    val cardInnerMaterialized = composerImpl.materialize(cardInnerModifier)
    val cardInnerFactory = ComposeUiNode.Constructor
    composerImpl.startReusableNode()
    if (composerImpl.inserting) {
        composerImpl.createNode(cardInnerFactory)
    } else {
        composerImpl.useNode()
    }
    Updater<ComposeUiNode>(composerImpl).set(cardInnerPolicy, ComposeUiNode.SetMeasurePolicy); Updater<ComposeUiNode>(composerImpl).set(cardInnerLocals, ComposeUiNode.SetResolvedCompositionLocals); Updater<ComposeUiNode>(composerImpl).set(cardInnerHash, ComposeUiNode.SetCompositeKeyHash); Updater<ComposeUiNode>(composerImpl).set(cardInnerMaterialized, ComposeUiNode.SetModifier)
    val cardColumnModifier = companion.fillMaxSize()
    val cardColumnPolicy = ColumnMeasurePolicy(verticalArrangement, horizontalAlignment)
    val cardColumnHash = composerImpl.compoundKeyHash.hashCode()
    val cardColumnLocals = composerImpl.currentCompositionLocalMap
    val cardColumnMaterialized = composerImpl.materialize(cardColumnModifier)
    val cardColumnFactory = ComposeUiNode.Constructor
    composerImpl.startReusableNode()
    if (composerImpl.inserting) {
        composerImpl.createNode(cardColumnFactory)
    } else {
        composerImpl.useNode()
    }
    Updater<ComposeUiNode>(composerImpl).set(cardColumnPolicy, ComposeUiNode.SetMeasurePolicy); Updater<ComposeUiNode>(composerImpl).set(cardColumnLocals, ComposeUiNode.SetResolvedCompositionLocals); Updater<ComposeUiNode>(composerImpl).set(cardColumnHash, ComposeUiNode.SetCompositeKeyHash); Updater<ComposeUiNode>(composerImpl).set(cardColumnMaterialized, ComposeUiNode.SetModifier)
    (@Composable { Spacer(companion.height(13f.dp)) } as (Composer, Int) -> Unit)(composerImpl, 0)
    val largeSize = 100f
    val iconModifier = companion.size(largeSize.dp)
    (@Composable { Image((@Composable { painterResource(2131232561) } as (Composer, Int) -> Painter)(composerImpl, 0), "", modifier = iconModifier) } as (Composer, Int) -> Unit)(composerImpl, 0)
    // The countdown is composed in its own replace group and only for a non-null discount, fed
    // with discount.endDate.time; changed 48 leaves the low bit clear, so DiscountCountdown uses
    // Modifier for the null argument.
    composerImpl.startReplaceGroup(-187129751)
    if (discount != null) {
        DiscountCountdown(null, discount.endDate.time, composerImpl, 48)
    }
    composerImpl.endReplaceGroup()
    (@Composable { Spacer(companion.height(sidePadding.dp)) } as (Composer, Int) -> Unit)(composerImpl, 0)
    (@Composable { BasicText(title, modifier = companion.padding(horizontal = sidePadding.dp), style = TextStyle.copy(composerImpl.consume(LocalTextStyle) as TextStyle, Color(composerImpl.consume(LocalContext).getColor(2131099869)),
            30.sp, null, FontFamily(Font(2131296269)),
            (-1).sp, null, 3, 0L, null, null, 16744284)) } as (Composer, Int) -> Unit)(composerImpl, 0)
    // Only EXPIRED_IMMEDIATE_FREE_7 and EXPIRED_IMMEDIATE_FREE_6_MONTHS_ANNUAL_30 take this trial
    // branch, which has no price comparison and no savings badge; every other type, and a null
    // discount, takes the comparison branch.
    val freeSevenDays = DiscountType.EXPIRED_IMMEDIATE_FREE_7
    val freeSixMonths = DiscountType.EXPIRED_IMMEDIATE_FREE_6_MONTHS_ANNUAL_30
    val freeTrialTypes = arrayOf<Int?>(freeSevenDays.code, freeSixMonths.code)
    if ((listOf(*freeTrialTypes) as Iterable<*>).contains(discount?.type)) {
        composerImpl.startReplaceGroup(-1504883369)
        // The expiration line is shown for active subscriptions and for cancelled ones that still have a date
        var showExpiration = true
        val manager = getSubscriptionStatus(statusState).subscriptionManager
        if (manager == null || !manager.isStateActive()) {
            val cancelledManager = getSubscriptionStatus(statusState).subscriptionManager
            if (cancelledManager == null || !cancelledManager.isStateCanceled()) {
                showExpiration = false
            } else {
                val expiringManager = getSubscriptionStatus(statusState).subscriptionManager
                if (expiringManager?.expirationTimeBilling == null) {
                    showExpiration = false
                }
            }
        }
        if (showExpiration) {
            (@Composable { Spacer(companion.height(sidePadding.dp)) } as (Composer, Int) -> Unit)(composerImpl, 0)
            val checkedManager = getSubscriptionStatus(statusState).subscriptionManager
            if (checkedManager?.expirationTimeBilling != null) {
                val dateManager = getSubscriptionStatus(statusState).subscriptionManager
                val expirationTimeBilling = dateManager?.expirationTimeBilling
                // The !! follows a null check on expirationTimeBilling read from the same state
                // during the same composition.
                val formattedDate = DateFormatter.format(expirationTimeBilling!!, context)
                val type = discount?.type
                val message: String
                // Each of the two trial types gets its own string resource, formatted with the
                // result of unnamed.StringFormatter.concat over the offer product's price, "/" and
                // a fixed period string resource rather than the computed period.
                if (type == freeSevenDays.code) {
                    composerImpl.startReplaceGroup(-954959940)
                    message = composerImpl.consume(LocalContext).resources.getString(2132083807, *(arrayOf<Any?>(unnamed.StringFormatter.concat(getDiscountedProduct(offerState).price, "/",
                            composerImpl.consume(LocalContext).resources.getString(2132088865)))))
                    composerImpl.endReplaceGroup()
                } else if (type == freeSixMonths.code) {
                    composerImpl.startReplaceGroup(-954671237)
                    message = composerImpl.consume(LocalContext).resources.getString(2132083808, *(arrayOf<Any?>(unnamed.StringFormatter.concat(getDiscountedProduct(offerState).price, "/",
                            composerImpl.consume(LocalContext).resources.getString(2132088865)))))
                    composerImpl.endReplaceGroup()
                } else {
                    composerImpl.startReplaceGroup(-954447014)
                    message = composerImpl.consume(LocalContext).resources.getString(2132088844, *(arrayOf<Any?>(formattedDate)))
                    composerImpl.endReplaceGroup()
                }
                // Shared 13 sp style for the trial message, using the same font resource and a
                // color resource read through LocalContext.
                val messageStyle = TextStyle.copy(composerImpl.consume(LocalTextStyle) as TextStyle, Color(composerImpl.consume(LocalContext).getColor(2131101265)),
                    13.sp, null, FontFamily(Font(2131296269)), 0L, null, 3, 0L, null,
                    null, 16744412)
                (@Composable { BasicText(message, style = messageStyle) } as (Composer, Int) -> Unit)(composerImpl, 0)
            }
        }
        composerImpl.endReplaceGroup()
    } else {
        // Comparison branch: a 230 dp divider between 10 dp spacers, then the regular price with a
        // LineThrough decoration at 16 sp and the offer price at 18 sp, each followed by "/" and
        // the lowercased period.
        composerImpl.startReplaceGroup(-1502527648)
        val smallSpacing = 10f
        (@Composable { Spacer(companion.height(smallSpacing.dp)) } as (Composer, Int) -> Unit)(composerImpl, 0)
        (@Composable { HorizontalDivider(modifier = companion.width(230f.dp), thickness = borderWidth.dp, color = Color(composerImpl.consume(LocalContext).getColor(2131101270))) } as (Composer, Int) -> Unit)(composerImpl, 0)
        (@Composable { Spacer(companion.height(smallSpacing.dp)) } as (Composer, Int) -> Unit)(composerImpl, 0)
        val pricePadding = 40f
        val regularPriceModifier = companion.padding(horizontal = pricePadding.dp)
        (@Composable { BasicText(unnamed.StringFormatter.concat(getRegularProduct(regularState).price, "/", period), modifier = regularPriceModifier, style = TextStyle.copy(composerImpl.consume(LocalTextStyle) as TextStyle, Color(composerImpl.consume(LocalContext).getColor(2131100749)),
                16.sp, null, FontFamily(Font(2131296269)), 0L, androidx.compose.ui.text.style.TextDecoration.LineThrough, 3, 0L, null,
                null, 16740316)) } as (Composer, Int) -> Unit)(composerImpl, 0)
        (@Composable { Spacer(companion.height(2f.dp)) } as (Composer, Int) -> Unit)(composerImpl, 0)
        val offerPriceModifier = companion.padding(horizontal = pricePadding.dp)
        (@Composable { BasicText(unnamed.StringFormatter.concat(getDiscountedProduct(offerState).price, "/", period), modifier = offerPriceModifier, style = TextStyle.copy(composerImpl.consume(LocalTextStyle) as TextStyle, Color(composerImpl.consume(LocalContext).getColor(2131099869)),
                18.sp, null, FontFamily(Font(2131296269)), 0L, null, 3, 0L, null, null,
                16744412)) } as (Composer, Int) -> Unit)(composerImpl, 0)
        (@Composable { Spacer(companion.height(sidePadding.dp)) } as (Composer, Int) -> Unit)(composerImpl, 0)
        // The badge reuses largeSize, 100 dp, as its corner radius; corner sizes are clamped to
        // half the smaller side, so a short badge gets fully rounded ends. The 12 by 4 dp padding
        // sits inside the background, and the text formats a resource with savingsState, e.g.
        // "$24", on one line.
        val savingsBadgeModifier =
            (companion.background(Color(composerImpl.consume(LocalContext).getColor(2131100750)), RoundedCornerShape(largeSize.dp))).padding(horizontal = 12f.dp, vertical = 4f.dp)
        val badgePolicy = maybeCachedBoxMeasurePolicy(topStart, false)
        val badgeHash = composerImpl.compoundKeyHash.hashCode()
        val badgeLocals = composerImpl.currentCompositionLocalMap
        val badgeMaterialized = composerImpl.materialize(savingsBadgeModifier)
        val badgeFactory = ComposeUiNode.Constructor
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(badgeFactory)
        } else {
            composerImpl.useNode()
        }
        Updater<ComposeUiNode>(composerImpl).set(badgePolicy, ComposeUiNode.SetMeasurePolicy); Updater<ComposeUiNode>(composerImpl).set(badgeLocals, ComposeUiNode.SetResolvedCompositionLocals); Updater<ComposeUiNode>(composerImpl).set(badgeHash, ComposeUiNode.SetCompositeKeyHash); Updater<ComposeUiNode>(composerImpl).set(badgeMaterialized, ComposeUiNode.SetModifier)
        (@Composable { BasicText(composerImpl.consume(LocalContext).resources.getString(2132087356, *(arrayOf<Any?>(savingsState.value as String))), style = TextStyle.copy(composerImpl.consume(LocalTextStyle) as TextStyle, Color(composerImpl.consume(LocalContext).getColor(2131099869)),
                16.sp, null, FontFamily(Font(2131296269)), 0L, null, 3, 0L, null, null,
                16744412), maxLines = 1) } as (Composer, Int) -> Unit)(composerImpl, 0)
        composerImpl.endNode()
        (@Composable { Spacer(companion.height(sidePadding.dp)) } as (Composer, Int) -> Unit)(composerImpl, 0)
        // Footer below the badge: for EXPIRED_IMMEDIATE_FREE_3_MONTHS_ANNUAL_40 and
        // EXPIRED_IMMEDIATE_FREE_9_MONTHS_ANNUAL_50 a fixed string resource is shown; other types
        // show the formatted expiration date when the subscription status has
        // expirationTimeBilling, and nothing otherwise.
        if (discount != null && discount.type == DiscountType.EXPIRED_IMMEDIATE_FREE_3_MONTHS_ANNUAL_40.code ||
            discount != null && discount.type == freeSixMonths.code ||
            discount != null && discount.type == DiscountType.EXPIRED_IMMEDIATE_FREE_9_MONTHS_ANNUAL_50.code
        ) {
            composerImpl.startReplaceGroup(-1498629553)
            (@Composable { BasicText(composerImpl.consume(LocalContext).resources.getString(2132083257), style = TextStyle.copy(composerImpl.consume(LocalTextStyle) as TextStyle, Color(composerImpl.consume(LocalContext).getColor(2131101265)),
                    13.sp, null, FontFamily(Font(2131296269)), 0L, null, 3, 0L, null,
                    null, 16744412)) } as (Composer, Int) -> Unit)(composerImpl, 0)
            composerImpl.endReplaceGroup()
        } else {
            composerImpl.startReplaceGroup(-1499527840)
            val manager = getSubscriptionStatus(statusState).subscriptionManager
            if (manager?.expirationTimeBilling != null) {
                val dateManager = getSubscriptionStatus(statusState).subscriptionManager
                val expirationTimeBilling = dateManager?.expirationTimeBilling
                (@Composable { BasicText(composerImpl.consume(LocalContext).resources.getString(2132088844, *(arrayOf<Any?>(DateFormatter.format(expirationTimeBilling!!, context)))), style = TextStyle.copy(composerImpl.consume(LocalTextStyle) as TextStyle, Color(composerImpl.consume(LocalContext).getColor(2131101265)),
                        13.sp, null, FontFamily(Font(2131296269)), 0L, null, 3, 0L, null,
                        null, 16744412)) } as (Composer, Int) -> Unit)(composerImpl, 0)
            }
            composerImpl.endReplaceGroup()
        }
        composerImpl.endReplaceGroup()
    }
    // Closes the card column, the inner box and the outer card box in that order, leaving the root
    // column open for the buttons.
    composerImpl.endNode()
    composerImpl.endNode()
    composerImpl.endNode()
    (@Composable { Spacer(with(columnScope) { companion.weight(1.0f) }) } as (Composer, Int) -> Unit)(composerImpl, 0)
    val primaryButtonModifier = companion.padding(horizontal = sidePadding.dp)
    val primaryText = composerImpl.consume(LocalContext).resources.getString(2132085429)
    // The wrapper built by qj.k_2(14, onPrimaryClick) is rebuilt only when the dirty bits under
    // 0x70000 equal 131072, which is when changedInstance saw a new onPrimaryClick; otherwise the
    // stored wrapper is reused and PrimaryButton receives the same instance.
    composerImpl.startReplaceGroup(141525884)
    val primaryInvalid = (dirty and 0x70000) == 131072
    var primarySlot = composerImpl.rememberedValue()
    if (primaryInvalid || primarySlot == empty) {
        primarySlot = qj.k_2(14, onPrimaryClick)
        composerImpl.updateRememberedValue(primarySlot)
    }
    val primaryClick = primarySlot as Function0<*>
    composerImpl.endReplaceGroup()
    Buttons.PrimaryButton(primaryButtonModifier, false, false, primaryText, null, 0L, null, 0L, false, 0, 0.0f, 0.0f,
        false, primaryClick, composerImpl, 6, 0, 8182)
    (@Composable { Spacer(companion.height(10f.dp)) } as (Composer, Int) -> Unit)(composerImpl, 0)
    val secondaryButtonModifier = companion.padding(horizontal = sidePadding.dp)
    val secondaryText = composerImpl.consume(LocalContext).resources.getString(2132088849)
    val secondaryColor = Color(composerImpl.consume(LocalContext).getColor(2131101262))
    // Same pattern for the secondary click: the bits under 0xe000 equal 16384 only for a new
    // onSecondaryClick instance. The secondary button reuses Buttons.PrimaryButton with
    // secondaryColor and an extra resource id argument.
    composerImpl.startReplaceGroup(141537751)
    val secondaryInvalid = (dirty and 0xe000) == 16384
    var secondarySlot = composerImpl.rememberedValue()
    if (secondaryInvalid || secondarySlot == empty) {
        secondarySlot = qj.k_2(15, onSecondaryClick)
        composerImpl.updateRememberedValue(secondarySlot)
    }
    val secondaryClick = secondarySlot as Function0<*>
    composerImpl.endReplaceGroup()
    Buttons.PrimaryButton(secondaryButtonModifier, false, false, secondaryText, null, secondaryColor, null, 0L,
        false, 2131099869, 0.0f, 0.0f, false, secondaryClick, composerImpl, 6, 0, 7638)
    (@Composable { Spacer(companion.height(((@Composable { WindowInsets.navigationBars.asPaddingValues() } as (Composer, Int) -> PaddingValues)(composerImpl, 0).calculateBottomPadding().value + 15).dp)) } as (Composer, Int) -> Unit)(composerImpl, 0)
    // The spacer above pads the bottom by the navigation-bar inset plus 15 dp, e.g. a 48 dp inset
    // gives 63 dp; this endNode then closes the root column.
    composerImpl.endNode()
    // updateScope receives the block that reruns this function; it is built from resolvedModifier
    // and resolvedDateText rather than the raw arguments, with products, discount, both callbacks
    // and the original changed bits.
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        scope.updateScope(Ad.a_2(resolvedModifier, products, resolvedDateText, discount, onSecondaryClick, onPrimaryClick,
            changed))
    }
}

/**
 * Reads the regular plan out of its state; the cast throws if the value is null or not a
 * ProductBillingClient. getDiscountedProduct has the same body, so the name only tells which slot
 * the caller passes.
 */
fun getRegularProduct(state: MutableState<*>): ProductBillingClient {
    return state.value as ProductBillingClient
}

/**
 * Same cast as getRegularProduct, applied to the offer state.
 */
fun getDiscountedProduct(state: MutableState<*>): ProductBillingClient {
    return state.value as ProductBillingClient
}

/**
 * Reads the percentage text stored by TemporaryDiscountContent, such as "40%"; a null or
 * non-String value makes the cast throw.
 */
fun getDiscountPercentage(state: MutableState<*>): String {
    return state.value as String
}

/**
 * Casts the status slot's current value, so each call in TemporaryDiscountContent sees whatever
 * the state holds at that moment.
 */
fun getSubscriptionStatus(state: MutableState<*>): SubscriptionStatus {
    return state.value as SubscriptionStatus
}

/**
 * Hosts the offer sheet. The activity is resolved from the LocalView context; without one,
 * mainViewModelRef stays null, so sheetFlow and sheetState are null, the status is not
 * SheetStatus.OPEN, and the function returns early without showing a sheet. While the sheet is
 * open, the states, refs and coroutine scope set up here are passed to the effects and to the
 * sheet content, which share them.
 */
fun TemporaryDiscountBottomSheet(composer: Composer, changed: Int) {
    val composerImpl = composer as Composer
    composerImpl.startRestartGroup(-1190706846)
    // The function takes no arguments of its own, so it skips only when changed is 0 and the
    // composer is in skipping mode.
    if (changed == 0 && composerImpl.skipping) {
        composerImpl.skipToGroupEnd()
    } else {
        val context = composerImpl.consume(LocalContext) as Context
        // findActivity is given the context of the View from LocalView, not the LocalContext read
        // on the line above.
        val activity = app.paywall4.ActivityContextResolver.findActivity((composerImpl.consume(LocalView) as View).context)
        val mainViewModelRef = Ref.ObjectRef<Any?>()
        @Suppress("UNCHECKED_CAST")
        val plansViewModelRef = rb.d_2.p(-420674020, composerImpl) as Ref.ObjectRef<Any?>
        if (activity != null) {
            // Both view models are requested with the activity as owner, a factory from
            // HiltFactoryGroups.createFactory and the activity's defaultViewModelCreationExtras.
            val mainViewModel = ViewModelKt.viewModel(MainViewModel::class.java, activity, null,
                HiltFactoryGroups.createFactory(composerImpl, 1890788296, activity, composerImpl, 1729797275),
                activity.defaultViewModelCreationExtras, composerImpl, 36936, 0)
            composerImpl.endReplaceGroup()
            composerImpl.endReplaceGroup()
            mainViewModelRef.element = mainViewModel
            val plansViewModel = ViewModelKt.viewModel(PlansViewModel::class.java, activity, null,
                HiltFactoryGroups.createFactory(composerImpl, 1890788296, activity, composerImpl, 1729797275),
                activity.defaultViewModelCreationExtras, composerImpl, 36936, 0)
            composerImpl.endReplaceGroup()
            composerImpl.endReplaceGroup()
            plansViewModelRef.element = plansViewModel
        }
        composerImpl.endReplaceGroup()
        val mainViewModel = mainViewModelRef.element as MainViewModel?
        val sheetFlow = mainViewModel?.temporaryDiscountSheet
        composerImpl.startReplaceGroup(-420667092)
        // Each source is turned into State inside its own replace group, opened and closed even
        // when its view model is null, so the group structure is the same with or without an
        // activity. observeAsState is seeded with the LiveData's current value, so the first frame
        // does not start from null.
        val sheetState = if (sheetFlow == null) null else (@Composable { sheetFlow.collectAsState() } as (Composer, Int) -> State<Any?>)(composerImpl, 0)
        composerImpl.endReplaceGroup()
        val plansViewModel = plansViewModelRef.element as PlansViewModel?
        val discountLiveData = plansViewModel?.temporaryDiscount
        composerImpl.startReplaceGroup(-420664564)
        val discountState =
            if (discountLiveData == null) null else (@Composable { discountLiveData.observeAsState(discountLiveData.value) } as (Composer, Int) -> State<Any?>)(composerImpl, 0)
        composerImpl.endReplaceGroup()
        val productsViewModel = plansViewModelRef.element as PlansViewModel?
        val productsLiveData = productsViewModel?.products
        composerImpl.startReplaceGroup(-420661908)
        val productsState =
            if (productsLiveData == null) null else (@Composable { productsLiveData.observeAsState(productsLiveData.value) } as (Composer, Int) -> State<Any?>)(composerImpl, 0)
        composerImpl.endReplaceGroup()
        val purchaseViewModel = plansViewModelRef.element as PlansViewModel?
        val purchaseFlow = purchaseViewModel?.purchaseState
        composerImpl.startReplaceGroup(-420659540)
        val purchaseState = if (purchaseFlow == null) null else (@Composable { purchaseFlow.collectAsState() } as (Composer, Int) -> State<Any?>)(composerImpl, 0)
        composerImpl.endReplaceGroup()
        // products is the products LiveData value cast to ArrayList; a null value leaves products
        // null, which does not stop the sheet, as only an empty list does.
        val products = productsState?.value as ArrayList<*>?
        val sheetMaxHeight =
            D_2.r((composerImpl.consume(LocalResources) as Resources).displayMetrics.heightPixels)
        // The status state comes from rb.d_2.e(context, composerImpl) while its slot is
        // Composer.Empty. The sheet height value is the display height in pixels from
        // LocalResources passed through D_2.r.
        composerImpl.startReplaceGroup(-420653576)
        val statusSlot = composerImpl.rememberedValue()
        val empty = Composer.Empty
        val statusState = (if (statusSlot == empty) rb.d_2.e(context, composerImpl) else statusSlot) as MutableState<Any?>
        composerImpl.endReplaceGroup()
        // skipPartiallyExpanded = true makes the sheet move only between hidden and fully
        // expanded.
        val bottomSheetState = (@Composable { rememberModalBottomSheetState(skipPartiallyExpanded = true) } as (Composer, Int) -> SheetState)(composerImpl, 0)
        // The visibility value from r_2 is remembered and rebuilt when sheetState or
        // bottomSheetState change; its LaunchedEffect is keyed on sheetState, so a different State
        // object cancels the running coroutine and relaunches it.
        composerImpl.startReplaceGroup(-420647749)
        val visibilityInvalid = composerImpl.changed(sheetState) or composerImpl.changed(bottomSheetState)
        var visibilitySlot = composerImpl.rememberedValue()
        if (visibilityInvalid || visibilitySlot == empty) {
            visibilitySlot = r_2(bottomSheetState, sheetState, null)
            composerImpl.updateRememberedValue(visibilitySlot)
        }
        val visibilityEffect = visibilitySlot as Function2<*, *, *>
        // The effect built by s_2 on the following line is keyed on Unit, so it launches once when
        // this composable enters composition and not again on recomposition.
        composerImpl.endReplaceGroup()
        (@Composable { LaunchedEffect(sheetState, visibilityEffect as suspend CoroutineScope.() -> Unit) } as (Composer, Int) -> Unit)(composerImpl, 0)
        (@Composable { LaunchedEffect(Unit, s_2(products, plansViewModelRef, null) as suspend CoroutineScope.() -> Unit) } as (Composer, Int) -> Unit)(composerImpl, 0)
        // Both effects above are launched before the status check, so they keep running while the
        // sheet is closed; the coroutine scope, processing flag, message and sheet below exist
        // only while the status is SheetStatus.OPEN.
        val status = (sheetState?.value as SheetUiState?)?.status
        // Closed sheet: the restart group is ended here with the block from qj.l_2(changed, 10),
        // and the function returns before reaching the final endRestartGroup, so each call ends
        // the group exactly once.
        if (status != SheetStatus.OPEN) {
            val scope = composerImpl.endRestartGroup()
            if (scope != null) {
                scope.updateScope(qj.l_2(changed, 10))
                return
            }
            return
        }
        // A non-null empty list also returns early, with the block from qj.l_2(changed, 8); a null
        // list continues and the sheet is shown.
        if (products != null && products.isEmpty()) {
            val scope = composerImpl.endRestartGroup()
            if (scope != null) {
                scope.updateScope(qj.l_2(changed, 8))
                return
            }
            return
        }
        // The coroutine scope is created from EmptyCoroutineContext once, stored in the slot and
        // reused on each recomposition; it is passed only to the sheet content.
        var coroutineScopeSlot = composerImpl.rememberedValue()
        if (coroutineScopeSlot == empty) {
            coroutineScopeSlot = createCompositionCoroutineScope(EmptyCoroutineContext, composerImpl)
            composerImpl.updateRememberedValue(coroutineScopeSlot)
        }
        val coroutineScope = coroutineScopeSlot as CoroutineScope
        // isProcessing starts false and message starts ""; both states go to the purchase effect
        // and to the sheet content.
        composerImpl.startReplaceGroup(-420630006)
        var processingSlot = composerImpl.rememberedValue()
        if (processingSlot == empty) {
            processingSlot = mutableStateOf(false)
            composerImpl.updateRememberedValue(processingSlot)
        }
        val isProcessing = processingSlot as MutableState<Any?>
        var messageSlot = composerImpl.run { endReplaceGroup(); startReplaceGroup(-420627609); rememberedValue() }
        if (messageSlot == empty) {
            messageSlot = mutableStateOf("")
            composerImpl.updateRememberedValue(messageSlot)
        }
        val message = messageSlot as MutableState<Any?>
        // Two more effects follow: t_2 keyed on Unit, launched once, and u_2 keyed on
        // purchaseState's current value, so each new purchase value cancels the running u_2
        // coroutine and starts a new one with the same refs, states and context.
        composerImpl.endReplaceGroup()
        (@Composable { LaunchedEffect(Unit, t_2(sheetState, null, plansViewModelRef) as suspend CoroutineScope.() -> Unit) } as (Composer, Int) -> Unit)(composerImpl, 0)
        (@Composable { LaunchedEffect(purchaseState?.value, u_2(purchaseState, plansViewModelRef, sheetState, mainViewModelRef, isProcessing, statusState, message,
                context, null) as suspend CoroutineScope.() -> Unit) } as (Composer, Int) -> Unit)(composerImpl, 0)
        val sheetShape = RectangleShape
        val onDismiss = Zh.d_2(mainViewModelRef, 16)
        val dragHandle = v_2.a
        // The sheet content is wrapped by composableLambda with key 1685578948 and tracking on,
        // capturing discountState, products, isProcessing, the coroutine scope, bottomSheetState,
        // both view-model refs, sheetState, the activity and message.
        val sheetContent = composableLambda(composerImpl, 1685578948, true, q_2(discountState, products, isProcessing, coroutineScope, bottomSheetState, mainViewModelRef, sheetState,
                plansViewModelRef, activity, message))
        // modalBottomSheet receives onDismiss from Zh.d_2, bottomSheetState, the computed height,
        // RectangleShape, the drag handle v_2.a and the content, followed by three composer
        // bitmasks.
        modalBottomSheet(onDismiss, null, bottomSheetState, sheetMaxHeight, false, sheetShape, 0L, 0L, 0.0f, 0L, null,
            dragHandle, null, sheetContent, composerImpl, 221184, 3078, 5058)
    }
    // This endRestartGroup runs only when the sheet was built or the body was skipped; the early
    // returns above end the group themselves with their own blocks.
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        scope.updateScope(qj.l_2(changed, 9))
    }
}
