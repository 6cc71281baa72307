/*
 * Opens the add-place screen for a given place id; a null id does nothing.
 */
package app.home.presentation.sheets

import androidx.core.os.bundleOf
import com.bradanix.home.R
import com.bradanix.home.presentation.views.HomeFragment
import arrow.core.toOption

class EditPlaceClickAdapter(

  private val fragment: HomeFragment

): (Long?) -> Unit {

  override fun invoke(placeId: Long?) {

    placeId?.run {


      with(fragment) {


        // this@run is the non-null place id, sent under the existing_place key.
        viewModel.navigate(R.id.action_add_place_screen, bundleOf( "existing_place" to this@run ).toOption())



      }




    }


  }

}
