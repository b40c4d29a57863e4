/*
 * Copies a source bitmap into a target bitmap and blurs the target in place with the RenderScript
 * blur intrinsic. It returns that same target object. Every RenderScript resource is created and
 * released within a single call, so no state is kept between calls.
 */
package app.blur

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import app.base.BaseComponent

class BitmapBlur(val context: Context) : BaseComponent() {

    fun blur(source: Bitmap, target: Bitmap): Bitmap {

        val paint = Paint().apply {
            isAntiAlias = true
            isFilterBitmap = true
        }

        // The scale is 1, so the source is drawn at its own size at the target's top-left corner.
        // A smaller target keeps only that corner of the source. The target must be mutable,
        // because Canvas(Bitmap) throws otherwise.
        val scale = 1f / 1f
        Canvas(target).apply {
            scale(scale, scale)
            drawBitmap(source, 0f, 0f, paint)
            setBitmap(null)
        }

        var rs: RenderScript? = null
        var targetAlloc: Allocation? = null
        var resultAlloc: Allocation? = null
        var theIntrinsic: ScriptIntrinsicBlur? = null

        try {
            rs = RenderScript.create(context)
            rs.messageHandler = RenderScript.RSMessageHandler()
            targetAlloc = Allocation.createFromBitmap(
                rs,
                target,
                Allocation.MipmapControl.MIPMAP_NONE,
                Allocation.USAGE_SCRIPT,
            )
            resultAlloc = Allocation.createTyped(rs, targetAlloc.type)

            // The intrinsic works on four 8-bit channels, so the target is expected to be a
            // four-byte-per-pixel bitmap such as ARGB_8888.
            val blur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs))
            theIntrinsic = blur
            blur.setInput(targetAlloc)
            // 22 lies inside the intrinsic's accepted radius range, which is above 0 and at most
            // 25.
            blur.setRadius(22f)
            blur.forEach(resultAlloc)
            // The blurred pixels are written back into the target, which is why the target is also
            // the return value.
            resultAlloc.copyTo(target)

        } finally {
            // The finally block runs even when creation or blurring throws. The null-safe calls
            // skip any resource that was never created.
            RenderScript.releaseAllContexts()
            targetAlloc?.destroy()
            resultAlloc?.destroy()
            theIntrinsic?.destroy()
        }

        return target
    }
}
