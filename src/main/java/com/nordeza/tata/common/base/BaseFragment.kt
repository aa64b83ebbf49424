/*
 * Gives fragments a view-binding lifecycle. onCreateView stores the binding the subclass creates
 * and returns its root. onViewCreated then calls initView, initListener and initData in that
 * order, so listeners can rely on prepared views. onResume and onHiddenChanged turn the
 * framework's visibility signals into onFragmentResume, onShow and onHide.
 */
package com.nordeza.tata.common.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
 * Fragment base in the style of BaseActivity: makes the binding, then runs initView, initListener
 * and initData once the view exists.
 */
abstract class BaseFragment<T : ViewBinding> : Fragment() {

    /**
     * Assigned in onCreateView. Because it is lateinit, reading it before then throws.
     */
    lateinit var binding: T

    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): T

    open fun initView() {}
    open fun initListener() {}
    open fun initData() {}

    /** Called on each resume while the fragment is shown. */
    open fun onFragmentResume() {}
    /** Called when the fragment is shown again or hidden (FragmentTransaction show/hide). */
    open fun onShow() {}
    open fun onHide() {}

    /** Sets one click listener on several views, as BaseActivity.setClickListeners does. */
    fun initClickListener(click: View.OnClickListener, vararg views: View) {
        views.forEach { it.setOnClickListener(click) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = createBinding(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initListener()
        initData()
    }

    override fun onResume() {
        super.onResume()
        // A fragment hidden by a transaction still resumes with its activity, so this check limits
        // the hook to a fragment that is on screen.
        if (!isHidden) onFragmentResume()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) onHide() else onShow()
    }
}
