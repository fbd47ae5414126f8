/*
 * Holds the int ID 0x7f050000 for the raw resource named tv_logo.
 */
package org.selvevel.cloud.tv;

public final class R$raw {
    public static final int tv_logo=0x7f050000;
}
