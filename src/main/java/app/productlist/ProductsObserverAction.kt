package app.productlist

/**
 * Guess: what the shipped-product adapter is handed as its images listener: the product list's count
 * observer, told the number of products shown so far (ProductListFragment hides its progress bar when
 * that number reaches the list's size).
 */
typealias ProductsObserverAction = (Int) -> Unit
