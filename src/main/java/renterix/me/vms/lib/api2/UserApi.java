/*
 * Adds no methods; only BaseApi's setHost applies.
 */
package renterix.me.vms.lib.api2;

public abstract interface UserApi extends BaseApi {
}
