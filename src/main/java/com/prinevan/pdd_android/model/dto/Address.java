/*
 * Recursive label/value node whose children are nodes of the same type, to any depth.
 */
package com.prinevan.pdd_android.model.dto;

import java.util.List;

public class Address {

    public String label;
    public String value;
    public List<Address> children;
}
