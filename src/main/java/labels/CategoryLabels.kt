package labels

import java.text.Normalizer
import java.util.Locale

/**
 * The category key that a food's category label stands for: the label without accents, in lower
 * case, with each run of other characters as one "-" ("Coffee and herbal teas" gives
 * "coffee-and-herbal-teas", a FoodCategory id). Food looks the key up with CategoryKey.fromString,
 * which gives OTHERS for a key that names no category.
 */
fun mapLabelToCategoryKey(label: String?): String =
    Normalizer.normalize(label.orEmpty().trim(), Normalizer.Form.NFD)
        .replace(Regex("\\p{Mn}+"), "")
        .lowercase(Locale.ROOT)
        .replace(Regex("[^a-z0-9]+"), "-")
        .trim('-')
