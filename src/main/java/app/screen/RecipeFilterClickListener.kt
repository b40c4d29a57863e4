/*
 * Handles a click on one filter heading of a recipe menu, where filterType picks which pair of row
 * layouts and which divider in menuBinding are involved. Every branch calls the fragment's
 * recipeSortArrowsUnused(). When the chosen divider is not yet visible, the branch also calls
 * setVisibleOrGone(true) on its two rows and the divider, so the divider's visibility serves as
 * the marker of whether that group is already open. The binding and fragment are kept for the
 * listener's lifetime and read only when a click arrives.
 */
package app.screen

import android.view.View
import app.notifications4.setVisibleOrGone
import app.ui.binding.LinearListBinding
import com.dalrivo.technologies.Draleto.refactor.ui.recipes.RecipesFragment

class RecipeFilterClickListener(private val menuBinding:LinearListBinding, private val fragment: RecipesFragment,private val filterType:Int): View.OnClickListener {

    /**
     * Secondary constructor that takes the fragment first and fixes filterType at 3, the branch
     * laid out differently from the others.
     */
    constructor(fragment: RecipesFragment, menuBinding: LinearListBinding) : this(menuBinding, fragment, 3)

    override fun onClick(v: View) {
        // Maps filterType to a group number K, whose rows are rowLayoutK and rowLayout(K+8) with
        // dividerViewK: 0→1, 1→8, 2→5, 4→3, 5→6, 6→2, anything else→4. For example, filterType 4
        // checks dividerView3 and may show rowLayout3 and rowLayout11.
        when(filterType){
            0 ->{
                // A visible divider means the group is already shown, so only the fragment call
                // happens.
                if(menuBinding.dividerView1.visibility==View.VISIBLE){
                    fragment.recipeSortArrowsUnused()
                }else{
                    fragment.recipeSortArrowsUnused()
                    menuBinding.rowLayout1.setVisibleOrGone(true)
                    menuBinding.rowLayout9.setVisibleOrGone(true)
                    menuBinding.dividerView1.setVisibleOrGone(true)
                }
            }
            1 ->{
                if(menuBinding.dividerView8.visibility==View.VISIBLE){
                    fragment.recipeSortArrowsUnused()
                }else{
                    fragment.recipeSortArrowsUnused()
                    menuBinding.rowLayout8.setVisibleOrGone(true)
                    menuBinding.rowLayout16.setVisibleOrGone(true)
                    menuBinding.dividerView8.setVisibleOrGone(true)
                }
            }
            2 ->{
                if(menuBinding.dividerView5.visibility==View.VISIBLE){
                    fragment.recipeSortArrowsUnused()
                }else{
                    fragment.recipeSortArrowsUnused()
                    menuBinding.rowLayout5.setVisibleOrGone(true)
                    menuBinding.rowLayout13.setVisibleOrGone(true)
                    menuBinding.dividerView5.setVisibleOrGone(true)
                }
            }
            // Unlike the other branches, this one calls recipeSortArrowsUnused() twice on every
            // click, and it sets rows 7 and 15 plus dividerView5 only when dividerView7 is already
            // visible.
            3 ->{
                fragment.recipeSortArrowsUnused()
                if(menuBinding.dividerView7.visibility==View.VISIBLE){
                    fragment.recipeSortArrowsUnused()
                    menuBinding.rowLayout7.setVisibleOrGone(true)
                    menuBinding.rowLayout15.setVisibleOrGone(true)
                    menuBinding.dividerView5.setVisibleOrGone(true)
                }else{
                    fragment.recipeSortArrowsUnused()
                }
            }
            4 ->{
                if(menuBinding.dividerView3.visibility==View.VISIBLE){
                    fragment.recipeSortArrowsUnused()
                }else{
                    fragment.recipeSortArrowsUnused()
                    menuBinding.rowLayout3.setVisibleOrGone(true)
                    menuBinding.rowLayout11.setVisibleOrGone(true)
                    menuBinding.dividerView3.setVisibleOrGone(true)
                }
            }
            5 ->{
                if(menuBinding.dividerView6.visibility==View.VISIBLE){
                    fragment.recipeSortArrowsUnused()
                }else{
                    fragment.recipeSortArrowsUnused()
                    menuBinding.rowLayout6.setVisibleOrGone(true)
                    menuBinding.rowLayout14.setVisibleOrGone(true)
                    menuBinding.dividerView6.setVisibleOrGone(true)
                }
            }
            6 ->{
                if(menuBinding.dividerView2.visibility==View.VISIBLE){
                    fragment.recipeSortArrowsUnused()
                }else{
                    fragment.recipeSortArrowsUnused()
                    menuBinding.rowLayout2.setVisibleOrGone(true)
                    menuBinding.rowLayout10.setVisibleOrGone(true)
                    menuBinding.dividerView2.setVisibleOrGone(true)
                }
            }
            else ->{
                // Reached for any filterType outside 0 to 6, including negative values.
                if(menuBinding.dividerView4.visibility==View.VISIBLE){
                    fragment.recipeSortArrowsUnused()
                }else{
                    fragment.recipeSortArrowsUnused()
                    menuBinding.rowLayout4.setVisibleOrGone(true)
                    menuBinding.rowLayout12.setVisibleOrGone(true)
                    menuBinding.dividerView4.setVisibleOrGone(true)
                }
            }
        }
    }

}
