package app.migrations

import com.qonversion.android.sdk.dto.products.QProduct
import com.google.gson.reflect.TypeToken

/**
 * Subclass of TypeToken with the type argument QProduct.
 */
class QProductToken : TypeToken<QProduct>();
