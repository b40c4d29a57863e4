package app.taldaria

import app.model.meal.DailyRecordTemplateParser
import app.permission.UserSession
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.DailyPlanItemServices
import com.dalrivo.technologies.Draleto.refactor.ui.activities.dataclass.TemplateData
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.share.dataclass.DailyrecordTemplate

/**
 * Loads a shared plan template for the plan-sharing screen (TemplateLoadFlow): the stored
 * template document ([DailyPlanItemServices.fetchShareTemplated]) read as a [DailyrecordTemplate]
 * by [DailyRecordTemplateParser].
 */
class SharedTemplateLoader(private val services: DailyPlanItemServices) {

    /**
     * The template [template] names; a failed read or a document the parser cannot read gives
     * Response.Error. Guess: the parser's subscription argument (which it does not read) is 0.
     */
    suspend fun fetch(template: TemplateData): Response<DailyrecordTemplate> =
        when (val response = services.fetchShareTemplated(UserSession.userId ?: "", template)) {
            is Response.Success -> try {
                Response.Success(DailyRecordTemplateParser.parseDailyRecordTemplate(response.data, 0))
            } catch (e: Exception) {
                Response.Error(e)
            }
            is Response.Error -> response
        }
}
