/*
 * Renders the stored text through one of four composables picked by variant, each receiving the
 * flags, the composer and the text, wrapped as a (Composer, Int) -> Unit.
 */
package paywall

import androidx.compose.runtime.Composer
import features.FeatureRow
import labels.SectionLabel
import androidx.compose.runtime.Composable

class MessageDialogLambda(
    val flags: Int,
    val text: String,
    val variant: Int // 0: BenefitItem, 2: FeatureRow, 3 and others: SectionLabel
    ) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        (@Composable {
        when (variant) {
            0 -> {
                BenefitItem(flags, 1, composer, text)
            }
            // Variant 1 passes 49 as the second argument, where the other branches pass 1.
            1 -> {
                com.facebook.appevents.m_2.o(flags, 49, composer, text)
            }
            2 -> {
                FeatureRow(flags, 1, composer, text)
            }
            else -> {
                SectionLabel(flags, 1, composer, text)
            }
        }
        } as (Composer, Int) -> Unit)(composer, 0)
    }
}
