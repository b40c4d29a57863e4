package app.binder

import android.os.IInterface
import androidx.health.platform.client.impl.ipc.RemoteFutureOperation

/**
 * One call on a bound service that settles a future (execute(binder, future), throwing
 * RemoteException): Health Connect client's [RemoteFutureOperation].
 */
typealias BinderCall = RemoteFutureOperation<IInterface, Any?>
