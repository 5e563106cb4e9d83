package com.cydavio.wit.newpad.mvp.login;

import com.cydavio.wit.newpad.BanCardApplication;

public class CookieUtils {

    /** Keeps the login cookies ("a=1;b=2;") as the app's cookie and hands them back. */
    public static String saveStorageCookie(String cookie) {
        BanCardApplication.PF.setCookie(cookie);
        return cookie;
    }
}
