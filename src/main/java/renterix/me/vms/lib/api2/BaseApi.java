/*
 * Host setup shared by api2 interfaces except JsonCallApi: ip, port, clientId.
 */
package renterix.me.vms.lib.api2;

public interface BaseApi {

	void setHost(String ip, int port, String clientId);
}
