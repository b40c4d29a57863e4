package versions

import android.content.Context
import com.google.firebase.platforminfo.LibraryVersionComponent

/**
 * Reads a library's version from the app's context when its version component is created (kind 8 of
 * app.bridge.CallbackDispatcher): Firebase's [LibraryVersionComponent.VersionExtractor].
 */
typealias VersionReader = LibraryVersionComponent.VersionExtractor<Context>
