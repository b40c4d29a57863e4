package app.barcode.callbacks

/** The success listener that hands a task's result to a Kotlin function, under the name the barcode analyzer uses. */
typealias SuccessListenerAdapter<T> = OnSuccessCallback<T>
