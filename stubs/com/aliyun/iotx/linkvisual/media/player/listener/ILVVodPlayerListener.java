// Stand-in for the video player's recording player listener com.aliyun.iotx.linkvisual.media.player.listener.ILVVodPlayerListener (follows ILVPlayerListener).
package com.aliyun.iotx.linkvisual.media.player.listener;

import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerError;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerState;

public interface ILVVodPlayerListener {
    void onError(LVPlayerError error);

    void onPlayerStateChange(LVPlayerState state);

    void onRenderedFirstFrame(int elapsedMs);

    /** The playing position, epoch seconds, about once a second. */
    void onPositionChanged(long epochSecond);
}
