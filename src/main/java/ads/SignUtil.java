/*
 * Builds request signatures and hex digests. sign joins the values of the given map plus a fixed
 * key entry, ordered by the string form of each value, and returns the SHA-1 of that text as
 * lowercase hex. md5 and doubleMd5 return MD5 hex padded with zeros to 32 characters.
 * buildSignSource reuses the static map, list and builder on every call.
 */
package ads;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SignUtil {
    private static Map params;
    private static List<Map.Entry<String, Object>> sortedEntries;
    private static StringBuilder builder;
    public static final String signKey = "YOUR_SIGN_KEY";// 签名密钥
    private static final char[] HEX_DIGITS = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    public static String doubleMd5(String plainText) {
        return SignUtil.md5(SignUtil.md5(plainText));
    }

    /**
     * 广告平台签名方法
     *
     * @return sha1
     */
    public static String sign(Map signMap) {
        return sha1(buildSignSource(signMap));
    }

    private static String toHex(byte[] digest) {
        int len = digest.length;
        StringBuilder ret = new StringBuilder(len * 2);
        for (int i = 0; i < len; ++i) {
            // Each byte yields two characters, high nibble first. Masking with 15 discards sign
            // extension, so the byte 0xAB becomes "ab".
            ret.append(HEX_DIGITS[digest[i] >> 4 & 15]);
            ret.append(HEX_DIGITS[digest[i] & 15]);
        }
        return ret.toString();
    }

    public static String md5(String str) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(str.getBytes());
            // BigInteger drops leading zero digits, and padTo32 restores them: a digest whose hex
            // starts with 00 comes out as 30 characters and gets two zeros prepended.
            return padTo32(new BigInteger(1, messageDigest.digest()).toString(16));
        } catch (Exception ex) {
            throw new RuntimeException("MD5加密错误：" + ex.getMessage(), ex);
        }
    }


    public static String buildSignSource(Map signMap) {
        if (params == null) {
            params = new HashMap();
        } else {
            params.clear();
        }
        params.putAll(signMap);
        // A caller's own "key" entry is overwritten by the fixed key.
        params.put("key", signKey);
        sortedEntries = new ArrayList(params.entrySet());

        Collections.sort(sortedEntries, new Comparator<Map.Entry<String, Object>>() {
            @Override
            public int compare(Map.Entry<String, Object> o1, Map.Entry<String, Object> o2) {
                // Only values are compared, as strings, so keys play no part in the order; for the
                // values 10 and 2, "10" sorts before "2" because the comparison is by characters,
                // not by numbers.
                return String.valueOf(o1.getValue()).compareTo(String.valueOf(o2.getValue()));
            }
        });
        if (builder == null) {
            builder = new StringBuilder();
        } else {
            builder.setLength(0);
        }
        for (Map.Entry<String, Object> entry : sortedEntries) {
            // Values are appended with no separators, so keys affect the result only through which
            // entries exist.
            builder.append(entry.getValue());
        }
        params.clear();
        sortedEntries.clear();
        sortedEntries = null;

        return builder.toString();
    }

    private static String padTo32(String str) {
        if (str.length() == 32) {
            return str;
        } else {
            return padTo32("0" + str);
        }
    }

    public static String sha1(String data) {
        if (data == null) {
            return null;
        }

        try {
            MessageDigest messageDigest = MessageDigest.getInstance("SHA1");
            messageDigest.update(data.getBytes());
            return toHex(messageDigest.digest());
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }
}
