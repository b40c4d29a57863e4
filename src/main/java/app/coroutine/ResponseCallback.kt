package app.coroutine

/** `app.coroutine.ResponseCallback` that the executor call delivers to (SwitchRunnable: onResponse, onFailure): Retrofit's [retrofit2.Callback]. */
typealias ResponseCallback = retrofit2.Callback<Any?>
