package cn.goland.newssdp;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;

/**
 * Stand-in for the native SSDP discovery library, which can't be had; it sends no multicast. It
 * looks for media servers only at the addresses that the system property "newssdp.servers" names
 * (host:port pairs separated by commas; 127.0.0.1:32080, this machine, by default): each address
 * whose server answers SelveVel.GetServerInfo (JSON-RPC over HTTP POST /jsonrpc) is reported as a
 * "vms" server, with the name, version, protocol and vtx and tcp ports that its answer gives, as
 * the server's own announcement carries them. The probe waits for at most PROBE_TIMEOUT_MS to
 * connect to an address.
 */
public class NewSsdp {
    public static final String SERVERS_PROPERTY = "newssdp.servers";
    public static final String DEFAULT_SERVERS = "127.0.0.1:32080";
    public static final int PROBE_TIMEOUT_MS = 500;
    public static final int READ_TIMEOUT_MS = 5000;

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
            JsonNode server = serverInfo(host, port);
            if (server != null) {
                SStateInfo info = new SStateInfo();
                info.device_uuid_ = host + ":" + port;
                info.device_name_ = server.path("name").asText();
                info.service_type_ = "vms";
                info.service_hostip_ = host;
                info.service_hostport_ = port;
                info.service_version_ = server.path("version").asText();
                info.service_protocol_ = server.path("protocol").asText();
                info.service_vtxport = server.path("vtxPort").asText();
                info.service_tcpport = server.path("tcpPort").asText();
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

    /**
     * The server's answer to SelveVel.GetServerInfo, or null when nothing answers there as a
     * media server does.
     */
    private static JsonNode serverInfo(String host, String port) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL("http://" + host + ":"
                    + Integer.parseInt(port) + "/jsonrpc").openConnection();
            connection.setConnectTimeout(PROBE_TIMEOUT_MS);
            connection.setReadTimeout(READ_TIMEOUT_MS);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            OutputStream out = connection.getOutputStream();
            out.write("{\"jsonrpc\":\"2.0\",\"method\":\"SelveVel.GetServerInfo\",\"id\":1}"
                    .getBytes("UTF-8"));
            out.close();
            JsonNode result = new ObjectMapper().readTree(connection.getInputStream()).get("result");
            connection.disconnect();
            return result != null && result.has("name") ? result : null;
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }
}
