/*
 * Maps an integer kind to one side effect or value, so one class can serve as many different
 * no-argument callbacks. Invoking it runs the matching branch against the stored context and
 * returns that branch's result. Branches either start an activity with a view intent, resolve a
 * data store file, create a DispatchLambda, call CDNAssetLoader.c or open the paywall.
 */
package app.ui.itemlist

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.compose.lambdas.DispatchLambda
import app.permission.PayWallLauncher
import app.rive.runtime.kotlin.core.CDNAssetLoader
import app.uihelpers.ScreenHelpers
import paywall.MealPlanHolder

class ExternalLinkAction(
    val context: Context,
    val kind: Int,
) : () -> Any? {
    /**
     * Whichever holder is passed, this constructor always builds an action of kind 3; the holder
     * itself is not stored.
     */
    constructor(context: Context, holder: MealPlanHolder) : this(context, 3)

    /**
     * Branches that start an activity return Unit, kinds 1 and 2 return the resolved file, and
     * kinds 5, 6, 10 and above, as well as negative kinds, return a new DispatchLambda.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> {
            try {
                // The store-scheme intent is tried first; FLAG_ACTIVITY_NEW_TASK lets
                // startActivity run even when the context is not an activity.
                context.startActivity(
                    android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse("market://details?id=com.example.healthapp")).apply { addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK) }
                )
            } catch (e: android.content.ActivityNotFoundException) {
                // When no installed app handles the store scheme, the same listing opens as a web
                // page; an exception thrown by this second call is not caught.
                context.startActivity(
                    android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse("https://play.google.com/store/apps/details?id=com.example.healthapp")).apply { addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK) }
                )
            }
        }
        1 -> ScreenHelpers.getDataStoreFile(context, "aqs/sessionConfigsDataStore.data")
        2 -> ScreenHelpers.getDataStoreFile(context, "aqs/sessionDataStore.data")
        3 -> context.startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://apps.apple.com/account/subscriptions")
            )
        )
        4 -> {
            val intent = Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse("https://calendar.google.com/calendar/u/0/appointments/schedules/YOUR_SCHEDULE_ID")
            }
            context.startActivity(intent)
        }
        5 -> DispatchLambda(context)
        6 -> DispatchLambda(context)
        7 -> CDNAssetLoader.c(context)
        8 -> PayWallLauncher.openPayWall(
            context = context,
            comesFrom = "CALORIES_AND_MACROS_SETTINGS"
        )
        9 -> PayWallLauncher.openPayWall(
            context = context,
            comesFrom = "CALORIES_AND_MACROS_SETTINGS"
        )
        10 -> DispatchLambda(context)
        11 -> DispatchLambda(context)
        12 -> DispatchLambda(context)
        else -> DispatchLambda(context)
    }
}
