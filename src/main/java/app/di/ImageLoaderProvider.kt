/*
 * Builds one of two Coil caches for the application, chosen by kind.
 */
package app.di

import coil.disk.DiskCache
import coil.memory.MemoryCache
import com.dalrivo.technologies.Draleto.refactor.DraletoApplication
import kotlin.io.resolve

class ImageLoaderProvider(val application: DraletoApplication, val kind: Int) : () -> Any {

    /**
     * Kind 0 gives a memory cache capped at 25% of available memory. Any other kind gives a disk
     * cache in a subfolder of the app cache directory, capped at 4% of disk space.
     */
    override fun invoke(): Any = when (kind) {
        0 ->
            MemoryCache.Builder(application)
                .maxSizePercent(0.25)
                .build()

        else ->
            DiskCache.Builder()
                .directory(application.cacheDir.resolve("coil_image_cache"))
                .maxSizePercent(0.04)
                .build()
    }
}
