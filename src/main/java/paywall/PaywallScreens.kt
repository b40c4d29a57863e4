/*
 * Draws the change-plan screen: a top bar over a lazy list with one row for each available
 * product, where the row matching the current subscription is highlighted with a check. Tapping a
 * row runs PaywallDispatchLambda with kind 0, which records the tapped store id in selectedStoreId
 * and asks the view model to change the subscription. PaywallContent watches the view model's
 * purchase state. On success with a recorded selection, it shows a loading overlay, logs an
 * analytics event and calls completeSubscriptionChange with callbacks that share selectedStoreId
 * and isLoading. Billing failures are handed back to onBillingSetupFinished.
 */
package paywall

import android.os.Bundle
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui4.ActionRunner
import extensions.findActivity
import app.sync3.BillingAlreadyOwned
import app.sync3.BillingFailure
import app.sync3.PurchasesSuccess
import app.sync3.SingletonFour
import app.sync3.SingletonTwo
import app.meal.StoreId
import app.menu.coroutines.MenuViewModel
import app.paywall3.PayWallViewModel as PaywallViewModel
import app.ui.callbacks2.ButtonStyle
import app.ui.callbacks2.MultiActionLambda
import toolbar.TopBar
import com.google.firebase.analytics.FirebaseAnalytics
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.products.ProductBillingClient
import com.dalrivo.technologies.Draleto.refactor.ui.activities.payWall.dataclass.PaywallProductUiState
import app.comments.ui.LoadingIndicator
import com.dalrivo.technologies.Draleto.refactor.ui.activities.payWall.dataclass.PaywallUIState as PaywallUiState
import androidx.fragment.app.Fragment

/**
 * Renders one product row. A null item or product gives an empty title and price, with no
 * background and an unticked circle.
 */
@Composable
fun PaywallProductItem(
    item: BannerHelper?,
    onItemClick: (BannerHelper?) -> Any?
) {

    // Obtenemos info de precio del producto (si llega null, mostramos placeholders)
    val product = item?.product
    // Computed with the CHANGE_PLAN source; null whenever the item or its product is null.
    val state: PaywallProductUiState? =
        product?.fetchPaywallProductUiState(
            paywallProductUIStateSource = ProductBillingClient.PaywallProductUIStateSource.CHANGE_PLAN
        )

    // A selected row gets the blue fill and border, a non-null unselected row gets the surface
    // fill, and a null item gets neither. Because clickable comes after the inner padding, the tap
    // area is the region inside that padding, while the fill covers the whole row.
    val itemModifier = Modifier
        .padding(horizontal = 20.dp)
        .fillMaxWidth()
        .then(
            if (item?.isSelected == true)
                Modifier
                    .background(
                        color = colorResource(R.color.backgroundblue),
                        shape = RoundedCornerShape(10.dp)
                    ).border(
                        width = 1.dp,
                        color = colorResource(R.color.backgroundblue2),
                        shape = RoundedCornerShape(10.dp)
                    )
            else
                Modifier
        )
        .then(
            if (item != null && !item.isSelected)
                Modifier
                    .background(
                        color = colorResource(R.color.backgroundSurface),
                        shape = RoundedCornerShape(10.dp)
                    )
            else
                Modifier
        )
        .padding(start = 14.dp, top = 16.dp, end = 20.dp, bottom = 16.dp)
        .clickable {
            // Hands the row's item back unchanged, null included.
            onItemClick(item)
        } // Pasar el item al padre

    Row(
        modifier = itemModifier,
        verticalAlignment = Alignment.CenterVertically
    ){
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start
            ) {
                // Empty when either the state or its productTitle is null.
                val title: String
                if (state != null) {
                    title = state.productTitle ?: ""
                } else {
                    title = ""
                }

                BasicText(
                    text = title,
                    style = LocalTextStyle.current.copy(
                        color = colorResource(R.color.foreground),
                        fontSize = 15.sp,
                        fontFamily = FontFamily(Font(2131296269))
                    )
                )

                // Etiqueta extra solo para los planes familiares
                if (listOf(
                        StoreId.STORE_ID_FAMILY_PLAN.id,
                        StoreId.STORE_ID_FAMILY_PLAN_FREE_TRIAL_OFFER.id
                    ).contains(state?.storeID)
                ) {
                    // Reached only when the state's storeID is one of the two family-plan ids.
                    Spacer(modifier = Modifier.width(4.dp))
                    BasicText(
                        text = stringResource(R.string.example_text_txt_share),
                        style = LocalTextStyle.current.copy(
                            color = colorResource(R.color.foreground),
                            fontSize = 14.sp,
                            fontFamily = FontFamily(Font(2131296270))
                        )
                    )
                }
            }
            Spacer(modifier = Modifier.height(10.dp))
            // Monthly price, or empty when the state or its priceByMonth is null.
            val price: String
            if (state != null) {
                if (state.priceByMonth != null) {
                    price = state.priceByMonth
                } else {
                    price = ""
                }
            } else {
                price = ""
            }
            BasicText(
                text = price,
                style = LocalTextStyle.current.copy(
                    color = colorResource(R.color.foreground),
                    fontSize = 15.sp,
                    fontFamily = FontFamily(Font(2131296270))
                )
            )
        }

        // Spacer para empujar el check a la derecha
        Spacer(modifier = Modifier.weight(1f))

        // Icono check a la derecha

        if (item?.isSelected == true) {
            // A selected row shows a tinted check; others show an empty 24dp outlined circle of
            // the same size, so the row keeps its layout.
            Image(
                painter = painterResource(R.drawable.check),
                contentDescription = "",
                modifier = Modifier.size(24.dp),
                colorFilter = ColorFilter.tint(colorResource(R.color.foreground))
            )
        } else {
            Box(
                modifier = Modifier
                    .size(24.dp)
                    .background(
                        color = Color.Transparent,
                        shape = CircleShape
                    )
                    .border(
                        width = 1.2.dp,
                        color = colorResource(R.color.foreground),
                        shape = CircleShape
                    )
            )
        }

    }
}

/**
 * Hosts the product list and reacts to purchase results. host, onBack and the two local states are
 * handed to the completion callbacks.
 */
@Composable
fun PaywallContent(
    host: Fragment,
    viewModel: PaywallViewModel?,
    menuViewModel: MenuViewModel?,
    uiState: PaywallUiState?,
    onBack: () -> Unit
) {
    val context = LocalContext.current

    // Passed as data to the kind-0 lambda, which casts it to ComponentActivity, so this context
    // must resolve to one.
    val activity = LocalView.current.context.findActivity()
    // Shared state: written by row taps through the kind-0 lambda, read when a purchase succeeds,
    // and also handed to the completion callbacks.
    val selectedStoreId = remember { mutableStateOf<String?>(null) }
    val isLoading = remember { mutableStateOf(false) }

    val liveData = menuViewModel?.menuLiveData
    if (liveData != null) {
        // The returned state is not kept. Observing only subscribes this composable to menu
        // updates so it recomposes when they change.
        liveData.observeAsState(liveData.value)
    }

    val currentProduct = uiState?.product
    // Read here only as a remember key; the derived state reads availableProducts again itself.
    val products = viewModel?.availableProducts?.value

    // lista de productos con su estado de selección
    val productItems = remember(products, currentProduct) {
        // Rebuilt when the product list or current product changes. Each product is marked
        // selected when its storeID equals the current product's. Example: products A and B with
        // current B give [A unselected, B selected]. A null view model or product list gives an
        // empty list.
        derivedStateOf {
            viewModel?.availableProducts?.value?.map { product ->
                BannerHelper(product, product.storeID == currentProduct?.storeID)
            } ?: emptyList()
        }
    }

    val listState = rememberLazyListState()

    val purchaseFlow = viewModel?.purchaseState
    val purchaseState = purchaseFlow?.collectAsState()
    // Keyed on the event value, so each new purchase state restarts the effect and is handled once
    // per change.
    LaunchedEffect(purchaseState?.value) {
        when (val event = purchaseState?.value) {
            is PurchasesSuccess -> {

                // A success with no recorded selection is ignored and the loading overlay stays
                // hidden.
                if (selectedStoreId.value == null) return@LaunchedEffect
                isLoading.value = true

                // The event is logged with an empty bundle.
                val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
                val bundle = Bundle()
                firebaseAnalytics.logEvent("changeSubscriptionPurchaseDOne", bundle)

                val purchases = event.purchases
                // The state is read again because its value can change between reads; a null here
                // also ends the effect.
                val storeId = selectedStoreId.value ?: return@LaunchedEffect
                // Besides the purchases and the chosen store id, the callbacks receive the same
                // selectedStoreId and isLoading states used on this screen.
                viewModel?.completeSubscriptionChange(
                    purchases,
                    storeId,
                    MultiActionLambda(host, viewModel, onBack, selectedStoreId, isLoading, 4),
                    ActionCallback(12),
                    ActionRunner(6, context, viewModel, selectedStoreId)
                )
            }

            is SingletonFour -> println("USER CANCELED (se ejecuta solo una vez por cambio)")
            is BillingAlreadyOwned -> println("ALREADY OWNED (se ejecuta solo una vez por cambio)")
            is BillingFailure -> {
                // The failure's billing result is passed to the view model's setup-finished
                // handler.
                viewModel?.onBillingSetupFinished(event.billingResult)
            }

            is SingletonTwo -> println("LAODINGGGGG (se ejecuta solo una vez por cambio)")
            else -> {}
        }
    }


    // caja principal que permite superponer elementos uno sobre otro
    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        // Loading
        if (isLoading.value) {
            // Drawn first inside the Box, so the column that follows is layered above it.
            LoadingIndicator()
        }

        // columna donde se apilan uno debajo de otro
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Action Back
            val title = stringResource(R.string.example_text_txt_streak)
            // The back action only forwards to onBack.
            TopBar(
                style = ButtonStyle.EMPTY,
                onBack = { onBack() },
                title = title
            )
            Spacer(modifier = Modifier.height(10.dp))

            LazyColumn(
                state = listState,
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                // Each row gets a new kind-0 lambda on every composition, with the view model as
                // owner, the activity as data and uiState as extra. selectedStoreId is cast to
                // MutableState<Any?> so the lambda can write the tapped store id into it.
                items(productItems.value) { product ->
                    PaywallProductItem(
                        product,
                        PaywallDispatchLambda(
                            viewModel,
                            activity,
                            uiState,
                            selectedStoreId as MutableState<Any?>,
                            0
                        )
                    )
                }
            }
        }
    }
}
