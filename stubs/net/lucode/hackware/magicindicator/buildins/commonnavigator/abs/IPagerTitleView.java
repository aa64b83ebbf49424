// Stand-in for MagicIndicator's IPagerTitleView (not served): a title told when it is selected or not.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {
    void onDeselected(int index, int totalCount);

    void onSelected(int index, int totalCount);
}
