@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package health.client

import android.os.IInterface
import androidx.health.platform.client.impl.AggregateDataCallback
import androidx.health.platform.client.impl.DeleteDataCallback
import androidx.health.platform.client.impl.DeleteDataRangeCallback
import androidx.health.platform.client.impl.FilterGrantedPermissionsCallback
import androidx.health.platform.client.impl.InsertDataCallback
import androidx.health.platform.client.impl.ReadDataRangeCallback
import androidx.health.platform.client.proto.PermissionProto
import androidx.health.platform.client.proto.ResponseProto
import com.google.common.util.concurrent.SettableFuture

/**
 * The callback a Health Connect service call replies to, which turns the reply into [resultFuture]'s
 * value; [kind] names the call, as app.bridge.CallbackDispatcher sends it with each transaction:
 * 0 aggregate, 1 deleteData, 2 deleteDataRange, 3 filterGrantedPermissions, 4 insertData,
 * 5 readDataRange.
 */
@Suppress("UNCHECKED_CAST")
fun ResultCallback(resultFuture: SettableFuture<*>, kind: Int): IInterface =
    when (kind) {
        0 -> AggregateDataCallback(resultFuture as SettableFuture<ResponseProto.AggregateDataResponse>)
        1 -> DeleteDataCallback(resultFuture as SettableFuture<Unit>)
        2 -> DeleteDataRangeCallback(resultFuture as SettableFuture<Unit>)
        3 -> FilterGrantedPermissionsCallback(resultFuture as SettableFuture<Set<PermissionProto.Permission>>)
        4 -> InsertDataCallback(resultFuture as SettableFuture<List<String>>)
        5 -> ReadDataRangeCallback(resultFuture as SettableFuture<ResponseProto.ReadDataRangeResponse>)
        else -> throw IllegalArgumentException("Unknown Health Connect callback kind: $kind")
    }
