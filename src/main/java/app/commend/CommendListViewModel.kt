/*
 * Loads a paged recommendation list and feeds it to a fragment's RecyclerView. loadHomeList
 * fetches one page at a time and publishes each response on result. bindHomeList then either
 * builds a new adapter or appends the page to the existing one. Which it does depends on whether a
 * successful cursor-0 load has just set the fragment's adapter to null.
 */
package app.commend

import databinding.CommendListBinding
import com.nordeza.tata.common.base.BaseViewModel
import com.nordeza.tata.common.net.entity.HomeListBean
import com.nordeza.tata.common.net.entity.HomePageBean
import home.commend.adapter.CommendListAdapter
import com.nordeza.tata.home.list.repo.CommendRepository
import com.nordeza.tata.home.ui.commend.CommendListFragment
import unnamed.SingleEventLiveData

class CommendListViewModel : BaseViewModel() {

    val repository by lazy {
        CommendRepository()
    }

    /**
     * Null until the first successful load, then set from each successful response; isFirstPage
     * treats both null and 0 as the first page.
     */
    var lastId: Int? = null

    val result = SingleEventLiveData<HomePageBean<HomeListBean>>()
    /**
     * Set while a request is in flight; loadHomeList ignores calls while it is true, and only the
     * result callback clears it.
     */
    var loading: Boolean = false

    val isFirstPage: Boolean
        get() = lastId == null || lastId == 0

    fun refreshHomeList(fragment: CommendListFragment, type: Int) {
        loadHomeList(fragment, type, 0)
    }

    /**
     * Tracks the items bound so far: it is emptied when a new adapter is built, then each bound
     * page is appended.
     */
    val list: MutableList<HomeListBean> = ArrayList()

    fun bindHomeList(
        fragment: CommendListFragment,
        binding: CommendListBinding,
        bean: HomePageBean<HomeListBean>
    ) {
        // The adapter is null on the first bind or after a successful cursor-0 load, so a refresh
        // replaces the whole list instead of appending to it.
        if (fragment.adapter == null) {
            fragment.adapter =
                CommendListAdapter(fragment, bean.list.toMutableList(), bean, fragment.type)
            binding.list.d.recyclerView.apply {
                adapter = fragment.adapter
            }
            // Cleared before the addAll below, so after a refresh the list holds only the new
            // page.
            list.clear()

        } else {
            fragment.adapter?.addItems(bean.list)
        }
        list.addAll(bean.list.toList())
    }

    fun loadHomeList(fragment: CommendListFragment, type: Int, cursor: Int?) {
        if (!loading) {
            loading = true
            launchWithCallback({
                // A null cursor is requested as 0, but only an explicit 0 resets the adapter
                // below.
                repository.getHomeList(type, cursor ?: 0)
            }) {
                // For example, refreshHomeList passes 0, and on success the adapter is set to null
                // so the next bind builds a fresh one; a later cursor such as 20 keeps the
                // adapter, and the page is appended.
                if (it.isSuccess && cursor == 0) {
                    fragment.adapter = null
                }
                if (it.isSuccess) {
                    lastId = it.data?.lastId
                }

                result.value = it
                loading = false
            }
        }
    }
}
