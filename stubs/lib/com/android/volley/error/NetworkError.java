// Stand-in for VolleyPlus (com.android.volley.error.NetworkError): no network or the connection failed.
package com.android.volley.error;

import com.android.volley.NetworkResponse;

public class NetworkError extends VolleyError {
    public NetworkError() {
    }

    public NetworkError(NetworkResponse response) {
        super(response);
    }

    public NetworkError(Throwable cause) {
        super(cause);
    }
}
