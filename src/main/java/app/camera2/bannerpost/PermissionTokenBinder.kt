package app.camera2.bannerpost

import android.os.IBinder
import androidx.health.platform.client.impl.sdkservice.IGetPermissionTokenCallback

/** The remote binder of a permission-token callback, under the name the compiled call uses ([IGetPermissionTokenCallback.asBinder]). */
val IGetPermissionTokenCallback.binder: IBinder
    get() = asBinder()
