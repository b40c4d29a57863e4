package com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.dataclass

import androidx.annotation.Keep

/**
 * The answer of the barcode search's second version (AlgoliaServices.FETCH_ELASTIC_BARCODE_V2), as Gson
 * reads it through app.sync3.BarcodeResponseTypeToken; no caller reads its fields yet, so it declares none.
 */
@Keep
class FetchBarcodeResponseV2
