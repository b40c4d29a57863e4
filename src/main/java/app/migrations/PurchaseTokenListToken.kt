package app.migrations

import com.dalrivo.technologies.Draleto.refactor.data.local.models.PurchaseToken
import com.google.gson.reflect.TypeToken

/**
 * Subclass of TypeToken with the type argument List<PurchaseToken>.
 */
class PurchaseTokenListToken : TypeToken<List<PurchaseToken>>()
