/*
 * Receives a video player's state changes as an int code.
 */
package com.xiao.nicevideoplayer;

public interface NiceVideoPlayerStatusListener {
    /**
     * 获取当前的状态变化
     * @param videoPlayerStatus
     */
    void videoPlayerStatusListener(int videoPlayerStatus);
}
