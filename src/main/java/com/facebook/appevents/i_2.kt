package com.facebook.appevents

import android.app.AlarmManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.core.app.NotificationCompat
import app.sync3.reminderIntent
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.DraletoApplication
import com.dalrivo.technologies.Draleto.refactor.ui.activities.SplashActivity
import java.util.Calendar

/**
 * The app's own context and local-notification helpers, which its files call under this name
 * (kept in this package by their imports): the application context, the reminders' channel, the
 * reminder notification, and the broadcast alarms to Noti by notification id.
 */
object i_2 {
    private const val CHANNEL_ID = "draleto_reminders"
    private const val CHANNEL_NAME = "Reminders"

    /** Guess: the semi-bold weight of a settings row's label (WaterSettingsKt's reminders toggle). */
    @JvmStatic
    fun B(): FontWeight = FontWeight.SemiBold

    /** Guess: the medium weight of a caption under an icon (WaterSettingsKt's serving labels). */
    @JvmStatic
    fun G(): FontWeight = FontWeight.Medium

    /** The application context, for code that has none of its own. */
    @JvmStatic
    fun y(): Context = DraletoApplication.appContext

    /** Creates the reminders' notification channel (Android 8 and later); creating it again changes nothing. */
    @JvmStatic
    fun u(context: Context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH)
            )
        }
    }

    /** Posts a reminder under [notificationId]; a tap opens the app with that id. */
    @JvmStatic
    fun k0(context: Context, notificationId: Int, title: String, text: String) {
        u(context)
        val open = Intent(context, SplashActivity::class.java)
            .putExtra("notificationId", notificationId.toString())
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        val pendingIntent = PendingIntent.getActivity(
            context, notificationId, open,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.notification_white_logo_3)
            .setContentTitle(title)
            .setContentText(text)
            .setStyle(NotificationCompat.BigTextStyle().bigText(text))
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .build()
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        manager.notify(notificationId, notification)
    }

    /** Cancels the reminder alarm of [notificationId]. */
    @JvmStatic
    fun s(notificationId: Int, context: Context) {
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        alarmManager.cancel(reminderIntent(context, notificationId))
    }

    /** Sets the reminder alarm of [notificationId] to go off once at [time]. */
    @JvmStatic
    fun i0(context: Context, notificationId: Int, time: Calendar) {
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        alarmManager.set(AlarmManager.RTC_WAKEUP, time.timeInMillis, reminderIntent(context, notificationId))
    }

    /**
     * The progress bar of the macro, weight and nutrition cards: [progress] is read only when the
     * bar draws, so an animated value redraws it without recomposing the card. The bar fills the
     * width in [color] over a [trackColor] track, with round ends when [rounded] (the callers that
     * pass nothing clip the bar themselves).
     */
    @Composable
    @JvmStatic
    fun d(modifier: Modifier, progress: () -> Float, color: Color, trackColor: Color, rounded: Boolean = false) {
        LinearProgressIndicator(
            progress = progress,
            modifier = modifier.fillMaxWidth(),
            color = color,
            trackColor = trackColor,
            strokeCap = if (rounded) StrokeCap.Round else StrokeCap.Butt,
            gapSize = 0.dp,
            drawStopIndicator = {},
        )
    }

    /**
     * [d] in the compiled call form (composer, changed flags, defaults mask) that the step card of
     * app.helpers2.StringResources calls it in; the flags are the caller's.
     */
    @JvmStatic
    fun d(modifier: Modifier, progress: () -> Float, color: Color, trackColor: Color, rounded: Boolean, composer: Composer, changed: Int, defaults: Int): Unit =
        (@Composable { d(modifier, progress, color, trackColor, rounded) } as (Composer, Int) -> Unit)(composer, 0)

    /**
     * The navigation host in the compiled call form its screens use (FoodRecipeContentLambda kind 3,
     * paywall4 ScreenComposables): [navController] hosts the graph that [builder] fills (a
     * NavGraphBuilder lambda such as RecipeDetailActions kind 7), starting at [startDestination].
     * The changed flags are the caller's; the host's own defaults apply to the rest.
     */
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic
    fun h(
        navController: androidx.navigation.NavController,
        startDestination: String,
        modifier: Modifier,
        builder: (androidx.navigation.NavGraphBuilder) -> Any?,
        composer: androidx.compose.runtime.Composer,
        changed: Int,
    ) {
        (@Composable {
            androidx.navigation.compose.NavHost(
                navController = navController as androidx.navigation.NavHostController,
                startDestination = startDestination,
                modifier = modifier,
                builder = { builder(this) },
            )
        } as (androidx.compose.runtime.Composer, Int) -> Unit)(composer, 0)
    }

    /**
     * LazyDslKt.LazyColumn in its compiled call form (DailyPagerContent's day list, UiHelpersKt's chat
     * list, GoalScreensKt, the social lists): modifier, state, contentPadding, reverseLayout,
     * verticalArrangement, horizontalAlignment, flingBehavior, userScrollEnabled, overscrollEffect,
     * content (a LazyListScope lambda), then the caller's composer, its change word and the defaults
     * mask. A parameter whose bit is set in [defaults] (or that is null) takes LazyColumn's own default.
     */
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    @JvmStatic
    fun f(
        modifier: Modifier?,
        state: androidx.compose.foundation.lazy.LazyListState?,
        contentPadding: androidx.compose.foundation.layout.PaddingValues?,
        reverseLayout: Boolean,
        verticalArrangement: androidx.compose.foundation.layout.Arrangement.Vertical?,
        horizontalAlignment: androidx.compose.ui.Alignment.Horizontal?,
        flingBehavior: androidx.compose.foundation.gestures.FlingBehavior?,
        userScrollEnabled: Boolean,
        overscrollEffect: androidx.compose.foundation.OverscrollEffect?,
        content: Any,
        composer: androidx.compose.runtime.Composer,
        changed: Int,
        defaults: Int,
    ) {
        fun isDefault(index: Int) = defaults and (1 shl index) != 0
        val reverse = if (isDefault(3)) false else reverseLayout
        (@Composable {
            androidx.compose.foundation.lazy.LazyColumn(
                modifier = if (isDefault(0) || modifier == null) Modifier else modifier,
                state = if (isDefault(1) || state == null) androidx.compose.foundation.lazy.rememberLazyListState() else state,
                contentPadding = if (isDefault(2) || contentPadding == null) androidx.compose.foundation.layout.PaddingValues(0.dp) else contentPadding,
                reverseLayout = reverse,
                verticalArrangement = if (isDefault(4) || verticalArrangement == null) {
                    if (!reverse) androidx.compose.foundation.layout.Arrangement.Top else androidx.compose.foundation.layout.Arrangement.Bottom
                } else {
                    verticalArrangement
                },
                horizontalAlignment = if (isDefault(5) || horizontalAlignment == null) androidx.compose.ui.Alignment.Start else horizontalAlignment,
                flingBehavior = if (isDefault(6) || flingBehavior == null) androidx.compose.foundation.gestures.ScrollableDefaults.flingBehavior() else flingBehavior,
                userScrollEnabled = if (isDefault(7)) true else userScrollEnabled,
                overscrollEffect = if (isDefault(8)) androidx.compose.foundation.rememberOverscrollEffect() else overscrollEffect,
                content = content as androidx.compose.foundation.lazy.LazyListScope.() -> Unit,
            )
        } as (androidx.compose.runtime.Composer, Int) -> Unit)(composer, 0)
    }
}
