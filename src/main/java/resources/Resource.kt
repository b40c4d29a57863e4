package resources

/**
 * A resource that an effect holds; DisposeAction's last case releases it and clears the
 * [ResourceOwner]'s reference to it.
 */
interface Resource {
    fun release()
}

/** Holds the [Resource] an effect acquired; null once it has been released. */
interface ResourceOwner {
    var resource: Resource?
}
