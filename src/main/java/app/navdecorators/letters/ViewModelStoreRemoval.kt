package app.navdecorators.letters

import android.app.Activity
import androidx.lifecycle.viewmodel.navigation3.ViewModelStoreNavEntryDecoratorDefaults

/**
 * A copy of the private lambda body of ViewModelStoreNavEntryDecoratorDefaults.removeViewModelStoreOnPop:
 * a popped entry's ViewModelStore is removed unless [activity] is changing configurations.
 */
@Suppress("UnusedReceiverParameter")
fun ViewModelStoreNavEntryDecoratorDefaults.shouldRemoveViewModelStore(activity: Activity?): Boolean =
    activity?.isChangingConfigurations != true
