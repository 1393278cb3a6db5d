// Stand-in for VolleyPlus (com.android.volley.error.TimeoutError): the request timed out.
package com.android.volley.error;

import com.android.volley.NetworkResponse;

public class TimeoutError extends VolleyError {
    public TimeoutError() {
    }

    public TimeoutError(NetworkResponse response) {
        super(response);
    }

    public TimeoutError(Throwable cause) {
        super(cause);
    }
}
