package app.calorie.macros

import coil.request.ImageRequest
import coil.transform.Transformation
import java.util.Collections

// The names RecipeDescriptionContent's recipe icon request uses for coil's ImageRequest.Builder (compiled
// form: the builder's data and transformations fields written directly, and coil's internal
// toImmutableList): here they go through the builder's public data(...) and transformations(...).

/** The request's data (url, uri, resource...), coil's Builder.data(...); reading it builds the request. */
var ImageRequest.Builder.data: Any?
    get() = build().data
    set(value) {
        data(value)
    }

/** The request's transformations, coil's Builder.transformations(list); reading it builds the request. */
var ImageRequest.Builder.transformations: List<Transformation>
    get() = build().transformations
    set(value) {
        transformations(value)
    }

/** coil's toImmutableList: a read-only copy of the list; every element must be set. */
object ImmutableLists {
    @JvmStatic
    fun <T : Any> immutable(list: List<T?>): List<T> = Collections.unmodifiableList(list.requireNoNulls().toList())
}
