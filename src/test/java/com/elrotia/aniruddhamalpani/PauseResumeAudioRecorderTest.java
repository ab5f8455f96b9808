/*
 * Records one WAV file with PauseResumeAudioRecorder while ShadowAudioRecord is fed from
 * AppDriver.Microphone: 600 ms of recording, a 1 s pause, then 600 ms more. The file is then
 * probed for codec, rate, channels and length, and the loudest amplitude reported through the
 * callback is checked. The real sleeps set how much sound is captured, so the length check allows
 * a wide margin.
 */
package com.elrotia.aniruddhamalpani;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.elrotia.aniruddhamalpani.utils.record.PauseResumeAudioRecorder;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;

/** The recorder writes one WAV file across a pause that ffmpeg reads as 16-bit mono 44100 Hz sound. */
@RunWith(RobolectricTestRunner.class)
public class PauseResumeAudioRecorderTest {

    @Test
    public void pausedTakeIsOneWavThatFfmpegReads() throws Exception {
        ShadowAudioRecord.setSource(new AppDriver.Microphone());
        File wav = new File(RuntimeEnvironment.getApplication().getCacheDir(), "take.wav");
        // The list is synchronized because the amplitude callback may run on the recorder's thread
        // while the test thread reads the list.
        List<Double> loudest = Collections.synchronizedList(new ArrayList<>());
        PauseResumeAudioRecorder recorder = new PauseResumeAudioRecorder();
        recorder.setAudioFile(wav.getPath());
        recorder.setOnAmplitudeRunning((amplitude, time) -> loudest.add(amplitude));

        recorder.startRecording();
        Thread.sleep(600);
        recorder.pauseRecording();
        Thread.sleep(1000);
        recorder.resumeRecording();
        Thread.sleep(600);
        recorder.stopRecording();

        String[] stream = Uploads.probe(wav, "stream=codec_name,sample_rate,channels,duration").trim().split(",");
        // The probed fields come back comma-separated in the order they were requested: codec,
        // rate, channels, then duration.
        assertArrayEquals(new String[] {"pcm_s16le", "44100", "1"}, new String[] {stream[0], stream[1], stream[2]});
        double seconds = Double.parseDouble(stream[3]);
        // The two 600 ms spans give about 1.2 s. If the 1 s pause had been recorded too, the
        // length would be near 2.2 s, above the 1.8 s bound.
        assertTrue(seconds + " s", seconds > 0.8 && seconds < 1.8);
        // The peak must be within 10 of 8000, a level set by the Microphone source.
        assertEquals(8000, Collections.max(loudest), 10);
    }
}
