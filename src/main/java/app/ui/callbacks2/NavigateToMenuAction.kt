/*
 * Leaves the current screen for MenuActivity: the hosting activity is finished, then MenuActivity
 * is launched through the fragment in composeParams.
 */
package app.ui.callbacks2

import android.content.Context
import android.content.Intent
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams
import com.dalrivo.technologies.Draleto.refactor.ui.activities.menuActivity.MenuActivity
import kotlin.jvm.functions.Function1

class NavigateToMenuAction(
    private val composeParams: ComposeParams,
    private val context: Context,
    private val mode: Int
) : Function1<Any, Unit> {
    override fun invoke(p1: Any) {
        // Both calls throw if composeParams holds no fragment.
        composeParams.fragment!!.activity?.finish()
        val intent = Intent(context, MenuActivity::class.java)
        composeParams.fragment!!.startActivity(intent)
    }
}
