package app.productitems

/**
 * What a shipped-product row reports its tap to (app.recycler.ClickHandler kind 22, which then opens
 * the product on ProductListFragment): the project's [shipping.ui.ItemClickListener].
 */
typealias UploadedProductListener = shipping.ui.ItemClickListener
