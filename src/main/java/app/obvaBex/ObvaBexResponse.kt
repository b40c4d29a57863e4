/*
 * Bundles an ObvaBex value with an isCreated Boolean, both read-only.
 */
package app.obvaBex

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.obvaBex.ObvaBex

data class ObvaBexResponse(
    val obvaBex: ObvaBex,
    val isCreated: Boolean
)
