/*
 * An empty final class with no members.
 */
package renterix.me.vms.lib.api;

public final class ApiPlaceholder {
}
