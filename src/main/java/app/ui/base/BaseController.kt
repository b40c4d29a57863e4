/*
 * Abstract base whose two untyped fields, context and data, hold different things depending on the
 * constructor used. Each method casts them to the type it needs, so it works only on an instance
 * built by the matching constructor. Otherwise the cast throws ClassCastException. Receiver
 * registration needs an AppDelegate in data. Menu wrapping caches in a SimpleArrayMap. Loader
 * creation needs a Class in data and a Context in context.
 */
package app.ui.base

import android.content.Context
import android.content.IntentFilter
import android.net.Uri
import android.view.MenuItem
import collection.SimpleArrayMap
import com.facebook.internal.c_2
import delegate.AppDelegate
import fileloader.ResourceLoader
import menusupport.SupportMenuItem
import menuwrapper.MenuItemWrapper
import modelloader.ActivityResultCallback
import modelloader.Loader
import modelloader.LoaderFactory
import java.io.File
import java.util.ArrayList

abstract class BaseController : LoaderFactory {

    /**
     * Preallocates the two-slot array that updateBounds writes into.
     */
    constructor() {
        data = IntArray(2)
    }

    constructor(delegate: AppDelegate) {
        data = delegate
    }

    abstract fun setListener(listener: TransitionListener)

    abstract fun start()
    abstract fun stop()
    abstract fun onPause()
    abstract fun onResume()
    abstract fun onStop()
    abstract fun release()
    abstract fun getOffsets(widthMeasureSpec: Int): IntArray?
    abstract fun getIndices(heightMeasureSpec: Int): IntArray?

    open fun unregisterReceiver() {
        // The registered c_2 receiver is kept in context. A non-null value means something may
        // currently be registered.
        val localContext = this.context as c_2?
        if (localContext != null) {
            // Android throws IllegalArgumentException for a receiver that is not registered. That
            // case is ignored, and the field is still cleared so the next registration creates a
            // fresh receiver.
            try {
                (data as AppDelegate).context.unregisterReceiver(localContext)
            } catch (ignored: IllegalArgumentException) {
            }
            context = null
        }
    }

    abstract val count: Int

    open fun wrapMenuItem(item: MenuItem): MenuItem {
        if (item is SupportMenuItem) {
            val wrapper = item
            // The cache is created lazily with capacity 0. Its creation replaces whatever data
            // held before, which requires data to be null or already this map.
            if (data as SimpleArrayMap<*, *>? == null) {
                data = SimpleArrayMap<SupportMenuItem, MenuItem>(0)
            }
            @Suppress("UNCHECKED_CAST")
            val menuWrappers = data as SimpleArrayMap<SupportMenuItem, MenuItem>
            var compatItem: MenuItem? = menuWrappers.get(wrapper)
            if (compatItem == null) {
                // One wrapper is kept per SupportMenuItem, so wrapping the same item twice returns
                // the same wrapper.
                compatItem = MenuItemWrapper(context as Context, wrapper)
                menuWrappers.put(wrapper, compatItem)
            }
            return compatItem
        }
        return item
    }

    abstract fun createIntentFilter(): IntentFilter

    open fun registerReceiver() {
        // Unregistering first prevents a second registration of the same receiver.
        unregisterReceiver()
        val filter = createIntentFilter()
        // With an empty filter, the method returns after unregistering and leaves no receiver
        // registered.
        if (filter.countActions() == 0) {
            return
        }
        if (context as c_2? == null) {
            context = c_2(this, 12)
        }

        (data as AppDelegate).context.registerReceiver(context as c_2, filter)
    }

    constructor(context: Context) {
        this.context = context
    }

    constructor(context: Context, clazz: Class<*>) {
        this.context = context
        data = clazz
    }

    /**
     * Fills the list with capacity new BadgeType objects. A capacity of 0 or less leaves it empty.
     */
    constructor(capacity: Int) {
        val itemCount = capacity
        val values = ArrayList<Any>()
        repeat(itemCount) {
            values.add(BadgeType())
        }
        data = values
    }

    companion object {
        /**
         * Computes (index - total) / step in floating point. For example, index 5, total 3 and
         * step 4 give 0.5. A step of 0 gives Infinity or NaN rather than an exception.
         */
        @JvmStatic
        fun progressOf(index: Int, total: Int, step: Int): Float =
            ((index - total).toFloat()) / step.toFloat()
    }

    open fun updateBounds(x: Int, y: Int): IntArray? {
        // Negative or equal coordinates return null and leave the stored pair unchanged.
        if (x < 0 || y < 0) return null
        if (x == y) return null
        // Returns the shared array itself. A later call overwrites the values seen by earlier
        // callers.
        val bounds = data as IntArray
        bounds[0] = x
        bounds[1] = y
        return bounds
    }

    open val text: String
        get() = context as String?
            ?: throw UninitializedPropertyAccessException("lateinit property text has not been initialized")

    /**
     * Builds one loader for File models and one for Uri models with the same data class, then
     * combines them into a ResourceLoader.
     */
    override fun createLoader(multiFactory: ActivityResultCallback): Loader {
        val cls = File::class.java
        val dataClass = data as Class<*>

        val fileLoader: Loader = multiFactory.build(cls, dataClass)
        val uriLoader: Loader = multiFactory.build(Uri::class.java, dataClass)
        val appContext: Context = context as Context

        return ResourceLoader(
            appContext,
            fileLoader,
            uriLoader,
            dataClass
        )
    }

    // What these hold depends on the constructor that built the instance.
    @JvmField
    var context: Any? = null

    @JvmField
    var data: Any? = null
}
