/*
 * Native entry points into the game engine, each passing text or a success flag.
 */
package com.libVigame;

/**
 * Calls into the game engine; its native library implements them.
 */
public class CoreManagerNative {
    public static native void nativeRewardFunc(String data);

    public static native void nativeJumpFunc(String data);

    public static native void nativeWebDialogLoadFinish(boolean success);
}
