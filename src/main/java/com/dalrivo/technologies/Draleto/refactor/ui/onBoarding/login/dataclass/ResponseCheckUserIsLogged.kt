/*
 * Pairs a non-null User with a DeepLinkSingularResponse that may be null.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.login.dataclass

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.ui.activities.dataclass.DeepLinkSingularResponse

data class ResponseCheckUserIsLogged(
    val deepLinkSingularResponse: DeepLinkSingularResponse?,
    val user: User
)
