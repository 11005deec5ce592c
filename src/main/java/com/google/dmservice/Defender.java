/*
 * Serializable record of a link, its message and three integer flags.
 */
package com.google.dmservice;

import java.io.Serializable;

public class Defender implements Serializable {
    public String linkUrl;
    public String message;
    public int notiType;
    public int openType;
    public int needParam;
}
