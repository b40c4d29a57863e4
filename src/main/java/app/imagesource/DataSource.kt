package app.imagesource

/** Where a loaded image came from (MEMORY_CACHE for a memory cache hit): Coil's. */
typealias DataSource = coil.decode.DataSource
