/*
 * Java side of a native file reader in the coreplayer library, loaded when the class initializes;
 * the constructor passes the URI to nativeSetup, and the native code keeps its state in
 * mNativeContext.
 */
package org.selvevel.player;

public class XFile {
	/**
	 * Whence values for seek, matching the usual C SEEK_SET, SEEK_CUR and SEEK_END constants.
	 */
	public static final int SEEK_SET = 0;
	public static final int SEEK_CUR = 1;
	public static final int SEEK_END = 2;
	private int mNativeContext; //use by native
	public XFile(String uri) {
		nativeSetup(uri);
	}
	public native boolean nativeSetup(String uri);
	public native int open(String uri);
	public native byte[] read(long size);
	public native long seek(long offset, int whence);
	public native int getFileInfo(String uri, FileInfo fInfo);
	public native void release();
	
	
	static {
		System.loadLibrary("coreplayer");
	}

	public static class FileInfo {
		public long fileSize;
	}
}
