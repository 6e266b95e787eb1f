// Stand-in for the video player's card recording player com.aliyun.iotx.linkvisual.media.player.LVVodPlayer: no pixels; plays standin.IotRegistry's recordings of a device.
package com.aliyun.iotx.linkvisual.media.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.TextureView;

import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerError;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerState;
import com.aliyun.iotx.linkvisual.media.player.listener.ILVVodPlayerListener;
import com.google.gson.JsonObject;

import java.util.List;

import standin.IotRegistry;

/**
 * Members (callbacks on the main looper; times are epoch seconds):
 * LVVodPlayer(Context); setTextureView(TextureView); setPlayerListener(ILVVodPlayerListener?);
 * setDataSource(iotId, startSecond); start(): BUFFERING, 0.5 s later READY + first frame, then
 * onPositionChanged about once a second, skipping the gaps between recordings, and ENDED after the last one;
 * a device not online for the signed-in account, or with no recording from startSecond on, gives onError
 * (subCode 1100); pause() / resume() (a pause from the READY callback holds); seekTo(second) (while started: buffers and plays from there);
 * setPlaybackSpeed(float) (recorded seconds per second, 1 = real time); getCurrentPosition(); stop() (then IDLE);
 * release(). Call them on the player reference, not inside apply {} of a helper whose members share these names.
 */
public class LVVodPlayer {
    private final Handler vodHandler = new Handler(Looper.getMainLooper());
    private final Object vodPending = new Object();
    private final Context vodContext;
    private TextureView vodTexture;
    private ILVVodPlayerListener vodListener;
    private String vodIotId;
    private List<long[]> vodRecordings;
    private double vodPosition;
    private float vodSpeed = 1f;
    private LVPlayerState vodState = LVPlayerState.STATE_IDLE;
    private boolean vodPaused;

    public LVVodPlayer(Context context) {
        vodContext = context;
    }

    public void setTextureView(TextureView view) {
        vodTexture = view;
    }

    public void setPlayerListener(ILVVodPlayerListener listener) {
        vodListener = listener;
    }

    public void setDataSource(String iotId, long startSecond) {
        vodIotId = iotId;
        vodPosition = startSecond;
    }

    public void start() {
        vodHandler.removeCallbacksAndMessages(vodPending);
        vodPaused = false;
        JsonObject d = vodIotId == null ? null : IotRegistry.device(vodIotId);
        vodRecordings = d == null || d.get("status").getAsInt() != 1 ? List.of() : IotRegistry.recordings(vodIotId);
        if (!locate()) {
            vodState = LVPlayerState.STATE_IDLE;
            vodHandler.post(() -> {
                if (vodListener != null) vodListener.onError(new LVPlayerError(1100, "no recording of " + vodIotId));
            });
            return;
        }
        vodState = LVPlayerState.STATE_BUFFERING;
        vodHandler.postDelayed(() -> notifyState(LVPlayerState.STATE_BUFFERING), vodPending, 0);
        vodHandler.postDelayed(() -> {
            vodState = LVPlayerState.STATE_READY;
            notifyState(LVPlayerState.STATE_READY);
            if (vodListener != null) vodListener.onRenderedFirstFrame(500);
            notifyPosition();
            if (!vodPaused) tick();
        }, vodPending, 500);
    }

    /** Moves the position into the recording that holds it, or to the next one's start; false when none is left. */
    private boolean locate() {
        for (long[] r : vodRecordings) {
            if (vodPosition < r[1]) {
                vodPosition = Math.max(vodPosition, r[0]);
                return true;
            }
        }
        return false;
    }

    private void tick() {
        vodHandler.postDelayed(() -> {
            vodPosition += vodSpeed;
            if (locate()) {
                notifyPosition();
                tick();
            } else {
                vodState = LVPlayerState.STATE_ENDED;
                notifyState(vodState);
            }
        }, vodPending, 1000);
    }

    private void notifyState(LVPlayerState state) {
        if (vodListener != null) vodListener.onPlayerStateChange(state);
    }

    private void notifyPosition() {
        if (vodListener != null) vodListener.onPositionChanged(getCurrentPosition());
    }

    public void pause() {
        if (vodState != LVPlayerState.STATE_READY || vodPaused) return;
        vodPaused = true;
        vodHandler.removeCallbacksAndMessages(vodPending);
    }

    public void resume() {
        if (!vodPaused) return;
        vodPaused = false;
        tick();
    }

    public void seekTo(long second) {
        vodPosition = second;
        if (vodState != LVPlayerState.STATE_IDLE) start();
    }

    public void setPlaybackSpeed(float speed) {
        vodSpeed = speed;
    }

    public long getCurrentPosition() {
        return (long) vodPosition;
    }

    public void stop() {
        vodHandler.removeCallbacksAndMessages(vodPending);
        vodPaused = false;
        if (vodState == LVPlayerState.STATE_IDLE) return;
        vodState = LVPlayerState.STATE_IDLE;
        vodHandler.post(() -> notifyState(LVPlayerState.STATE_IDLE));
    }

    public void release() {
        stop();
        vodListener = null;
    }
}
