/*
 * Draws one pager page as a ProductCard. The product comes from the page index, and the page
 * counts as selected when it is the current page. The card shifts sideways by its distance from
 * the current page. A tap on the outer area reports the product through onProductSelected, and the
 * card's own click launches an animated scroll to this page.
 */
package app.paywall4

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.graphicsLayer
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.products.ProductBillingClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PagerItemContent(
    private val products: List<ProductBillingClient>,
    private val pagerState: PagerState,
    private val onProductSelected: (ProductBillingClient) -> Unit,
    private val pageSpacing: Float,
    private val scope: CoroutineScope,
) {
    @Composable
    operator fun invoke(receiver: PagerScope, index: Int) {
        val product = products[index]
        // Signed distance in pages: current page 2 with fraction 0.25 gives 2 - 1 + 0.25 = 1.25
        // for index 1.
        val pageOffset = pagerState.currentPage - index + pagerState.currentPageOffsetFraction
        val isSelected = index == pagerState.currentPage
        val interactionSource = remember { MutableInteractionSource() }
        // Kept across recompositions until the product or callback instance changes.
        val onClick = remember(product, onProductSelected) {
            { onProductSelected(product) }
        }
        val modifier = Modifier.clickable(
            interactionSource = interactionSource,
            indication = null,
            onClick = onClick,
        )
        // Rebuilt when spacing or offset changes: spacing 100 and offset 1.25 move the page 125
        // px.
        val requestLayout = remember<GraphicsLayerScope.() -> Unit>(pageSpacing, pageOffset) {
            { translationX = pageOffset * pageSpacing }
        }
        // The card's click scrolls the pager to this page inside the caller's coroutine scope.
        PaywallScreens.ProductCard(
            product,
            products,
            isSelected,
            modifier.graphicsLayer(requestLayout),
            { scope.launch { PagerScrollLambda(pagerState, index)() } },
        )
    }
}
