// Stand-in for the video player's live player com.aliyun.iotx.linkvisual.media.player.LVLivePlayer: no pixels; drives the listener on the main looper from standin.IotRegistry's device state.
package com.aliyun.iotx.linkvisual.media.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.TextureView;

import com.aliyun.iotx.linkvisual.media.player.bean.LVDecoderStrategy;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerCode;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerError;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerState;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerStoppedDrawingMode;
import com.aliyun.iotx.linkvisual.media.player.bean.LVStreamType;
import com.aliyun.iotx.linkvisual.media.player.bean.LVVideoScalingMode;
import com.aliyun.iotx.linkvisual.media.player.listener.ILVPlayerListener;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import standin.IotRegistry;

/**
 * After setLiveDataSource + start(), a device online for the signed-in account goes BUFFERING, then (0.5 s later)
 * READY, its video size and the first frame; any other gives onError (subCode 1100). stop() is followed by IDLE.
 * Member names stay clear of VideoPlayHelper's, which calls this player inside apply {} blocks.
 */
public class LVLivePlayer {
    private static LVLivePlayer audioFocusHolder;
    private final Handler lvHandler = new Handler(Looper.getMainLooper());
    private final Object lvPending = new Object();
    private final Context lvContext;
    private TextureView lvTexture;
    private ILVPlayerListener lvListener;
    private LVDecoderStrategy lvDecoder;
    private int lvBufferedFrames;
    private LVPlayerStoppedDrawingMode lvStoppedMode;
    private LVVideoScalingMode lvScaling;
    private String lvIotId;
    private LVStreamType lvStreamType = LVStreamType.LV_STREAM_TYPE_MINOR;
    private int lvCacheMs;
    private LVPlayerState lvState = LVPlayerState.STATE_IDLE;
    private boolean lvMuted;

    public LVLivePlayer(Context context) {
        lvContext = context;
    }

    public void setTextureView(TextureView view) {
        lvTexture = view;
    }

    public void setPlayerListener(ILVPlayerListener listener) {
        lvListener = listener;
    }

    /**
     * This stub only stores the decoder strategy, buffered frame count, drawing mode, scaling mode
     * and texture; the SDK's player applies them to decoding and drawing.
     */
    public void setDecoderStrategy(LVDecoderStrategy strategy) {
        lvDecoder = strategy;
    }

    public void setBufferedFrameCount(int count) {
        lvBufferedFrames = count;
    }

    public void setPlayerStoppedDrawingMode(LVPlayerStoppedDrawingMode mode) {
        lvStoppedMode = mode;
    }

    public void setVideoScalingMode(LVVideoScalingMode mode) {
        lvScaling = mode;
    }

    /**
     * The cache time is stored but never used to buffer or delay anything.
     */
    public void setLiveDataSource(String iotId, LVStreamType type, int cacheMs) {
        lvIotId = iotId;
        lvStreamType = type;
        lvCacheMs = cacheMs;
    }

    public void start() {
        lvHandler.removeCallbacksAndMessages(lvPending);
        JsonObject d = lvIotId == null ? null : IotRegistry.device(lvIotId);
        if (d == null || d.get("status").getAsInt() != 1) {
            lvState = LVPlayerState.STATE_IDLE;
            lvHandler.post(() -> {
                if (lvListener != null) lvListener.onError(new LVPlayerError(1100, "no stream from " + lvIotId));
            });
            return;
        }
        lvState = LVPlayerState.STATE_BUFFERING;
        // This stub never calls the SEI or jitter-buffer callbacks.
        lvHandler.postDelayed(() -> {
            if (lvListener != null) lvListener.onPlayerStateChange(LVPlayerState.STATE_BUFFERING);
        }, lvPending, 0);
        lvHandler.postDelayed(() -> {
            lvState = LVPlayerState.STATE_READY;
            if (lvListener == null) return;
            lvListener.onPlayerStateChange(LVPlayerState.STATE_READY);
            boolean major = lvStreamType == LVStreamType.LV_STREAM_TYPE_MAJOR;
            // The sizes are fixed by stream type and the first frame is always 500 ms, where the
            // SDK's player reports what the device's stream carries.
            lvListener.onVideoSizeChanged(major ? 1920 : 640, major ? 1080 : 360);
            lvListener.onRenderedFirstFrame(500);
        }, lvPending, 500);
    }

    public void stop() {
        lvHandler.removeCallbacksAndMessages(lvPending);
        if (lvState == LVPlayerState.STATE_IDLE) return;
        lvState = LVPlayerState.STATE_IDLE;
        lvHandler.post(() -> {
            if (lvListener != null) lvListener.onPlayerStateChange(LVPlayerState.STATE_IDLE);
        });
    }

    /** Stops and forgets the data source. */
    public void reset() {
        stop();
        lvIotId = null;
    }

    public void release() {
        reset();
        lvListener = null;
        if (audioFocusHolder == this) audioFocusHolder = null;
    }

    /**
     * This is only a flag, since this stub produces no sound.
     */
    public void mute(boolean on) {
        lvMuted = on;
    }

    public boolean isMute() {
        return lvMuted;
    }

    public boolean isAudioFocus() {
        return audioFocusHolder == this;
    }

    /** Takes the sound from any other player. */
    public void audioFocus() {
        audioFocusHolder = this;
    }

    /** While READY, writes a small plain grey PNG to {@code path}. */
    public LVPlayerCode snapShotToFile(String path) {
        if (lvState != LVPlayerState.STATE_READY) return LVPlayerCode.LV_PLAYER_ERROR_FAILED;
        // The image is always 160 by 90, even after a reported 1920 by 1080 stream; the SDK's
        // player saves the frame on screen.
        int w = 160, h = 90;
        ByteArrayOutputStream rows = new ByteArrayOutputStream();
        for (int i = 0; i < h * (w * 3 + 1); i++) rows.write(i % (w * 3 + 1) == 0 ? 0 : 0x40);
        ByteArrayOutputStream idat = new ByteArrayOutputStream();
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(path))) {
            try (DeflaterOutputStream z = new DeflaterOutputStream(idat)) {
                rows.writeTo(z);
            }
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put((byte) 8).put((byte) 2).array());
            chunk(out, "IDAT", idat.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return LVPlayerCode.LV_PLAYER_SUCCESS;
        } catch (IOException e) {
            return LVPlayerCode.LV_PLAYER_ERROR_FAILED;
        }
    }

    private static void chunk(DataOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.writeInt(data.length);
        out.write(t);
        out.write(data);
        out.writeInt((int) crc.getValue());
    }
}
