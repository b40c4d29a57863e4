/*
 * Describes the navigation from the objective onboarding screen to the type-of-planner screen. It
 * carries the user data and the redo flag, and builds a new Bundle each time arguments is read.
 * Equality and hashing use both fields.
 */
package app.onboarding3

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.OnBoardingUserData
import java.io.Serializable

class ToTypeOfPlannerAction(
	val userData : OnBoardingUserData,
	val isRedoDiet : Boolean
) : NavDirections {

	/**
	 * A fixed action resource id that is the same for every instance.
	 */
	override val actionId: Int
		get() = R.id.action_initialOnboardingObjectiveFragment_to_initialOnboardingTypeOfPlannerFragment

	override val arguments: Bundle
		get() {
		val bundle = Bundle()
			   
		// Tests the class, not the instance. Parcelable wins when OnBoardingUserData implements
		// both interfaces. If it implements neither, every read of arguments throws
		// UnsupportedOperationException.
		if (Parcelable::class.java.isAssignableFrom(OnBoardingUserData::class.java)) {
			bundle.putParcelable("userData", this.userData as Parcelable)
	        } else if (Serializable::class.java.isAssignableFrom(OnBoardingUserData::class.java)) {
	            bundle.putSerializable("userData", this.userData as Serializable)
	        } else {
	            throw UnsupportedOperationException(OnBoardingUserData::class.java.name +
	                    " must implement Parcelable or Serializable or must be an Enum.")
	        }
	    // The flag goes in under isRedoDiet, next to the user data stored under userData.
	    bundle.putBoolean("isRedoDiet", this.isRedoDiet)
		return bundle
	}

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other == null || this::class != other::class) return false

		other as ToTypeOfPlannerAction

		if (userData != other.userData) return false
 		if (isRedoDiet != other.isRedoDiet) return false

		 return true
	}
	
	override fun hashCode(): Int {
	    var result = userData.hashCode()
		 result = 31 * result + isRedoDiet.hashCode()
		 return result
	}

	override fun toString(): String {
		// The text uses the action's longer name instead of the class name.
		return "ActionInitialOnboardingObjectiveFragmentToInitialOnboardingTypeOfPlannerFragment(userData=$userData, isRedoDiet=$isRedoDiet)"
	}
}
