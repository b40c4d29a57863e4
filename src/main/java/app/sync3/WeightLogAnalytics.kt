/*
 * Writes the outcome of a weight import into an analytics event: the two permission flags as
 * "true" or "false" strings, and the sizes of three lists as longs.
 */
package app.sync3

import android.os.BaseBundle
import com.google.firebase.analytics.ParametersBuilder

class WeightLogAnalytics(
    val hasWeightPermission: Boolean,
    val hasFatPermission: Boolean,
    val newWeights: ArrayList<*>,
    val newBodyMeasures: ArrayList<*>,
    val weightsFromHealthConnect: ArrayList<*>,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        // Any argument that is not a ParametersBuilder fails this cast.
        val event = p1 as ParametersBuilder
        event.a("has_weight_perm", hasWeightPermission.toString())
        event.a("has_fat_perm", hasFatPermission.toString())
        val newWeightsCount = newWeights.size.toLong()
        val bundle: BaseBundle = event.a
        // The counts go through BaseBundle.putLong on event.a, not through event.a(...). For
        // example, three new weights put 3L under new_weights.
        bundle.putLong("new_weights", newWeightsCount)
        bundle.putLong("new_body_measures", newBodyMeasures.size.toLong())
        bundle.putLong("hc_weights_in_range", weightsFromHealthConnect.size.toLong())
        return Unit
    }
}
