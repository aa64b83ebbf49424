package com.nordeza.tata.common.net.entity

data class CheckCouponResponse(val isValid: Int) {

    /**
     * Only exactly 1 counts as valid; 0, 2 or any other value reads as not valid.
     */
    fun isValidFlag(): Boolean {
        return isValid == 1
    }
}
