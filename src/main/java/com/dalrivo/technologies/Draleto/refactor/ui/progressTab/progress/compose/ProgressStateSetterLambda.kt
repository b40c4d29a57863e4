/*
 * Implements a single one-argument callback that writes an incoming value into a Compose state
 * holder, with switchIndex choosing the cast and any change to the value. Most branches store a
 * Boolean, String, Dp or TextFieldValue as it comes. Others strip spaces, threshold a Float,
 * toggle a day in a sorted set, keep only larger Dp values, read focus, build share-sheet content
 * from a post, or forward to an event handler. Branch 24 is the only one that returns something
 * other than Unit. A value of the wrong type for its branch throws ClassCastException. The holder
 * casts are unchecked, so a holder with the wrong element type is not caught at that point.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.compose

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.Dp
import app.meal.ui2.ChartEventHandler
import app.plan2.CheckItemData
import app.feed2.FeedPostListItem
import app.feed.ImageSize
import group.model.Post
import posts.PostGroup
import app.location.permission.ShareSheetIds
import app.pending.ShareSheetContent
import app.pending.ShareSheetState
import app.plan.week.DayOfWeekComparator
import java.time.DayOfWeek
import java.util.LinkedHashSet
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

/**
 * Implementing Function1<Any?, Any?> lets one instance serve wherever an untyped one-argument
 * callback is expected.
 */
class ProgressStateSetterLambda(
    val stateHolder: MutableState<*>,
    val switchIndex: Int,
) : Function1<Any?, Any?> {

    override fun invoke(value: Any?): Any? {
        when (switchIndex) {
            0 -> (stateHolder as MutableState<Boolean>).apply { this.value = value as Boolean }
            1 -> (stateHolder as MutableState<Boolean>).apply { this.value = value as Boolean }

            2 -> (stateHolder as MutableState<Boolean>).apply { this.value = value as Boolean }

            3 -> (stateHolder as MutableState<Boolean>).apply { this.value = value as Boolean }

            4 -> (stateHolder as MutableState<Boolean>).apply { this.value = value as Boolean }

            5 -> (stateHolder as MutableState<String>).apply { this.value = value as String }

            6 -> (stateHolder as MutableState<String>).apply {
                // Only the space character is removed, so "12 34" becomes "1234", while tabs and
                // other whitespace stay.
                this.value = (value as String).replace(" ", "")
            }

            7 -> (stateHolder as MutableState<Boolean>).apply {
                this.value = value as Boolean
            }

            8 -> (stateHolder as MutableState<Boolean>).apply {
                // A Float of 1 or more stores true, so 0.99 gives false and 1.0 gives true.
                this.value = (value as Float) >= 1f
            }

            9 -> (stateHolder as MutableState<String>).apply {
                this.value = value as String
            }

            10 -> (stateHolder as MutableState<String>).apply {
                this.value = value as String
            }

            11 -> (stateHolder as MutableState<Boolean>).apply {
                this.value = value as Boolean
            }

            12 -> (stateHolder as MutableState<Boolean>).apply {
                this.value = value as Boolean
            }

            13 -> (stateHolder as MutableState<String>).apply {
                this.value = value as String
            }

            // This toggles one day. A day that is present is removed and the set keeps its order.
            // A day that is absent is added, and the whole set is re-sorted with
            // DayOfWeekComparator(1) into a LinkedHashSet, so iteration follows that order.
            14 -> (stateHolder as MutableState<Set<DayOfWeek>>).apply {
                val toggledDay = value as DayOfWeek
                val current = this.value
                this.value = if (toggledDay in current) {
                    current - toggledDay
                } else {
                    (current + toggledDay)
                        .sortedWith(DayOfWeekComparator(1))
                        .toCollection(LinkedHashSet())
                }
            }

            15 -> (stateHolder as MutableState<Dp>).apply {
                this.value = value as Dp
            }

            16 -> (stateHolder as MutableState<Dp>).apply {
                this.value = value as Dp
            }

            17 -> (stateHolder as MutableState<Dp>).apply {
                val proposedValue = value as Dp
                // Only a larger Dp replaces the stored one, so the value never shrinks. With 40.dp
                // stored, 32.dp is ignored and 48.dp is stored. Branch 18 behaves the same.
                if (proposedValue > this.value) {
                    this.value = Dp(proposedValue.value)
                }
            }

            18 -> (stateHolder as MutableState<Dp>).apply {
                val proposedValue = value as Dp
                if (proposedValue > this.value) {
                    this.value = Dp(proposedValue.value)
                }
            }

            19 -> (stateHolder as MutableState<String>).apply { this.value = value as String }

            20 -> (stateHolder as MutableState<String>).apply {
                this.value = value as String
            }

            21 -> (stateHolder as MutableState<TextFieldValue>).apply { this.value = value as TextFieldValue }

            22 -> (stateHolder as MutableState<TextFieldValue>).apply { this.value = value as TextFieldValue }

            23 -> (stateHolder as MutableState<Boolean>).apply {
                // Only the focused flag is kept, not the whole FocusState.
                this.value = (value as FocusState).isFocused
            }

            // This branch reads the holder and never writes it. It returns a shape built from the
            // incoming Float.
            24 -> {
                val rawValue = value as Float
                val sheetValue = stateHolder.value as ShareSheetState?
                // The corner shape follows the drag progress only in the first sheet mode.
                return if (sheetValue?.mode?.ordinal == 0) {
                    // The Float becomes a percent radius: 0 gives 50, 0.5 gives 25 and 1 gives 0.
                    // toInt truncates, so 0.33 gives 33.
                    RoundedCornerShape(((1f - rawValue) * 50f).toInt())
                } else {
                    // A null sheet state also lands here, because the ordinal check then yields
                    // null rather than 0.
                    RoundedCornerShape(25.dp)
                }
            }

            25 -> (stateHolder as MutableState<ShareSheetContent?>).apply {
                val post = value as Post
                val width = post.imageWidth
                val height = post.imageHeight
                // The size is used only when both dimensions are present and positive. Otherwise
                // the aspect fields are null, and width and height pass through as they are.
                val size = if (width != null && height != null && width > 0 && height > 0) {
                    ImageSize(width, height)
                } else {
                    null
                }
                val group = PostGroup.create(post.groupId, picture = post.groupPicture, name = post.groupName)
                // The content wraps the post as a feed item together with its post and group ids.
                // The last two arguments are left null.
                this.value = ShareSheetContent(
                    FeedPostListItem(
                        post.id,
                        post.authorId,
                        post.authorName,
                        post.authorPicture,
                        group,
                        post.text,
                        post.imageUrl,
                        size?.width ?: width,
                        size?.height ?: height,
                        size?.aspectRatio(),
                        size?.aspect(),
                        post.createdAt.time,
                        post.likeCount,
                        post.commentCount,
                        post.shareCount,
                        post.isLiked,
                        post.isSaved,
                        post.isPinned,
                        isEdited = post.isEdited,
                        isHidden = post.isHidden,
                    ),
                    ShareSheetIds(post.id, post.groupId),
                    null,
                    null,
                )
            }

            26 -> (stateHolder as MutableState<String>).apply {
                this.value = value as String
            }

            27 -> (stateHolder as MutableState<Boolean>).apply {
                this.value = value as Boolean
            }

            // This branch writes no state. It reads the current handler and forwards the item to
            // onCheckItem.
            28 -> (stateHolder as State<ChartEventHandler>).value.onCheckItem(value as CheckItemData)

            else -> (stateHolder as MutableState<Boolean>).apply { this.value = value as Boolean }
        }
        // Every branch except 24 ends here and returns Unit, whatever it stored.
        return Unit
    }
}
