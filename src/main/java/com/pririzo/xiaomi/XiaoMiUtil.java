package com.pririzo.xiaomi;

import okio.ByteString;

public class XiaoMiUtil {
    // HMAC-SHA1 of the UTF-8 text under the key, as lower-case hex.
    public static String HmacSHA1Encrypt(String text, String key) {
        return ByteString.encodeUtf8(text).hmacSha1(ByteString.encodeUtf8(key)).hex();
    }
}
