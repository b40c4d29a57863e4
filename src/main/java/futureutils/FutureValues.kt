package futureutils

import com.google.common.util.concurrent.Uninterruptibles
import java.util.concurrent.Future

/** Reads the value of a future that is already done, through Guava's [Uninterruptibles.getUninterruptibly]. */
object FutureValues {
    @JvmStatic
    fun <V> getCompleted(future: Future<V>): V = Uninterruptibles.getUninterruptibly(future)
}
