package com.example.zxjt108.util;

import android.content.Context;
import android.net.Uri;

import java.util.Map;

/**
 * URL 构建工具类
 * 统一管理不同域名前缀的 URL 拼接
 */
public class UrlBuilder {

    /**
     * 根据当前设置的服务器前缀 + 接口路径 + 请求参数，构建完整 URL
     * @param context  上下文
     * @param interUrl 接口路径后缀（如 "custom/getCustomInfo.json"）
     * @param params   请求参数，可为 null
     * @return 完整的 URL 字符串
     */
    public static String buildUrl(Context context, String interUrl, Map<String, Object> params) {
        String newInter;
        // The first enabled flag wins, checked in the order 198, 32, zs, sh, bj, ali. Enabling a
        // later one has no effect while an earlier one is on.
        if (AppPrefs.is198Enabled(context)) {
            newInter = AppPrefs.get198Url(context);
        } else if (AppPrefs.is32Enabled(context)) {
            newInter = AppPrefs.get32Url(context);
        } else if (AppPrefs.isZsEnabled(context)) {
            newInter = AppPrefs.getZsUrl(context);
        } else if (AppPrefs.isShEnabled(context)) {
            newInter = AppPrefs.getShUrl(context);
        } else if (AppPrefs.isBjEnabled(context)) {
            newInter = AppPrefs.getBjUrl(context);
        } else if (AppPrefs.isAliEnabled(context)) {
            newInter = AppPrefs.getAliUrl(context);
        } else {
            // This default is used only when every flag is off.
            newInter = "https://accountrest.broker.example/website/rest/";
        }

        StringBuilder builder = new StringBuilder();
        if (params != null) {
            for (String str : params.keySet()) {
                // Keys are appended as given and values URL-encoded, in HashMap order. For example,
                // {phone_num=138, phototype=1} builds "&phone_num=138&phototype=1".
                builder.append("&" + str + "=").append(Uri.encode(String.valueOf(params.get(str))));
            }
        }

        String url;
        if (builder.length() > 0) {
            // The leading '&' is dropped, giving "?phone_num=138&phototype=1". A null or empty map
            // adds no '?'.
            builder.deleteCharAt(0);
            url = newInter + interUrl + "?" + builder;
        } else {
            url = newInter + interUrl;
        }
        return url;
    }

}
