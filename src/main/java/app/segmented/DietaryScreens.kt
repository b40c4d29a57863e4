/*
 * Renders a rating card for a chat: a header row, then either placeholder texts when the rating
 * has no level, or a three-slot level indicator followed by the rating text in an expandable
 * markdown section. DisplayRatingSection builds the card and hands a locale-adjusted context to
 * DisplayLevelPicker. DisplayLevelPicker draws the segmented bar and delegates the floating labels
 * to DisplayLevelSelector. The label row and the bar row each lay out three weight(1f) slots split
 * by 4dp spacers, so a label sits over its segment only while both rows keep that same structure.
 */
package app.segmented

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat.items.DialogCallback as RatingMessage
import coach.ChatCallback
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import components.ExpandableSection
import decorations.ArrowIndicator
import app.time.dropShadowMedium as cardStyle
import app.markdown.MarkdownParser
import app.migrations.AppPreferences
import app.permission.UserSession
import app.notifications4.applyLocaleContext
import utils.nonScaledSp
import kotlin.random.Random

/**
 * Picks between two bodies by whether rating?.level is null, so a rating object without a level
 * still gets the placeholder texts. hasRated and chatCallback are only passed on to the expandable
 * text section.
 */
@Composable
fun DisplayRatingSection(
    isChatting: Boolean,
    hasRated: Boolean,
    rating: RatingMessage?,
    chatCallback: ChatCallback
) {
    // The composition's context is used directly for the header string, so that string follows the
    // device configuration rather than the user's language.
    val context: Context = LocalContext.current
    val user: User? = UserSession.user
    // Falls back to "EN" when there is no session user or the user has no databaseLanguage.
    val userLanguage: String = user?.databaseLanguage ?: "EN"
    // Only DisplayLevelPicker receives this context, so only the level labels are resolved in the
    // user's language.
    val localeContext = applyLocaleContext(context, userLanguage)
    Column( modifier = Modifier.padding(horizontal = 16.dp)) {
        Spacer(modifier = Modifier.height(25.dp))
        Column(
            modifier = Modifier
                .cardStyle()
                .background(colorResource(2131100352), RoundedCornerShape(10.dp))
                .border(0.5.dp, colorResource(2131100353), RoundedCornerShape(10.dp))
                .padding(horizontal = 12.dp)
        ) {
            Spacer(modifier = Modifier.height(12.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(2131232459),
                    contentDescription = "",
                    modifier = Modifier.size(20.dp),
                    colorFilter = ColorFilter.tint(colorResource(R.color.text_color))
                )
                Spacer(modifier = Modifier.width(6.dp))
                // The header text is read through context.getString, while the placeholder texts
                // below use stringResource.
                Text( text =  context.getString(R.string.select_placeholder), color = colorResource(R.color.text_color), fontSize = 15.sp, fontWeight = FontWeight(510), fontFamily = FontFamily(Font(2131296269)), lineHeight = 20.sp)
            }
            Spacer(modifier = Modifier.height(12.dp))
            HorizontalDivider(thickness = 0.5.dp, color = colorResource(2131100354))
            Spacer(modifier = Modifier.height(15.dp))
            // Placeholder branch: two centred texts padded by 40dp above and 60dp below, in place
            // of the picker.
            if( rating?.level == null){
                Column( horizontalAlignment = Alignment.CenterHorizontally) {
                    Spacer(modifier = Modifier.height(40.dp))
                    BasicText( text =  stringResource(R.string.responsive_metabolism), style = LocalTextStyle.current.copy(color = colorResource(R.color.color_natural_light_grey), fontSize = 15.sp, fontFamily = FontFamily(Font(2131296269)), textAlign = TextAlign.Center, lineHeight = 20.sp))
                    Spacer(modifier = Modifier.height(8.dp))
                    BasicText( text =  stringResource(R.string.rate_level), style = LocalTextStyle.current.copy(color = colorResource(R.color.color_natural_light_grey), fontSize = 14.sp, fontFamily = FontFamily(Font(2131296270)), textAlign = TextAlign.Center))
                    Spacer(modifier = Modifier.height(60.dp))
                }
            } else{
                // The rating is non-null here, because a null rating makes rating?.level null and
                // takes the branch above.
                DisplayLevelPicker( localeContext, rating)
                Spacer(modifier = Modifier.height(15.dp))
                HorizontalDivider(thickness = 0.5.dp, color = colorResource(2131100354))
                Spacer(modifier = Modifier.height(10.dp))
                if (rating != null) {
                    // Keyed on chatCallback, so the same lambda instance is reused across
                    // recompositions and a new one is built only when the callback object changes.
                    val onLinkClick = remember(chatCallback) { { link: String -> chatCallback.onLinkClicked(link) } }
                    // The rating text is converted to a spannable tinted with the text colour
                    // before being shown. Link taps inside it are routed to
                    // chatCallback.onLinkClicked.
                    ExpandableSection(MarkdownParser.toSpannable(rating.text, colorResource(R.color.text_color)),
                        hasRated, null, 0, 0, onLinkClick )
                }
                Spacer(modifier = Modifier.height(15.dp))
            }
        }
    }
}



/**
 * Draws one label bubble with a downward arrow above each of the three bar segments. It shows only
 * the bubble for currentLevel, while the other two keep their space at zero alpha. The label text
 * comes from the passed context, unless the preference check below is true.
 */
@Composable
fun DisplayLevelSelector(
    context: Context,
    shape: RoundedCornerShape,
    sizeModifier: Modifier,
    currentLevel: NutritionalLevel
) {

    val context1 =  LocalContext.current
    // The preferences object is created on the first prefs.value read. The three option checks
    // below then share that one instance within a single composition.
    val prefs = lazy { AppPreferences(context1)}
    // When isDobby() is true, the three labels are fixed or randomly chosen strings in place of
    // the low, medium and high string resources.
    val option1 = if(prefs.value.isDobby()){
        if( Random.nextInt(0, 10) <= 9){
            "Wack"
        } else{
            "Vegano"
        }
    } else{ context.getString(R.string.low) }

    val option2 =  if(prefs.value.isDobby()){
        "Mid"
    } else{ context.getString(R.string.medium) }
    val option3 = if(prefs.value.isDobby()){
        if( Random.nextInt(0, 10) <= 9){
            "\uD83D\uDC4D"
        } else{
            "Todo bien máster"
        }
    } else{ context.getString(R.string.high) }
    // Row with three equal-weight sections; only the current level's label is visible
    Row(
        modifier = Modifier
    ) {
        // Alpha 0 hides the column but keeps its measured width, so all three slots stay equal.
        // For MEDIUM, only the middle column draws and the outer two stay blank.
        Column(
            modifier = Modifier
                .weight(1f)
                .wrapContentHeight()
                .alpha(if (currentLevel == NutritionalLevel.LOW) 1f else 0f),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Box(
                modifier = Modifier
                    .background(colorResource(2131100355), shape)
            ) {
                Text(
                    text = option1,
                    modifier = Modifier.padding(start = 8.dp, top = 6.dp, end = 8.dp, bottom = 6.dp),
                    color = colorResource(R.color.color_natural_silver),
                    fontSize = 14.nonScaledSp,
                    fontFamily = FontFamily(Font(2131296269)),
                )
            }
            // The arrow takes its size from the picker's 15x9dp modifier and is shifted up 1dp so
            // it overlaps the bottom edge of the bubble above it. It is tinted with the bubble's
            // background colour.
            ArrowIndicator(sizeModifier.offset(0.dp, (-1).dp), colorResource(2131100355), null)
            Spacer(modifier = Modifier.height(4.dp))
        }
        // This 4dp spacer matches the gap between bar segments in DisplayLevelPicker, which keeps
        // each label centred over its segment.
        Spacer(modifier = Modifier.width(4.dp))
        Column(
            modifier = Modifier
                .weight(1f)
                .wrapContentHeight()
                .alpha(if (currentLevel == NutritionalLevel.MEDIUM) 1f else 0f),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Box(
                modifier = Modifier
                    .background(colorResource(2131100359), shape)
            ) {
                Text(
                    text = option2,
                    modifier = Modifier.padding(start = 8.dp, top = 6.dp, end = 8.dp, bottom = 6.dp),
                    color = colorResource(R.color.color_natural_persian_green),
                    fontSize = 14.nonScaledSp,
                    fontFamily = FontFamily(Font(2131296269)),
                )
            }
            ArrowIndicator(sizeModifier.offset(0.dp, (-1).dp), colorResource(2131100359), null)
            Spacer(modifier = Modifier.height(4.dp))
        }
        Spacer(modifier = Modifier.width(4.dp))
        Column(
            modifier = Modifier
                .weight(1f)
                .wrapContentHeight()
                .alpha(if (currentLevel == NutritionalLevel.HIGH) 1f else 0f),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Box(
                modifier = Modifier
                    .background(colorResource(2131100357), shape)
            ) {
                Text(
                    text = option3,
                    modifier = Modifier.padding(start = 8.dp, top = 6.dp, end = 8.dp, bottom = 6.dp),
                    color = colorResource(R.color.color_green_dark),
                    fontSize = 14.nonScaledSp,
                    fontFamily = FontFamily(Font(2131296269)),
                )
            }
            ArrowIndicator(sizeModifier.offset(0.dp, (-1).dp), colorResource(2131100357), null)
            Spacer(modifier = Modifier.height(4.dp))
        }

    }

}


/**
 * Stacks the label row on top of a bar of three rounded segments, each 10dp high. One
 * RoundedCornerShape(8dp) is shared by the bubbles and the segments.
 */
@Composable
fun DisplayLevelPicker(
    context: Context,
    rating: RatingMessage?,
) {
    val shape = RoundedCornerShape(8.dp)
    val indicatorModifier = Modifier.width(15.dp).height(9.dp)
    // Defaults to MEDIUM when the rating or its level is null. DisplayRatingSection, however,
    // calls this only after checking that the level is non-null.
    val currentLevel = rating?.level ?: NutritionalLevel.MEDIUM
    Column(
        modifier = Modifier
            .fillMaxWidth()
    ) {
        DisplayLevelSelector(context, shape, indicatorModifier, currentLevel)
        // Only the segment matching currentLevel gets its own colour, and the other two use
        // chat_text_color. For HIGH, the third segment takes color_green_usage and the first two
        // share the neutral colour.
        Row {
            Box(
                modifier = Modifier
                    .weight(1f)
                    .height(10.dp)
                    .background(if (currentLevel == NutritionalLevel.LOW) colorResource(R.color.color_silver_foil) else colorResource(R.color.chat_text_color), shape)
            ) {}
            Spacer(modifier = Modifier.width(4.dp))
            Box(
                modifier = Modifier
                    .weight(1f)
                    .height(10.dp)
                    .background(if (currentLevel == NutritionalLevel.MEDIUM) colorResource(R.color.color_artic_wolf) else colorResource(R.color.chat_text_color), shape)
            ) {}
            Spacer(modifier = Modifier.width(4.dp))
            Box(
                modifier = Modifier
                    .weight(1f)
                    .height(10.dp)
                    .background(if (currentLevel == NutritionalLevel.HIGH) colorResource(R.color.color_green_usage) else colorResource(R.color.chat_text_color), shape)
            ) {}
        }
    }
}
