package com.cydavio.wit.newpad.config;

import com.cydavio.wit.newpad.BanCardApplication;

import java.io.File;

/**
 * Server addresses and local folders. API is the environment URL chosen on the environment page
 * and kept in PF; until one is chosen it is read from PF when the class loads, so a device (or a
 * test) whose PF names an environment starts against it.
 */
public class Config {

    public static String API = BanCardApplication.PF == null ? "" : BanCardApplication.PF.getEnvironmentUrl();
    /** True once the main page has asked for the network state through the bridge. */
    public static boolean USEISNETWORK = false;
    public static boolean isProduction = true;
    /** True serves the main page from the server instead of the unpacked static files. */
    public static boolean isLocalDebug = false;

    public static String getApi() {
        return API;
    }

    public static String getApi(String path) {
        return API + path;
    }

    /** The login service's address; it runs beside the platform under the same environment URL. */
    public static String getApi1370(String path) {
        return API + path;
    }

    /** The call websocket of the session token; callers append the query string. */
    public static String getWebSocket(String token) {
        return API.replaceFirst("^http", "ws") + "/websocket/" + token;
    }

    /** A relative download path from the version answer is joined to the environment URL. */
    public static String getAppUpdateUrl(String url) {
        return url == null || url.startsWith("http") ? url : API + url;
    }

    /** Folder of the downloaded static page packages (one zip, named by its version). */
    public static String getCarchepath() {
        return BanCardApplication.application.getFilesDir() + File.separator + "page-cache";
    }

    /** Folder of the unpacked static pages: index.html and static-page-pad/. */
    public static String getSavePath() {
        return BanCardApplication.application.getFilesDir() + File.separator + "page-pad";
    }
}
