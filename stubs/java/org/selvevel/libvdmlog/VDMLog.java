package org.selvevel.libvdmlog;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Stand-in for the native file logger, which can't be had. init names the folder and the tag,
 * start opens <folder><tag>.log for appending, log writes one line per call, close ends it. Lines
 * logged before start or after close are dropped.
 */
public class VDMLog {
    private static String logDir;
    private static String logTag;
    private static Writer writer;

    public static synchronized void init(String dir, String tag) {
        logDir = dir;
        logTag = tag;
    }

    public static synchronized void start() {
        if (writer != null || logDir == null) {
            return;
        }
        try {
            writer = new FileWriter(new File(logDir, logTag + ".log"), true);
        } catch (IOException e) {
            writer = null;
        }
    }

    public static synchronized void log(int level, String msg) {
        if (writer == null) {
            return;
        }
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
        try {
            writer.write(time + " " + level + " " + logTag + ": " + msg + "\n");
            writer.flush();
        } catch (IOException e) {
            // the line is lost; the next one tries again
        }
    }

    public static synchronized void close() {
        if (writer == null) {
            return;
        }
        try {
            writer.close();
        } catch (IOException e) {
            // nothing more can be written either way
        }
        writer = null;
    }
}
