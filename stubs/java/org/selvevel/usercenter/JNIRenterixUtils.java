package org.selvevel.usercenter;

import java.util.ArrayList;

/**
 * Stand-in for the native user-centre library (accounts, licences, top-up codes and log upload),
 * which can't be had. It refuses everything: there is no signed-in or saved user, no licence and
 * no code, and a log upload fails without sending anything.
 */
public class JNIRenterixUtils {
    /** Result of the last log upload: 0 sent, 1 failed, 2 no permission, 100 sent. */
    public static final int SEND_LOG_FAILED = 1;

    public static class Config {
        public String crtpath;
        public String writabledir;
    }

    public static class ConfigSendLog {
        public String username;
        public String useremail;
        public String softwareVersion;
        public String productname;
        public String content;
        public String tempdir;
        public ArrayList fileList;
    }

    public interface RenterixHandler {
        void workStatus(int status);

        boolean isCanceled();
    }

    public static class UserInfo {
        public String username;
        public String email;
        public String portrait;
        public boolean isOnline;
        public int countrycode;
    }

    /** status 1 is licensed; end is in epoch seconds. */
    public static class LicenseInfo {
        public int status;
        public long end;
    }

    public static class Code {
        public String cid;
    }

    public static void init(Config config) {
    }

    public static void deinit() {
    }

    public static UserInfo getCurrentUserInfo() {
        return null;
    }

    public static UserInfo[] getUserInfo() {
        return new UserInfo[0];
    }

    public static LicenseInfo getLicenseInfo() {
        return null;
    }

    public static Code[] getAvailableCode() {
        return new Code[0];
    }

    /**
     * Nothing is uploaded: the handler hears at once that the work ended (status 1), and
     * getSendLogResult reports the failure.
     */
    public static void sendLog(ConfigSendLog config, RenterixHandler handler) {
        if (handler != null) {
            handler.workStatus(1);
        }
    }

    public static int getSendLogResult() {
        return SEND_LOG_FAILED;
    }
}
