package valueholder

/**
 * `valueholder.ValueHolder`: the LiveData an observer forwards each value to with setValue
 * (SwitchingObserver's default case); AndroidX's [androidx.lifecycle.MutableLiveData].
 */
typealias ValueHolder<T> = androidx.lifecycle.MutableLiveData<T>
