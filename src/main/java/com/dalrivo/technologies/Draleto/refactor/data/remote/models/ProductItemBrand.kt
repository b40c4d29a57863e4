/*
 * Holds a brand name; @Keep stops code shrinking from removing or renaming it.
 */
package com.dalrivo.technologies.Draleto.refactor.data.remote.models

import androidx.annotation.Keep

@Keep
data class ProductItemBrand(
    val name: String
)
