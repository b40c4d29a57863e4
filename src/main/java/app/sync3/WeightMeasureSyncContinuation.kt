// ContinuationImpl and Result.value are internal to the standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.sync3

import com.google.firebase.analytics.FirebaseAnalytics
import com.dalrivo.technologies.Draleto.refactor.data.local.models.WeightModel
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import java.io.Serializable
import java.util.Date
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref
import records.MeasureRecord

/** Suspended state of [ZalreTecRepository.syncWeightMeasures]; resuming re-enters that function. */
@Suppress("EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")
class WeightMeasureSyncContinuation(
    @JvmField val owner: ZalreTecRepository,
    completion: ContinuationImpl?,
) : ContinuationImpl(completion) {
    /**
     * The fields down to savedItem keep syncWeightMeasures' working values while it is suspended:
     * lists, weight models, measure records, the user, analytics, dates and flags.
     */
    @JvmField var savedList: List<*>? = null
    @JvmField var savedArrayList: ArrayList<*>? = null
    @JvmField var savedObject: Any? = null
    @JvmField var savedWeight: WeightModel? = null
    @JvmField var savedRepository: ZalreTecRepository? = null
    @JvmField var savedAnalytics: FirebaseAnalytics? = null
    @JvmField var savedRecord: MeasureRecord? = null
    @JvmField var savedUser: User? = null
    /**
     * The three ObjectRef boxes hold locals that lambdas can reassign, so those shared values
     * survive a suspension.
     */
    @JvmField var firstRef: Ref.ObjectRef<*>? = null
    @JvmField var secondRef: Ref.ObjectRef<*>? = null
    @JvmField var savedValue: Any? = null
    @JvmField var thirdRef: Ref.ObjectRef<*>? = null
    @JvmField var firstFlag = false
    @JvmField var secondFlag = false
    @JvmField var savedDate: Date? = null
    @JvmField var savedInt = 0
    /**
     * Field order has no effect: label and result are read and written only by name.
     */
    @JvmField var result: Any? = null
    @JvmField var label = 0
    @JvmField var savedSerializable: Serializable? = null
    @JvmField var savedItem: Any? = null

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // For a failed Result this stores the stdlib's failure wrapper rather than throwing here.
        this.result = result.value
        // Sets the sign bit and keeps the lower bits, e.g. label 4 becomes -2147483644.
        label = label or Int.MIN_VALUE
        // syncWeightMeasures takes no argument but this object, so its inputs come from these
        // fields or from the repository.
        return owner.syncWeightMeasures(this)
    }
}
