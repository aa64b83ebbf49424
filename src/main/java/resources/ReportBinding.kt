/*
 * Nested objects copy drawable, color and id resource values into named properties, so list code
 * reads them through ReportBinding instead of through R directly.
 */
package resources

/**
 * 消息页列表用到的资源 id
 */
object ReportBinding {
    /**
     * Four record icons, keyed by type and sub-type.
     */
    object DrawableRes {
        val ic_call_record_type1_sub1 = R.drawable.ic_call_record_type1_sub1
        val ic_call_record_type1_sub2 = R.drawable.ic_call_record_type1_sub2
        val ic_call_record_type2_sub1 = R.drawable.ic_call_record_type2_sub1
        val ic_call_record_type2_sub2 = R.drawable.ic_call_record_type2_sub2
    }

    object ColorRes {
        val tip_red = R.color.tip_red
        val tip_normal = R.color.tip_normal
        val item_top_bg = R.color.item_top_bg
        val item_normal_bg = R.color.item_normal_bg
    }

    object IdRes {
        /** The picture of a grid row, where the image viewer opens from. */
        val imagePopupRes = R.id.photo_iv
    }
}
