// Stand-in for OkGo 3.x (com.lzy.okgo.cache.CacheMode): the stand-in keeps no response cache.
package com.lzy.okgo.cache;

public enum CacheMode {
    NO_CACHE
}
