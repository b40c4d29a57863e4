package app.typetokens

import com.android.billingclient.api.ProductDetails
import com.google.gson.reflect.TypeToken

/**
 * Subclass of TypeToken with the type argument ProductDetails: the JSON form of the
 * ProductsBillingClientModel table's productDetails column.
 */
class ProductDetailsType : TypeToken<ProductDetails>()
