/*
 * Bundles several unrelated factory roles behind one class, whose fixed integer tag picks what
 * get() returns, and keeps one shared instance per tag in the companion. configureAndStartCodec
 * creates a MediaCodec by name through createCodec, then configures and starts it inside trace
 * sections and wraps the running codec. The companion also holds stateless helpers for
 * piecewise-linear curve interpolation, an argument bundle for a filter sheet, and a SrcIn color
 * filter.
 */
package app.measurement

import android.media.MediaCodec
import android.media.MediaCrypto
import android.media.MediaFormat
import android.os.Build
import android.os.Bundle
import android.os.Trace
import android.view.Surface
import app.bridge.BridgeContext
import app.bridge.BridgeFactory
import app.screen.RecipeFilterSheet
import app.support.ValueProvider
import com.google.android.gms.internal.measurement.zzpc
import com.google.android.gms.internal.measurement.zzpi
import com.google.android.gms.internal.measurement.zzqd
import com.google.android.gms.internal.measurement.zzqm
import com.google.android.gms.internal.measurement.zzqp
import com.google.android.gms.internal.measurement.zzqy
import com.google.android.gms.internal.measurement.zzrb
import com.dalrivo.technologies.Draleto.refactor.ui.recipes.dataclasses.FilterData
import loader.DataFetcher
import loader.DataFetcherFactory
import loader.DataRegistry
import loader.ModelLoaderWrapper
import loader.UrlModel
import java.io.IOException
import java.io.InputStream
import food.FoodCategoryParser
import food.FoodCategoryProvider
import preferences.PreferencesHolder
import canvas.CanvasState
import codec.CodecFactory
import codec.CodecInfo
import codec.CodecWrapper
import androidx.compose.ui.graphics.BlendModeColorFilter as ColorFilterHolder
import config.ConfigurableProvider
import common.UpdateDescriptionBinding

/**
 * Only get() reads tag, and every other override behaves the same for all instances.
 */
class CodecSupportProvider(val tag: Int) : DialogCallback, BridgeFactory, DataFetcherFactory,
    ValueProvider,
    ConfigurableProvider,
    CodecFactory {


    /**
     * The context must be an UpdateDescriptionBinding or the cast throws ClassCastException, and
     * the result is always a new FoodCategoryParser built with 0.
     */
    override fun create(c: BridgeContext): Any {
        val registry = (c as UpdateDescriptionBinding)
        val categoryProvider = registry.get(FoodCategoryProvider::class.java)

        return FoodCategoryParser(0)
    }


    override fun configureAndStartCodec(input: UpdateDescriptionBinding): CodecWrapper {
        var codec: MediaCodec? = null
        try {
            // If createCodec throws, codec stays null, so the catch blocks have nothing to release
            // and only rethrow.
            codec = createCodec(input)
            Trace.beginSection("configureCodec")
            val crypto = input.crypto as MediaCrypto?
            val flags = if (input.surface == null && (input.info as CodecInfo).secure && Build.VERSION.SDK_INT >= 35) 8 else 0
            codec.configure(input.format as MediaFormat, input.surface as Surface?, crypto, flags)
            Trace.endSection()
            Trace.beginSection("startCodec")
            codec.start()
            Trace.endSection()
            // On success this method no longer releases the codec, which passes with the optional
            // canvas state to PreferencesHolder.
            return PreferencesHolder(codec, input.canvas as CanvasState?)
        } catch (e: IOException) {

            // A codec created but failing in configure or start is released before the same
            // exception propagates.
            codec?.release()
            throw e
        } catch (e: RuntimeException) {
            codec?.release()
            throw e
        }
    }

    fun createCodec(input: UpdateDescriptionBinding): MediaCodec {
        val codecName = (input.info as CodecInfo).name
        Trace.beginSection("createCodec:$codecName")
        val codec = MediaCodec.createByCodecName(codecName)
        Trace.endSection()
        return codec
    }

    /**
     * Tags 0 to 13 each return one fixed value, and the toInt results are boxed into Any. Tags 14
     * and 25, held in the companion, fall to the else branch.
     */
    override fun get(): Any {
        when (this.tag) {
            0 -> {
                return zzpi.zza()
            }
            1 -> {
                BarMath.items
                return zzqy.zza()
            }
            2 -> {
                BarMath.items
                return zzpc.zzr().toInt()
            }
            3 -> {
                BarMath.items
                return zzpc.zzJ()
            }
            4 -> {
                BarMath.items
                return zzpc.zzI()
            }
            5 -> {
                BarMath.items
                return zzpc.zzy()
            }
            6 -> {
                BarMath.items
                return zzpc.zzm()
            }
            7 -> {
                BarMath.items
                return zzqm.zze()
            }
            8 -> {
                BarMath.items
                return zzpc.zzad()
            }
            9 -> {
                BarMath.items
                return zzpc.zzj()
            }
            10 -> {
                BarMath.items
                return zzpc.zzX().toInt()
            }
            11 -> {
                BarMath.items
                return zzpc.zzai().toInt()
            }
            12 -> {
                BarMath.items
                return zzrb.zzb()
            }
            13 -> {
                BarMath.items
                return zzqp.zzf()
            }
            else -> {
                return zzqd.zza()
            }

        }

    }

    /**
     * Wraps the registry's UrlModel-to-InputStream loader with the argument 1.
     */
    override fun createDataFetcher(registry: DataRegistry): DataFetcher {
        val factory = registry.get(UrlModel::class.java,InputStream::class.java)
        return ModelLoaderWrapper(factory, 1)
    }

    /**
     * This and the following timing methods ignore their arguments and return zero.
     */
    override fun getScaleFactor(value: Float, velocity: Float): Float {
        return 0.0f
    }

    override fun getDurationUs(value: Float): Long {
        return 0
    }

    override fun getDefaultValue(): Float {
        return 0.0f
    }

    override fun getInterpolatedValue(time: Long, value: Float, velocity: Float): Float {
        return 0.0f
    }

    override fun getTargetValue(time: Long, value: Float): Float {
        return 0.0f
    }

    companion object {
        /**
         * Interpolates on the magnitude and reapplies the sign, so the curve is odd-symmetric.
         * inputs must be sorted ascending for binarySearch and must not be empty, since empty
         * inputs reach inputs[-1] and throw. outputs must be at least as long as inputs.
         */
        fun interpolateCurve(inputValue: Float, inputs: FloatArray, outputs: FloatArray): Float {
            val absValue = kotlin.math.abs(inputValue)
            val sign = kotlin.math.sign(inputValue)
            // An exact hit returns that output, so inputs [1,2,4], outputs [10,20,40] and -2 give
            // -20.
            val index = inputs.binarySearch(absValue)
            if (index >= 0) {
                return outputs[index] * sign
            }
            // binarySearch reports a miss as -(insertionPoint) - 1, so 3 in [1,2,4] returns -3,
            // which gives 2 here.
            val insertionPoint = -index - 1
            if (insertionPoint >= inputs.size) {
                val lastInput = inputs[inputs.size - 1]
                val lastOutput = outputs[inputs.size - 1]
                // Past the last point the line through the origin and the last point continues, so
                // 5 gives 40/4*5 = 50 and -5 gives -50. A last input of 0 returns 0.
                return if (lastInput == 0f) 0f else (lastOutput / lastInput) * inputValue // Keep original sign
            }
            val lastInputShifted: Float
            val nextInput = inputs[insertionPoint]
            val lastOutputShifted: Float
            val nextOutput = outputs[insertionPoint]
            // Below the first input the segment starts at (0,0), so 0.5 gives 5.
            if (insertionPoint == 0) {
                lastInputShifted = 0f
                lastOutputShifted = 0f
            } else {
                lastInputShifted = inputs[insertionPoint - 1]
                lastOutputShifted = outputs[insertionPoint - 1]
            }
            val interval = nextInput - lastInputShifted
            // Equal endpoints would divide by zero. For -3 the fraction is (3-2)/(4-2) = 0.5,
            // giving (20 + 0.5*20) * -1 = -30.
            val fractionOfInterval = if (lastInputShifted == nextInput) 0f else (absValue - lastInputShifted) / interval
            val clampedFraction = fractionOfInterval.coerceIn(0f, 1f)
            return (lastOutputShifted + clampedFraction * (nextOutput - lastOutputShifted)) * sign // Apply sign
        }

        /**
         * Shared instances are created once, when the companion is initialised.
         */
        val PROVIDER_25 = CodecSupportProvider(25)
        val PROVIDER_0 = CodecSupportProvider(0)
        val PROVIDER_12 = CodecSupportProvider(12)
        val PROVIDER_5 = CodecSupportProvider(5)
        val PROVIDER_2 = CodecSupportProvider(2)
        val PROVIDER_10 = CodecSupportProvider(10)
        val PROVIDER_11 = CodecSupportProvider(11)
        val PROVIDER_9 = CodecSupportProvider(9)
        val PROVIDER_3 = CodecSupportProvider(3)
        val PROVIDER_1 = CodecSupportProvider(1)
        val PROVIDER_8 = CodecSupportProvider(8)
        val PROVIDER_7 = CodecSupportProvider(7)
        val PROVIDER_4 = CodecSupportProvider(4)
        val PROVIDER_13 = CodecSupportProvider(13)
        val PROVIDER_6 = CodecSupportProvider(6)
        val PROVIDER_14 = CodecSupportProvider(14)

        // Method to create the fragment
        fun createFilterFragment(
            isFromFavourite: Boolean,
            filterDataSelected: FilterData,
            isFromMyRecipesView: Boolean
        ): RecipeFilterSheet {
            // The sheet gets its inputs only through these keys, and CUSTOM_FILTER_DATA is always
            // false on this path.
            val args = Bundle().apply {
                putBoolean("IS_FROM_FAVOURITE_VIEW", isFromFavourite)
                putBoolean("IS_FROM_MY_RECIPES_VIEW", isFromMyRecipesView)
                putSerializable("FILTER_DATA_SELECTED", filterDataSelected)
                putBoolean("CUSTOM_FILTER_DATA", false)
            }
            return RecipeFilterSheet().apply {
                this.arguments = args
            }
        }

        fun createColorFilterHolder(value: Long): ColorFilterHolder {
            // The Long is used bit-for-bit as the Color's packed ULong value, not parsed as an
            // ARGB int. SrcIn tints drawn content with it.
            return ColorFilterHolder(androidx.compose.ui.graphics.Color(value.toULong()), androidx.compose.ui.graphics.BlendMode.SrcIn)
        }
    }
}
