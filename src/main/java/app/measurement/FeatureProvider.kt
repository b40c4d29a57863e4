/*
 * Supplies values, factories and small hooks chosen by a fixed integer tag, with one shared
 * instance per tag in the companion. create() builds MineralRecommendations for tag 16 and
 * otherwise delegates to AnalyticsConnectorRegistrar. get() maps tags 0 to 13 to fixed values. The
 * cache, lifecycle and receiver overrides behave the same for every tag, and the companion adds
 * builders for a back-stack scope object and a launch Intent.
 */
package app.measurement

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import androidx.lifecycle.Lifecycle
import app.bridge.BridgeContext
import app.bridge.BridgeFactory
import com.google.android.gms.internal.measurement.zzpc
import com.google.android.gms.internal.measurement.zzpi
import com.google.android.gms.internal.measurement.zzpl
import com.google.android.gms.internal.measurement.zzpu
import com.google.android.gms.internal.measurement.zzqg
import com.google.android.gms.internal.measurement.zzqm
import com.google.android.gms.internal.measurement.zzrh
import com.google.android.gms.internal.mlkit_common.zzss
import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.calorieMacroTracking.CalorieMacrosCyclingActivity
import keys.CacheKey
import timing.CacheStrategy
import recommendations.MineralRecommendations
import food.FoodCategoryConfig
import androidx.compose.foundation.layout.BoxScope
import androidx.navigation.NavDestination
import navigation.NavViewModelStoreOwner
import storage.CacheStorage
import lifecycle.LifecycleAware
import lifecycle.LifecycleListener
import repository.CountryRepository
import common.UpdateDescriptionBinding
import java.io.File
import java.util.UUID
import kotlin.reflect.jvm.internal.impl.resolve.scopes.receivers.ReceiverValue
import kotlin.reflect.jvm.internal.impl.types.KotlinType

class FeatureProvider(val tag: Int) : DialogCallback, CacheStrategy, BridgeFactory,
    CacheStorage,
    LifecycleAware,
    ReceiverValue {

    /**
     * Reads the monotonic clock since boot, which keeps counting in deep sleep and ignores
     * wall-clock changes, so the difference between two readings is a valid duration.
     */
    override fun getElapsedRealtime(): Long {
        return SystemClock.elapsedRealtime()
    }

    /**
     * Preparing the cache does nothing and getCacheFile always returns null, so callers must
     * handle a missing file.
     */
    override fun prepareCache(key: CacheKey, repository: CountryRepository) {
    }

    override fun getCacheFile(key: CacheKey): File? {
        return null
    }

    /**
     * Only tag 16 takes the first branch, and no companion instance uses 16. In that branch the
     * context must be an UpdateDescriptionBinding or the cast throws. Every other tag passes the
     * context unchanged to the registrar.
     */
    override fun create(ctx: BridgeContext): Any {
        when (this.tag){
            16 -> {
                val reg = (ctx as UpdateDescriptionBinding)
                val configProvider = reg.get(FoodCategoryConfig::class.java)
                zzss.zzb("common")

                return MineralRecommendations(
                )
            }
            else -> {
                return AnalyticsConnectorRegistrar.zza(ctx)

            }
        }

    }

    /**
     * Tags 0 to 13 each return one fixed value, with toInt results boxed into Any. The companion's
     * tags 14 and 26 reach the else branch.
     */
    override fun get(): Any {
        when (this.tag) {
            0 -> {
                return zzpi.zzb()
            }

            1 -> {
                BarMath.items
                return zzpc.zze()
            }

            2 -> {
                BarMath.items
                return zzpc.zzau()
            }

            3 -> {
                BarMath.items
                return zzpc.zzL()
            }

            4 -> {
                BarMath.items
                return zzpc.zzf()
            }

            5 -> {
                BarMath.items
                return zzpc.zzV()
            }

            6 -> {
                BarMath.items
                return zzpc.zzo().toInt()
            }

            7 -> {
                BarMath.items
                return zzqm.zzb()
            }

            8 -> {
                BarMath.items
                return zzpc.zzae()
            }

            9 -> {
                BarMath.items
                return zzpc.zzD()
            }

            10 -> {
                BarMath.items
                return zzpc.zzw().toInt()
            }

            11 -> {
                BarMath.items
                return zzpu.zzd()
            }

            12 -> {
                BarMath.items
                return zzrh.zza()
            }

            13 -> {
                BarMath.items
                return zzpl.zzb()
            }

            else -> {

                return zzqg.zza()

            }

        }
    }

    /**
     * The listener is started as soon as it is registered and is never stopped, because stop()
     * ignores it.
     */
    override fun start(listener: LifecycleListener) {
        listener.onStart()
    }

    override fun stop(listener: LifecycleListener) {
    }

    /**
     * Every call throws IllegalStateException, so nothing may read a type from this receiver.
     */
    override fun getType(): KotlinType {
        throw IllegalStateException("This method should not be called")
    }

    companion object {
        /**
         * Each companion value is a singleton for its tag, so reading one never creates a new
         * provider.
         */
        val PROVIDER_26 = FeatureProvider(26)
        val PROVIDER_0 = FeatureProvider(0)
        val PROVIDER_6 = FeatureProvider(6)
        val PROVIDER_10 = FeatureProvider(10)
        val PROVIDER_7 = FeatureProvider(7)
        val PROVIDER_3 = FeatureProvider(3)
        val PROVIDER_1 = FeatureProvider(1)
        val PROVIDER_12 = FeatureProvider(12)
        val PROVIDER_8 = FeatureProvider(8)
        val PROVIDER_14 = FeatureProvider(14)
        val PROVIDER_5 = FeatureProvider(5)
        val PROVIDER_9 = FeatureProvider(9)
        val PROVIDER_4 = FeatureProvider(4)
        val PROVIDER_2 = FeatureProvider(2)
        val PROVIDER_13 = FeatureProvider(13)
        val PROVIDER_11 = FeatureProvider(11)
        fun createNavBackStackEntry(
            context: Context?,
            destination: NavDestination,
            arguments: Bundle?,
            hostLifecycleState: Lifecycle.State,
            viewModelStoreOwner: NavViewModelStoreOwner?
        ): BoxScope {
            // A fresh random UUID makes each entry's id distinct even for the same destination and
            // arguments, and the last constructor argument is always null.
            val uniqueId = UUID.randomUUID().toString()

            return BoxScope(
                context,
                destination,
                arguments,
                hostLifecycleState,
                viewModelStoreOwner,
                uniqueId,
                null
            )
        }

        fun createCalorieMacrosIntent(
            context: Context,
            launchMode: String = "launch_mode_open",
            source: String? = null
        ): Intent {
            // launchMode defaults to launch_mode_open. source defaults to null and is still stored
            // under extra_source, so readers must expect null.
            return Intent(context, CalorieMacrosCyclingActivity::class.java).apply {
                putExtra("extra_launch_mode", launchMode)
                putExtra("extra_source", source)
            }
        }
    }
}
