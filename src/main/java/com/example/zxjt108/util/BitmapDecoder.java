package com.example.zxjt108.util;

import android.graphics.Bitmap;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;

/**
 * Base64 编码的 Bitmap 解码工具类
 * 统一处理 Base64 → byte[] → Bitmap 的转换流程
 */
public class BitmapDecoder {

    /**
     * 将 Base64 编码的图片字符串解码为 Bitmap
     * @param base64Image Base64 编码的图片字符串
     * @return 解码后的 Bitmap 对象，解码失败返回 null
     */
    public static Bitmap decodeBase64Bitmap(String base64Image) {
        // A null input returns null without attempting to decode.
        if (base64Image == null) {
            return null;
        }
        try {
            byte[] imageData = Base64Util.decode(base64Image);
            for (int i = 0; i < imageData.length; ++i) {
                if (imageData[i] < 0) {
                    imageData[i] += 256;
                }
            }
            return NBSBitmapFactoryInstrumentation.decodeByteArray(imageData, 0, imageData.length);
        } catch (Exception e) {
            // Any failure, such as malformed Base64, also returns null, so callers see one failure
            // value for every error.
            return null;
        }
    }

}
