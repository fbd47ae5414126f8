/*
 * Positions of trimLength (0) and trimColumn (1) within the ExtensibleTextView array.
 */
package renterix.me.vms.lib;

public final class R$styleable {
  public static final int ExtensibleTextView_trimColumn = 1;
  public static final int ExtensibleTextView_trimLength = 0;
  public static final int[] ExtensibleTextView = { 0x7f010000, 0x7f010001 };
}
