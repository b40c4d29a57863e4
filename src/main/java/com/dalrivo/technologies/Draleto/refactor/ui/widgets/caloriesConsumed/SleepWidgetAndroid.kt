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
import app.widget.update.SleepWidgetUpdate

@AndroidEntryPoint
class SleepWidgetAndroid : BaseWidgetProvider() {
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
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
        CoroutineScope(Dispatchers.IO).launch {
            updateWidget(context, appWidgetManager, appWidgetId)
        }
    }

    /**
     * True only when Health Connect is usable and every permission in FilterSets.sleepPermissions
     * is granted. Any exception is logged and reported as false.
     */
    suspend fun hasSleepPermissions(context: Context): Boolean {
        return try {
            val availability = HealthConnectClient.getSdkStatus(context)
            // getOrCreate below throws in these states, so they return false first.
            if (availability == HealthConnectClient.SDK_UNAVAILABLE ||
                availability == HealthConnectClient.SDK_UNAVAILABLE_PROVIDER_UPDATE_REQUIRED) {
                return false
            }

            val healthConnectClient = HealthConnectClient.getOrCreate(context)
            val grantedPermissions = healthConnectClient.permissionController.getGrantedPermissions()
            grantedPermissions.containsAll(FilterSets.sleepPermissions)
        } catch (e: Exception) {
            android.util.Log.e("SleepWidgetAndroid", "Error checking Health Connect sleep permissions", e)
            false
        }
    }

    /** Redraws one placed widget from the user's day ([SleepWidgetUpdate]). */
    suspend fun updateWidget(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int) =
        SleepWidgetUpdate(context, this, appWidgetManager, appWidgetId).update()

    companion object {
        /** Asks every placed widget of this kind to redraw. */
        fun updateWidget(context: Context) =
            NextMealWidget.requestUpdate(context, SleepWidgetAndroid::class.java)

        /**
         * Draws the prebuilt bitmap and makes the whole layout a tap target that opens
         * SplashActivity with error as the openView extra.
         */
        fun updateWidgetView(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int, bitmap: Bitmap, error: String) {
            val views = RemoteViews(context.packageName, R.layout.widget_layout_sleep)
            views.setImageViewBitmap(R.id.imageViewWidgetSleep, bitmap)

            val intentImage = Intent(context, SplashActivity::class.java).apply {
                // Starts a fresh task, so a tap always begins at SplashActivity.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                putExtra("openView", error)
            }

            // PendingIntent matching ignores extras, so the request code keeps each widget and tap
            // target apart. Otherwise FLAG_UPDATE_CURRENT would overwrite another widget's
            // openView extra. Widget 7 gives 861 for healthSyncSettings and 860 otherwise.
            val uniqueRequestCode = appWidgetId * 100 + if (error == "healthSyncSettings") 161 else 160

            // Android 12 and later require a mutability flag. The widget never needs to change the
            // intent.
            val pendingIntentImage = PendingIntent.getActivity(
                context, uniqueRequestCode, intentImage, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )

            views.setOnClickPendingIntent(R.id.linearLayoutWidgetSleep, pendingIntentImage)
            appWidgetManager.updateAppWidget(appWidgetId, views)
        }

        /**
         * Truncates toward zero: 10dp at density 2.75 gives 27px.
         */
        fun dpToPx(dp: Float, context: Context): Int {
            val density = context.resources.displayMetrics.density
            return (dp * density).toInt()
        }
    }
}
