package paywallui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.products.ProductBillingClient

/**
 * The offer screen's subscription content as OfferAfterPaywallContent calls it (a null [modifier] for the default),
 * handing on to app.paywall4's SubscriptionContent: the offered [products], confirm and dismiss.
 */
@Composable
fun SubscriptionContent(
    modifier: Modifier?,
    products: List<ProductBillingClient>?,
    onConfirm: () -> Any?,
    onDismiss: () -> Unit,
) {
    app.paywall4.SubscriptionContent(
        modifier = modifier ?: Modifier,
        products = products,
        onConfirm = { onConfirm() },
        onDismiss = onDismiss,
    )
}
