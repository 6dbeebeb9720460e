/*
 * Holds the app's custom MIPUSH_RECEIVE permission name as a string constant.
 */
package com.zenronia.byz;

public final class Manifest {
  public static final class permission {
    public static final String MIPUSH_RECEIVE = "com.zenronia.byz.permission.MIPUSH_RECEIVE";
  }
}
