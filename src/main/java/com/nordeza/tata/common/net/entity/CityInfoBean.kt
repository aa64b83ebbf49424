package com.nordeza.tata.common.net.entity

data class CityInfoBean(val isShowHometownDialog: Int) {

    /**
     * True only when the flag is exactly 1; any other value, including 0, returns false.
     */
    fun isSettingsHometown(): Boolean {
        return isShowHometownDialog == 1
    }
}
