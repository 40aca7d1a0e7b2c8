/*
 * Holds shared key names; UID is the string key "uid".
 */
package com.velretec.dywang.config;

public class Parameter {

    public static final String UID = "uid";
}
