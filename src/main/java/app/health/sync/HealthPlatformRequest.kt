/*
 * Wraps a caller's uid, package name, debuggable flag and optional reason in a parcelable request.
 * Its proto form is built only on first access, by a DispatchLambda over this request, and parcels
 * are recreated through an IndexedCreator.
 */
package app.health.sync

import android.os.Parcelable
import androidx.health.platform.client.proto.R0_2
import app.health.parcel.ProtoParcelable
import app.parcel.IndexedCreator
import app.reflect.lambdas.DispatchLambda

class HealthPlatformRequest(uid: Int, callingPackage: String, debuggable: Boolean, reason: String?) :
    ProtoParcelable() {
    @JvmField
    public final val uid: Int

    @JvmField
    public final val packageName: String

    @JvmField
    public final val reason: String?

    @JvmField
    public final val debuggable: Boolean

    // Builds the proto message on first access
    @JvmField
    public final val protoLazy: Lazy<Any?>

    init {
        this.packageName = callingPackage
        this.uid = uid
        this.reason = reason
        this.debuggable = debuggable
        this.protoLazy = lazy(DispatchLambda(this, 5))
    }

    public override fun getProto(): R0_2 {
        // The cast assumes the lazy builder yields an R0_2; any other value throws
        // ClassCastException here.
        return protoLazy.value as R0_2
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<HealthPlatformRequest> =
            IndexedCreator(24) as Parcelable.Creator<HealthPlatformRequest>
    }
}
