/*
 * Maps a path's file extension to a content type through a static table that is filled once, when
 * the class loads. Lookups only read the table.
 */
package com.cydavio.wit.newpad.tools.file;

import java.util.HashMap;
import java.util.Map;

/** Content types of the static page files by extension; "" for an unknown one. */
public class MimeType {

    private static final Map<String, String> TYPES = new HashMap<>();

    static {
        TYPES.put("html", "text/html");
        TYPES.put("htm", "text/html");
        TYPES.put("js", "application/x-javascript");
        TYPES.put("css", "text/css");
        TYPES.put("json", "application/json");
        TYPES.put("png", "image/png");
        TYPES.put("jpg", "image/jpeg");
        TYPES.put("jpeg", "image/jpeg");
        TYPES.put("gif", "image/gif");
        TYPES.put("svg", "image/svg+xml");
        TYPES.put("ico", "image/x-icon");
        TYPES.put("woff", "font/woff");
        TYPES.put("woff2", "font/woff2");
        TYPES.put("ttf", "font/ttf");
        TYPES.put("mp3", "audio/mpeg");
        TYPES.put("mp4", "video/mp4");
    }

    public static String getContentType(String path) {
        // The key is the text after the last dot, lowercased, so "img/Logo.PNG" gives "png" and
        // then "image/png". With no dot, lastIndexOf is -1 and the whole path becomes the key, so
        // "css" alone gives "text/css". "app.js?v=1" gives "js?v=1", which is not in the table, so
        // "" is returned.
        String type = TYPES.get(path.substring(path.lastIndexOf('.') + 1).toLowerCase());
        return type == null ? "" : type;
    }
}
