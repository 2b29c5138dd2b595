package com.sybevan.audiovideomixer;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Makes small real media files for the tests with Debian's ffmpeg. */
public class Clips {
    /**
     * A 320x240, 25 fps mp4 (or any container the name asks for), with a key frame each second as a
     * camera makes, and a tone when audio is true.
     */
    public static File video(File file, double seconds, boolean audio) throws Exception {
        List<String> args = new ArrayList<>(Arrays.asList("-f", "lavfi", "-i", "testsrc=size=320x240:rate=25"));
        if (audio) {
            args.addAll(Arrays.asList("-f", "lavfi", "-i", "sine=frequency=440:sample_rate=44100", "-c:a", "aac"));
        }
        args.addAll(Arrays.asList("-pix_fmt", "yuv420p", "-g", "25", "-t", String.valueOf(seconds)));
        return make(file, args);
    }

    /**
     * A 320x240, 25 fps mp4 with B-frames, one second per colour (e.g. "red") with a key frame at
     * each, and a tone.
     */
    public static File colours(File file, String... colours) throws Exception {
        List<String> args = new ArrayList<>();
        String graph = "";
        for (int i = 0; i < colours.length; i++) {
            args.addAll(Arrays.asList("-f", "lavfi", "-i", "color=c=" + colours[i] + ":s=320x240:r=25:d=1"));
            graph += "[" + i + ":v]";
        }
        args.addAll(Arrays.asList("-f", "lavfi", "-i", "sine", "-filter_complex", graph + "concat=n=" + colours.length + "[v]",
                "-map", "[v]", "-map", colours.length + ":a", "-c:a", "aac", "-pix_fmt", "yuv420p", "-g", "25",
                "-t", String.valueOf(colours.length)));
        return make(file, args);
    }

    /** The colour (black, blue, green, cyan, red, magenta, yellow or white) of the file's first picture, averaged. */
    public static String firstColour(File file) throws Exception {
        Process p = new ProcessBuilder("ffmpeg", "-v", "error", "-i", file.getPath(), "-frames:v", "1", "-vf", "scale=1:1",
                "-f", "rawvideo", "-pix_fmt", "rgb24", "-").start();
        int colour = 0;
        for (byte b : p.getInputStream().readAllBytes()) {
            colour = colour * 2 + ((b & 0xff) > 96 ? 1 : 0);
        }
        p.waitFor();
        return new String[]{"black", "blue", "green", "cyan", "red", "magenta", "yellow", "white"}[colour];
    }

    /** A tone of the given length; the name's extension picks the format. */
    public static File audio(File file, double seconds) throws Exception {
        return make(file, Arrays.asList("-f", "lavfi", "-i", "sine=frequency=660:sample_rate=44100", "-t", String.valueOf(seconds)));
    }

    /** The file's duration in seconds, as ffprobe reads it. */
    public static double duration(File file) throws Exception {
        return Double.parseDouble(probe(file, "format=duration", null));
    }

    /** The codec of the file's first stream of the type ("v" or "a"), or "" when it has none. */
    public static String codec(File file, String type) throws Exception {
        return probe(file, "stream=codec_name", type + ":0");
    }

    /** ffprobe's values of the entries, comma-separated, for the stream (e.g. "a:0"), or for the file when null. */
    public static String probe(File file, String entries, String stream) throws Exception {
        List<String> cmd = new ArrayList<>(Arrays.asList("ffprobe", "-v", "error", "-show_entries", entries, "-of", "csv=p=0"));
        if (stream != null) {
            cmd.addAll(Arrays.asList("-select_streams", stream));
        }
        cmd.add(file.getPath());
        Process p = new ProcessBuilder(cmd).start();
        String out = new String(p.getInputStream().readAllBytes()).trim();
        p.waitFor();
        return out;
    }

    /** Runs ffmpeg with the arguments, writing the file. */
    public static File make(File file, List<String> args) throws Exception {
        file.getParentFile().mkdirs();
        List<String> cmd = new ArrayList<>(Arrays.asList("ffmpeg", "-nostdin", "-v", "error", "-y"));
        cmd.addAll(args);
        cmd.add(file.getPath());
        if (new ProcessBuilder(cmd).inheritIO().start().waitFor() != 0) {
            throw new IllegalStateException("ffmpeg could not make " + file);
        }
        return file;
    }
}
