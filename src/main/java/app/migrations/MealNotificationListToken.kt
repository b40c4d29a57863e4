package app.migrations

import com.dalrivo.technologies.Draleto.refactor.data.local.models.notifications.MealNotificationModel
import dc.a_2

/**
 * Subclass of a_2 with the type argument List<MealNotificationModel>.
 */
class MealNotificationListToken : a_2<List<MealNotificationModel>>()
