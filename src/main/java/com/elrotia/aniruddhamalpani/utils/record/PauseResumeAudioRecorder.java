/*
 * A state machine guarded by this object's monitor. startRecording opens the file and starts one
 * writer thread. Pause and resume change the state, which the writer checks between reads.
 * stopRecording sets STOPPED and joins the writer. The writer owns the AudioRecord and the
 * RandomAccessFile until it exits and releases both in its finally block. setAudioFile must be
 * called before startRecording.
 */
package com.elrotia.aniruddhamalpani.utils.record;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Records 16-bit mono PCM at 44100 Hz from the microphone into a WAV file. Pause and resume keep
 * writing the same file; stopRecording waits for the writer and patches the header sizes, so the
 * file is complete when it returns. A new startRecording overwrites the file.
 */
public class PauseResumeAudioRecorder {

    private static final int SAMPLE_RATE = 44100;
    /**
     * IDLE means no writer thread is running; STOPPED holds only while stopRecording waits for the
     * writer to end.
     */
    private static final int IDLE = 0, RECORDING = 1, PAUSED = 2, STOPPED = 3;

    private String audioFile;
    private OnAmplitudeRunning onAmplitudeRunning;
    /**
     * Read and written only under this object's lock, which is also the monitor the writer waits
     * on.
     */
    private int state = IDLE;
    private Thread writer;

    public void setAudioFile(String audioFile) {
        this.audioFile = audioFile;
    }

    public void setOnAmplitudeRunning(OnAmplitudeRunning onAmplitudeRunning) {
        this.onAmplitudeRunning = onAmplitudeRunning;
    }

    public synchronized void startRecording() {
        // Calls made while recording, paused or stopping are ignored, so at most one writer thread
        // runs.
        if (state != IDLE) {
            return;
        }
        final RandomAccessFile out;
        try {
            // Creates any missing parent folders. The header is written with size 0 here and
            // patched when the writer finishes.
            new File(audioFile).getParentFile().mkdirs();
            out = new RandomAccessFile(audioFile, "rw");
            // Truncates any earlier recording at this path.
            out.setLength(0);
            writeHeader(out, 0);
        } catch (IOException e) {
            Log.e("PauseResumeAudioRecorder", "cannot write " + audioFile, e);
            return;
        }
        // The buffer holds at least a tenth of a second of 16-bit samples, 44100 / 10 * 2 = 8820
        // bytes, or the device minimum if that is larger.
        int bufferSize = Math.max(AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT), SAMPLE_RATE / 10 * 2);
        final AudioRecord record = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
        final byte[] buffer = new byte[bufferSize];
        // State is set before the thread starts, so its first check sees RECORDING; the microphone
        // is started on that thread.
        state = RECORDING;
        writer = new Thread(new Runnable() {
            @Override
            public void run() {
                writeAudio(record, out, buffer);
            }
        }, "PauseResumeAudioRecorder");
        writer.start();
    }

    public synchronized void pauseRecording() {
        // Only the state changes here. The writer notices after its current read returns, then
        // stops the AudioRecord and waits.
        if (state == RECORDING) {
            state = PAUSED;
        }
    }

    public synchronized void resumeRecording() {
        if (state == PAUSED) {
            state = RECORDING;
            notifyAll();
        }
    }

    public void stopRecording() {
        Thread thread;
        // The lock is released before join because the writer needs it to see STOPPED and leave
        // its loop.
        synchronized (this) {
            if (state == IDLE) {
                return;
            }
            state = STOPPED;
            // Wakes a paused writer so it can see STOPPED.
            notifyAll();
            thread = writer;
        }
        try {
            thread.join();
        } catch (InterruptedException e) {
            // Restores the interrupt flag for the caller.
            Thread.currentThread().interrupt();
        }
        synchronized (this) {
            writer = null;
            // Once join has returned, the writer has closed the file, so a following
            // startRecording can truncate and reopen it.
            state = IDLE;
        }
    }

    /**
     * Runs on the writer thread: captures while recording, releases the microphone while paused,
     * and finishes the file once stopped.
     */
    private void writeAudio(AudioRecord record, RandomAccessFile out, byte[] buffer) {
        long dataBytes = 0;
        boolean capturing = false;
        try {
            while (true) {
                synchronized (this) {
                    // capturing tracks whether the AudioRecord is started, so stop runs once per
                    // pause and startRecording once per resume.
                    if (state == PAUSED && capturing) {
                        record.stop();
                        capturing = false;
                    }
                    while (state == PAUSED) {
                        // wait releases the lock while blocked, and the loop checks again after
                        // each wakeup.
                        wait();
                    }
                    if (state == STOPPED) {
                        break;
                    }
                }
                if (!capturing) {
                    record.startRecording();
                    capturing = true;
                }
                // The blocking read runs outside the lock so that pause, resume and stop are not
                // held up by it.
                int read = record.read(buffer, 0, buffer.length);
                // A negative value is an AudioRecord error code; the loop ends and the file keeps
                // the bytes read so far.
                if (read < 0) {
                    break;
                }
                out.write(buffer, 0, read);
                dataBytes += read;
                if (onAmplitudeRunning != null) {
                    int max = 0;
                    for (int i = 0; i + 1 < read; i += 2) {
                        // Samples are little-endian 16-bit, with the high byte at i + 1 and the
                        // low byte masked. For example, bytes 0x18, 0xFC give 0xFC18 = -1000,
                        // whose absolute value is 1000.
                        max = Math.max(max, Math.abs((short) ((buffer[i + 1] << 8) | (buffer[i] & 0xff))));
                    }
                    // Elapsed time at 2 bytes per sample: 88200 bytes gives 88200 * 1000 / 88200 =
                    // 1000 ms.
                    onAmplitudeRunning.getAmplitude(max, (int) (dataBytes * 1000 / (SAMPLE_RATE * 2)));
                }
            }
        } catch (IOException | InterruptedException e) {
            Log.e("PauseResumeAudioRecorder", "recording failed", e);
        } finally {
            // The AudioRecord is stopped only if capture is running, and it is released in every
            // case.
            if (capturing) {
                record.stop();
            }
            record.release();
            try {
                // Patches the sizes with the bytes actually written, both after a normal stop and
                // after an error.
                writeHeader(out, dataBytes);
                out.close();
            } catch (IOException e) {
                Log.e("PauseResumeAudioRecorder", "cannot finish " + audioFile, e);
            }
        }
    }

    /**
     * Writes the 44-byte RIFF/WAVE header (PCM, mono, 16 bit) at the start of the file.
     */
    private static void writeHeader(RandomAccessFile out, long dataBytes) throws IOException {
        byte[] header = new byte[44];
        putText(header, 0, "RIFF");
        // The RIFF size is the file length minus 8, that is, 36 header bytes plus the data.
        putInt(header, 4, (int) (36 + dataBytes));
        putText(header, 8, "WAVEfmt ");
        putInt(header, 16, 16);
        // Two packed 16-bit fields, lowest first: format 1 (PCM) and 1 channel.
        putInt(header, 20, 1 | (1 << 16));
        putInt(header, 24, SAMPLE_RATE);
        // Byte rate: 44100 samples per second times 2 bytes gives 88200.
        putInt(header, 28, SAMPLE_RATE * 2);
        // Block align of 2 bytes, followed by 16 bits per sample.
        putInt(header, 32, 2 | (16 << 16));
        putText(header, 36, "data");
        putInt(header, 40, (int) dataBytes);
        out.seek(0);
        out.write(header);
        // Moves back to the end so that later writes append after the data.
        out.seek(out.length());
    }

    private static void putText(byte[] header, int at, String text) {
        for (int i = 0; i < text.length(); i++) {
            header[at + i] = (byte) text.charAt(i);
        }
    }

    private static void putInt(byte[] header, int at, int value) {
        for (int i = 0; i < 4; i++) {
            // Little-endian, lowest byte first: 88200 (0x00015888) is written as 0x88, 0x58, 0x01,
            // 0x00.
            header[at + i] = (byte) (value >> (8 * i));
        }
    }

    /**
     * Told the loudest sample (0 to 32767) of each buffer read and the milliseconds recorded so
     * far; called on the recording thread.
     */
    public interface OnAmplitudeRunning {
        void getAmplitude(double amplitude, int time);
    }
}
