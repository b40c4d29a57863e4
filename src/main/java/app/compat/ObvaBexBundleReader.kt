package app.compat

import android.os.Bundle
import androidx.annotation.RequiresApi
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.obvaBex.ObvaBexMember

/** Reads the plan-sync member that ObvaBexDialogFragment receives in its arguments (ObvaBexMemberProvider kind 15). */
object ObvaBexBundleReader {
    /** The member stored under "ARGS_PLAN_SYNC_MEMBER" (the key the pre-33 branch reads); null when absent. */
    @JvmStatic
    @RequiresApi(33)
    fun readMember(arguments: Bundle): ObvaBexMember? =
        arguments.getSerializable("ARGS_PLAN_SYNC_MEMBER", ObvaBexMember::class.java)
}
