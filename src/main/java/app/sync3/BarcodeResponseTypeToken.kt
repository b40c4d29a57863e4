package app.sync3

import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.dataclass.FetchBarcodeResponseV2
import com.google.gson.reflect.TypeToken

/**
 * TypeToken que conserva el tipo FetchBarcodeResponseV2 para la deserialización
 */
class BarcodeResponseTypeToken : TypeToken<FetchBarcodeResponseV2>()
