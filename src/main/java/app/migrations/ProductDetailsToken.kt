package app.migrations

import com.android.billingclient.api.ProductDetails
import dc.a_2

/**
 * Subclass of a_2 with the type argument ProductDetails.
 */
class ProductDetailsToken : a_2<ProductDetails>()
