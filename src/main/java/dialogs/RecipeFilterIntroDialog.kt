package dialogs

/**
 * The one-time introduction that the recipe filter sheet shows the first time it opens (with an
 * empty arguments Bundle). Guess: fixed content only, closed by a tap outside or back.
 */
class RecipeFilterIntroDialog : BindingDialog<RecipeFilterIntroBinding>(RecipeFilterIntroBinding::inflate)
