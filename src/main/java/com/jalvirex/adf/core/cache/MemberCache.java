package com.jalvirex.adf.core.cache;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 内存缓存
 */
public class MemberCache extends ConcurrentHashMap<String, Object> {
}
