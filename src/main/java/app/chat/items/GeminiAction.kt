package app.chat.items

import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.local.models.notifications.BodyMeasuresNotificationPreferences
import com.dalrivo.technologies.Draleto.refactor.data.local.models.notifications.MealsNotificationPreferences
import com.dalrivo.technologies.Draleto.refactor.data.local.models.notifications.WaterNotificationPreferences
import com.dalrivo.technologies.Draleto.refactor.data.local.models.notifications.WeightNotificationPreferences
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.draletoCoach.ReplyResponse
import java.util.UUID

/**
 * Acción proveniente de Gemini, con los datos y preferencias asociados.
 */
data class GeminiAction(
    override val id: String = UUID.randomUUID().toString(),
    val isAnimated: Boolean = false,
    val replyResponse: ReplyResponse? = null,
    val type: String = "action",
    val action: String = "",
    val data: Map<*, *>? = null,
    val weightNotificationPreferences: WeightNotificationPreferences? = null,
    val bodyMeasuresNotificationPreferences: BodyMeasuresNotificationPreferences? = null,
    val waterNotificationPreferences: WaterNotificationPreferences? = null,
    val mealsNotificationPreferences: MealsNotificationPreferences? = null,

    val dailyRecord: DailyRecord? = null,
    val meal: Meal? = null,
    val lastDailyRecordPaste: DailyRecord? = null,
    val isHistory: Boolean = false

    ) : ChatItem()
