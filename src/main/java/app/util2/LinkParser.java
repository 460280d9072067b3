/*
 * Finds web, ftp, news and mailto links inside free text, and splits a URL's query string into a
 * map. parseLinks first runs a cheap substring check with containsUrl, then applies URL_PATTERN
 * and stores the matches in a shared LRU cache keyed by an MD5 of the text's first 300 characters.
 * parseQueryParams works on its own and shares no state with the link code.
 */
package app.util2;

import android.text.TextUtils;
import android.util.LruCache;

import lib.core.base.util.tools.FileNameUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class LinkParser {

    /**
     * Holds at most 80 entries, because LruCache counts each entry as size 1 by default; cached
     * lists are handed by reference to every caller with the same key.
     */
    public static LruCache<String, List<Link>> linkCache = new LruCache<>(80);

    /**
     * 匹配URL字符串
     */
    public static final Pattern URL_PATTERN = Pattern.compile(
            "(mailto:|(news|(ht|f)tp(s?))://|((?<![\\p{L}0-9_.])(www\\.)))"
                    + "[-A-Za-z0-9+$&@#/%?=~_|!:,.;]*[-A-Za-z0-9+$&@#/%=~_|]");

    /**
     * 中文字符匹配
     */
    public static String CHINESE_CHAR_REGEX = "[\\u4e00-\\u9fa5]";


    /**
     * 解析文字内链接，结果按内容前300个字符缓存
     */
    public static List<Link> parseLinks(String content) {
        // Null, empty or URL-free text returns null, not an empty list.
        if (TextUtils.isEmpty(content)) {
            return null;
        }

        // 不包含://或www
        if (!containsUrl(content)) {
            return null;
        }

        List<Link> links = null;

        String fileMd5 = null;

        // Only the first 300 characters form the key, so two long texts sharing that prefix get
        // the same cached result.
        if (content.length() > 300) {
            fileMd5 = FileNameUtils.md5(content.substring(0, 300));
        } else {
            fileMd5 = FileNameUtils.md5(content);
        }

        links = linkCache.get(fileMd5);
        if (null != links) {
            return links;
        }

        links = new ArrayList<>();

        Matcher matcher = URL_PATTERN.matcher(content);
        while (matcher.find()) {
            Link one = new Link();
            one.text = matcher.group();
            one.start = matcher.start();
            one.end = matcher.end();
            links.add(one);
        }

        // Text that passes containsUrl but has no pattern match caches and returns an empty list.
        linkCache.put(fileMd5, links);

        return links;
    }

    public static boolean containsUrl(String content) {
        if (TextUtils.isEmpty(content)) {
            return false;
        }

        return content.contains("://") || content.contains("www.");
    }

    /**
     * 解析url地址中的参数
     *
     * @param paramStr 需要解析的url
     */
    public static Map<String, String> parseQueryParams(final String paramStr) {
        Map<String, String> params = new HashMap<>();
        try {
            if (TextUtils.isEmpty(paramStr)) {
                return params;
            }

            if (!paramStr.contains("?")) {
                return params;
            }

            // Everything after the first "?" is the query; for "a?x=1&y=%20b&z" the map becomes x
            // to "1" and y to " b", and z is skipped.
            String param = paramStr.substring(paramStr.indexOf("?") + 1);
            if (TextUtils.isEmpty(param)) {
                return params;
            }
            String[] array = param.split("&");
            for (int i = 0; i < array.length; i++) {
                String p = array[i];
                if (p.length() == 0) {
                    continue;
                }

                // Only pieces that split into exactly two parts are kept: "k=" gives one part and
                // "k=a=b" three, so both are dropped; a repeated key keeps its last value.
                String[] param_v_arrays = p.split("=");
                if (param_v_arrays.length == 2) {
                    try {
                        params.put(param_v_arrays[0], URLDecoder.decode(param_v_arrays[1], "utf-8"));
                    } catch (UnsupportedEncodingException e) {
                        // A malformed percent escape throws IllegalArgumentException instead,
                        // which the outer catch turns into returning the pairs gathered so far.
                        params.put(param_v_arrays[0], param_v_arrays[1]);
                    }
                }
            }
            return params;
        } catch (Exception e) {

        }

        return params;
    }

    public static class Link {
        public String text;
        public int start;
        public int end;
    }
}
