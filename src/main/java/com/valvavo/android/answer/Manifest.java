/*
 * Exposes two custom permission name strings as constants in the nested permission class.
 */
package com.valvavo.android.answer;

public final class Manifest {
  public static final class permission {
    public static final String KW_SDK_BROADCAST="com.valvavo.android.answer.permission.KW_SDK_BROADCAST";
    public static final String bridge="com.valvavo.android.answer.andpermission.bridge";
  }
}
