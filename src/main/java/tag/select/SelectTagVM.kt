/*
 * Asks BodyPartRepository for the body parts at a position inside viewModelScope and hands the
 * result to bodyPartsLiveData, which pages observe for the outcome.
 */
package tag.select

import androidx.lifecycle.viewModelScope
import app.viewscope.launch
import com.nordeza.tata.common.base.BaseViewModel
import unnamed.SingleEventLiveData
import repository.BodyPartRepository

class SelectTagVM : BaseViewModel() {

    val bodyPartsLiveData = SingleEventLiveData<List<String>>()

    private val repository: BodyPartRepository by lazy {
        BodyPartRepository()
    }

    fun getListBodyPart(position: Int) {
        viewModelScope.launch(
            { repository.getBodyParts(position) },
            { bodyPartsLiveData.value = it }
        )
    }

}
