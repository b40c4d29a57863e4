/*
 * Pairs a document id with a mutable list of saved barcode strings.
 */
package com.dalrivo.technologies.Draleto.refactor.data.local.models

import androidx.annotation.Keep
import java.util.ArrayList

@Keep
data class LocalBarcodesSaved(
    val documentId: String,
    val barcodesSaved: ArrayList<String>
)
