/*
 * Bundles several callback implementations into one class whose integer kind picks how create and
 * value behave. The companion keeps shared instances for kinds 0 to 14 and static builders that
 * pack gradient offsets and stop lists into brush values, plus one that puts a report dialog's
 * arguments into a Bundle. create either starts a daemon thread that drains a reference queue
 * through a TaskRunnable of kind 3, or assembles a BarcodeScannerFactory from a container. value
 * reads one measurement flag, and encode picks a barcode encoder by format ordinal without looking
 * at kind.
 */
package app.measurement

import android.content.Context
import android.media.MediaExtractor
import android.media.MediaMetadataRetriever
import android.os.Bundle
import android.os.ParcelFileDescriptor

import barcodescanning.BarcodeScannerFactory
import barcodescanning.OptionsProvider
import com.google.android.gms.internal.measurement.zzpc
import com.google.android.gms.internal.measurement.zzpr
import com.google.android.gms.internal.measurement.zzpu
import com.google.android.gms.internal.measurement.zzqp
import com.google.android.gms.internal.measurement.zzrk
import com.google.common.util.concurrent.C_2
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food
import components.DependencyContainer
import components.InstanceFactory
import encoding.BarcodeEncoder
import extracodes.ExtraEncoder
import foodreport.BarcodeReportDialog
import formats.FormatNames
import graphics.BrushValue
import graphics.CenteredBrushValue
import androidx.compose.ui.graphics.Color as ColorValue
import gridcodes.GridEncoder
import linearcodes.LinearEncoder
import linearcodes.SimpleLinearEncoder
import linearcodes.VariantEncoder
import lookup.KeyFinder
import matrix.EncodedMatrix
import matrixcodes.MatrixEncoder
import menu.MenuCallback
import androidx.appcompat.view.menu.MenuBuilder as MenuModel
import mlcommon.CleanableReference
import mlcommon.ExecutorSelector
import mlcommon.LoggerFactory
import mlcommon.ReferenceCleaner
import support.EnumOrdinals
import support.RestrictedContainer

import java.io.IOException
import java.util.EnumMap

class ComponentFactory : MediaSourceBinder, ValueProvider, InstanceFactory<Any?>, KeyFinder, MenuCallback, BarcodeEncoder {
    /**
     * Fixed at construction: create tests only for 16, while value maps 1 to 13 to specific reads
     * and every other number, including 0, 14 and 21, to the default read.
     */
    val kind: Int

    constructor(kind: Int) {
        this.kind = kind
    }

    /**
     * The context is neither stored nor read; kind 21 sends create to the container branch and
     * value to the default zzpc.zza() read.
     */
    constructor(context: Context) {
        this.kind = 21
    }

    /**
     * FIRST to FIFTEENTH hold kinds 0 to 14, so none of them reaches the cleaner branch of create,
     * which needs kind 16.
     */
    companion object {
        @JvmField
        val FIRST: ComponentFactory = ComponentFactory(0)
        @JvmField
        val SECOND: ComponentFactory = ComponentFactory(1)
        @JvmField
        val THIRD: ComponentFactory = ComponentFactory(2)
        @JvmField
        val FOURTH: ComponentFactory = ComponentFactory(3)
        @JvmField
        val FIFTH: ComponentFactory = ComponentFactory(4)
        @JvmField
        val SIXTH: ComponentFactory = ComponentFactory(5)
        @JvmField
        val SEVENTH: ComponentFactory = ComponentFactory(6)
        @JvmField
        val EIGHTH: ComponentFactory = ComponentFactory(7)
        @JvmField
        val NINTH: ComponentFactory = ComponentFactory(8)
        @JvmField
        val TENTH: ComponentFactory = ComponentFactory(9)
        @JvmField
        val ELEVENTH: ComponentFactory = ComponentFactory(10)
        @JvmField
        val TWELFTH: ComponentFactory = ComponentFactory(11)
        @JvmField
        val THIRTEENTH: ComponentFactory = ComponentFactory(12)
        @JvmField
        val FOURTEENTH: ComponentFactory = ComponentFactory(13)
        @JvmField
        val FIFTEENTH: ComponentFactory = ComponentFactory(14)

        // Offsets are packed with x in the high and y in the low 32 bits.
        @JvmStatic
        fun createLinearGradient(
            colors: List<ColorValue>,
            startX: Float = 0.0f,
            endX: Float = Float.POSITIVE_INFINITY
        ): BrushValue =
            BrushValue(
                colors,
                null,
                (startX.toRawBits().toLong() shl 32) or (0.0f.toRawBits().toLong() and 0xffffffffL),
                (endX.toRawBits().toLong() shl 32) or (0.0f.toRawBits().toLong() and 0xffffffffL)
            )

        /**
         * Each argument goes into the Bundle under a fixed key even at its default, so all four
         * keys are present; with no arguments the dialog gets an empty barcode, both flags false
         * and a null food entry.
         */
        @JvmStatic
        fun newReportDialog(
            barcode: String = "",
            uploading: Boolean = false,
            isReportFood: Boolean = false,
            food: Food? = null
        ): BarcodeReportDialog {
            val args = Bundle().apply {
                putString("ARGS_BARCODE", barcode)
                putBoolean("ARGS_UPLOADING", uploading)
                putBoolean("ARGS_IS_REPORT_FOOD", isReportFood)
                putSerializable("ARGS_FOOD_TO_REPORT", food)
            }
            return BarcodeReportDialog().apply {
                arguments = args
            }
        }

        /**
         * Passes null for the stop positions; only createSweepGradientFromPairs gives
         * CenteredBrushValue explicit stops.
         */
        @JvmStatic
        fun createSweepGradient(colors: List<ColorValue>, center: Long, radius: Float): CenteredBrushValue =
            CenteredBrushValue(
                colors,
                null,
                center,
                radius
            )

        /**
         * Splits the pairs into two parallel lists in array order: colors from each second and
         * positions from each first as Float, so arrayOf(0 to red, 0.5 to blue) gives colors [red,
         * blue] and stops [0.0f, 0.5f].
         */
        @JvmStatic
        fun createSweepGradientFromPairs(colorStops: Array<Pair<Number, ColorValue>>, center: Long, radius: Float): CenteredBrushValue {
            val color = ArrayList<ColorValue>(colorStops.size)
            for (p in colorStops) color.add(ColorValue(p.second.value))
            val np = ArrayList<Float>(colorStops.size)
            for (p in colorStops) np.add(p.first.toFloat())
            return CenteredBrushValue(
                color,
                np,
                center,
                radius
            )
        }

        /**
         * Both offsets keep x at 0 in the high half and carry startY or endY in the low half, so
         * the points differ only vertically; the 0xffffffffL mask stops sign extension, since -1f
         * has raw bits 0xBF800000, which toLong widens to 0xFFFFFFFFBF800000 and which would
         * otherwise overwrite the x half.
         */
        @JvmStatic
        fun createRadialGradient(
            colors: List<ColorValue>,
            startY: Float = 0.0f,
            endY: Float = Float.POSITIVE_INFINITY
        ): BrushValue =
            BrushValue(
                colors, null,
                (0.0f.toRawBits().toLong() shl 32) or (startY.toRawBits().toLong() and 0xffffffffL),
                (0.0f.toRawBits().toLong() shl 32) or (endY.toRawBits().toLong() and 0xffffffffL)
            )

        /**
         * Copies the array, then runs the stops from (0, 0) to (0, positive infinity); the end
         * puts the infinity bits 0x7F800000 in the low half, giving 0x000000007F800000.
         */
        @JvmStatic
        fun createRadialGradientFromPairs(colorStops: Array<Pair<Number, ColorValue>>): BrushValue =
            createGradientFromPairs(
                colorStops = colorStops.copyOf(),
                start = (0.0f.toRawBits().toLong() shl 32) or (0.0f.toRawBits().toLong() and 0xffffffffL),
                end = (0.0f.toRawBits().toLong() shl 32) or (Float.POSITIVE_INFINITY.toRawBits().toLong() and 0xffffffffL)
            )

        /**
         * Expects start and end already packed with x in the high and y in the low 32 bits, and
         * passes them through unchanged with null stops.
         */
        @JvmStatic
        fun createGradient(colors: List<ColorValue>, start: Long, end: Long): BrushValue =
            BrushValue(colors, null, start, end)

        /**
         * Splits the pairs the same way as createSweepGradientFromPairs but builds a BrushValue
         * from packed start and end offsets; an empty array yields two empty lists.
         */
        @JvmStatic
        fun createGradientFromPairs(
            colorStops: Array<Pair<Number, ColorValue>>,
            start: Long,
            end: Long
        ): BrushValue {
            val color = ArrayList<ColorValue>(colorStops.size)
            for (p in colorStops) color.add(ColorValue(p.second.value))
            val np = ArrayList<Float>(colorStops.size)
            for (p in colorStops) np.add(p.first.toFloat())
            return BrushValue(color, np, start, end)
        }

        // The default end packs positive infinity into both coordinates.
        @JvmStatic
        fun createLinearGradientFromPairs(
            colorStops: Array<Pair<Number, ColorValue>>,
            start: Long = 0L,
            end: Long = 9187343241974906880L
        ): BrushValue =
            createGradientFromPairs(
                colorStops,
                start,
                end
            )
    }

    /**
     * Always reports not ready; findKey and onChanged below are just as inert, returning null and
     * doing nothing.
     */
    override fun isReady(menu: MenuModel): Boolean = false

    override fun findKey(first: String?, second: String?): String? = null

    override fun onChanged(menu: MenuModel, closing: Boolean) {
    }

    /**
     * source must be a ParcelFileDescriptor, or the cast throws before any data source is set; an
     * IOException from setDataSource reaches the caller.
     */
    @Throws(IOException::class)
    override fun bindExtractor(extractor: MediaExtractor, source: Any?) {
        extractor.setDataSource((source as ParcelFileDescriptor).fileDescriptor)
    }

    override fun bindRetriever(retriever: MediaMetadataRetriever, source: Any?) {
        retriever.setDataSource((source as ParcelFileDescriptor).fileDescriptor)
    }

    /**
     * Any kind other than 16, including the shared instances and the Context-built kind 21, takes
     * the container branch.
     */
    override fun create(container: DependencyContainer): Any? {
        when (this.kind) {
            16 -> {
                // A daemon thread drains the reference queue until no registered references remain.
                val cleaner = ReferenceCleaner()
                val executorService = C_2(3)
                val referenceQueue = cleaner.queue
                val set = cleaner.references
                // Adding this reference first leaves the set non-empty, so the kind 3 drain loop
                // in TaskRunnable, which runs while the set has members, does not stop as soon as
                // the thread starts; that branch reads the queue as payload and the set as owner,
                // matching the argument order below.
                set.add(CleanableReference(cleaner, referenceQueue, set, executorService))
                val cleanerTask = TaskRunnable(3, referenceQueue, set)
                val thread = Thread(cleanerTask, "MlKitCleaner")
                // Marked daemon so the drain thread does not keep the JVM from exiting.
                thread.setDaemon(true)
                thread.start()
                return cleaner
            }
            else -> {
                // The container must be a RestrictedContainer, and each lookup result is cast to
                // the requested type, so a wrong registration fails here with a cast error.
                val restricted = container as RestrictedContainer
                val optionsProvider = restricted.get(OptionsProvider::class.java) as OptionsProvider
                val executorSelector = restricted.get(ExecutorSelector::class.java) as ExecutorSelector
                val loggerFactory = restricted.get(LoggerFactory::class.java) as LoggerFactory
                return BarcodeScannerFactory(optionsProvider, executorSelector, loggerFactory)
            }
        }
    }

    /**
     * The format first goes through EnumOrdinals.ordinal; ordinals 9, 12, 13 and anything outside
     * 0 to 15 throw IllegalArgumentException naming the format, while ordinal 4, for example,
     * selects LinearEncoder(1).
     */
    override fun encode(contents: String, format: Int, options: EnumMap<*, *>): EncodedMatrix {
        val factory: BarcodeEncoder = when (EnumOrdinals.ordinal(format)) {
            0 -> IndexedEncoder(29)
            1 -> SimpleLinearEncoder()
            2 -> LinearEncoder(2)
            3 -> LinearEncoder(3)
            4 -> LinearEncoder(1)
            5 -> MatrixEncoder(1)
            6 -> VariantEncoder(1)
            7 -> VariantEncoder(0)
            8 -> LinearEncoder(0)
            10 -> MatrixEncoder(4)
            11 -> GridEncoder(5)
            14 -> ExtraEncoder(4)
            15 -> VariantEncoder(2)
            else -> throw IllegalArgumentException("No encoder available for format ${FormatNames.nameOf(format)}")
        }
        // The chosen encoder receives the original format and options, not the ordinal.
        return factory.encode(contents, format, options)
    }

    /**
     * Kinds 2, 8 and 10 narrow their read with toInt; any kind outside 1 to 13 falls to
     * zzpc.zza().
     */
    override val value: Any?
        get() {
            return when (this.kind) {
                1 -> {
                    // MeasurementFlags.all is evaluated before every read and its result
                    // discarded; each branch returns only its last expression.
                    MeasurementFlags.all
                    zzrk.zza()
                }
                2 -> {
                    MeasurementFlags.all
                    zzpc.zzaq().toInt()
                }
                3 -> {
                    MeasurementFlags.all
                    zzpc.zzU()
                }
                4 -> {
                    MeasurementFlags.all
                    zzpc.zzQ()
                }
                5 -> {
                    MeasurementFlags.all
                    zzpc.zzz()
                }
                6 -> {
                    MeasurementFlags.all
                    zzpc.zzap()
                }
                7 -> {
                    MeasurementFlags.all
                    zzpc.zzg()
                }
                8 -> {
                    MeasurementFlags.all
                    zzpc.zzd().toInt()
                }
                9 -> {
                    MeasurementFlags.all
                    zzpc.zzaa()
                }
                10 -> {
                    MeasurementFlags.all
                    zzpc.zzW().toInt()
                }
                11 -> {
                    MeasurementFlags.all
                    zzpu.zzb()
                }
                12 -> {
                    MeasurementFlags.all
                    zzpr.zzc()
                }
                13 -> {
                    MeasurementFlags.all
                    zzqp.zzc()
                }
                else -> {
                    MeasurementFlags.all
                    zzpc.zza()
                }
            }
        }
}
