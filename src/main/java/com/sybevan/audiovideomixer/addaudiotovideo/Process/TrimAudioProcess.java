/*
 * Trims an audio file inside a started service. onStartCommand reads the input and output paths
 * and the trim times from the intent extras, then passes them to cutAudioSegments. That method
 * runs a Videokit ffmpeg command on a new thread and reports the outcome through sendBroadCast.
 * sendBroadCast sends the status under the action com.dorsalia.TrimAudio, kills the process whose
 * pid was recorded, and stops this service. The pid is found before the trim starts, from running
 * services whose process name contains trim_audio_process.
 */
package com.sybevan.audiovideomixer.addaudiotovideo.Process;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.os.IBinder;
import android.util.Log;
import android.widget.Toast;

import com.dorsalia.ffmpeg.Videokit;

import java.util.List;

public class TrimAudioProcess extends Service {
    /**
     * Set in onStartCommand; it stays 0 if no running service matches.
     */
    int process_id;

    /**
     * Asks the media scanner to index one output file; any exception thrown by the call is
     * ignored.
     */
    private void scanMediaCard(final String outfile)
    {
        MediaScannerConnection.OnScanCompletedListener listener;
        listener = new ScanCompleteListener(this);
        try {
            MediaScannerConnection.scanFile(getApplicationContext(), // context
                    new String[] { outfile }, // paths
                    null, // mimeTypes
                    listener);
        } catch (Exception e) {

        }
    }

    @Override
    public void onCreate() {

        super.onCreate();

    }

    @Override
    public IBinder onBind(Intent intent) {

        // Returning null refuses binding, so this service is driven by start intents.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {


        // remember the pid of the process running this service so it can be killed when done
        ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        // Returns up to 1000 running services. If several match, the loop keeps the pid of the
        // last one.
        List<ActivityManager.RunningServiceInfo> services = manager.getRunningServices(1000);
        for (int i=0; i<services.size(); i++){
            ActivityManager.RunningServiceInfo runningServiceInfo = services.get(i);
            if(runningServiceInfo.process.contains("trim_audio_process"))
            {
                process_id=runningServiceInfo.pid;
            }
        }


        // If trim_start_time is missing, startTime is null and the equals call in cutAudioSegments
        // throws NullPointerException.
        String inputPath = intent.getStringExtra("inputpath");
        String outputPath = intent.getStringExtra("outputpath");
        String startTime = intent.getStringExtra("trim_start_time");
        String endTime = intent.getStringExtra("trim_end_time");
        String mtitle = "who r u";
        cutAudioSegments(inputPath, startTime, endTime, this, outputPath, mtitle);
        // START_NOT_STICKY means the system does not recreate the service after killing it unless
        // start intents are still pending.
        return START_NOT_STICKY;
    }



    /**
     * The ffmpeg work runs on a new thread so it does not block the main thread that calls
     * onStartCommand. Both result paths end in sendBroadCast, called from that worker thread.
     */
    public void cutAudioSegments(final String audiopath,final String start_pos_trim,final String duration_trim,final Context context,final String output_path, final String mtitle)  {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // A zero start leaves out -ss. For example, -t 00:00:30 keeps the first 30
                // seconds. Any other start seeks first: -ss 00:01:00 with -t 00:00:30 keeps 1:00
                // through 1:30.
                if(start_pos_trim.equals("00:00:00.000")) {
                    boolean result = false;
                    // -c:a copy copies the audio stream without re-encoding, and -y overwrites an
                    // existing output file.
                    result = Videokit.getInstance().process(new String[]{"-i", audiopath, "-metadata", "title=" + mtitle, "-metadata", "album=AudioTrim", "-t", duration_trim, "-c:a", "copy", "-y", output_path});
                    if (result) {

                        sendBroadCast(process_id, "com.dorsalia.TrimAudio", "trim_sucess", context);
                    } else {

                        sendBroadCast(process_id, "com.dorsalia.TrimAudio", "trim_fail", context);
                    }
                }
                else {
                    Log.e("start process ","for karoke");
                    boolean result = false;
                    // This branch sets the artist tag to AudioTrim, while the zero-start branch
                    // sets the album tag instead.
                    result = Videokit.getInstance().process(new String[]{"-i", audiopath, "-metadata", "title=" + mtitle, "-metadata", "artist=AudioTrim", "-ss", start_pos_trim, "-t", duration_trim, "-c:a", "copy", "-y", output_path});
                    if (result) {

                        sendBroadCast(process_id, "com.dorsalia.TrimAudio", "trim_sucess", context);
                        Log.e("start process ","for karoke success");
                    } else {

                        sendBroadCast(process_id, "com.dorsalia.TrimAudio", "trim_fail", context);
                        Log.e("start process ","for karoke fail");
                    }
                }

            }
        }).start();

    }

    /**
     * The status extra carries trim_sucess or trim_fail, spelled exactly so. The broadcast is sent
     * before the process with pId is killed and before the stop and toast calls.
     */
    public static void sendBroadCast(int pId,String action,String status,Context context)
    {
        Intent intent = new Intent();
        intent.setAction(action);
        intent.putExtra("status", status);
        context.sendBroadcast(intent);
        android.os.Process.killProcess(pId);
        context.stopService(new Intent(context,TrimAudioProcess.class));
        Toast.makeText(context, "trim process broadcast calling", Toast.LENGTH_SHORT).show();
    }
}
