package app.streak.widget

import android.appwidget.AppWidgetManager
import android.content.BroadcastReceiver
import android.content.Context
import app.migrations.AppPreferences
import com.dalrivo.technologies.Draleto.refactor.ui.widgets.streak.StreaksLoggedWidgetProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withTimeout

/**
 * Background task that runs the widget update logic in coroutines:
 * - Fetches user data (suspending call)
 * - Calculates streak on the default dispatcher
 * - Updates widgets on Main thread
 * - Uses an 8 second timeout to prevent hangs
 */
class DelayedStreakUpdate(
    private val provider: StreaksLoggedWidgetProvider,
    private val pendingResult: BroadcastReceiver.PendingResult,
    private val dataSource: AppPreferences,
    private val widgetIds: IntArray,
    private val context: Context,
    private val appWidgetManager: AppWidgetManager
) {
    /**
     * The whole update, finish() included, is bounded by 8000 ms. On timeout, withTimeout cancels
     * the inner call, and because finish() sits in a finally block it still runs, unless the
     * timeout hits after it has already run.
     */
    /** The provider's launch form of [execute]. */
    suspend operator fun invoke(scope: CoroutineScope) = execute()

    suspend fun execute() = withTimeout(8000L) {
        StreakWidgetUpdater2(
            provider = provider,
            pendingResult = pendingResult,
            dataSource = dataSource,
            widgetIds = widgetIds,
            context = context,
            appWidgetManager = appWidgetManager
        ).execute()
    }
}
