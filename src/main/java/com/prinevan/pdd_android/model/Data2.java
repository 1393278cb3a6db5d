/*
 * Holds a single ResultDataBean under result, and serves as Bean2's payload.
 */
package com.prinevan.pdd_android.model;

public class Data2 {

        public ResultDataBean result;

}
