/*
 * Stand-in for PictureSelector's SelectModeConfig (library not served): single or multiple pick.
 */
package com.luck.picture.lib.config;

public final class SelectModeConfig {
    public static final int MULTIPLE = 2;
}
