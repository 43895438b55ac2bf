/*
 * Exposes the app's custom C2D_MESSAGE permission name as a compile-time constant.
 */
package com.drameren.theshowis;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.drameren.theshowis.permission.C2D_MESSAGE";
    }
}
