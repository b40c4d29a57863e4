package callbacks

/**
 * What an effect registered on a dispatch.DispatchTarget (DisposeAction's kind 12): the
 * [subscription] made through its primary path, or the [callback] made through its secondary one.
 */
interface CallbackRegistration {
    val subscription: Subscription
    val callback: Callback

    /** The primary path's registration; cancelled when the effect leaves. */
    interface Subscription {
        fun cancel()
    }

    /** The secondary path's registration; removed when the effect leaves. */
    interface Callback {
        fun remove()
    }
}
