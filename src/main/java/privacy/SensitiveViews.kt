package privacy

import android.view.View
import com.facebook.appevents.codeless.internal.SensitiveUserDataUtils

/**
 * `privacy.SensitiveViews` that ViewObserver's pass (TaskRunnable opcode 26) uses to skip views holding
 * user data: Facebook core's [SensitiveUserDataUtils].
 */
typealias SensitiveViews = SensitiveUserDataUtils

/** Whether [view] holds sensitive user data, under the name TaskRunnable reads: [SensitiveUserDataUtils.isSensitiveUserData]. */
fun SensitiveUserDataUtils.isSensitive(view: View): Boolean = SensitiveUserDataUtils.isSensitiveUserData(view)
