package app.migrations

import com.android.billingclient.api.ProductDetails
import com.google.gson.reflect.TypeToken

/**
 * Subclass of TypeToken with the type argument ProductDetails.
 */
class ProductDetailsToken : TypeToken<ProductDetails>()
