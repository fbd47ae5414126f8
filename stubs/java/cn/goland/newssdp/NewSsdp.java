package cn.goland.newssdp;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;

/**
 * Stand-in for the native SSDP discovery library, which can't be had; it sends no multicast. It
 * looks for media servers only at the addresses that the system property "newssdp.servers" names
 * (host:port pairs separated by commas; 127.0.0.1:32080, this machine, by default): each address
 * whose port accepts a TCP connection is reported as a "vms" server. The probe blocks for at most
 * PROBE_TIMEOUT_MS an address.
 */
public class NewSsdp {
    public static final String SERVERS_PROPERTY = "newssdp.servers";
    public static final String DEFAULT_SERVERS = "127.0.0.1:32080";
    public static final int PROBE_TIMEOUT_MS = 500;

    /** What the last probe found; null until the first one. */
    private static ArrayList<SStateInfo> servers;
    private static SStateInfo currentServer;

    public static class SStateInfo {
        public String device_uuid_;
        public String device_name_;
        public String service_type_;
        public String service_hostip_;
        public String service_hostport_;
        public String service_protocol_;
        public String service_version_;
        public String token_id_;
        public String service_vtxport;
        public String service_tcpport;
        public boolean is_local_server;
        public boolean is_last_connect;

        /** A server can be used once its address and port are known. */
        public boolean IsLegal() {
            return service_hostip_ != null && service_hostip_.length() > 0
                    && service_hostport_ != null && service_hostport_.length() > 0;
        }
    }

    public static synchronized ArrayList<SStateInfo> getServersList() {
        if (servers == null) {
            refreshServersList();
        }
        return new ArrayList<SStateInfo>(servers);
    }

    /**
     * Probes every configured address again.
     */
    public static synchronized void refreshServersList() {
        ArrayList<SStateInfo> found = new ArrayList<SStateInfo>();
        String setting = System.getProperty(SERVERS_PROPERTY, DEFAULT_SERVERS);
        for (String address : setting.split(",")) {
            address = address.trim();
            int colon = address.lastIndexOf(':');
            if (colon <= 0) {
                continue;
            }
            String host = address.substring(0, colon);
            String port = address.substring(colon + 1);
            if (answers(host, port)) {
                SStateInfo info = new SStateInfo();
                info.device_uuid_ = host + ":" + port;
                info.device_name_ = host;
                info.service_type_ = "vms";
                info.service_hostip_ = host;
                info.service_hostport_ = port;
                info.is_last_connect = isCurrent(info);
                found.add(info);
            }
        }
        servers = found;
    }

    /**
     * The server to connect to at start: the one last connected to if it still answers, else the
     * first one found, else null. The caller passes 0 and null, and neither is used here.
     */
    public static synchronized SStateInfo selectServer(int mode, String uuid) {
        ArrayList<SStateInfo> list = getServersList();
        for (SStateInfo info : list) {
            if (info.is_last_connect) {
                return info;
            }
        }
        return list.isEmpty() ? null : list.get(0);
    }

    public static synchronized void setCurrentServer(SStateInfo info) {
        currentServer = info;
        if (servers != null) {
            for (SStateInfo server : servers) {
                server.is_last_connect = isCurrent(server);
            }
        }
    }

    private static boolean isCurrent(SStateInfo info) {
        return currentServer != null && info.service_hostip_.equals(currentServer.service_hostip_)
                && info.service_hostport_.equals(currentServer.service_hostport_);
    }

    private static boolean answers(String host, String port) {
        Socket socket = new Socket();
        try {
            socket.connect(new InetSocketAddress(host, Integer.parseInt(port)), PROBE_TIMEOUT_MS);
            return true;
        } catch (IOException | IllegalArgumentException e) {
            return false;
        } finally {
            try {
                socket.close();
            } catch (IOException e) {
                // the probe is over either way
            }
        }
    }
}
