package app.notifications4

import android.app.Activity
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import com.dalrivo.technologies.Draleto.refactor.ui.activities.payWall.PayWallActivity

/**
 * Opens the paywall ([intent], or a plain PayWallActivity intent) tagged with [paywallName] as its
 * source. [callback] runs when the user comes back from the paywall.
 */
fun Fragment.startPayWallFromFragment(
    intent: Intent? = null,
    callback: (() -> Any?)? = null,
    paywallName: String = "",
    source: Int = 0
) {
    startPayWallActivity(activity ?: return, intent, callback, paywallName, source)
}

@JvmName("startPayWallFromFragmentOf")
fun startPayWallFromFragment(
    fragment: Fragment,
    intent: Intent? = null,
    callback: (() -> Any?)? = null,
    paywallName: String = "",
    source: Int = 0
) = fragment.startPayWallFromFragment(intent, callback, paywallName, source)

/**
 * The form the screens call with the paywall's source name as `source` (SHOPPING_LIST, FASTINGS,
 * DRALETO_COACH ...): it is the [paywallName] the paywall is tagged with.
 */
fun Fragment.startPayWallFromFragment(
    intent: Intent? = null,
    callback: (() -> Any?)? = null,
    source: String
) = startPayWallFromFragment(intent, callback, paywallName = source)

@JvmName("startPayWallFromFragmentNamed")
fun startPayWallFromFragment(
    fragment: Fragment,
    intent: Intent? = null,
    callback: (() -> Any?)? = null,
    source: String
) = fragment.startPayWallFromFragment(intent, callback, paywallName = source)

/**
 * The form whose [customAction] launches the paywall intent itself (the screens' own result
 * launchers, which act when the user comes back), tagged with [paywallCode] as its source.
 */
@JvmName("startPayWallFromFragmentLaunching")
fun Fragment.startPayWallFromFragment(
    customAction: (Intent) -> Any?,
    paywallCode: String,
    source: Int = 0
) {
    (activity ?: return).startPayWallActivity(null, customAction, paywallCode, source)
}

@JvmName("startPayWallFromFragmentLaunchingOf")
fun startPayWallFromFragment(
    fragment: Fragment,
    customAction: (Intent) -> Any?,
    paywallCode: String,
    source: Int = 0
) = fragment.startPayWallFromFragment(customAction, paywallCode, source)

/**
 * The launching form with a prepared paywall [intent] (null: a plain PayWallActivity intent): the recipe
 * sheets' switch callbacks take the tagged paywall intent and launch it through the sheet's own result
 * launcher (gallery, coach), so the sheet acts when the user comes back.
 */
@JvmName("startPayWallFromFragmentLaunchingIntentOf")
fun startPayWallFromFragment(
    fragment: Fragment,
    intent: Intent?,
    customAction: (Intent) -> Any?,
    paywallCode: String,
    source: Int = 0
) = fragment.startPayWallFromFragment(intent, customAction, paywallCode, source)

@JvmName("startPayWallFromFragmentLaunchingIntent")
fun Fragment.startPayWallFromFragment(
    intent: Intent?,
    customAction: (Intent) -> Any?,
    paywallCode: String,
    source: Int
) {
    (activity ?: return).startPayWallActivity(intent, customAction, paywallCode, source)
}

/**
 * Opens the paywall from an activity: [intent] (or a plain PayWallActivity intent) tagged with
 * [requestActivity] as its source. [launchPayWall] launches it when the caller has its own launcher
 * (onboarding's notification permission launcher); otherwise the activity starts it.
 */
fun Activity.startPayWallActivity(
    intent: Intent? = null,
    launchPayWall: ((Intent) -> Any?)? = null,
    requestActivity: String = "",
    source: Int = 0
) {
    val payWallIntent = intent ?: Intent(this, PayWallActivity::class.java)
    if (requestActivity.isNotEmpty()) payWallIntent.putExtra("ARGS_PAYWALL_SOURCE", requestActivity)
    payWallIntent.putExtra("ARGS_PAYWALL_SOURCE_ID", source)
    if (launchPayWall != null) launchPayWall(payWallIntent) else startActivity(payWallIntent)
}

/**
 * The paywall opened from [activity] with [source] as its source; [callback] runs when the user
 * comes back from it.
 */
fun startPayWallActivity(
    activity: Activity,
    intent: Intent? = null,
    callback: (() -> Any?)? = null,
    source: String = "",
    sourceId: Int = 0
) {
    if (callback == null || activity !is ComponentActivity) {
        activity.startPayWallActivity(intent, null, source, sourceId)
        return
    }
    activity.startPayWallActivity(intent, { payWallIntent: Intent ->
        var launcher: androidx.activity.result.ActivityResultLauncher<Intent>? = null
        launcher = activity.activityResultRegistry.register(
            "paywall_${System.identityHashCode(activity)}_${System.nanoTime()}",
            ActivityResultContracts.StartActivityForResult()
        ) {
            launcher?.unregister()
            callback()
        }
        launcher.launch(payWallIntent)
    }, source, sourceId)
}

/** The activity entry under the name the compose click handlers call it by; no activity, no paywall. */
object PaywallLauncher {
    @JvmStatic
    fun startPayWallActivity(
        activity: Activity?,
        intent: Intent?,
        callback: (() -> Any?)?,
        source: String,
        sourceId: Int
    ) {
        if (activity != null) app.notifications4.startPayWallActivity(activity, intent, callback, source, sourceId)
    }
}

/**
 * The onboarding's paywall step when the screen launches the paywall itself: [customAction] gets
 * [intent] (or a plain PayWallActivity intent) tagged with [paywallName] and [source].
 */
@JvmName("showPayWallFromFragmentLaunching")
fun Fragment.showPayWallFromFragment(
    intent: Intent?,
    customAction: (Intent) -> Any?,
    paywallName: String,
    source: Int = 0
) {
    (activity ?: return).startPayWallActivity(intent, customAction, paywallName, source)
}
