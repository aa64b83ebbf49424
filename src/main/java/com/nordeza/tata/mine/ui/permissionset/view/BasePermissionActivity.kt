/*
 * Base for permission settings screens that share one PermissionSetViewModel. It loads the stored
 * settings in initData and colors the status bar with the permission page color. Subclasses write
 * changes through onItemSelect and handle clicks by overriding onClick.
 */
package com.nordeza.tata.mine.ui.permissionset.view

import android.view.View
import androidx.activity.viewModels
import androidx.viewbinding.ViewBinding
import resource.R
import com.nordeza.tata.common.base.BaseActivity
import com.nordeza.tata.common.net.entity.SetPermissionInfoRequest
import mine.permissionset.vm.PermissionSetViewModel

abstract class BasePermissionActivity<T : ViewBinding> : BaseActivity<T>(), View.OnClickListener {

    val permissionViewModel: PermissionSetViewModel by viewModels()

    override fun getStatusBarColor(): Int {
        return R.color.permission_page_color
    }

    override fun initData() {
        permissionViewModel.loadPermissionSetInfo()
    }

    /**
     * The lambda has SetPermissionInfoRequest as its receiver, so callers assign fields directly,
     * as in { isEnableFateRecommend = 1 }.
     */
    fun onItemSelect(value: SetPermissionInfoRequest.() -> Unit) {
        permissionViewModel.setPermissionInfo(value)
    }

    override fun onClick(v: View?) {
        // Subclasses override this hook when they expose clickable UI.
    }
}
