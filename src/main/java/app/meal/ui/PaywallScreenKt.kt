/*
 * Renders the subscription paywall, plus a helper that formats dates by the user's language.
 * PaywallScreen reads user data, purchase events and purchase intents from optional view models.
 * It asks PayWallViewModel to load products once and keeps a remembered PaywallUIState built from
 * them, with the family plan preselected. One purchase lambda is shared by the product list and
 * the bottom button. Each new billing event goes back to onPurchaseEvent together with the
 * purchaseSuccess flag that shows the loading dialog.
 */
package app.meal.ui

import app.sync3.AnalyticsLogger
import android.content.Context
import androidx.activity.compose.LocalActivity
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.Fragment
import billing.PriceFormatter
import app.meal.StoreId
import app.dailyrecord2.ActionButton as PrimaryButton
import com.dalrivo.technologies.Draleto.refactor.ui.activities.payWall.dataclass.PaywallUIState
import loading.LoadingDialog
import header.PaywallHeader
import java.util.Calendar
import java.util.Date
import app.paywall3.PayWallViewModel
import paywallui.PaywallDismissed
import app.plan.coroutines.PlanViewModel
import app.migrations.AppPreferences
import products.PaywallProductList
import app.permission.UserSession
import app.format.SupportHelper
import app.menu.coroutines.UserDataViewModel
import app.common.FontSizeRange
import app.notifications4.getMonthName
import utils.getMonthNameEnglish

/**
 * The month comes from Calendar.MONTH, so it is zero-based (January is 0) when passed to the
 * month-name helpers. For day 5, "EN" users get "<month> 5, <year>". Everyone else gets "5 de
 * <month> de <year>" with the month lowercased.
 */
fun formatDate(date: Date, context: Context): String {
    val calendar = Calendar.getInstance().apply { time = date }

    val day = calendar.get(Calendar.DAY_OF_MONTH)
    val month = calendar.get(Calendar.MONTH)
    val year = calendar.get(Calendar.YEAR)

    val userLanguage = UserSession.currentUser?.language

    // The match is exact and case-sensitive, so "en", another language, or no current user all get
    // the Spanish-style format.
    return if (userLanguage == "EN") {
        val monthEn = getMonthNameEnglish(month, context)
        "$monthEn $day, $year"
    } else {
        val monthEs = getMonthName(month, context).lowercase()
        "$day de $monthEs de $year"
    }
}

/**
 * The view models and support may be null. A missing one turns its state into null and its calls
 * into no-ops, so the screen still renders without them.
 */
@Composable
fun PaywallScreen(
    planViewModel: PlanViewModel,
    payWallViewModel: PayWallViewModel?,
    userDataViewModel: UserDataViewModel?,
    support: SupportHelper?,
    appPreferences: AppPreferences,
    analyticsManager: AnalyticsLogger,
    fragment: Fragment,
    pageType: String
) {
    // --- 1. Contextos y Dependencias ---
    val context = LocalContext.current
    val activity = LocalActivity.current
    val density = LocalDensity.current

    // --- 2. Estados y Flujos de Datos ---
    val userFlow = userDataViewModel?.switchedData
    // The state is seeded with the current LiveData value, so the first frame already has user
    // data if it is loaded.
    val userData = if (userFlow == null) null else userFlow.observeAsState(userFlow.value)

    val purchaseEventFlow = payWallViewModel?.purchaseEventFlow
    val purchaseEvent = if (purchaseEventFlow == null) null else purchaseEventFlow.collectAsState()

    val purchaseIntentFlow = payWallViewModel?.purchaseIntent
    val purchaseIntentEvent = if (purchaseIntentFlow == null) null else purchaseIntentFlow.collectAsState()

    // Keyed on Unit, so products are requested once per entry into composition, not on every
    // recomposition.
    LaunchedEffect(Unit) { payWallViewModel?.loadProducts() }

    val productDetailsList = payWallViewModel?.products?.value

    // This is rebuilt only when the product list changes, and each rebuild resets dismissal to
    // DEFAULT and selection to the family plan. actualProducts keeps, in their original order,
    // only products whose storeID is one of the three ids and that map to a UI state.
    // validProducts keeps the whole list.
    val paywallProducts = remember(productDetailsList) {
        val storeIds = listOf(
            StoreId.STORE_ID_ONE_YEAR.id,
            StoreId.STORE_ID_FAMILY_PLAN.id,
            StoreId.STORE_ID_ONE_MONTH.id
        )

        val actualProducts = payWallViewModel?.products?.value
            ?.filter { product -> storeIds.contains(product.storeID) }
            ?.mapNotNull { product -> product.fetchPaywallProductUiState(context) }
            ?: emptyList()

        val validProducts = payWallViewModel?.products?.value ?: emptyList()

        mutableStateOf(
            PaywallUIState(
                PaywallDismissed.DEFAULT,
                StoreId.STORE_ID_FAMILY_PLAN.id,
                actualProducts,
                validProducts
            )
        )
    }

    val purchaseProductIds = remember { mutableStateOf("") }

    // This is handed to onPurchaseEvent; while it is true, the loading dialog is drawn over the
    // screen.
    val purchaseSuccess = remember { mutableStateOf(false) }

    // This is shared with PaywallHighlights as a mutable int that starts at 0.
    val oneYearMonthlyPrice = remember { mutableIntStateOf(0) }

    // The lambda reads the selection and the latest purchase intent when it is invoked, so a tap
    // uses the current values.
    val api: () -> Unit = {
        payWallViewModel?.launchPurchase(
            activity,
            fragment,
            paywallProducts.value,
            purchaseIntentEvent?.value
        )
    }

    val billingEvent = purchaseEvent?.value
    // Keyed on the event value, so each distinct event runs onPurchaseEvent once; repeating an
    // equal event does not rerun it. It also runs on first composition with whatever value is
    // current, which may be null.
    LaunchedEffect(billingEvent) {
        payWallViewModel?.onPurchaseEvent(
            purchaseEvent?.value,
            appPreferences,
            planViewModel,
            purchaseSuccess,
            analyticsManager,
            pageType,
            paywallProducts.value,
            fragment
        )
    }

    // Runs once when the screen enters composition.
    LaunchedEffect(Unit) { planViewModel.onPaywallShown() }

    if (purchaseSuccess.value) {
        LoadingDialog()
    }

    // The gradient runs between two colour resources and starts 175 px down; children are centred
    // horizontally.
    Column(
        modifier = Modifier.background(
            Brush.verticalGradient(
                listOf(colorResource(2131102277), colorResource(2131102278)),
                startY = 175.0f
            )
        ),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        PaywallHeader()
        Spacer(Modifier.height(30.dp))
        Image(
            painter = painterResource(2131232467),
            contentDescription = "",
            modifier = Modifier.padding(horizontal = 20.dp)
        )
        Spacer(Modifier.height(16.dp))
        Text(
            text = stringResource(2132087026),
            modifier = Modifier.padding(horizontal = 20.dp),
            color = colorResource(2131099993),
            fontSize = 22.sp,
            fontFamily = FontFamily(Font(2131296271)),
            textAlign = TextAlign.Center
        )
        Spacer(Modifier.height(10.dp))
        // The highlights collapse over 250 ms whenever the family plan is selected. Since that is
        // the initial selection, they start hidden.
        AnimatedVisibility(
            visible = paywallProducts.value.productSelected != StoreId.STORE_ID_FAMILY_PLAN.id,
            enter = expandVertically(tween(250)),
            exit = shrinkVertically(tween(250))
        ) {
            PaywallHighlights(appPreferences, context, density, oneYearMonthlyPrice)
        }
        Spacer(Modifier.height(30.dp))
        // The list gets the same purchase lambda as the button below.
        PaywallProductList(paywallProducts.value, api)
        Spacer(Modifier.height(30.dp))

        // The currency symbol comes from the first billing product, or is empty if there is none.
        // The language falls back from user data to the device language via support, then to
        // empty.
        val currencySymbol =
            paywallProducts.value.productsBillingClient?.firstOrNull()?.currencySymbol ?: ""
        val language = userData?.value?.language
            ?: if (support != null) support.getDeviceLanguage(context, null) else ""
        val priceLabel = PriceFormatter.formatCurrency(currencySymbol, language)

        // A null priceLabel is replaced by an empty string after the space.
        Text(
            text = stringResource(2132087027) + " " + (priceLabel ?: ""),
            modifier = Modifier.padding(horizontal = 20.dp),
            color = colorResource(2131102276),
            fontSize = 14.sp,
            fontFamily = FontFamily(Font(2131296270))
        )
        Spacer(Modifier.height(30.dp))
        PrimaryButton(
            modifier = Modifier.padding(horizontal = 20.dp),
            text = stringResource(2132087024),
            textSize = FontSizeRange(15.sp, 16.sp),
            onClick = { api() }
        )
        // Reserves the navigation bar height so the button is not drawn behind it.
        Spacer(Modifier.windowInsetsBottomHeight(WindowInsets.navigationBars))
    }
}
