/*
 * Connects java.net cookie handling to the WebView cookie store. Set-Cookie values from responses
 * are written into the android.webkit manager, and outgoing requests take their Cookie header from
 * it, so HTTP connections and web views share one set of cookies.
 */
package com.belnerex.mobile.genset;

import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.URI;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyCookieManager extends CookieManager {
    private android.webkit.CookieManager webkitCookieManager = null;

    public MyCookieManager(android.webkit.CookieManager cookiemanager, CookiePolicy cookiepolicy) {
        // A null store makes the superclass use its default in-memory store, but put and get below
        // bypass it and use only the webkit manager.
        super(null, cookiepolicy);
        webkitCookieManager = cookiemanager;
        webkitCookieManager.setAcceptCookie(true);
    }

    @Override
    public void put(URI uri, Map<String, List<String>> responseHeaders) {

        if (responseHeaders == null) {
            return;
        }

        // A null header key, which HttpURLConnection uses for the status line, is skipped. Names
        // are matched case-insensitively, and each Set-Cookie value is stored separately against
        // the full URI.
        for (String s : responseHeaders.keySet()) {
            if (s == null) {
                continue;
            }

            if (!"Set-Cookie".equalsIgnoreCase(s))  {
                continue;
            }

            for (String s2 : responseHeaders.get(s)) {
                webkitCookieManager.setCookie(uri.toString(), s2);
            }

        }

    }

    @Override
    public Map<String, List<String>> get(URI uri, Map<String, List<String>> requestHeaders) {
        // Null request headers return null instead of a map.
        if (requestHeaders == null) {
            return null;
        }
        Map<String,List<String>> headers = new HashMap<>();
        String url = uri.toString();
        String cookie = webkitCookieManager.getCookie(url);

        // When no cookie is stored, the header is still sent with an empty value rather than being
        // left out.
        headers.put("Cookie", Arrays.asList(cookie == null ? "" : cookie));
        return headers;
    }
}
