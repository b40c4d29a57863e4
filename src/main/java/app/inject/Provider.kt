package app.inject

/** Hands out a value each time it is asked (ProxyAdapter builds a LoaderTask from its captured pair). */
interface Provider {
    fun provide(): Any
}
