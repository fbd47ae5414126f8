/*
 * Holds the int ID 0x7f0c0000 for the menu resource named main.
 */
package org.selvevel.cloud.tv;

public final class R$menu {
    public static final int main=0x7f0c0000;
}
