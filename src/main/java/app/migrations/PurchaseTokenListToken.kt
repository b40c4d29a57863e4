package app.migrations

import com.dalrivo.technologies.Draleto.refactor.data.local.models.PurchaseToken
import dc.a_2

/**
 * Subclass of a_2 with the type argument List<PurchaseToken>.
 */
class PurchaseTokenListToken : a_2<List<PurchaseToken>>()
