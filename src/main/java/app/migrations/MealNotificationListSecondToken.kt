/*
 * TypeToken subclass with the same type argument as MealNotificationListToken,
 * List<MealNotificationModel>.
 */
package app.migrations

import com.dalrivo.technologies.Draleto.refactor.data.local.models.notifications.MealNotificationModel
import com.google.gson.reflect.TypeToken

class MealNotificationListSecondToken : TypeToken<List<MealNotificationModel>>()
