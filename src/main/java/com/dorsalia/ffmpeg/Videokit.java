package com.dorsalia.ffmpeg;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Runs ffmpeg with the given arguments, without the program name. process blocks until ffmpeg
 * ends and is true when it exits with 0.
 */
public class Videokit {
    private static Videokit instance;

    public static Videokit getInstance() {
        if (instance == null) {
            instance = new Videokit();
        }
        return instance;
    }

    public boolean process(String[] args) {
        List<String> command = new ArrayList<>(Arrays.asList("ffmpeg", "-nostdin", "-hide_banner", "-loglevel", "error"));
        command.addAll(Arrays.asList(args));
        try {
            return new ProcessBuilder(command).redirectInput(new File("/dev/null"))
                    .redirectOutput(ProcessBuilder.Redirect.INHERIT).redirectError(ProcessBuilder.Redirect.INHERIT)
                    .start().waitFor() == 0;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
