package coroutines

/** The coroutine scope the sheet-hiding callbacks launch on, under the name the importing files use. */
typealias Scope = kotlinx.coroutines.CoroutineScope
