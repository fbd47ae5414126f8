package org.selvevel.libvdmtest;

/**
 * Static entry points into the vidonutils-jni native library for a network speed test; results
 * come back through RenterixTestHandler.
 */
public class VDMTestUtils {
    /**
     * @功能描述 测试回调
     */
    public interface RenterixTestHandler{
        int UDX_CREATE_START = 0 ; //开始建立连接
        int UDX_CREATE_FAILED = 1 ; //建立失败
        int UDX_CONNECT_TIMEOUT = 2 ; //超时
        int UDX_SERVER_DISCONNECT = 3 ; //服务器断开
        int UDX_CONNECT_SUCCESS = 4 ; //连接成功
        int UDX_SPEED_TEST_PROGRESS = 5 ; //测速进度
        int UDX_SPEED_TEST_END = 6 ; //测速结束

        void networkSpeedCallback(float downSpeed , float upSpeed , int err_code);
    }

    /**
     * @功能描述 初始化
     *
     * @param conf_json :JSON 格式的配置信息
     */
    public static native boolean init(String conf_json);

    /**
     * @功能描述 配置服务器
     * @param host
     * @param port
     */
    public static native void setNetConfig(String host ,  int port , RenterixTestHandler handler);

    /**
     * @功能描述 建立UDX  连接 且速度开始测试
     */
    public static native boolean connectVtxServer();

    /**
     * @功能描述 断开连接
     */
    public static native boolean disconnectVtxServer();


    static{
        // Runs on first use of the class, so every native method above depends on it. If the
        // library is missing, UnsatisfiedLinkError is thrown here.
        System.loadLibrary("vidonutils-jni");
    }
}
