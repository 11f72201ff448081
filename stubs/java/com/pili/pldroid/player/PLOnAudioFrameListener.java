// Stand-in for PLDroidPlayer's PLOnAudioFrameListener.
package com.pili.pldroid.player;

public interface PLOnAudioFrameListener {
    void onAudioFrameAvailable(byte[] data, int size, int samplerate, int channels, int format, long ts);
}
