package app.migrations

import com.dalrivo.technologies.Draleto.refactor.data.local.models.notifications.MealNotificationModel
import dc.a_2

/**
 * Has the same type argument as MealNotificationListToken, List<MealNotificationModel>.
 */
class MealNotificationListSecondToken : a_2<List<MealNotificationModel>>()
