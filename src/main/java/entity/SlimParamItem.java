package entity;

/**
 * An entry of the slim parameter list.
 */
public class SlimParamItem {
}
