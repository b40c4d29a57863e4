package app.bundle

import android.os.Build
import android.os.Bundle
import androidx.annotation.RequiresApi
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.fastic.dataclass.Fast

/**
 * Typed reads of the fasting sheets' fragment result (API 33 and later); the callers read the same
 * keys with the untyped getSerializable below that.
 */
@RequiresApi(Build.VERSION_CODES.TIRAMISU)
object BundleReaders {
    /** The fast under "ARGS_CALLBACK", or null when the result holds none. */
    fun readFast(result: Bundle): Fast? = result.getSerializable("ARGS_CALLBACK", Fast::class.java)

    /** The user under "ARGS_USER_CALLBACK", or null when the result holds none. */
    fun readUser(result: Bundle): User? = result.getSerializable("ARGS_USER_CALLBACK", User::class.java)

    /**
     * The regular items under "ARGS_REGULAR_ITEM_LIST" (the rechange sheet's arguments), or null when
     * the bundle holds none.
     */
    fun readRegularItemList(arguments: Bundle): ArrayList<*>? =
        arguments.getSerializable("ARGS_REGULAR_ITEM_LIST", ArrayList::class.java)
}
