/*
 * Resume record for MelbeTroRepository.syncSocial. The repository, the DraletoSocialApi instance,
 * userId and the force flag outlive each suspension point, label tells the method where to pick
 * up, and result carries the value that the suspended call produced.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.sync3

import com.dalrivo.technologies.Draleto.refactor.data.remote.apiclient.DraletoSocialApi
import kotlin.coroutines.jvm.internal.ContinuationImpl

@Suppress("EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")
class SocialSyncResume(
    val owner: MelbeTroRepository,
    completion: ContinuationImpl?,
) : ContinuationImpl(completion) {
    var repository: MelbeTroRepository? = null
    var api: DraletoSocialApi? = null
    var userId: Long = 0
    var force: Boolean = false
    var result: Any? = null
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        label = label or Int.MIN_VALUE
        return owner.syncSocial(0L, false, this)
    }
}
