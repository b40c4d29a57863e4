/*
 * Declares the app-wide Preferences DataStore named health_settings, created once and shared
 * through any Context.
 */
package app.health.settings

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

val Context.healthSettingsDataStore: DataStore<Preferences> by preferencesDataStore(name = "health_settings")
