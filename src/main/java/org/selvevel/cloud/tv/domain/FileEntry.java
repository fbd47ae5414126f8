package org.selvevel.cloud.tv.domain;

/**
 * One row of the external subtitle chooser: a local, SMB or NFS file or folder, with the
 * credentials that reach it.
 */
public final class FileEntry {
	public String name;
	public String path;
	public String username;
	public String password;
	public String workgroup;
	public String domain;
	/** 0 local, 1 SMB, 2 NFS. */
	public int type;
	public boolean directory;
}
