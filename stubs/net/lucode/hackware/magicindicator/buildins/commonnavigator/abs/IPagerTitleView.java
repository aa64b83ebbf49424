// Stand-in for MagicIndicator's IPagerTitleView (not served): a title told when it is selected or not, by the names the code overrides.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {
    /** onDeselected */
    void a(int index, int totalCount);

    /** onSelected */
    void c(int index, int totalCount);
}
