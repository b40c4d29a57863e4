package shipping.ui

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.UploadedProduct

/**
 * What [ShippedProductAdapter] reports a tapped shipped-order row to: ProductListFragment, which
 * opens the product in [loadProduct]. The row's click listener calls [onClick].
 */
interface ItemClickListener {
    fun loadProduct(product: UploadedProduct)

    /** A row was tapped: opens its product. */
    fun onClick(product: UploadedProduct) = loadProduct(product)
}
