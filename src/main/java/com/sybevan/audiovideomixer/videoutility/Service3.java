/*
 * Runs as a foreground service that turns the extras of a start intent into an ffmpeg-style video
 * job. onStartCommand copies the extras into fields, most of them static, and then lets
 * codecsetting, Conditions and, when a sample rate is given, AlltheCases adjust the codecs,
 * bitrates, sample rate and channel count. startJob then starts progressService with the clip
 * length and records the pid of a helper process. It then starts either a Service3Job or a worker
 * thread that builds the command for buttons 1 to 3. Static fields keep the values of the latest
 * start command and are read by the worker thread, by getTime's callers and by sendIntent, which
 * broadcasts the output and input paths.
 */
package com.sybevan.audiovideomixer.videoutility;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.sybevan.audiovideomixer.R;
import com.sybevan.audiovideomixer.activity.progressShowActivity;
import com.sybevan.audiovideomixer.videoutility.staticthings.staticVariables;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.TimeUnit;

public class Service3 extends Service {
    private Notification myNotification;
    /**
     * These static fields are shared by the service instance, its worker thread and the static
     * methods, and each start command overwrites them.
     */
    static String imagePath, outputPathOfVideo, extension, scale, bitrateCustomCompressString, bitRate;
    private static String width, widthInConvert;
    /**
     * These defaults hold only until onStartCommand replaces them with intent extras;
     * getStringExtra returns null for an absent key, so any of them can become null.
     */
    String audioBitrate = "Auto Select";
    String bitrate = "Auto Select";
    String channel = "Auto Select";
    String fps = "Auto Select";
    String format = ".mp4";
    String rate = "Auto Select";
    String resolution = "Auto Select";
    private static int widthOfVideoInConvert;
    private int SelectOperation;
    static boolean videoIsPortrait;
    static int button, widthValue;
    int minTime, maxTime;
    static String outputVideoPath, videoCodec = "mpeg4", audioCodec = "aac";
    private long bitrateCustomCompress;
    int sequence;
    /**
     * Holds the pid found in startJob; 0 means no match was found, and execute and sendIntent only
     * kill the process when it is nonzero.
     */
    private int helperPid = 0;

    @Override
    public void onCreate() {
        // Goes to the foreground as soon as the service is created, before any start command
        // arrives.
        notification();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null refuses binding, so the service is driven only through startService.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (staticVariables.logAreOpen)
            Log.e("Service3", "Service3 you are in onStartCommand of process");

        // "button" selects the job: 1 reverses, 2 blurs or speeds up, 3 blurs and trims, 6 to 10
        // compress or convert through Service3Job. 0 and any other value build no command.
        button = intent.getIntExtra("button", 0);
        minTime = intent.getIntExtra("min", 0);
        maxTime = intent.getIntExtra("max", 0);
        imagePath = intent.getStringExtra("imagePath");
        outputVideoPath = intent.getStringExtra("outputvideopath");
        extension = intent.getStringExtra("Extension");
        width = intent.getStringExtra("Width");
        widthInConvert = intent.getStringExtra("WidthInConvert");
        videoIsPortrait = intent.getBooleanExtra("videoIsPotrait", false);
        format = intent.getStringExtra("Format..");
        fps = intent.getStringExtra("FPS..");
        resolution = intent.getStringExtra("Res..");
        bitrate = intent.getStringExtra("Bitrate..");
        audioBitrate = intent.getStringExtra("Abitrate..");
        rate = intent.getStringExtra("Rate..");
        channel = intent.getStringExtra("Channel..");
        bitRate = intent.getStringExtra("bitRate");
        scale = intent.getStringExtra("scale");
        // An absent extra gives 0, so bitrateCustomCompressString becomes "0", which Conditions
        // can still parse.
        bitrateCustomCompress = intent.getLongExtra("bitrateCustomCompress", 0);
        intent.getIntExtra("SelectOperation..", 0);
        bitrateCustomCompressString = String.valueOf(bitrateCustomCompress);

        // Runs before Conditions and AlltheCases; with a null format the codecs keep their
        // previous static values.
        codecsetting(format);
        // Conditions parses bitRate and width, so a missing or non-numeric "bitRate" or "Width"
        // extra throws NumberFormatException here, before startJob is reached.
        Conditions();

        // AlltheCases is run only when a rate extra is present and is not "Auto Select", and it
        // then parses rate as an int.
        if (rate != null) {
            if (!rate.contains("Auto Select"))
                AlltheCases();
        }

        startJob(this);
        // START_NOT_STICKY means the system does not recreate the service with a null intent after
        // killing its process.
        return START_NOT_STICKY;
    }

    private void Conditions() {
        // ////////////////////condition for bitRate //////////////////
        long bitRateLong = Long.parseLong(bitRate);
        // Halves only values strictly above 10,000,000: 12000000 becomes 6000000, while 10000000
        // stays as it is.
        if (bitRateLong > 10000000L) {
            bitRateLong = bitRateLong / 2;
        }
        bitRate = String.valueOf(bitRateLong);

        // //////////condition for bitrateCustomCompress/////////////////
        long bitrateCustomCompressLong = Long
                .parseLong(bitrateCustomCompressString);
        // Same halving rule for the custom compress bitrate: 16000000 becomes 8000000.
        if (bitrateCustomCompressLong > 10000000L) {
            bitrateCustomCompressLong = bitrateCustomCompressLong / 2;
        }

        bitrateCustomCompressString = String.valueOf(bitrateCustomCompressLong);

        if (staticVariables.logAreOpen) {
            Log.e("Service3", "value of iBit is  " + bitRate);
            Log.e("Service3", "value of bitrateCustomCompressString"
                    + bitrateCustomCompressString);
            Log.e("Service3", "value of Format is " + format);
        }


        // Width is required, while WidthInConvert is optional; a convert width of 170 or less
        // forces "32k", so 160 gives "32k" and 176 leaves audioBitrate unchanged.
        widthValue = Integer.parseInt(width);
        if (widthInConvert != null) {
            widthOfVideoInConvert = Integer.parseInt(widthInConvert);
            if (widthOfVideoInConvert <= 170) {
                audioBitrate = "32k";
            }
        }


        // ///////// high audio bitrates force 2 audio channels //////////////
        if (audioBitrate != null) {
            // Runs after the width rule, so a "32k" set there never reaches this stereo rule.
            if (audioBitrate.equals("320k") || audioBitrate.equals("384k")
                    || audioBitrate.equals("448k") || audioBitrate.equals("512k")) {
                channel = "2";
            }
        }
    }// end of Conditions

    /**
     * Raises the sample rate r to a minimum that depends on the container and the audio bitrate,
     * sometimes switches channel to stereo, and writes r back to rate.
     */
    private void AlltheCases() {
        boolean formatwmv;
        boolean formatasf;
        boolean formatmov;
        boolean format3gp;
        boolean formatmp4;
        boolean formatm4v;
        boolean formatavi;
        boolean formatmkv;
        boolean formatmts;
        boolean formatmpeg;
        boolean formatvob;
        boolean formatts;
        boolean formatm2ts;
        // rate must hold an integer here; the caller only rules out null and "Auto Select".
        int r = Integer.parseInt(rate);
        formatmp4 = format.contains(".mp4");
        formatmov = format.contains(".mov");
        formatavi = format.contains(".avi");
        formatts = format.contains(".ts");
        formatmkv = format.contains(".mkv");
        formatmts = format.contains(".mts");
        format3gp = format.contains(".3gp");
        formatm4v = format.contains(".m4v");
        formatm2ts = format.contains(".m2ts");
        formatwmv = format.contains(".wmv");
        formatasf = format.contains(".asf");
        formatmpeg = format.contains(".mpg");
        formatvob = format.contains(".vob");
        // For these containers the floor depends only on the bitrate; for example 320k with 22050
        // becomes 32000, and 512k with 48000 stays at 48000.
        if (formatmp4 || formatmov || format3gp || formatm4v || formatavi
                || formatmkv || formatmts || formatwmv || formatm2ts
                || formatts || formatasf) {
            if (audioBitrate.equals("512k")) {
                r = r < 44100 ? 44100 : r;
            } else if (audioBitrate.equals("448k")) {
                r = r < 44100 ? 44100 : r;
            } else if (audioBitrate.equals("384k")) {
                r = r < 32000 ? 32000 : r;
            } else if (audioBitrate.equals("320k")) {
                r = r < 32000 ? 32000 : r;
            } else if (audioBitrate.equals("256k")) {
                // For 256k, a rate below 22050 is raised to 22050 and channel is set to "2"; a
                // rate from 22050 to 44099 is kept, but "1" becomes "2"; 44100 and up is left
                // alone. For example, 16000 becomes 22050 in stereo.
                if (r < 44100) {
                    if (r < 22050) {
                        r = 22050;
                        channel = "2";
                    } else {
                        r = r;
                        channel = (channel.equals("1")) ? "2" : channel;
                    }
                } else {
                    r = r;
                }
            } else if (audioBitrate.equals("192k")) {

                // The 192k rule has the same shape with floors of 16000 and 32000; for example,
                // 24000 with channel "1" keeps 24000 and switches to "2".
                if (r < 32000) {
                    if (r < 16000) {
                        r = 16000;
                        channel = "2";
                    } else {
                        r = r;
                        channel = (channel.equals("1")) ? "2" : channel;
                    }
                } else {
                    r = r;
                }
            } else if (audioBitrate.equals("128k")) {

                // The 128k rule uses 11025 and 22050; for example, 8000 becomes 11025 in stereo.
                if (r < 22050) {
                    if (r < 11025) {
                        r = 11025;
                        channel = "2";
                    } else {
                        r = r;
                        channel = (channel.equals("1")) ? "2" : channel;
                    }
                } else {
                    r = r;
                }
            } else if (audioBitrate.equals("96k")) {
                // 96k and 64k never change r; they only force stereo below 16000 or 11025
                // respectively.
                if (r < 16000) {
                    channel = "2";
                }
            } else if (audioBitrate.equals("64k")) {
                if (r < 11025) {
                    channel = "2";
                }
            } else {
                r = r;
            }
        } else if (formatmpeg || formatvob) {
            // For MPEG and VOB, 512k and 448k are lowered to 384k before the rate is chosen, so
            // 448k with 22050 ends as 384k with 32000.
            audioBitrate = (audioBitrate.equals("512k")) ? "384k"
                    : (audioBitrate.equals("448k")) ? "384k" : audioBitrate;
            if (audioBitrate.equals("512k")) {
                r = r == 32000 ? r : 32000;
            } else if (audioBitrate.equals("448k")) {
                r = r < 44100 ? 44100 : r;
            } else if (audioBitrate.equals("384k")) {
                r = r < 32000 ? 32000 : r;
            } else if (audioBitrate.equals("320k")) {
                r = r < 32000 ? 32000 : r;
            } else if (audioBitrate.equals("256k")) {
                r = r < 32000 ? 32000 : r;
            } else if (audioBitrate.equals("192k")) {
                r = r < 32000 ? 32000 : r;
            } else if (audioBitrate.equals("128k")) {
                // For 128k and below, the floor is 22050 for 128k and 16000 for 96k, 64k and 32k;
                // for example, 32k with 8000 becomes 16000.
                if (r < 22050) {
                    r = 22050;
                } else {
                    r = r;
                }
            } else if (audioBitrate.equals("96k")) {
                if (r < 16000) {
                    r = 16000;
                } else {
                    r = r;
                }
            } else if (audioBitrate.equals("64k")) {
                if (r < 16000) {
                    r = 16000;
                } else {
                    r = r;
                }
            } else if (audioBitrate.equals("32k")) {
                if (r < 16000) {
                    r = 16000;
                } else {
                    r = r;
                }
            } else if (audioBitrate.equals("24k")) {
                // 24k changes only 48000, which becomes 44100; every other rate is kept.
                if (r == 48000) {
                    r = 44100;
                } else {
                    r = r;
                }
            } else {
                r = r;
            }
        } else {
            r = r;
        }
        // Stored back as a decimal string, for example "32000".
        rate = "" + r;
    }// complete method of AlltheCases()

    /**
     * The first matching substring picks the codec pair, in the order shown; any other format,
     * including ".mp4", falls back to mpeg4 with aac.
     */
    private void codecsetting(String format) {
        if (format != null) {

            if (format.contains(".mpg")) {
                videoCodec = "mpeg1video";
                audioCodec = "mp2";
            } else if (format.contains(".asf")) {
                videoCodec = "msmpeg4";
                audioCodec = "aac";
            } else if (format.contains(".wmv")) {
                videoCodec = "msmpeg4";
                audioCodec = "wmav2";
            } else if (format.contains(".vob")) {
                videoCodec = "mpeg2video";
                audioCodec = "mp2";
            } else if (format.contains(".m2ts")) {
                videoCodec = "mpeg2video";
                audioCodec = "aac";
            } else {
                videoCodec = "mpeg4";
                audioCodec = "aac";
            }
        }
    }

    /**
     * The new instance is used only to reach stopself, which ends the whole app process.
     */
    public static void stopservice() {
        if (staticVariables.logAreOpen)
            Log.e("Service3", "you are in stopService()");
        new Service3().stopself();
    }

    public void stopself() {
        if (staticVariables.logAreOpen)
            Log.e("Service3", "you are in stopSelf()");

        // System.exit(0) ends the virtual machine, taking every component in this process with it.
        System.exit(0);

        if (staticVariables.logAreOpen)
            Log.e("Service3", "service3 is not stoped....");
    }

    private void getExtraFromIntent(Intent intent) {
        button = intent.getIntExtra("button", 0);
        minTime = intent.getIntExtra("min", 0);
        maxTime = intent.getIntExtra("max", 0);
        imagePath = intent.getStringExtra("imagePath");
        outputVideoPath = intent.getStringExtra("outputvideopath");
        extension = intent.getStringExtra("Extension");
        width = intent.getStringExtra("Width");
        widthInConvert = intent.getStringExtra("WidthInConvert");
        videoIsPortrait = intent.getBooleanExtra("videoIsPotrait", false);
        format = intent.getStringExtra("Format..");
        fps = intent.getStringExtra("FPS..");
        resolution = intent.getStringExtra("Res..");
        bitrate = intent.getStringExtra("Bitrate..");
        audioBitrate = intent.getStringExtra("Abitrate..");
        rate = intent.getStringExtra("Rate..");
        channel = intent.getStringExtra("Channel..");
        bitRate = intent.getStringExtra("bitRate");
        scale = intent.getStringExtra("scale");
        bitrateCustomCompress = intent.getLongExtra("bitrateCustomCompress", 0);
        intent.getIntExtra("SelectOperation..", 0);
        bitrateCustomCompressString = String.valueOf(bitrateCustomCompress);
    }

    /**
     * progressService receives the clip length in milliseconds as a string; for example, min 2000
     * and max 9500 send "7500".
     */
    public void startJob(final Context context) {
        Intent progintent = new Intent(this, progressService.class);
        progintent.putExtra("totaltime", "" + (maxTime - minTime));
        context.startService(progintent);
        // Checks up to 1000 running services. helperPid keeps the pid of the last one whose
        // process name contains "conandcom", and stays 0 if none matches.
        final ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        final List<ActivityManager.RunningServiceInfo> procInfos = activityManager
                .getRunningServices(1000);
        final int size = procInfos.size();
        for (int i = 0; i < size; i++) {

            if (procInfos.get(i).process.contains("conandcom")) {
                Log.e("start running process", "" + procInfos.get(i).process
                        + "====and pid=" + procInfos.get(i).pid);
                helperPid = procInfos.get(i).pid;
            }
        }

        // The worker copies the static fields into locals when it starts running, so its command
        // uses the values present at that moment.
        Thread myThread = new Thread() {

            @Override
            public void run() {
                try {
                    int jobButton = button;
                    String inputPath = imagePath;
                    final String outputpath = outputVideoPath;
                    boolean videoPortrait = videoIsPortrait;
                    String jobAudioBitrate = audioBitrate;
                    String videoBitrate = bitRate;
                    sequence = jobButton;
                    // The output name is the base path, "_part1output_", the clock time as HHmmss
                    // and ".mp4", whatever the chosen format; for example, "/x/out" at 14:05:09
                    // gives "/x/out_part1output_140509.mp4".
                    outputPathOfVideo = outputpath
                            + "_part1output_"
                            + new SimpleDateFormat("HHmmss")
                            .format(new Date()).toString() + ".mp4";
                    switch (jobButton) {
                        case 0:
                            break;

                        case 1: {
                            // getTime formats milliseconds as HH:MM:SS; a min of 65000 gives
                            // "00:01:05".
                            String start = getTime(minTime);
                            String duration = getTime(maxTime - minTime);
                            /** Set Reverse filter **/
                            StringBuilder reverseCommand = new StringBuilder(
                                    "ffmpeg -y -i ");
                            reverseCommand.append(inputPath);
                            reverseCommand.append(" -filter_complex");
                            reverseCommand.append(" reverse,atrim=start=");
                            reverseCommand.append(start);
                            reverseCommand.append(":duration=");
                            reverseCommand.append(duration);
                            reverseCommand.append(",asetpts=PTS-STARTPTS");
                            reverseCommand.append(" -c:v ");
                            reverseCommand.append(videoCodec);
                            reverseCommand.append(" -b:v");
                            reverseCommand.append(" " + videoBitrate);

                            reverseCommand.append(" -strict experimental");
                            reverseCommand.append(" -c:a");
                            reverseCommand.append(" " + audioCodec);
                            reverseCommand.append(" -ab ");
                            reverseCommand.append("" + jobAudioBitrate);

                            // Portrait input adds transpose=1 to the string command only.
                            if (videoPortrait) {
                                reverseCommand.append(" -filter:v transpose=1");
                            }
                            reverseCommand.append(" " + outputPathOfVideo);
                            // This vector holds a shorter argument list than the string; with flag
                            // 2, execute only logs the string and does not change this vector.
                            Vector<String> reverseArgs = new Vector<String>();
                            reverseArgs.clear();
                            reverseArgs.add("ffmpeg");
                            reverseArgs.add("-y");
                            reverseArgs.add("-i");
                            reverseArgs.add(inputPath);
                            reverseArgs.add("-filter_complex");
                            reverseArgs.add("reverse");
                            reverseArgs.add("-b:v");
                            reverseArgs.add(videoBitrate);
                            reverseArgs.add(outputPathOfVideo);
                            if (staticVariables.logAreOpen)
                                Log.e("===>ForBcase", "" + reverseCommand);
                            execute(reverseCommand.toString(), reverseArgs, 2);
                            break;
                        }

                        case 2: {
                            Vector<String> filterArgs = new Vector<String>();
                            filterArgs.add("ffmpeg");
                            filterArgs.add("-y");
                            filterArgs.add("-i");
                            filterArgs.add(inputPath);
                            filterArgs.add("-filter:v");
                            // AlltheCases here names a class member rather than the method above;
                            // when that flag is true and the video is landscape, a vignette and
                            // box blur are applied, and otherwise setpts=0.5*PTS halves the
                            // timestamps, which plays the video at double speed.
                            if (AlltheCases.ForCreateBlank& !videoPortrait
                            ) {
                                filterArgs
                                        .add("[in] vignette=0 [o1] ; [o1] boxblur=10:10 [out]"
                                                + "");
                            } else {
                                filterArgs.add("setpts=0.5*PTS");
                            }

                            filterArgs.add("-b:v");
                            filterArgs.add(videoBitrate);

                            filterArgs.add("-ab");
                            filterArgs.add(jobAudioBitrate);

                            filterArgs.add(outputPathOfVideo);
                            if (staticVariables.logAreOpen)
                                Log.e("===>ForCcase", "" + filterArgs);
                            // Flag 0 tells execute to add the thread count and the trim
                            // arguments to this vector, before its output path.
                            execute(null, filterArgs, 0);
                            break;
                        }

                        case 3: {
                            // Unlike case 2, this case puts the trim into the command itself, as
                            // -ss and -t after the input, built from the HH:MM:SS strings.
                            String start = getTime(minTime);
                            String duration = getTime(maxTime - minTime);
                            StringBuilder blurCommand = new StringBuilder(
                                    "ffmpeg -y -i ");
                            blurCommand.append(inputPath);
                            blurCommand.append(" -filter_complex [0:v]vignette=0[o1];[o1]boxblur=10:10[out]  -c:v ");
                            blurCommand.append(videoCodec);
                            blurCommand.append(" -b:v "
                                    + videoBitrate);
                            blurCommand.append(" -map [out] -ss ");
                            blurCommand.append(start);
                            blurCommand.append(" -t ");
                            blurCommand.append(duration);
                            blurCommand.append(" -ab ");
                            blurCommand.append(jobAudioBitrate);
                            blurCommand.append(" " + outputPathOfVideo);
                            Vector<String> blurArgs = new Vector<String>();
                            blurArgs.clear();
                            blurArgs.add("ffmpeg");
                            blurArgs.add("-y");
                            blurArgs.add("-i");
                            blurArgs.add(inputPath);
                            blurArgs.add("-filter_complex");
                            blurArgs.add("[0:v]vignette=0[o1];[o1]boxblur=10:10[out]");
                            blurArgs.add("-map");
                            blurArgs.add("[out]");
                            blurArgs.add("-ss");
                            blurArgs.add(start);
                            blurArgs.add("-t");
                            blurArgs.add(duration);
                            blurArgs.add(outputPathOfVideo);
                            if (staticVariables.logAreOpen)
                                Log.e("===>ForAcase", "" + blurCommand);
                            execute(blurCommand.toString(), blurArgs, 2);
                            break;
                        }

                        // Covers 4, 5 and values above 10; buttons 6 to 10 never reach this
                        // thread.
                        default:

                            break;
                    }
                } catch (Exception e) {
                }
            }

            /**
             * Stops the service, completes a vector command with its trim
             * arguments, logs the command and ends the helper process.
             */
            public void execute(final String cmd, final Vector<String> args,
                                final int flag) {
                try {
                    // The service is stopped before the job thread starts, so the job runs without
                    // the service staying active.
                    Service3.this.stopSelf();
                    new Thread(new Runnable() {
                        public void run() {
                            if (flag == 0) {
                                // Takes the output path off the end, adds the thread and trim
                                // options, and puts the output back so it stays the last argument.
                                // For example, min 1500 and max 6400 give 6 - 1 = "5" seconds,
                                // because each value is divided by 1000 separately.
                                String output = args.remove(args.size() - 1);
                                args.add("-threads");
                                args.add("1");
                                args.add("-ss");
                                args.add("00:00:00");
                                args.add("-t");
                                args.add(""
                                        + (maxTime / 1000 - minTime / 1000));
                                args.add(output);
                                if (staticVariables.logAreOpen)
                                    Log.e("The f8 command is 0 with",
                                            ".......Vector......." + args);
                            } else if (flag == 2) {
                                if (staticVariables.logAreOpen)
                                    Log.e("The f8 command is 2 with",
                                            ".......String......." + cmd);
                            }
                            // This kills the pid found in startJob(), if a matching process was
                            // running.
                            if (helperPid != 0)
                                android.os.Process.killProcess(helperPid);
                        }
                    }).start();
                } catch (Exception e) {
                    if (staticVariables.logAreOpen)
                        Log.e("Service3", "exception=" + e);
                }
            }
        };
        // Buttons 6 to 10 run Service3Job instead, so only one job writes outputPathOfVideo.
        (button >= 6 && button <= 10 ? new Service3Job(this, context) : myThread).start();
    }

    /**
     * Broadcasts the completion with both paths and counter + 1, so a counter of 0 is sent as 1.
     */
    public void sendIntent(Context context, int counter) {
        final Intent intent = new Intent();
        intent.setAction("com.dorsalia.intent.action.PROGRESS_COMPLETED");
        intent.putExtra("PathofOutputVideo", outputPathOfVideo);
        if (staticVariables.logAreOpen) {
            Log.e("Service3", "PathofOunputVideo is " + outputPathOfVideo);
            Log.e("Service3", "PathofInputVideo is " + imagePath);
        }
        intent.putExtra("PathofInputVideo", imagePath);
        intent.putExtra("SuccessCounterValue", counter + 1);
        context.sendBroadcast(intent);

        // This is the same kill as in execute, applied to the pid recorded in startJob.
        if (helperPid != 0)
            android.os.Process.killProcess(helperPid);
    }

    /**
     * Hours are not capped, minutes and seconds are remainders, and fractions of a second are
     * dropped; 3723500 ms gives "01:02:03".
     */
    public static String getTime(int millis) {
        return String.format(
                "%02d:%02d:%02d",
                TimeUnit.MILLISECONDS.toHours(millis),
                TimeUnit.MILLISECONDS.toMinutes(millis)
                        - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS
                        .toHours(millis)),
                TimeUnit.MILLISECONDS.toSeconds(millis)
                        - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS
                        .toMinutes(millis)));
    }

    /**
     * Ongoing foreground notification
     */
    public void notification() {
        // NEW_TASK is needed because the activity is launched from a service context rather than
        // from an activity.
        Intent notificationIntent = new Intent(this, progressShowActivity.class);
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        myNotification = new NotificationCompat.Builder(this)
                .setContentTitle("Videos Editor Notification")
                .setContentText("Video generation in Progress...")
                .setTicker("Notification!")
                .setWhen(System.currentTimeMillis())
                .setContentIntent(
                        PendingIntent.getActivity(this, 0, notificationIntent,
                                0)).setOngoing(true).setAutoCancel(true)
                .setSmallIcon(R.mipmap.appicon).build();

        // startForeground with this fixed id keeps the service in the foreground and shows the
        // ongoing notification for as long as it runs.
        startForeground(2291, myNotification);
    }
}
