package app.coroutine

import java.io.IOException
import java.util.concurrent.Executor
import okhttp3.Request
import okio.Timeout
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Copy of Retrofit's package-private `DefaultCallAdapterFactory.ExecutorCallbackCall`: a call whose
 * callbacks run on [callbackExecutor]; everything else hands on to [delegate]. Its delivery steps are
 * SwitchRunnable's kinds 16 (the response, or IOException("Canceled") when the delegate was cancelled
 * meanwhile) and 17 (the failure).
 */
class DelegatingCall(val callbackExecutor: Executor, val delegate: Call<Any?>) : Call<Any?> {

    override fun enqueue(callback: Callback<Any?>) {
        delegate.enqueue(object : Callback<Any?> {
            override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
                callbackExecutor.execute {
                    if (delegate.isCanceled) {
                        callback.onFailure(this@DelegatingCall, IOException("Canceled"))
                    } else {
                        callback.onResponse(this@DelegatingCall, response)
                    }
                }
            }

            override fun onFailure(call: Call<Any?>, t: Throwable) {
                callbackExecutor.execute { callback.onFailure(this@DelegatingCall, t) }
            }
        })
    }

    override fun isExecuted(): Boolean = delegate.isExecuted

    override fun execute(): Response<Any?> = delegate.execute()

    override fun cancel() {
        delegate.cancel()
    }

    override fun isCanceled(): Boolean = delegate.isCanceled

    override fun clone(): Call<Any?> = DelegatingCall(callbackExecutor, delegate.clone())

    override fun request(): Request = delegate.request()

    override fun timeout(): Timeout = delegate.timeout()
}
