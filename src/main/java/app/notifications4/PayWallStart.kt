package app.notifications4

import android.content.Intent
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
    val activity = activity ?: return
    val payWallIntent = intent ?: Intent(activity, PayWallActivity::class.java)
    if (paywallName.isNotEmpty()) payWallIntent.putExtra("ARGS_PAYWALL_SOURCE", paywallName)
    payWallIntent.putExtra("ARGS_PAYWALL_SOURCE_ID", source)
    if (callback == null) {
        startActivity(payWallIntent)
        return
    }
    // Registered on the spot, so it works from click handlers after the fragment is created.
    var launcher: androidx.activity.result.ActivityResultLauncher<Intent>? = null
    launcher = activity.activityResultRegistry.register(
        "paywall_${System.identityHashCode(this)}_${System.nanoTime()}",
        ActivityResultContracts.StartActivityForResult()
    ) {
        launcher?.unregister()
        callback()
    }
    launcher.launch(payWallIntent)
}

@JvmName("startPayWallFromFragmentOf")
fun startPayWallFromFragment(
    fragment: Fragment,
    intent: Intent? = null,
    callback: (() -> Any?)? = null,
    paywallName: String = "",
    source: Int = 0
) = fragment.startPayWallFromFragment(intent, callback, paywallName, source)
