// Stand-in for versionchecklib v2 (com.allenliu.versionchecklib.core.http.HttpRequestMethod): how
// the version request is sent.
package com.allenliu.versionchecklib.core.http;

public enum HttpRequestMethod {
    GET, POST
}
