/*
 * Tab title for the gift dialog's strip: when deselected it restores the tab's name from the
 * dialog's tabs at 14sp, and when selected it resets the text style at 17sp.
 */
package com.nordeza.tata.common.view.gift

import android.content.Context
import com.nordeza.tata.common.extension.resetTextStyle
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

class GiftTabTitleView(
    context: Context,
    private val dialog: GiftDialog
) :
    SimplePagerTitleView(context) {
    override fun onDeselected(index: Int, totalCount: Int) {
        super.onDeselected(index, totalCount)
        text = dialog.tabs[index].name
        setTextSize(14f)
    }

    override fun onSelected(index: Int, totalCount: Int) {
        super.onSelected(index, totalCount)
        resetTextStyle()
        setTextSize(17f)
    }
}
