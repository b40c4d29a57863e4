package app.migrations

import com.dalrivo.technologies.Draleto.refactor.data.local.models.dailyrecord.ObriLorSummary
import com.google.gson.reflect.TypeToken

/**
 * Subclass of TypeToken with the type argument ObriLorSummary.
 */
class ObriLorSummaryToken : TypeToken<ObriLorSummary>()
