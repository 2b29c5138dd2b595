// Stand-in for wseemann.media.FFmpegMediaMetadataRetriever, whose native code runs only on
// Android: it asks Debian's ffprobe for the metadata of the file set as the data source.
package wseemann.media;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

public class FFmpegMediaMetadataRetriever {
    public static final String METADATA_KEY_AUDIO_CODEC = "audio_codec";
    private String path;

    /** Throws IllegalArgumentException, as the library does, for a path it cannot open. */
    public void setDataSource(String path) {
        if (path == null || !new File(path).isFile()) {
            throw new IllegalArgumentException("setDataSource failed: " + path);
        }
        this.path = path;
    }

    /** The value for the key, or null without a data source or with no such value. */
    public String extractMetadata(String key) {
        if (path == null || !METADATA_KEY_AUDIO_CODEC.equals(key)) {
            return null;
        }
        try {
            Process p = new ProcessBuilder("ffprobe", "-v", "error", "-select_streams", "a:0", "-show_entries",
                    "stream=codec_name", "-of", "default=nw=1:nk=1", path).redirectInput(new File("/dev/null"))
                    .redirectError(ProcessBuilder.Redirect.DISCARD).start();
            String line = new BufferedReader(new InputStreamReader(p.getInputStream())).readLine();
            p.waitFor();
            return line == null || line.isEmpty() ? null : line.trim();
        } catch (Exception e) {
            return null;
        }
    }

    public void release() {
        path = null;
    }
}
