/*
 * Serializable value object describing a media location: a name, network connection details such
 * as host, port, credentials, share, workgroup and charset, a path, and display data. Identity
 * through equals and hashCode rests on path alone for most protocols, and on host, protocol and
 * path when the protocol is smb or ftp. Instances can therefore act as keys in hash-based
 * collections only while those fields stay unchanged.
 */
package renterix.me.model;

import java.io.Serializable;

public final class MediaSource implements Serializable {

    /**
     * Port and parentId are Integer so they can be null, while sortOrder and count are int and
     * default to 0.
     */
    private String name, host, protocol, path, password, share, charset, label, workgroup;
    private Integer port;
    private String username;
    private Integer parentId;
    private String mimeType, extra, extraData;
    private int sortOrder, count;
    private String thumbnail;

    /**
     * Leaves every field at its default: null for the object fields and 0 for sortOrder and count.
     */
    public MediaSource() {
	}

    /**
     * Argument order differs from field order: port comes right after host, then username and
     * protocol. Besides copying the arguments, the constructor sets parentId, thumbnail, mimeType,
     * extra and extraData to null and count to 0, while sortOrder keeps its default 0 until
     * setSortOrder is called.
     */
    public MediaSource(String name, String host, Integer port, String username,
			String protocol, String path, String password, String share, String workgroup,
			String charset, String label) {
        this.parentId = null;
        this.name = name;
        this.thumbnail = null;
        this.mimeType = null;
        this.host = host;
        this.port = port;
        this.username = username;
        this.protocol = protocol;
        this.extra = null;
        this.extraData = null;
        this.count = 0;
        this.path = path;
        this.password = password;
        this.share = share;
        this.workgroup = workgroup;
        this.charset = charset;
        this.label = label;
    }

    public final String getName() {
		return name;
	}

    public final void setName(String name) {
		this.name = name;
	}

    public final String getHost() {
		return host;
	}

    public final void setHost(String host) {
		this.host = host;
	}

    public final Integer getPort() {
		return port;
	}

    public final void setPort(Integer port) {
		this.port = port;
	}

    /**
     * Switching protocol to or from smb or ftp changes which fields equals and hashCode read, so
     * set it before the object goes into a hash-based collection.
     */
    public final void setProtocol(String protocol) {
		this.protocol = protocol;
	}

    public final String getUsername() {
		return username;
	}

    public final String getPath() {
		return path;
	}

    public final String getPassword() {
		return password;
	}

    public final String getShare() {
		return share;
	}

    public final void setShare(String share) {
		this.share = share;
	}

    public final void setSortOrder(int sortOrder) {
		this.sortOrder = sortOrder;
	}

	/*
	 * Network sources (smb, ftp) are identified by host, protocol and path;
	 * all others by path alone.
	 */
	@Override
    public final int hashCode() {
		final int prime = 31;
		int result = 1;
        // Host and protocol enter the hash only under the same smb or ftp test that equals uses,
        // so equal objects hash alike; for example, a non-network source with a null path hashes
        // to 31*1+0 = 31.
        if ("smb".equals(protocol) || "ftp".equals(protocol)) {
            result = prime * result + ((host == null) ? 0 : host.hashCode());
            result = prime * result
                    + ((protocol == null) ? 0 : protocol.hashCode());
        }
		result = prime * result + ((path == null) ? 0 : path.hashCode());
		return result;
	}

	/**
	 * The protocol test reads only this object's protocol. Inside that branch, host and protocol
	 * must both match, and a null value matches only another null.
	 */
	@Override
    public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		MediaSource other = (MediaSource) obj;
        if ("smb".equals(protocol) || "ftp".equals(protocol)) {
            if (host == null) {
                if (other.host != null) {
                    return false;
                }
            } else if (!host.equals(other.host)) {
                return false;
            }
            if (protocol == null) {
                if (other.protocol != null) {
                    return false;
                }
            } else if (!protocol.equals(other.protocol)) {
                return false;
            }
        }
		// The path is compared for every protocol. Two sources with path "/a" and protocol "http"
		// are equal even when their hosts differ, while with protocol "smb" and hosts "x" and "y"
		// they are not.
		if (path == null) {
			if (other.path != null) {
				return false;
			}
		} else if (!path.equals(other.path)) {
			return false;
		}
		return true;
	}

    public final String getWorkgroup() {
        return workgroup;
    }

    public final void setWorkgroup(String workgroup) {
        this.workgroup = workgroup;
    }

    public final String getCharset() {
        return charset;
    }

    public final void setCharset(String charset) {
        this.charset = charset;
    }

    public final String getLabel() {
        return label;
    }

}
