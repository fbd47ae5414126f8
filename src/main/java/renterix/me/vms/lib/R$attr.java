/*
 * Integer ids for the trimColumn and trimLength attributes.
 */
package renterix.me.vms.lib;

public final class R$attr {
  public static final int trimColumn = 2130771969;
  public static final int trimLength = 2130771968;
}
