package lists

/** Collection helpers that compiled-form callers reach by a static call. */
object CollectionUtils {

    /**
     * The size of [iterable] when it is a Collection, else [default] (the capacity compiled `map` code gives its
     * result list).
     */
    @JvmStatic
    fun sizeOrDefault(iterable: Iterable<*>, default: Int): Int =
        if (iterable is Collection<*>) iterable.size else default
}
