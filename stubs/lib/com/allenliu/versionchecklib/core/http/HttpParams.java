// Stand-in for versionchecklib v2 (com.allenliu.versionchecklib.core.http.HttpParams): the fields
// sent with the version request.
package com.allenliu.versionchecklib.core.http;

import java.util.LinkedHashMap;

public class HttpParams extends LinkedHashMap<String, Object> {
}
