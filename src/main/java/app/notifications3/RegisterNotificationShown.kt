package app.notifications3

import android.os.Bundle
import app.analytics2.AddRecipeEvent
import app.notifications4.NotificationUtils
import app.sync.GetUserUseCase
import com.dalrivo.technologies.Draleto.refactor.core.services.FirebaseMessagingServ

/**
 * The messaging service's "notification shown" step, in the form its chat and standard paths call
 * after notify (NotificationUtils.registerNotificationShown(service, type, arguments,
 * getUserUseCase, addRecipeEvent)): the sent event goes through [NotificationSentLogger], which
 * takes the same id and nullable bundle (null: the type's category event; a bundle: a custom
 * "notificationSent" event) and reads [tracker] as the service's setNotificationSentUseCase.
 * [getUserUseCase] is taken as the call passes it; the logging does not need the user.
 */
internal suspend fun NotificationUtils.registerNotificationShown(
    service: FirebaseMessagingServ,
    notificationType: Int,
    arguments: Bundle?,
    getUserUseCase: GetUserUseCase,
    tracker: AddRecipeEvent
) = NotificationSentLogger(notificationType, arguments, service)
