/*
 * Suspend callback that pops the captured fragment's navigation back stack and then launches
 * PayWallActivity from that fragment. With a null fragment both steps are skipped and only the
 * intent is built.
 */
package app.ui.callbacks2

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.dalrivo.technologies.Draleto.refactor.ui.activities.payWall.PayWallActivity
import kotlinx.coroutines.CoroutineScope

class OpenPayWallCoroutine(
    private val fragment: Fragment?,
    private val context: Context
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(p1: CoroutineScope) {
        fragment?.let {
            androidx.navigation.fragment.NavHostFragment.findNavController(it).popBackStack()
        }
        val intent =
            Intent(
                context,
                PayWallActivity::class.java
            )
        fragment?.startActivity(intent)
    }
}
