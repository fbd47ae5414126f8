/*
 * Holds a numeric code paired with a display name, both public and mutable.
 */
package org.selvevel.cloud.tv.controller;

public final class NamedCode {
  public int code;
  public String name;
}
