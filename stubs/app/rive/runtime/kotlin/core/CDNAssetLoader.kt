// Part of the stand-in for Rive (see ../RiveAnimationView.kt): the loader that fetches a Rive file's assets from
// Rive's CDN. Nothing is fetched here.
package app.rive.runtime.kotlin.core

import android.content.Context

class CDNAssetLoader(val context: Context) {

    companion object {
        /** Makes the loader (the SDK's step with this name, called by the app's dispatcher). */
        @JvmStatic
        fun c(context: Context): CDNAssetLoader = CDNAssetLoader(context)

        /** Loads an asset's contents (the SDK's step with this name): none is loaded, the view renders nothing. */
        @JvmStatic
        fun e(asset: FileAsset, inBandBytes: ByteArray): Boolean = false
    }
}
