package app.sync3

import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.dataclass.FetchBarcodeResponseV2
import com.google.gson.reflect.TypeToken

/**
 * TypeToken alternativo con nombre diferente
 */
class BarcodeResponseTypeTokenAlt : TypeToken<FetchBarcodeResponseV2>()
