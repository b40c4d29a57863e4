package app.bridge.letters

import com.google.firebase.platforminfo.LibraryVersionComponent

// The compiled version component in app.bridge.CallbackDispatcher reads the version under the
// extractor's compiled member name; the name here hands on to the library member it stands for.

/** The version read from [source]: [LibraryVersionComponent.VersionExtractor.extract]. */
internal fun <T> LibraryVersionComponent.VersionExtractor<T>.read(source: T): String? = extract(source)
