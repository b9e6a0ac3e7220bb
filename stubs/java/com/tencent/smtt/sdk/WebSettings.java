// Stand-in for the Tencent X5 web view (com.tencent.smtt): the settings type; the stand-in web view hands out the
// framework's android.webkit.WebSettings instead.
package com.tencent.smtt.sdk;

public abstract class WebSettings {
}
