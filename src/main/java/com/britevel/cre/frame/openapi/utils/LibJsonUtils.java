/*
 * Wraps fastjson parsing so that malformed input, or any other exception, yields null instead of
 * propagating.
 */
package com.britevel.cre.frame.openapi.utils;

import com.alibaba.fastjson.JSON;

/**
 * JSON工具类
 */
public class LibJsonUtils {
    /**
     * json转对象，解析失败时返回 null
     */
    public static <T> T  parseObject(String jsonText , Class<T> clazz){
        try {
            return JSON.parseObject(jsonText, clazz);
        } catch (Exception e){
        }
        return null;
    }

}
