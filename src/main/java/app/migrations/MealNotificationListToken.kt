package app.migrations

import com.dalrivo.technologies.Draleto.refactor.data.local.models.notifications.MealNotificationModel
import com.google.gson.reflect.TypeToken

/**
 * Subclass of TypeToken with the type argument List<MealNotificationModel>.
 */
class MealNotificationListToken : TypeToken<List<MealNotificationModel>>()
