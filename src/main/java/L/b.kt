package L

/** `L.b`, the future StringResources.getSharedInstance answers with (renamed-library-names.tsv): Guava's [com.google.common.util.concurrent.ListenableFuture], raw in the compiled code. */
typealias b = com.google.common.util.concurrent.ListenableFuture<*>
