/*
 * Loads the entertainment tab's type table and pages one type's users into a list that grows with
 * each load.
 */
package viewmodel

import app.home.vm.EntertainmentRepo
import com.nordeza.tata.common.base.BaseViewModel
import com.nordeza.tata.common.net.entity.EntertainTable
import com.nordeza.tata.common.net.entity.HomeEntertainmentUser
import com.nordeza.tata.common.net.entity.PageBean
import unnamed.SingleEventLiveData

/**
 * The entertainment tab: its table of list types, and, for one list fragment, the users of its
 * type page by page (users holds every row loaded so far).
 */
class EntertainmentViewModel : BaseViewModel() {
    private val repo = EntertainmentRepo()

    private val table = SingleEventLiveData<EntertainTable>()
    val list = SingleEventLiveData<PageBean<HomeEntertainmentUser>>()
    val users: MutableList<HomeEntertainmentUser> = ArrayList()
    var lastId: Int? = null

    fun tableState() = table

    fun loadTable() = launch({ repo.getTable() }, table)

    /** A null lastId loads the first page again, replacing the rows. */
    fun loadList(type: Int, lastId: Int?) = launchWithCallback({ repo.getEntertainmentList(type, lastId) }) {
        it.data?.let { page ->
            if (lastId == null) users.clear()
            users.addAll(page.list)
            this.lastId = page.lastId
        }
        // Posted with or without data, so observers also see failed loads.
        list.value = it
    }
}
