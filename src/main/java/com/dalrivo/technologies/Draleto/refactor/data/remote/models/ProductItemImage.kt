/*
 * Holds two image strings for a product item, full size and thumbnail.
 */
package com.dalrivo.technologies.Draleto.refactor.data.remote.models

import androidx.annotation.Keep

@Keep
data class ProductItemImage(
    val full_size: String,
    val thumbnail: String,
)
