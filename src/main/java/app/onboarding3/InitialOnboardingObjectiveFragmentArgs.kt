/*
 * Holds the two boolean navigation arguments of the objective onboarding screen and rebuilds them
 * from a Bundle. Equality, hashing and toString are all based on value.
 */
package app.onboarding3

import android.os.Bundle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

class InitialOnboardingObjectiveFragmentArgs(
	val isRedoingDiet : Boolean,
	val isShowingDiscount : Boolean
) : NavArgs {

	companion object {
		
		   @JvmStatic
	    fun fromBundle(bundle: Bundle): InitialOnboardingObjectiveFragmentArgs {
	        // Sets the class loader before any read, so values unparcelled from the Bundle resolve
	        // through this class's loader.
	        bundle.setClassLoader(InitialOnboardingObjectiveFragmentArgs::class.java.classLoader)
	        val __isRedoingDiet : Boolean
	        // An absent key falls back to false, so an empty Bundle gives isRedoingDiet = false
	        // and isShowingDiscount = false.
	        if (bundle.containsKey("isRedoingDiet")) {
	            __isRedoingDiet = bundle.getBoolean("isRedoingDiet")
	        } else {
	            __isRedoingDiet = false
	        }
	        val __isShowingDiscount : Boolean
	        if (bundle.containsKey("isShowingDiscount")) {
	            __isShowingDiscount = bundle.getBoolean("isShowingDiscount")
	        } else {
	            __isShowingDiscount = false
	        }
	        return InitialOnboardingObjectiveFragmentArgs(__isRedoingDiet, __isShowingDiscount)
	    }
	}

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other == null || this::class != other::class) return false

		other as InitialOnboardingObjectiveFragmentArgs

		if (isRedoingDiet != other.isRedoingDiet) return false
 		if (isShowingDiscount != other.isShowingDiscount) return false

		 return true
	}
	
	override fun hashCode(): Int {
	    // Combines the two flags with the 31 multiplier. For example, (true, false) hashes to 31 *
	    // 1231 + 1237 = 39398.
	    var result = isRedoingDiet.hashCode()
		 result = 31 * result + isShowingDiscount.hashCode()
		 return result
	}

	override fun toString(): String {
		return "InitialOnboardingObjectiveFragmentArgs(isRedoingDiet=$isRedoingDiet, isShowingDiscount=$isShowingDiscount)"
	}
}
