package com.nordeza.tata.common.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
 * Fragment base: makes the binding, then runs the set-up hooks once the view exists. Subclasses
 * name the hooks differently (createBinding or inflateBinding, initView or initViews, ...); each is
 * an open no-op here and runs in this order: views, listeners and observers, data, post-init.
 */
abstract class BaseFragment<T : ViewBinding> : Fragment() {

    lateinit var binding: T

    // Each subclass overrides one of the two; each falls back on the other.
    open fun createBinding(inflater: LayoutInflater, container: ViewGroup?): T = inflateBinding(inflater, container)
    open fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): T = createBinding(inflater, container)

    open fun initView() {}
    open fun initViews() {}
    open fun initRecycler() {}
    open fun initListener() {}
    open fun initListeners() {}
    open fun bindListeners() {}
    open fun bindEvents() {}
    open fun initObserve() {}
    open fun initObservers() {}
    open fun observeData() {}
    open fun observeViewModel() {}
    open fun bindViewModel() {}
    open fun initData() {}
    open fun loadData() {}
    open fun fetchData() {}
    open fun initLoad() {}
    open fun onPostInit() {}

    /** Called on each resume while the fragment is shown. */
    open fun onFragmentResume() {}
    /** Called when the fragment is shown again or hidden (FragmentTransaction show/hide). */
    open fun onShow() {}
    open fun onHide() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = createBinding(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initViews()
        initRecycler()
        initListener()
        initListeners()
        bindListeners()
        bindEvents()
        initObserve()
        initObservers()
        observeData()
        observeViewModel()
        bindViewModel()
        initData()
        loadData()
        fetchData()
        initLoad()
        onPostInit()
    }

    override fun onResume() {
        super.onResume()
        if (!isHidden) onFragmentResume()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) onHide() else onShow()
    }
}
