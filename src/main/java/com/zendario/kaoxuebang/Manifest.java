/*
 * Declares one app permission name as a compile-time string constant.
 */
package com.zendario.kaoxuebang;

public final class Manifest {
    public static final class permission {
        public static final String kaoxuebang="getui.permission.GetuiService.com.zendario.kaoxuebang";
    }
}
