/*
 * Draws the steps home-screen widgets and sets what a tap on them opens. Both system callbacks
 * start one IO coroutine per widget id, and each calls updateStepsWidget with this provider. The
 * rendered bitmap comes back through updateWidgetWithBitmap or updateWidgetView. These place it
 * into the sleep widget's layout and views, attach a tap that launches SplashActivity, and push
 * the result. hasStepsPermissions answers whether Health Connect is usable and all of
 * FilterSets.stepsPermissions are granted.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.widgets.caloriesConsumed

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import widgetbase.BaseWidgetProvider
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.widget.RemoteViews
import androidx.health.connect.client.HealthConnectClient
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.ui.activities.SplashActivity
import dagger.hilt.android.AndroidEntryPoint
import app.health.settings.HealthConnectSettingsManager
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.permission.FilterSets
import app.sync3.DailyRecordRepository
import app.sync3.UserRepository
import app.widget.update.updateStepsWidget

@AndroidEntryPoint
class StepsWidgetAndroid : BaseWidgetProvider() {
    @Inject
    lateinit var dailyRecordRepository: DailyRecordRepository
    @Inject
    lateinit var userRepository: UserRepository
    @Inject
    lateinit var healthConnectSettingsManager: HealthConnectSettingsManager


    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        // One coroutine per id, so the callback returns at once and each widget redraws on its
        // own.
        for (appWidgetId in appWidgetIds) {
            CoroutineScope(Dispatchers.IO).launch {
                updateWidget(context, appWidgetManager, appWidgetId)
            }
        }
    }

    override fun onAppWidgetOptionsChanged(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        newOptions: Bundle?
    ) {
        // Base handling runs first, then a redraw is launched for the widget whose options
        // changed.
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
        CoroutineScope(Dispatchers.IO).launch {
            updateWidget(context, appWidgetManager, appWidgetId)
        }

    }

    // Verificar permisos específicos de pasos
    suspend fun hasStepsPermissions(context: Context): Boolean {
        return try {
            // Availability is checked first because a client cannot be obtained when Health
            // Connect is missing or needs an update; both cases return false.
            val availability = HealthConnectClient.getSdkStatus(context)
            if (availability == HealthConnectClient.SDK_UNAVAILABLE ||
                availability == HealthConnectClient.SDK_UNAVAILABLE_PROVIDER_UPDATE_REQUIRED) {
                return false
            }

            val healthConnectClient = HealthConnectClient.getOrCreate(context)
            val grantedPermissions = healthConnectClient.permissionController.getGrantedPermissions()

            // True only when the granted set holds every steps permission.
            grantedPermissions.containsAll(FilterSets.stepsPermissions)
        } catch (e: Exception) {
            android.util.Log.e("StepsWidgetAndroid", "Error checking Health Connect permissions", e)
            false
        }
    }

    /** Redraws one placed widget from the user's day ([updateStepsWidget]). */
    suspend fun updateWidget(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int) =
        updateStepsWidget(context, this, appWidgetManager, appWidgetId)

    companion object {
        /** Asks every placed widget of this kind to redraw. */
        fun updateWidget(context: Context) =
            NextMealWidget.requestUpdate(context, StepsWidgetAndroid::class.java)

        /** The same redraw request under the name the menu's onPause calls. */
        fun updateWidgets(context: Context) = updateWidget(context)

        /** [updateWidgetView] under the name the steps renderer calls; [destination] is the view it opens. */
        fun updateWidgetWithBitmap(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int, bitmap: Bitmap, destination: String?) =
            updateWidgetView(context, appWidgetManager, appWidgetId, bitmap, destination)

        fun updateWidgetView(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int, bitmap: Bitmap, error: String?) {
            val views = RemoteViews(context.packageName, R.layout.widget_layout_sleep)
            views.setImageViewBitmap(R.id.imageViewWidgetSleep, bitmap)

            val intentImage = Intent(context, SplashActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                // With a null destination no extra is added, so the tap just opens the app.
                error?.let {
                    putExtra("openView", error)
                }
            }

            // Codes are set per widget and per destination to keep PendingIntents apart, in a
            // range separate from the sleep widget's 160 and 161. For widget 3,
            // "healthSyncSettings" gives 451, "stepsGoalBottomsheet" gives 452, and null or any
            // other key gives 450.
            val uniqueRequestCode = appWidgetId * 100 + when (error) {
                "healthSyncSettings" -> 151
                "stepsGoalBottomsheet" -> 152
                else -> 150
            }

            // UPDATE_CURRENT swaps in the new extras if a PendingIntent with this code and intent
            // already exists.
            val pendingIntentImage = PendingIntent.getActivity(
                context, uniqueRequestCode, intentImage, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )

            views.setOnClickPendingIntent(R.id.linearLayoutWidgetSleep, pendingIntentImage)
            // The whole RemoteViews replaces what the widget showed before.
            appWidgetManager.updateAppWidget(appWidgetId, views)
        }
    }
}
