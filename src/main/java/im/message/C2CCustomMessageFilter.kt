/*
 * Predicate marking custom messages to remove: true for type 3 or 6 with subtype 1, or type 1 with
 * any subtype; false without customBean.
 */
package im.message

import com.nordeza.tata.common.net.entity.ImMessageInfo

object C2CCustomMessageFilter : (ImMessageInfo) -> Boolean {
    override fun invoke(item: ImMessageInfo): Boolean {
        val customBean = item.customBean
        return if (customBean?.type == 3 && customBean.subtype == 1) {
            true
        } else if (customBean?.type == 6 && customBean.subtype == 1) {
            true
        } else customBean?.type == 1
    }
}
