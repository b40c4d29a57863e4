/*
 * Title and body text of a social push notification, as plain strings.
 */
package app.notification

data class SocialPushNotificationContent(
  val title: String,
  val body: String,
)
