// ContinuationImpl and Result.value are internal to the standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.sync3

import com.dalrivo.technologies.Draleto.refactor.data.local.models.PreferencesModel
import java.io.Serializable
import kotlin.coroutines.jvm.internal.ContinuationImpl

/** Suspended state of [PreferencesRepository.savePreferences]; resuming re-enters that function. */
@Suppress("EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")
class PreferencesSaveContinuation(
    @JvmField val owner: PreferencesRepository,
    completion: ContinuationImpl?,
) : ContinuationImpl(completion) {
    /**
     * The fields down to savedLong keep savePreferences' repository, key string, model, flag and
     * long while it is suspended.
     */
    @JvmField var savedRepository: PreferencesRepository? = null
    @JvmField var savedString: String? = null
    @JvmField var savedPreferences: PreferencesModel? = null
    @JvmField var savedSerializable: Serializable? = null
    @JvmField var savedObject: Any? = null
    @JvmField var savedFlag = false
    @JvmField var savedLong = 0L
    /**
     * The raw resume value; on failure it is the stdlib's failure wrapper, so nothing is thrown in
     * invokeSuspend itself.
     */
    @JvmField var result: Any? = null
    @JvmField var label = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // Sets the sign bit and keeps the lower bits, e.g. label 3 becomes -2147483645.
        label = label or Int.MIN_VALUE
        // Re-enters savePreferences with this object and returns its result or suspension marker
        // unchanged.
        return owner.savePreferences(null, null, false, this)
    }
}
