/*
 * Holds a deep-link response with a nullable objectID and isFood flag; @Keep preserves it from
 * shrinking.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.activities.dataclass

import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class DeepLinkSingularResponse(
    val objectID: String?,
    val isFood: Boolean?
) : DeepLinkSingularGeneralResponse()
