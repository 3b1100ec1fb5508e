package api;

/**
 * Settings of the more-apps server: its address and the links that the start JSON may replace.
 */
public class ApiConfig {

    /**
     * Address of the more-apps server, ending in "/"; request paths are appended to it.
     */
    public static String serverUrl = "http://127.0.0.1:8765/";

    /**
     * Last part of the "main_3/" and "exit_3/" request paths.
     */
    public static String pathSuffix = "com.renvavex.videocall.renvavex";

    /**
     * Opened by the home screen's more-apps button; replaced by a non-empty "ac_link".
     */
    public static String acLink = "market://search?q=com.renvavex";

    /**
     * Loaded by WebActivity; replaced by a non-empty "privacy_link".
     */
    public static String privacyLink = "http://127.0.0.1:8765/privacy";

    /**
     * Store link with the same package name as pathSuffix; both are separate literals, so changing
     * one leaves the other as it is.
     */
    public static String shareText = "https://play.google.com/store/apps/details?id=com.renvavex.videocall.renvavex";
}
