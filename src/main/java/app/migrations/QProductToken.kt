package app.migrations

import com.qonversion.android.sdk.dto.products.QProduct
import dc.a_2

/**
 * Subclass of a_2 with the type argument QProduct.
 */
class QProductToken : a_2<QProduct>();
