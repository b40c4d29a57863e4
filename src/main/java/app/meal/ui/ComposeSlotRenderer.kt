/*
 * Draws one of several fixed pieces of UI chosen by the slot number given at construction, and
 * reads the shared MutableState differently in each slot. Slots 0, 3 and every other value show a
 * localized label, cast the state to Boolean and add a small progress spinner while it is false.
 * Slot 2 casts the state to EmojiCategory and shows a localized group title. Slot 1 draws a banner
 * whose close icon hands the state to dismissBanner. The casts are unchecked, so the caller must
 * pair each slot with a state of the matching type, or composition throws ClassCastException.
 */
package app.meal.ui
import com.dalrivo.technologies.Draleto.R

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.toFontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.notes.ui.EmojiCategory
import androidx.compose.material.CircularProgressIndicator
import app.notifications4.noRippleClickable
import app.notifications4.NotificationUtils.toScaledSize
import app.ui.theme.ButtonTextColor
import unnamed.baseTextStyle

/**
 * The slot is fixed for the life of the object, so one instance always renders the same branch of
 * the when in invoke.
 */
class ComposeSlotRenderer(
    private val context: Context,
    private val state: MutableState<*>,
    private val slot: Int,
) {
    @Composable
    operator fun invoke(scope: Any) {
        when (slot) {
            0 -> {
                // The label is read through context rather than stringResource, so it resolves
                // against that context's configuration.
                val text = context.getString(R.string.cancel)
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = text,
                        color = ButtonTextColor,
                        fontSize = 16.sp,
                        fontFamily = Font(R.font.outfit_medium).toFontFamily(),
                    )
                    // The spinner shows only while the flag is false. For example, false gives the
                    // label plus a spinner, and true gives the label alone.
                    if (!(state.value as Boolean)) {
                        // The size is applied before the padding, so the 4dp start gap sits inside
                        // the 20dp box rather than adding to it.
                        CircularProgressIndicator(Modifier.size(20.dp).padding(start = 4.dp))
                    }
                }
            }

            1 -> {
                // The padding comes before the clip, so the 20dp side and 25dp bottom margins lie
                // outside the rounded card. The clip, background and border all use the same 12dp
                // shape, so the fill and the outline corners coincide.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 20.dp, end = 20.dp, bottom = 25.dp)
                        .clip(RoundedCornerShape(12.dp))
                        .background(colorResource(R.color.banner_background), RoundedCornerShape(12.dp))
                        .border(1.dp, colorResource(R.color.banner_border), RoundedCornerShape(12.dp)),
                ) {
                    // The close icon is pinned to the top-end corner, inset 10.5dp from the top
                    // and 12.5dp from the end, at 15dp square. Tapping it passes the context and
                    // the shared state to dismissBanner, with no ripple.
                    Image(
                        painter = painterResource(R.drawable.ic_close),
                        contentDescription = "",
                        modifier = Modifier
                            .align(Alignment.TopEnd)
                            .padding(top = 10.5.dp, end = 12.5.dp)
                            .size(15.dp)
                            .noRippleClickable { dismissBanner(context, state) },
                        colorFilter = ColorFilter.tint(colorResource(R.color.banner_text)),
                    )
                    Column {
                        Row(
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // The 16dp spacers here and at the end of the row give the content
                            // equal start and end insets inside the card.
                            Spacer(modifier = Modifier.width(16.dp))
                            Column {
                                // The 15dp top spacer, 12dp middle spacer and 15dp bottom spacer,
                                // together with the 45dp pill, set the height of the text column.
                                Spacer(modifier = Modifier.height(15.dp))
                                Text(
                                    text = stringResource(R.string.banner_title),
                                    color = colorResource(R.color.banner_text),
                                    fontSize = 16.sp,
                                    fontFamily = Font(R.font.outfit_medium).toFontFamily(),
                                )
                                Spacer(modifier = Modifier.height(12.dp))
                                // The pill has a fixed 45dp height, and its width wraps the label
                                // plus 12dp of padding on each side. The background carries its
                                // own 10dp shape, so the corners are rounded even though the clip
                                // follows it. A tap calls openBannerAction with the context.
                                Column(
                                    modifier = Modifier
                                        .height(45.dp)
                                        .wrapContentWidth()
                                        .background(colorResource(R.color.banner_button), RoundedCornerShape(10.dp))
                                        .clip(RoundedCornerShape(10.dp))
                                        .noRippleClickable { openBannerAction(context) },
                                    verticalArrangement = Arrangement.Center,
                                    horizontalAlignment = Alignment.CenterHorizontally,
                                ) {
                                    Text(
                                        text = stringResource(R.string.banner_action),
                                        modifier = Modifier.padding(horizontal = 12.dp),
                                        color = colorResource(R.color.banner_button_text),
                                        fontSize = 14.sp,
                                        fontFamily = Font(R.font.outfit_medium).toFontFamily(),
                                    )
                                }
                                Spacer(modifier = Modifier.height(15.dp))
                            }
                            // This weighted spacer takes up the leftover row width, which pushes
                            // the illustration to the end of the row.
                            Spacer(modifier = Modifier.weight(1f))
                            Image(
                                painter = painterResource(R.drawable.banner_illustration),
                                contentDescription = "",
                            )
                            Spacer(modifier = Modifier.width(16.dp))
                        }
                    }
                }
            }

            2 -> {
                Row(
                    modifier = Modifier.height(20.dp).padding(start = 4.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    (state.value as EmojiCategory).group.let { group ->
                        val text = when (group) {
                            "Smileys & Emotion" -> context.getString(R.string.emoji_category_smileys_emotion)
                            "Food & Drink" -> context.getString(R.string.emoji_category_food_drink)
                            "Animals & Nature" -> context.getString(R.string.emoji_category_animals_nature)
                            "Travel & Places" -> context.getString(R.string.emoji_category_travel_places)
                            "Activities" -> context.getString(R.string.emoji_category_activities)
                            "Symbols" -> context.getString(R.string.emoji_category_symbols)
                            "Objects" -> context.getString(R.string.emoji_category_objects)
                            "Flags" -> context.getString(R.string.emoji_category_flags)
                            "People & Body" -> context.getString(R.string.emoji_category_people_body)
                            else -> context.getString(R.string.emoji_category_default)
                        }
                        Text(
                            text = text,
                            color = colorResource(R.color.emoji_category_title),
                            style = baseTextStyle().copy(fontSize = 14.toScaledSize()),
                        )
                    }
                }
            }

            3 -> {
                // Unlike the other label slots, this one emits the text and spinner straight into
                // the caller's layout scope without a Row, so their arrangement depends on that
                // parent. The text is also white here rather than ButtonTextColor.
                Text(
                    text = context.getString(R.string.remove_photo),
                    color = Color.White,
                    fontSize = 16.sp,
                    fontFamily = Font(R.font.outfit_medium).toFontFamily(),
                )
                if (!(state.value as Boolean)) {
                    CircularProgressIndicator(Modifier.size(20.dp).padding(start = 4.dp))
                }
            }

            else -> {
                // This branch handles every slot outside 0 to 3, including negative ones. It
                // matches slot 0 except for the remove_photo label.
                Row {
                    Text(
                        text = context.getString(R.string.remove_photo),
                        color = ButtonTextColor,
                        fontSize = 16.sp,
                        fontFamily = Font(R.font.outfit_medium).toFontFamily(),
                    )
                    if (!(state.value as Boolean)) {
                        CircularProgressIndicator(Modifier.size(20.dp).padding(start = 4.dp))
                    }
                }
            }
        }
    }
}
