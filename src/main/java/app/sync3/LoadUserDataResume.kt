/*
 * Holds the suspended state of DailyRecordSync.loadUserData between resumptions. The fields keep
 * the user, the lists, the iterator and the bundles that the method still needs after a suspension
 * point, label records where it stopped, and result keeps the value it was resumed with.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.sync3

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import app.ui.binding.BackupBundle
import app.notifications4.RecipeNameFormatter
import kotlin.coroutines.jvm.internal.ContinuationImpl

@Suppress("EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")
class LoadUserDataResume(
    val owner: DailyRecordSync,
    completion: ContinuationImpl?,
) : ContinuationImpl(completion) {
    var viewModel: DailyRecordSync? = null
    var user: User? = null
    var session: RecipeNameFormatter? = null
    var items: List<*>? = null
    var current: BackupBundle? = null
    var iterator: Iterator<*>? = null
    var pending: List<*>? = null
    var grouped: LinkedHashMap<*, *>? = null
    var next: BackupBundle? = null
    var results: ArrayList<*>? = null
    var loading: Boolean = false
    var result: Any? = null
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // Setting the sign bit of label marks this object as being resumed, so loadUserData can go
        // on from the saved state instead of starting over.
        label = label or Int.MIN_VALUE
        return owner.loadUserData(null, false, this)
    }
}
