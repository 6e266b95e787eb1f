// Stand-in for the video player's listener com.aliyun.iotx.linkvisual.media.player.listener.ILVPlayerListener.
package com.aliyun.iotx.linkvisual.media.player.listener;

import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerError;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerState;

public interface ILVPlayerListener {
    void onError(LVPlayerError error);

    void onPlayerStateChange(LVPlayerState state);

    void onVideoSizeChanged(int width, int height);

    void onRenderedFirstFrame(int elapsedMs);

    void onStandardSeiInfoUpdate(byte[] data, int length, long timestamp);

    void onSeiInfoUpdate(byte[] data, int length, long timestamp);

    void onVideoJitterBufferEmpty();
}
