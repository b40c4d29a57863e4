/*
 * Holds a deep-link login-token response with a nullable uid and validUntil string; @Keep
 * preserves it from shrinking.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.activities.dataclass

import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class DeepLinkSingularLoginTokenResponse(
    val uid: String?,
    val validUntil: String?
) : DeepLinkSingularGeneralResponse()
