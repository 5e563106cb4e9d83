/*
 * Creates the platform WebView provider ahead of time by reflection and stores it in
 * WebViewFactory's static sProviderInstance. If that field is empty, it resolves the provider
 * class, builds a WebViewDelegate through its hidden constructor, instantiates the provider with
 * that delegate, and writes the result back into the field. Any reflective failure is printed and
 * leaves the factory as it was.
 */
package com.cydavio.wit.newpad.view.x5webview;

import android.annotation.SuppressLint;
import android.os.Build;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class WebViewUtils {

    @SuppressLint("DiscouragedPrivateApi")
    /**
     * 通过反射预先创建 WebViewFactory 的 provider 实例
     */
    public static void hookWebView() {
        int sdkInt = Build.VERSION.SDK_INT;
        try {
            Class<?> factoryClass = Class.forName("android.webkit.WebViewFactory");
            Field field = factoryClass.getDeclaredField("sProviderInstance");
            field.setAccessible(true);
            Object sProviderInstance = field.get(null);
            // A provider that already exists is kept, and nothing is replaced.
            if (sProviderInstance != null) {
                return;
            }

            Method getProviderClassMethod;
            // API 23 and later expose getProviderClass and API 22 exposes getFactoryClass; below
            // API 22 the method returns without creating anything.
            if (sdkInt > Build.VERSION_CODES.LOLLIPOP_MR1) {
                getProviderClassMethod = factoryClass.getDeclaredMethod("getProviderClass");
            } else if (sdkInt == Build.VERSION_CODES.LOLLIPOP_MR1) {
                getProviderClassMethod = factoryClass.getDeclaredMethod("getFactoryClass");
            } else {
                return;
            }
            getProviderClassMethod.setAccessible(true);
            // The method is static, so invoke ignores the receiver passed to it.
            Class<?> providerClass = (Class<?>) getProviderClassMethod.invoke(factoryClass);
            Class<?> delegateClass = Class.forName("android.webkit.WebViewDelegate");
            Constructor<?> delegateConstructor = delegateClass.getDeclaredConstructor();
            delegateConstructor.setAccessible(true);
            // Below API 26 the provider comes from a public constructor that takes the delegate;
            // from API 26 it comes from a static factory method whose name is read from the
            // factory's constant.
            if (sdkInt < Build.VERSION_CODES.O) {//低于Android O版本
                Constructor<?> providerConstructor = providerClass.getConstructor(delegateClass);
                if (providerConstructor != null) {
                    providerConstructor.setAccessible(true);
                    sProviderInstance = providerConstructor.newInstance(delegateConstructor.newInstance());
                }
            } else {
                Field chromiumMethodName = factoryClass.getDeclaredField("CHROMIUM_WEBVIEW_FACTORY_METHOD");
                chromiumMethodName.setAccessible(true);
                String chromiumMethodNameStr = (String) chromiumMethodName.get(null);
                if (chromiumMethodNameStr == null) {
                    chromiumMethodNameStr = "create";//默认的是create
                }
                Method staticFactory = providerClass.getMethod(chromiumMethodNameStr, delegateClass);
                if (staticFactory != null) {
                    sProviderInstance = staticFactory.invoke(null, delegateConstructor.newInstance());
                }
            }
            if (sProviderInstance != null) {
                // For a static field, set ignores its first argument, so the string only fills
                // that slot.
                field.set("sProviderInstance", sProviderInstance);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
