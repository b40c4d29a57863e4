/*
 * Blurs the source bitmap with a fixed radius of 10 at sampling 1 and returns the result as a
 * pooled resource. transform copies the source into a same-size ARGB_8888 bitmap taken from the
 * BitmapCache and asks AppHelpers.blurBitmap to blur that copy. If that call throws
 * RSRuntimeException, transform blurs the copy in place with a two-pass stack blur instead.
 * equals, hashCode, toString and the disk cache key are all constant, so every instance counts as
 * the same transformation for caching.
 */
package app.blur2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.renderscript.RSRuntimeException;

import app.dailyrecord2.AppHelpers;

import app.image.bitmap.PooledBitmapResource;

import app.image.engine.ImageResource;

import app.image.load.CacheKey;
import app.image.load.ImageTransformation;

import app.image.pool.BitmapCache;

import app.image.util.ImageUtils;

import com.bumptech.glide.b;

import java.security.MessageDigest;

import unnamed.StringFormatter;

public final class CircleCropTransformation implements ImageTransformation {
    /**
     * All instances are interchangeable because the blur takes no parameters; this matches the
     * constant hashCode below.
     */
    @Override
    public final boolean equals(Object obj) {
        return obj instanceof CircleCropTransformation;
    }

    @Override
    public final ImageResource transform(Context context, ImageResource resource, int outWidth, int outHeight) {
        // Rejects sizes that fail ImageUtils.isValidDimensions; per the message, accepted values
        // are positive or the Integer.MIN_VALUE original-size marker handled just below.
        if (!ImageUtils.isValidDimensions(outWidth, outHeight)) {
            throw new IllegalArgumentException(StringFormatter.format("Cannot apply transformation on width: ", outWidth, outHeight, " or height: ", " less than or equal to zero and not Target.SIZE_ORIGINAL"));
        }
        BitmapCache bitmapPool = b.a(context).a;
        Bitmap bitmap = (Bitmap) resource.get();
        // Integer.MIN_VALUE means the source's own dimension is wanted.
        if (outWidth == Integer.MIN_VALUE) {
            outWidth = bitmap.getWidth();
        }
        if (outHeight == Integer.MIN_VALUE) {
            outHeight = bitmap.getHeight();
        }
        Context applicationContext = context.getApplicationContext();
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Bitmap.Config config = Bitmap.Config.ARGB_8888;
        // The target has the source's exact size because sampling 1 gives a scale of 1; copying
        // the density keeps it drawing at the same physical size.
        Bitmap blurred = bitmapPool.get(width, height, config);
        blurred.setDensity(bitmap.getDensity());
        Canvas canvas = new Canvas(blurred);
        float sampling = 1;
        float scale = sampling / 1;
        canvas.scale(scale, scale);
        Paint paint = new Paint();
        // Flag 2 is Paint.FILTER_BITMAP_FLAG, which turns on bitmap filtering for the draw.
        paint.setFlags(2);
        canvas.drawBitmap(bitmap, 0.0f, 0.0f, paint);
        try {
            // Blurs the copy in place; only an RSRuntimeException from this call reaches the
            // software path below, and other exceptions propagate.
            AppHelpers.blurBitmap(applicationContext, blurred);
        } catch (RSRuntimeException e) {
            // software stack blur with radius 10 when RenderScript is unavailable
            int blurWidth = blurred.getWidth();
            int blurHeight = blurred.getHeight();
            int pixelCount = blurWidth * blurHeight;
            int[] pixels = new int[pixelCount];
            blurred.getPixels(pixels, 0, blurWidth, 0, 0, blurWidth, blurHeight);
            int widthMax = blurWidth - 1;
            int heightMax = blurHeight - 1;
            // The horizontal pass writes into these per-channel arrays rather than into pixels, so
            // the vertical pass reads row-blurred values while it overwrites pixels.
            int[] reds = new int[pixelCount];
            int[] greens = new int[pixelCount];
            int[] blues = new int[pixelCount];
            // Caches each incoming sample's clamped position. The horizontal pass fills it with
            // column indices on row 0, and the vertical pass overwrites it with row offsets on
            // column 0. It is sized to the larger dimension so both fit, and the passes must run
            // in this order.
            int[] edgeOffsets = new int[Math.max(blurWidth, blurHeight)];
            // divides a weighted channel sum by the total kernel weight (121)
            int[] divided = new int[30976];
            // Weights run from 1 at offset ±10 up to 11 at the center, so the total is 11 +
            // 2*(1+...+10) = 121. The largest weighted sum is 255*121 = 30855, below 30976, so
            // every lookup stays in range.
            for (int index = 0; index < 30976; index++) {
                divided[index] = index / 121;
            }
            // A 21-slot ring buffer holds the RGB of each sample in the radius-10 window; both
            // passes reuse it.
            int[][] stack = new int[21][];
            for (int index = 0; index < 21; index++) {
                stack[index] = new int[3];
            }
            int rowIndex = 0;
            int rowStart = 0;
            // rowIndex walks every pixel in row-major order, and rowStart marks the first pixel of
            // the current row.
            for (int y = 0; y < blurHeight; y++) {
                int redSum = 0;
                int greenSum = 0;
                int blueSum = 0;
                int redOutSum = 0;
                int greenOutSum = 0;
                int blueOutSum = 0;
                int redInSum = 0;
                int greenInSum = 0;
                int blueInSum = 0;
                // Seeds the window for column 0. Offsets below 0 clamp to the first column and
                // offsets past widthMax clamp to the last, so a row of width 1 repeats its one
                // pixel 21 times. The out sums take the left half plus the center (offset ≤ 0),
                // and the in sums take the right half.
                for (int offset = -10; offset <= 10; offset++) {
                    int pixel = pixels[Math.min(widthMax, Math.max(offset, 0)) + rowIndex];
                    int[] entry = stack[offset + 10];
                    // The masks pull red, green and blue out of the packed ARGB int; alpha is not
                    // read here.
                    entry[0] = (pixel & 16711680) >> 16;
                    entry[1] = (pixel & 65280) >> 8;
                    entry[2] = pixel & 255;
                    int weight = 11 - Math.abs(offset);
                    redSum += entry[0] * weight;
                    greenSum += entry[1] * weight;
                    blueSum += entry[2] * weight;
                    if (offset > 0) {
                        redInSum += entry[0];
                        greenInSum += entry[1];
                        blueInSum += entry[2];
                    } else {
                        redOutSum += entry[0];
                        greenOutSum += entry[1];
                        blueOutSum += entry[2];
                    }
                }
                // Slot 10 holds the center sample for x = 0.
                int stackPointer = 10;
                for (int x = 0; x < blurWidth; x++) {
                    reds[rowIndex] = divided[redSum];
                    greens[rowIndex] = divided[greenSum];
                    blues[rowIndex] = divided[blueSum];
                    // Subtracting the plain sums of the left side lowers each left-side weight by
                    // one, which is the first half of sliding the triangle-shaped weights right.
                    int nextRedSum = redSum - redOutSum;
                    int nextGreenSum = greenSum - greenOutSum;
                    int nextBlueSum = blueSum - blueOutSum;
                    // (stackPointer + 11) % 21 equals stackPointer - 10, the oldest slot; it
                    // leaves the window and is refilled with the new rightmost sample.
                    int[] entry = stack[(stackPointer + 11) % 21];
                    int nextRedOutSum = redOutSum - entry[0];
                    int nextGreenOutSum = greenOutSum - entry[1];
                    int nextBlueOutSum = blueOutSum - entry[2];
                    if (y == 0) {
                        // The incoming column is x + 11 clamped to the last column; for width 15
                        // that gives 11, 12, 13, 14, 14, and so on. Every row has the same width,
                        // so row 0's values serve all rows.
                        edgeOffsets[x] = Math.min(x + 11, widthMax);
                    }
                    int pixel = pixels[rowStart + edgeOffsets[x]];
                    entry[0] = (pixel & 16711680) >> 16;
                    entry[1] = (pixel & 65280) >> 8;
                    entry[2] = pixel & 255;
                    int nextRedInSum = redInSum + entry[0];
                    int nextGreenInSum = greenInSum + entry[1];
                    int nextBlueInSum = blueInSum + entry[2];
                    // Adding the in sums, which now include the new sample, raises each right-side
                    // weight by one and completes the slide.
                    redSum = nextRedSum + nextRedInSum;
                    greenSum = nextGreenSum + nextGreenInSum;
                    blueSum = nextBlueSum + nextBlueInSum;
                    // After the pointer advances, the sample at the new center moves from the
                    // incoming half to the outgoing half.
                    stackPointer = (stackPointer + 1) % 21;
                    int[] outgoing = stack[stackPointer % 21];
                    redOutSum = nextRedOutSum + outgoing[0];
                    greenOutSum = nextGreenOutSum + outgoing[1];
                    blueOutSum = nextBlueOutSum + outgoing[2];
                    redInSum = nextRedInSum - outgoing[0];
                    greenInSum = nextGreenInSum - outgoing[1];
                    blueInSum = nextBlueInSum - outgoing[2];
                    rowIndex++;
                }
                rowStart += blurWidth;
            }
            // The vertical pass runs over each column, reads the horizontal results and writes the
            // final pixels.
            for (int x = 0; x < blurWidth; x++) {
                int sourceRow = -10 * blurWidth;
                int redOutSum = 0;
                int greenOutSum = 0;
                int blueOutSum = 0;
                int redInSum = 0;
                int greenInSum = 0;
                int blueInSum = 0;
                int redSum = 0;
                int greenSum = 0;
                int blueSum = 0;
                // Seeds the column window. Rows above the top map to row 0 through Math.max, and
                // sourceRow stops advancing once offset reaches heightMax, so with heightMax 3 row
                // 3 is repeated for offsets 3 to 10.
                for (int offset = -10; offset <= 10; offset++) {
                    int index = Math.max(0, sourceRow) + x;
                    int[] entry = stack[offset + 10];
                    entry[0] = reds[index];
                    entry[1] = greens[index];
                    entry[2] = blues[index];
                    int weight = 11 - Math.abs(offset);
                    redSum += reds[index] * weight;
                    greenSum += greens[index] * weight;
                    blueSum += blues[index] * weight;
                    if (offset > 0) {
                        redInSum += entry[0];
                        greenInSum += entry[1];
                        blueInSum += entry[2];
                    } else {
                        redOutSum += entry[0];
                        greenOutSum += entry[1];
                        blueOutSum += entry[2];
                    }
                    if (offset < heightMax) {
                        sourceRow += blurWidth;
                    }
                }
                int stackPointer = 10;
                int target = x;
                for (int y = 0; y < blurHeight; y++) {
                    // Keeps the source's alpha byte and packs the blurred channels into the lower
                    // three bytes.
                    pixels[target] = (pixels[target] & (-16777216)) | (divided[redSum] << 16) | (divided[greenSum] << 8) | divided[blueSum];
                    int nextRedSum = redSum - redOutSum;
                    int nextGreenSum = greenSum - greenOutSum;
                    int nextBlueSum = blueSum - blueOutSum;
                    int[] entry = stack[(stackPointer + 11) % 21];
                    int nextRedOutSum = redOutSum - entry[0];
                    int nextGreenOutSum = greenOutSum - entry[1];
                    int nextBlueOutSum = blueOutSum - entry[2];
                    if (x == 0) {
                        // The incoming row is y + 11 clamped to the last row, stored as a pixel
                        // offset (row * blurWidth) and computed once on column 0.
                        edgeOffsets[y] = Math.min(y + 11, heightMax) * blurWidth;
                    }
                    int source = edgeOffsets[y] + x;
                    entry[0] = reds[source];
                    entry[1] = greens[source];
                    entry[2] = blues[source];
                    int nextRedInSum = redInSum + entry[0];
                    int nextGreenInSum = greenInSum + entry[1];
                    int nextBlueInSum = blueInSum + entry[2];
                    redSum = nextRedSum + nextRedInSum;
                    greenSum = nextGreenSum + nextGreenInSum;
                    blueSum = nextBlueSum + nextBlueInSum;
                    stackPointer = (stackPointer + 1) % 21;
                    int[] outgoing = stack[stackPointer];
                    redOutSum = nextRedOutSum + outgoing[0];
                    greenOutSum = nextGreenOutSum + outgoing[1];
                    blueOutSum = nextBlueOutSum + outgoing[2];
                    redInSum = nextRedInSum - outgoing[0];
                    greenInSum = nextGreenInSum - outgoing[1];
                    blueInSum = nextBlueInSum - outgoing[2];
                    target += blurWidth;
                }
            }
            // Writes the finished pixels back into blurred, the bitmap the return statement wraps.
            blurred.setPixels(pixels, 0, blurWidth, 0, 0, blurWidth, blurHeight);
        }
        // Hands back the input resource when blurred equals the source bitmap; otherwise wraps
        // blurred together with bitmapPool in a PooledBitmapResource.
        return bitmap.equals(blurred) ? resource : PooledBitmapResource.obtain(blurred, bitmapPool);
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        // The key bytes are fixed and encoded with CacheKey.CHARSET, so the key is the same for
        // every instance, as the parameterless blur requires.
        messageDigest.update("jp.wasabeef.glide.transformations.BlurTransformation.1101".getBytes(CacheKey.CHARSET));
    }

    @Override
    public final String toString() {
        return "BlurTransformation(radius=10, sampling=1)";
    }

    @Override
    public final int hashCode() {
        // A constant hash stays consistent with equals, which treats all instances as equal.
        return 737523620;
    }
}
