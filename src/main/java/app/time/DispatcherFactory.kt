/*
 * Supplies coroutine dispatchers through the Firebase components container and holds the range
 * check used by Timestamp. Each enum constant is a ComponentFactory whose create asks the
 * container for an Executor registered under one concurrency qualifier annotation and wraps it
 * with asCoroutineDispatcher. validateTimestamp runs from the Timestamp init block, so every
 * Timestamp, including one read from a Parcel, passes through it.
 */
package app.time

import com.google.firebase.components.Qualified as ActivityResultCallback
import com.google.firebase.components.ComponentContainer as BottomPaddingInsetsListener
import com.google.firebase.components.ComponentFactory
import java.util.concurrent.Executor
import app.compose3.StringFormatter
import com.google.firebase.annotations.concurrent.UiThread as AcceptRequestAction
import com.google.firebase.annotations.concurrent.Background as BackAction
import com.google.firebase.annotations.concurrent.Blocking as BannerHelper
import com.google.firebase.annotations.concurrent.Lightweight as UnconfinedQualifier
import com.google.firebase.components.ComponentContainer as UpdateDescriptionBinding
import kotlinx.coroutines.asCoroutineDispatcher

public enum class DispatcherFactory : ComponentFactory<Any> {
    IO {
        override fun create(container: BottomPaddingInsetsListener): Any {
            // ActivityResultCallback is the Firebase Qualified type, used here to request the
            // Executor marked with the Blocking annotation, imported as BannerHelper.
            val executor = (container as UpdateDescriptionBinding).get(
                ActivityResultCallback(BannerHelper::class.java, Executor::class.java)
            ) as Executor
            return executor.asCoroutineDispatcher()
        }
    },

    DEFAULT {
        override fun create(container: BottomPaddingInsetsListener): Any {
            // Same lookup, keyed by the Background annotation imported as BackAction.
            val executor = (container as UpdateDescriptionBinding).get(
                ActivityResultCallback(BackAction::class.java, Executor::class.java)
            ) as Executor
            return executor.asCoroutineDispatcher()
        }
    },

    MAIN {
        override fun create(container: BottomPaddingInsetsListener): Any {
            // Keyed by the UiThread annotation, imported as AcceptRequestAction.
            val executor = (container as UpdateDescriptionBinding).get(
                ActivityResultCallback(AcceptRequestAction::class.java, Executor::class.java)
            ) as Executor
            return executor.asCoroutineDispatcher()
        }
    },

    UNCONFINED {
        override fun create(container: BottomPaddingInsetsListener): Any {
            // Keyed by the Lightweight annotation, imported as UnconfinedQualifier.
            val executor = (container as UpdateDescriptionBinding).get(
                ActivityResultCallback(UnconfinedQualifier::class.java, Executor::class.java)
            ) as Executor
            return executor.asCoroutineDispatcher()
        }
    };

    companion object {
        fun validateTimestamp(nanoseconds: Int, seconds: Long) {
            // Nanoseconds are checked first, so when both values are out of range the exception
            // names nanoseconds, and the message lambda runs only on failure.
            require(nanoseconds in 0..999_999_999) {
                StringFormatter.formatMessage(nanoseconds, "Timestamp nanoseconds out of range: ")
            }
            // Bounds are inclusive, so seconds = 253_402_300_800 throws IllegalArgumentException
            // while 253_402_300_799 passes.
            require(seconds in -62_135_596_800L..253_402_300_799L) {
                StringFormatter.formatMessage(seconds, "Timestamp seconds out of range: ")
            }
        }
    }
}
