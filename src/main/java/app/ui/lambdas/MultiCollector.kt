/*
 * A single FlowCollector whose mode chooses how each emitted value is handled and how the owner,
 * source, state and callback arguments are cast; wrong arguments for a mode throw
 * ClassCastException. Mode 0 starts or ends a text input session, mode 1 turns a month list's
 * scroll position into a month start time, mode 2 applies a saved profile, mode 3 routes action
 * results to messages and close callbacks, mode 4 launches a selection animation, and any other
 * mode handles scroll events.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.ui.lambdas

import actions.ActionResult
import actions.Close
import actions.PostMessageAndClose
import actions.ShowMessage
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.text.input.ImeOptions
import androidx.compose.ui.text.input.TextInputService
import animation.AnimateToSelection
import androidx.compose.material3.internal.CalendarModelImpl
import editprofile.EditProfileClosed
import editprofile.EditProfileNavigator
import editprofile.EditProfileResult
import editprofile.ProfileSaved
import feed.PostItem
import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import main.MainViewModel
import main.SnackbarEvent
import profile.ProfileViewModel
import scroll.ScrollEvent
import scroll.ScrollToItem
import scroll.ScrollToTop
import selection.ScreenRouter
import app.format.ToastController as SnackbarController
import app.format.SnackbarType

class MultiCollector(
    val owner: Any,
    val source: Any,
    val state: Any,
    val callback: Any,
    val mode: Int,
) : FlowCollector<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                val shouldShowDateSelector = value as Boolean
                val layoutState = owner as TextFieldState
                // A session starts only when the value is true and the field has focus; a false
                // value or lost focus ends it.
                if (shouldShowDateSelector && layoutState.hasFocus) {
                    TextFieldHelpers.startInputSession(
                        source as TextInputService,
                        layoutState,
                        (state as ScreenRouter).value,
                        callback as ImeOptions,
                        (state as ScreenRouter).offsetMapping
                    )
                } else {
                    TextFieldHelpers.endInputSession(layoutState)
                }
            }
            1 -> {
                (value as Number).toInt()
                val calendarState = owner as LazyListState
                val currentMonth = calendarState.firstVisibleItemIndex
                // Each item is one month counted from the range's first year: with first 1900 and
                // index 1453, year is 1900 + 121 = 2021 and month is 1453 % 12 + 1 = 2.
                val year = (currentMonth / 12) + (callback as IntRange).first
                val month = (currentMonth % 12) + 1
                val date = (state as CalendarModelImpl).getMonth(LocalDate.of(year, month, 1))
                (source as (Long) -> Unit).invoke(date.startUtcTimeMillis)
            }
            2 -> {
                val event = value as EditProfileResult
                // Results other than ProfileSaved are ignored.
                if (event is ProfileSaved) {
                    val updatedProfile = event.profile
                    (owner as ProfileViewModel).uiState.update {
                        // Posts by the saved profile get its new username, photo URL and premium
                        // flag; every other post is kept as is.
                        it.copy(
                            profile = updatedProfile,
                            profilePosts = it.profilePosts.map { post ->
                                if (post.profileId == updatedProfile.id) {
                                    post.copy(
                                        profileUsername = updatedProfile.username,
                                        profilePhotoUrl = updatedProfile.photoUrl,
                                        authorIsPremium = updatedProfile.isPremium
                                    )
                                } else post
                            }
                        )
                    }
                    (source as MainViewModel).profileUpdates.postValue(updatedProfile)
                    (state as EditProfileNavigator).onResult(EditProfileClosed)
                    ((callback as () -> Unit).invoke())
                }
            }
            3 -> {
                val event = value as ActionResult
                // Results of any other type match no branch and are ignored.
                when (event) {
                    is ShowMessage -> {
                        (owner as SnackbarController).show(
                            event.message,
                            SnackbarType.POSITIVE
                        )
                    }
                    is PostMessageAndClose -> {
                        (source as MainViewModel).messages.post(
                            SnackbarEvent(event.message, SnackbarType.POSITIVE)
                        )
                        (state as () -> Unit).invoke()
                    }
                    is Close -> {
                        (callback as () -> Unit).invoke()
                    }
                }
            }
            4 -> {
                // The emitted value is only type-checked; the animation runs only while the source
                // state is true.
                value as Boolean
                if ((source as State<Boolean>).value) {
                    println("ANIMATINGGGG ")
                    (owner as CoroutineScope).launch(
                        block = AnimateToSelection(state as LazyListState, callback as MutableState<*>)
                    )
                }
            }
            else -> handleEvent(value as ScrollEvent)
        }
    }

    /**
     * Scrolls the list to the top, or to the item with the requested id and then
     * records that id and bumps the highlight counter.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun handleEvent(event: ScrollEvent) {
        when (event) {
            ScrollToTop -> {
                // Waits for the next frame before scrolling
                withFrameNanos { }
                // An empty list has no item 0, so nothing is scrolled.
                if ((source as MutableState<List<*>>).value.isEmpty()) return
                (owner as LazyListState).scrollToItem(0, 0)
            }
            is ScrollToItem -> {
                // Matches the first PostItem with the requested id; when none matches, no scroll,
                // id or counter change happens.
                val index = (source as MutableState<List<*>>).value.indexOfFirst {
                    it is PostItem && it.id == event.itemId
                }
                if (index != -1) {
                    (owner as LazyListState).scrollToItem(index, 0)
                    (state as MutableState<Long>).value = event.itemId
                    val counter = callback as MutableIntState
                    // Increments on every successful scroll, even to the same id, so observers of
                    // the counter see a change each time.
                    counter.intValue = counter.intValue + 1
                }
            }
        }
    }
}
