/*
 * Exposes the notification_settings DataStore as a Context extension property, delegated to one
 * top-level value.
 */
package app.health.settings

import android.content.Context
import app.datastore.provider.AppUtils

private val dataStore = AppUtils.createDataStore("notification_settings")

val Context.notificationSettingsDataStore by dataStore
