// Stand-in for MagicIndicator's IPagerIndicator (not served): what marks the selected title; the code calls none of its members.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerIndicator {
}
