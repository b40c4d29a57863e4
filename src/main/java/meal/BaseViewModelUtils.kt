package meal

/** The sort choices of the favourites and my-foods lists (DatabaseFragment's sort menu). */
object BaseViewModelUtils {
    /**
     * The keys the sort menu stores for each choice (setFavoriteFilterSelected and
     * setMyFoodsFilterSelected), in the menu's order (labelSortOption1..5). Guess: the fragment reads
     * this list beside the choice it applies and uses nothing else from it.
     */
    val sortOptions: List<String> = listOf("A_TO_Z", "Z_TO_A", "NEWEST", "OLDEST", "RECENT")
}
