/*
 * Declares no fields or methods, so instances carry no data.
 */
package com.prinevan.pdd_android.model.company;

public class TalentBean {
}
