/*
 * Exposes the package-qualified MAPS_RECEIVE permission name as a string constant.
 */
package com.biz.odisha.tourism;

public final class Manifest {
  public static final class permission {
    public static final String MAPS_RECEIVE="com.biz.odisha.tourism.permission.MAPS_RECEIVE";
  }
}
