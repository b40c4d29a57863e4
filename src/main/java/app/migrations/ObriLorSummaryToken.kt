package app.migrations

import com.dalrivo.technologies.Draleto.refactor.data.local.models.dailyrecord.ObriLorSummary
import dc.a_2

/**
 * Subclass of a_2 with the type argument ObriLorSummary.
 */
class ObriLorSummaryToken : a_2<ObriLorSummary>()
