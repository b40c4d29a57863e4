/*
 * Ranks the items of a list against a query by combining three passes: prefix lookups in a
 * character trie, matches of query words that start an inner word of a multi-word term, and an
 * edit-distance comparison against every term. Each pass also follows a two-way synonym map. All
 * stored terms and queries go through normalize2, so the trie, the synonym map and the comparisons
 * all work on the same lowercased, punctuation-stripped, accent-free text. The constructor fills
 * the trie once, while the substring and edit-distance passes read database again on every search.
 * aggregate turns each pass's (item, score) pairs into per-item counts and sums; direct matches
 * are ranked ahead of edit-distance-only ones, and the caller's filter runs last.
 */
package app.fuzzy

import app.adapter.ProxyAdapter
import java.text.Normalizer
import java.util.Locale
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.min

/**
 * Items act as hash keys in aggregate and in the set of already-ranked items, so items that are
 * equal by equals/hashCode merge into one result with combined counts.
 */
class FuzzySearch<T>(
    private val database: List<T>,
    synonyms: List<Pair<String, String>>,
    private val termsOf: (T) -> List<String>
) {
    /**
     * The constructor casts its delegate to TrieNode and uses it as the root; the search code
     * reads findWordsWithPrefix results as (stored word, item) pairs.
     */
    private val trie = ProxyAdapter(kind = 2)

    /**
     * Maps a normalized word to every normalized word paired with it in either direction; a
     * repeated pair adds a repeated entry, which later yields repeated lookups and so a higher
     * occurrence count.
     */
    private val synonyms = HashMap<String, ArrayList<String>>()

    init {
        setSynonyms(synonyms)

        database.forEach { instance ->

            termsOf(instance).forEach { term ->

                val word = normalize2(term)

                // Each term walks down from the root and creates a child for each missing
                // character, so terms that share a prefix share nodes.
                var current = trie.delegate as TrieNode // root of trie

                word.forEach { char ->

                    current.children.putIfAbsent(char, TrieNode())

                    current = current.children[char]!!

                }

                // The end node keeps the whole normalized word and collects every item carrying
                // that term, so two items with the same term reach the same node.
                current.isWord = true

                current.word = word

                current.items.add(instance)

            }

        }

    }

    /**
     * Replaces all links but leaves the trie untouched, so it only changes how queries are
     * expanded; for example ("Tomato", "tomatoes") stores "tomato"→["tomatoes"] and
     * "tomatoes"→["tomato"].
     */
    fun setSynonyms(
        newSynonyms: List<Pair<String, String>>
    ) {

        synonyms.clear()

        newSynonyms.forEach { (key, value) ->

            val k = normalize2(key)
            val v = normalize2(value)

            if (k !in synonyms) synonyms[k] = arrayListOf()
            synonyms[k]!! += v

            if (v !in synonyms) synonyms[v] = arrayListOf()
            synonyms[v]!! += k

        }

    }

    /**
     * Expects an already normalized input and splits it only on single spaces; the same item can
     * appear many times in the returned pairs, and aggregate counts each appearance.
     */
    private fun partialMatches(input: String): ArrayList<Pair<T, Int>> {

        val terms = input.split(" ")

        val result = arrayListOf<Pair<T, Int>>()

        for (term in terms) {

            if (term.length <= 2) continue // skip terms of two characters or fewer

            val synonymThis = synonyms.getOrDefault(term, emptyList())

            // Find words that start with the current term using the Trie
            val matchingWords = trie.findWordsWithPrefix<T>(term).map { (word, candidate) -> candidate to (word.length - term.length) }
            // The score is how many characters the stored word runs past the term: "pasta"
            // reaching "pastas" scores 1.
            result += matchingWords

            // Synonyms are found only when the whole word equals a normalized synonym key.
            synonymThis.forEach { other ->

                val matchingWords = trie.findWordsWithPrefix<T>(other).map { (word, candidate) -> candidate to (word.length - other.length) }
                result += matchingWords

            }

            // kmp algo

            val prefix = MutableList(term.length) { 0 }

            // Builds the KMP table, where prefix[i] is the length of the longest proper prefix of
            // term[0..i] that is also its suffix; "abab" gives [0,0,1,2].
            run {

                var i = 1

                var len = 0

                while (i < term.length) {

                    if (term[i] == term[len]) {

                        len++
                        prefix[i] = len
                        i++

                        continue

                    }

                    // On a mismatch after a partial match, len falls back to prefix[len-1], and
                    // the i-- cancels the i++ below so the same i is compared again.
                    if (len != 0) {

                        len--
                        len = prefix[len]
                        i--

                    }

                    i++

                }

            }

            // Every item is scanned for each query word, and each of its normalized terms is
            // searched with the table above; only the first occurrence in a term is examined.
            database.forEach { candidate ->

                val candidateTerms = termsOf(candidate)

                var max = Int.MIN_VALUE
                var min = Int.MAX_VALUE

                var spaces = 0 // spaces that matched in candidate

                candidateTerms.forEach candidateLoop@ { candidateTerm ->

                    val word = normalize2(candidateTerm)

                    var i = 0
                    var j = 0

                    var stopTheTraversal = false
                    var matchIndex = -1

                    while (j < word.length) {

                        // Standard KMP scan; i indexes term and j indexes word, so no character of
                        // word is passed over twice.
                        if (term[i] == word[j]) {

                            i++

                            if (i == term.length) { // found pattern

                                stopTheTraversal = true
                                matchIndex = j - term.length + 1

                                break

                            }

                            j++

                        } else {

                            // Falls back to prefix[i-1] and the j-- offsets the j++ below, so the
                            // same word character is tried against the shorter prefix.
                            if (i != 0) {

                                i--
                                i = prefix[i]
                                j--

                            }

                            j++

                        }

                    }

                    if (stopTheTraversal) {

                        // A match at index 0, where the term begins the word, adds nothing here;
                        // the return only moves on to the next term.
                        if (matchIndex <= 0) return@candidateLoop

                        val c = word.toList()[matchIndex - 1]

                        // Only a match whose preceding character is a space counts: "pasta" inside
                        // "red pasta" at index 4 counts, but inside "antipasta" it does not.
                        val isSpace = c == ' '

                        if (isSpace) {
                            spaces++
                            min = min(matchIndex, min)
                            max = max(matchIndex, max)
                        }

                    }

                }

                // Example: an item with two terms where "red pasta" matches at 4 gives min=max=4,
                // avg=4, and score=floor(4*(1+1/2))=6; a match nearer the start or in more terms
                // yields a smaller score.
                if (spaces > 0) {
                    val avg = floor((max - min).toDouble() / 2 + min)
                    val score = floor(avg * (1 + (candidateTerms.size - spaces).toDouble() / candidateTerms.size)).toInt()
                    // add bonus to score if high matching candidateTerms / spaces ratio
                    if (score > 0) result += (candidate to score)
                }

            }

        }

        return result

    }

    /**
     * Collects scored pairs from prefix, synonym and partial passes into results, and
     * edit-distance pairs into resultsViaLD, then ranks each group separately.
     */
    fun search(term: String, filter: (T) -> Boolean): ArrayList<T> {

        val resultsViaLD = arrayListOf<Pair<T, Int>>()
        val results = arrayListOf<Pair<T, Int>>()

        val input = normalize2(term)

        val startsWithDirect = trie.findWordsWithPrefix<T>(input) // starts with (normalized value)

        val synonymThis = synonyms.getOrDefault(input, arrayListOf()) // get synonyms of input

        val startsWithSynonyms = arrayListOf<Pair<String,T>>()

        synonymThis.forEach { other ->

            trie.findWordsWithPrefix<T>(other).forEach {

                startsWithSynonyms += it

            }

        }

        startsWithDirect.forEach { (word, candidate) ->

            val c = word.length - input.length

            results += (candidate to c)

        }

        // These scores subtract the query's length rather than the synonym's, so a stored word
        // shorter than the query yields a negative value.
        startsWithSynonyms.forEach { (word, candidate) ->

            val c = word.length - input.length

            results += (candidate to c)

        }

        // Runs the word-level pass on the query and on each of its synonyms; the query's own
        // synonyms come only from an exact whole-query match in the map.
        val partialMatches = partialMatches(input)

        val synonymousPartialMatches = arrayListOf<Pair<T, Int>>()

        synonymThis.forEach { other ->

            partialMatches(other).forEach {

                synonymousPartialMatches += it

            }

        }

        partialMatches.forEach { results += it }
        synonymousPartialMatches.forEach { results += it }

        // Scores every item by its closest term under an edit distance, keeping only items with at
        // least one term close enough relative to the query length.
        val levenshteinDistances = if (database.isEmpty()) {
            emptyList()
        } else {

            val levenshteinDistances = arrayListOf<Pair<T, Int>>()

            val normalQuery = normalize2(input)

            // Reassigned once per item in the loop, so afterwards it holds the value for the last
            // item in database order, or Int.MAX_VALUE if that item had no close term.
            var leastOverallDistance = Int.MAX_VALUE

            database.forEach forEachCandidate@ { candidate ->

                val candidateTerms = termsOf(candidate)

                var candidateLeastDistance = Int.MAX_VALUE

                var matches = 0

                candidateTerms.forEach forEachCandidateTerm@ { candidateTerm ->

                    val normalTerm = normalize2(candidateTerm)

                    val normalQueryLength = normalQuery.length

                    val normalTermLength = normalTerm.length

                    // dp[i][j] is the distance between the first i query characters and the first
                    // j term characters.
                    val dp = Array(normalQueryLength + 1) {
                        IntArray(
                            normalTermLength + 1
                        )
                    }

                    // Initialize the base cases
                    for (i in 0..normalQueryLength) {
                        dp[i][0] = i
                    }

                    for (j in 0..normalTermLength) {
                        dp[0][j] = j
                    }

                    // When either string is empty, the base row or column already holds the
                    // answer, which equals the other string's length.
                    if (normalQueryLength < 1 || normalTermLength < 1) {
                        // nothing to fill
                    } else {

                        // Fill the dp array
                        var i: Int = 1

                        while (i <= normalQueryLength) {

                            var j: Int = 1

                            while (j <= normalTermLength) {

                                val cost = if (normalQuery[i - 1] == normalTerm[j - 1]) 0 else 1

                                dp[i][j] = min(dp[i - 1][j] + 1, min(dp[i][j - 1] + 1, dp[i - 1][j - 1] + cost))

                                // Adds adjacent transpositions at cost 1, so "tomato" vs "otmato"
                                // is 1 instead of 2.
                                if (i > 1 && j > 1 && normalQuery[i - 1] == normalTerm[j - 2] && normalQuery[i - 2] == normalTerm[j - 1]) {

                                    dp[i][j] = min(dp[i][j], dp[i - 2][j - 2] + 1)

                                }

                                j++

                            }

                            i++

                        }

                    }

                    val result = dp[normalQueryLength][normalTermLength]

                    candidateLeastDistance = min(result, candidateLeastDistance)

                    // For a 6-character query the limit is 1.5, so only distances 0 and 1 count as
                    // matches.
                    if (result <= normalQuery.length * 0.25) { // if distance is at most 25% of query length
                        matches++
                    }

                }

                if (matches > 0) {
                    // Example: two terms, one of them matching, least distance 1 gives
                    // (1+1/2)*1=1.5, truncated to 1 by toInt.
                    val candidateTermDistance = (1 + (candidateTerms.size - matches).toDouble() / candidateTerms.size) * candidateLeastDistance // high reduction for multi-match items
                    leastOverallDistance = min(Int.MAX_VALUE, candidateTermDistance.toInt())
                    levenshteinDistances += candidate to candidateTermDistance.toInt()
                } else {
                    leastOverallDistance = Int.MAX_VALUE
                }

            }

            levenshteinDistances.sortWith(compareBy { it.second })

            if (levenshteinDistances.isEmpty()) {
                emptyList()
            } else {
                var index = 0
                // Counts the leading entries within 1.2 times leastOverallDistance; with sorted
                // distances [0,1,3,5] and a value of 1, the limit is 1.2 and index ends at 2.
                while (index < levenshteinDistances.size && levenshteinDistances[index].second <= leastOverallDistance * 1.2) {
                    index++
                }

                // When at most one entry lies past the limit, the whole list is kept: [1,2,9] with
                // a value of 2 gives index 2, so 9 stays as well.
                if (index + 1 >= levenshteinDistances.size) {
                    levenshteinDistances
                } else {
                    levenshteinDistances.subList(0, index)
                }
            }

        }

        levenshteinDistances.forEach { (instance, distance) ->

            val distanceAdjust = distance

            resultsViaLD += instance to (distanceAdjust)

            // Each kept item also pulls in prefix matches for the synonyms of its own terms,
            // scored by how many characters the stored word runs past the synonym.
            termsOf(instance).forEach { synonym ->

                val synonymThis = synonyms.getOrDefault(normalize2(synonym), emptyList())

                synonymThis.forEach { other ->

                    val normalOther = normalize2(other)

                    trie.findWordsWithPrefix<T>(normalOther).forEach { (word, candidate) ->

                        val c = word.length - normalOther.length

                        resultsViaLD += (candidate to c)

                    }

                }

            }

        }

        val encRegExp = aggregate(results)

        val encLevDis = aggregate(resultsViaLD)

        // Sorts ascending by occurrences*(1−summed score), then by more occurrences; (2 hits, sum
        // 3) gives −4 and sorts ahead of (1 hit, sum 0), which gives 1.
        val encResults = encRegExp.sortedWith(
            compareBy<Pair<T, Pair<Int, Int>>>(
                { (_, stats) ->
                    // sort by quality: occurrences * inverse distance (total)
                    val invDistance = 1 - stats.second
                    stats.first * invDistance
                },
                { (_, stats) ->
                    -stats.first
                }
            )
        ).map { (item, stat) -> item }

        // Items already ranked from direct matches are dropped from the edit-distance list, so
        // each item appears once in the final list.
        val alreadyEncountered = encResults.toHashSet()

        val rest = encLevDis.filter { (k) -> k !in alreadyEncountered }.sortedWith(
            compareBy<Pair<T, Pair<Int, Int>>>(
                { (_, stats) ->
                    // sort by quality: occurrences * inverse distance (total)
                    val invDistance = 1 - stats.second
                    stats.first * invDistance
                },
                { (_, stats) ->
                    -stats.first
                }
            )
        ).map { (item, stat) -> item }

        val encFinal = encResults + rest // ordered by direct matches first, then by distance

        // The filter runs after ranking, so it removes items without reordering the ones that
        // remain.
        val encFinalFiltered = encFinal.filterTo(ArrayList(), filter)

        return encFinalFiltered

    }

    companion object {
        /**
         * Returns pairs in HashMap iteration order; since the later sorts are stable, items with
         * equal keys keep that order.
         */
        internal fun <T> aggregate(results: ArrayList<Pair<T, Int>>): List<Pair<T, Pair<Int, Int>>> { // occurrences, total score

            val occurrences = hashMapOf<T, Pair<Int, Int>>()

            results.forEach { (key, score) ->

                val (currentOccurrences, currentScore) = occurrences.getOrDefault(key, 0 to 0)


                occurrences[key] = currentOccurrences + 1 to currentScore + score

            }

            return occurrences.toList()

        }

        /**
         * Example: "Crème Brûlée, Rich" becomes "creme brulee rich"; the comma turns into a space,
         * the double space collapses, and the accents are stripped after NFD decomposition.
         */
        fun normalize2(text: String): String {

            val lower = text.lowercase(Locale.ROOT)

            // Tabs and newlines are removed rather than turned into spaces, so "red\npasta"
            // becomes "redpasta"; "!" is turned into "^" and then removed along with it.
            val stripped = lower
                .replace("\t", "")
                .replace("\n", "")
                .replace("-", "")
                .replace("(", "")
                .replace(")", "")
                .replace(",", " ")
                .replace("'", "")
                .replace(".", " ")
                .replace(";", "")
                .replace("!", "^")
                .replace("^", "")
                .replace("\$", "")
                .replace("#", "")
                .replace("+", "")
                .replace("\u00d7", "")
                .replace("=", "")
                .replace("_", "")
                .replace("\u00f7", "")
                .replace("@", "")
                .replace("<", "")
                .replace(">", "")

            // collapse whitespace, then strip diacritics
            val decomposed = Normalizer.normalize(stripped.replace(Regex("\\s{2,}"), " ").trim(), Normalizer.Form.NFD)

            // Removing nonspacing marks after NFD leaves the base letters, which keeps accented
            // and plain spellings equal for the trie and for the distance comparisons.
            return decomposed.replace(Regex("\\p{Mn}+"), "")

        }
    }

}

/**
 * The form the screens' split-out callers build the index with: [searchCase] is one of the app's
 * untyped callback classes (MultiCallback, RecipeSortComparator ...), whose case returns an item's
 * terms as a list of strings; [historyList] holds the synonym pairs (other entries are skipped).
 */
@Suppress("UNCHECKED_CAST")
fun <T> FuzzySearch(
    arrayList: List<T>,
    historyList: List<*>,
    searchCase: (Any?) -> Any?
): FuzzySearch<T> = FuzzySearch<T>(
    database = arrayList,
    synonyms = historyList.filterIsInstance<Pair<*, *>>().map { (word, synonym) -> word.toString() to synonym.toString() },
    termsOf = { item -> searchCase(item) as List<String> }
)

/**
 * The form the favorites tab rebuilds its index with after a delete (FavoriteDeleteAction): [items]
 * under the terms [displayMapper] gives, [favoriteItems] as the synonym list of the form above.
 */
fun <T> FuzzySearch(
    items: ArrayList<T>,
    favoriteItems: List<*>,
    displayMapper: (Any?) -> Any?
): FuzzySearch<T> = FuzzySearch(arrayList = items, historyList = favoriteItems, searchCase = displayMapper)
