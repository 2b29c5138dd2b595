/*
 * Cuts the stretch between the service's minTime and maxTime out of Service3.imagePath and
 * re-encodes it into Service3.outputVideoPath with one blocking ffmpeg run. The inputs come from
 * two places: static fields on Service3 (paths, preset values, codecs, orientation) and instance
 * fields on the service (the six conversion settings and the times). Each branch builds a complete
 * argument array without the program name, because Videokit.process prepends ffmpeg and its fixed
 * quiet flags and returns false on a non-zero exit or on any exception. Every handled path writes
 * Service3.outputPathOfVideo before converting, and calls sendIntent before Service3.stopservice.
 */
package com.sybevan.audiovideomixer.videoutility;

import android.content.Context;
import android.util.Log;

import com.dorsalia.ffmpeg.FFmpegBroadCastReciever;
import com.dorsalia.ffmpeg.Videokit;
import com.sybevan.audiovideomixer.videoutility.staticthings.staticVariables;

/**
 * Runs one ffmpeg job through Videokit for Service3 on this thread. Service3.button picks the
 * command. Buttons 6, 7 and 8 are the compress presets, 9 is the custom bitrate and 10 is the full
 * conversion, which is driven by six per-setting choices on the service. Success sends result 1
 * and failure sends result 2, and both then call Service3.stopservice(). Any other button value
 * ends the thread without sending either.
 */
class Service3Job extends Thread {
   /**
    * The running service. It supplies minTime, maxTime and the six conversion settings, has
    * sequence written back onto it, and is the object whose sendIntent reports the result;
    * stopping goes through the static Service3.stopservice instead.
    */
   final Service3 service;
   final Context context;

   /**
    * Both references are held for the whole run, and context is what sendIntent receives for
    * either result.
    */
   Service3Job(Service3 service, Context context) {
      this.service = service;
      this.context = context;
   }

   /**
    * Reads the inputs, makes at most one Videokit.process call and reports its boolean result.
    * When the button value is not handled, no call is made and nothing is reported.
    */
   @Override
   public void run() {
      // These locals capture the static settings once. Strings are immutable, so a later change to
      // the Service3 statics does not alter this run's command. Service3.button is not captured
      // and is read again at every test below.
      String outputPath = Service3.outputVideoPath;
      // These messages show the raw millisecond fields as read from the service, before sequence
      // and the -ss and -t text are derived from them.
      if(staticVariables.logAreOpen) {
         Log.e("Service3", "value of outputvideopath is  " + outputPath);
         Log.e("Service3", "value of maxtime  " + this.service.maxTime);
         Log.e("Service3", "value of mintime  " + this.service.minTime);
      }

      // Every command passes this file to -i. It is read once here, while the debug log below
      // reads Service3.imagePath again.
      String inputPath = Service3.imagePath;
      // The clip length is written back onto the service, not only kept locally. For example,
      // minTime 5000 and maxTime 20000 give sequence 15000, and getTime(15000) becomes the -t
      // value while getTime(5000) becomes the -ss value. Nothing here checks that maxTime exceeds
      // minTime, and equal values give a sequence of 0.
      this.service.sequence = this.service.maxTime - this.service.minTime;
      String startTime = Service3.getTime(this.service.minTime);
      String duration = Service3.getTime(this.service.sequence);
      // Each preset command uses this value three times, as -b:v, -minrate and -maxrate.
      String compressBitrate = Service3.bitRate;
      // The presets and button 9 pass this value whole after -vf, so it must already be a complete
      // filter description such as "scale=640:-2".
      String scale = Service3.scale;
      // Only the button 9 command reads this value, and uses it where the presets use bitRate.
      String customBitrate = Service3.bitrateCustomCompressString;
      String extension = Service3.extension;
      // Read once here. Together with format, it decides whether the button 10 commands add
      // transpose=1.
      boolean isPortrait = Service3.videoIsPortrait;
      // videoCodec and audioCodec reach ffmpeg only through the button 10 commands. An encoder
      // name that ffmpeg does not know makes every leaf fail in the same way, which sends result
      // 2.
      String videoCodec = Service3.videoCodec;
      String audioCodec = Service3.audioCodec;
      // These copies go into the commands, but the Auto Select tests below read the same fields
      // straight from the service, so both must hold the same values while this runs.
      String format = this.service.format;
      String fps = this.service.fps;
      String resolution = this.service.resolution;
      String bitrate = this.service.bitrate;
      String audioBitrate = this.service.audioBitrate;
      String rate = this.service.rate;
      String channel = this.service.channel;
      // Service3.button and Service3.imagePath are read from Service3 again for these messages,
      // not taken from the locals.
      if(staticVariables.logAreOpen) {
         Log.e("Service3", "this is value of Extension" + extension);
         Log.e("Service3", "this is value of type" + Service3.button);
         Log.e("Service3", "this is value og ibit" + compressBitrate);
         Log.e("Service3", "value of min is  " + startTime);
         Log.e("Service3", "value of dif is  " + duration);
         Log.e("Values", "value of -ss and -t are" + startTime + "...." + duration);
         Log.e("value", "This is path of input file------" + Service3.imagePath);
      }

      // Any failed conversion leaves this block and reports failure (2) below.
      conversion: {
         // Assigned only on paths where logging is on. Every path with logging off leaves through
         // break conversion first, and that is what lets Java's definite-assignment rule accept
         // the unconditional Log.e at the end of the block.
         String failureMessage;
         // Buttons 6, 7 and 8 run identical argument lists here, so the difference between the
         // presets comes only from the values in Service3.bitRate and Service3.scale. Audio is
         // always forced to 32k. No -c:v or -c:a is given, so ffmpeg picks the encoders from the
         // extension of outputPath.
         if(Service3.button == 6 || Service3.button == 7 || Service3.button == 8) {
            // Set before the conversion starts and left in place whether or not it succeeds.
            Service3.outputPathOfVideo = outputPath;
            // Choosing among 6, 7 and 8 here only picks the log messages for success or failure.
            // For example, bitRate "500k" with scale "scale=480:-2" gives a 480-pixel-wide video
            // held at 500k next to 32k audio.
            if(Service3.button == 6) {
               // Several argument roles are shared by every command in this method. -progress
               // makes ffmpeg write periodic progress lines to that file. -y overwrites an
               // existing outputPath instead of asking. -ss and -t sit before -i, so they apply to
               // the input and ffmpeg reads only the chosen segment. -b:v with equal -minrate and
               // -maxrate asks for a constant video bitrate. -strict -2 lets ffmpeg use encoders
               // marked experimental. outputPath must stay last, because ffmpeg applies options
               // only to an output name that comes after them.
               if(Videokit.getInstance().process(new String[]{"-progress", FFmpegBroadCastReciever.getVideoTextFilePath1(), "-y", "-ss", startTime, "-t", duration, "-i", inputPath, "-vf", scale, "-b:v", compressBitrate, "-minrate", compressBitrate, "-maxrate", compressBitrate, "-b:a", "32k", "-strict", "-2", outputPath})) {
                  if(staticVariables.logAreOpen) {
                     Log.e("Service3", "low compress completed");
                  }

                  // On success, result 1 goes out before the service is stopped. The return keeps
                  // control away from the result 2 call after the block.
                  this.service.sendIntent(this.context, 1);
                  if(staticVariables.logAreOpen) {
                     Log.e("Service3", "service4 started");
                  }

                  Service3.stopservice();
                  return;
               }

               // With logging off, a failure jumps straight to the result 2 call. With logging on,
               // it falls through so the message is logged first. Either way the service receives
               // result 2.
               if(!staticVariables.logAreOpen) {
                  break conversion;
               }

               failureMessage = "low compress not completed";
            } else if(Service3.button == 7) {
               // Button 7 builds the same array. With, for example, bitRate "1000k" and scale
               // "scale=720:-2" from Service3, it gives a 720-pixel-wide video at 1000k, still
               // with 32k audio.
               if(Videokit.getInstance().process(new String[]{"-progress", FFmpegBroadCastReciever.getVideoTextFilePath1(), "-y", "-ss", startTime, "-t", duration, "-i", inputPath, "-vf", scale, "-b:v", compressBitrate, "-minrate", compressBitrate, "-maxrate", compressBitrate, "-b:a", "32k", "-strict", "-2", outputPath})) {
                  if(staticVariables.logAreOpen) {
                     Log.e("Service3", "medium compress");
                  }

                  this.service.sendIntent(this.context, 1);
                  if(staticVariables.logAreOpen) {
                     Log.e("Service3", "service4 started");
                  }

                  Service3.stopservice();
                  return;
               }

               if(!staticVariables.logAreOpen) {
                  break conversion;
               }

               failureMessage = "medium compress not completed";
            } else if(Service3.button != 8) {
               if(Service3.button != 9) {
                  return;
               }

               if(Videokit.getInstance().process(new String[]{"-progress", FFmpegBroadCastReciever.getVideoTextFilePath1(), "-y", "-ss", startTime, "-t", duration, "-i", inputPath, "-b:v", customBitrate, "-minrate", customBitrate, "-maxrate", customBitrate, "-b:a", "32k", "-vf", scale, "-strict", "-2", outputPath})) {
                  if(staticVariables.logAreOpen) {
                     Log.e("Service3", "Convert");
                  }

                  this.service.sendIntent(this.context, 1);
                  if(staticVariables.logAreOpen) {
                     Log.e("Service3", "service4 started");
                  }

                  Service3.stopservice();
                  return;
               }

               if(!staticVariables.logAreOpen) {
                  break conversion;
               }

               failureMessage = "Convert not completed";
            } else {
               // Button 8 arrives here, since 6 and 7 were taken above and the whole branch is
               // limited to 6, 7 and 8.
               if(Videokit.getInstance().process(new String[]{"-progress", FFmpegBroadCastReciever.getVideoTextFilePath1(), "-y", "-ss", startTime, "-t", duration, "-i", inputPath, "-vf", scale, "-b:v", compressBitrate, "-minrate", compressBitrate, "-maxrate", compressBitrate, "-b:a", "32k", "-strict", "-2", outputPath})) {
                  if(staticVariables.logAreOpen) {
                     Log.e("Service3", "high compress");
                  }

                  this.service.sendIntent(this.context, 1);
                  if(staticVariables.logAreOpen) {
                     Log.e("Service3", "service4 started");
                  }

                  Service3.stopservice();
                  return;
               }

               if(!staticVariables.logAreOpen) {
                  break conversion;
               }

               failureMessage = "high compress not completed";
            }
         } else if(Service3.button != 6 && Service3.button != 7 && Service3.button != 8 && Service3.button != 9) {
            // Any value other than 6 to 10 ends the thread here without calling sendIntent or
            // stopservice, and outputPathOfVideo is left as it was.
            if(Service3.button != 10) {
               return;
            }

            // For button 10, every command below sets the chosen -c:v and -c:a codecs. Each
            // optional flag depends on whether its setting contains "Auto Select".
            Service3.outputPathOfVideo = outputPath;
            // Portrait sources in other containers get an extra transpose filter.
            if(!isPortrait || format.contains(".mp4") || format.contains(".mov") || format.contains(".3gp") || format.contains(".m4v")) {
               // The tests nest in a fixed order: fps, resolution, bitrate, audioBitrate, rate,
               // channel. That gives one leaf for each of the 64 combinations in this branch
               // without rotation, plus 64 more in the transpose branch. A setting that contains
               // "Auto Select" anywhere (case-sensitive) drops its flag and leaves that choice to
               // ffmpeg. A null setting throws at its test, so the thread ends without sending any
               // result. Adding a seventh setting doubles the number of leaves in both branches.
               if(!this.service.fps.contains("Auto Select")) {
                  // This is the half of the tree where fps holds a value, so every leaf beneath it
                  // carries -r fps.
                  if(!this.service.resolution.contains("Auto Select")) {
                     // resolution holds a value in this part, so every leaf beneath it passes -vf
                     // with the resolution string.
                     if(!this.service.bitrate.contains("Auto Select")) {
                        // bitrate holds a value here. -b:v, -minrate and -maxrate appear together
                        // in every leaf beneath, and no leaf in the method ever passes only some
                        // of the three.
                        if(!this.service.audioBitrate.contains("Auto Select")) {
                           // audioBitrate holds a value, so the four leaves under this test all
                           // carry -b:a.
                           if(!this.service.rate.contains("Auto Select")) {
                              if(!this.service.channel.contains("Auto Select")) {
                                 // All six settings hold values here, and this leaf carries the
                                 // most flags. For example, fps "30", resolution "scale=1280:720",
                                 // bitrate "1000k", audioBitrate "128k", rate "44100" and channel
                                 // "2" add -r 30 -ac 2 -ar 44100, then -b:v, -minrate and -maxrate
                                 // at 1000k, then -b:a 128k and -vf scale=1280:720, after the
                                 // codecs.
                                 if(staticVariables.logAreOpen) {
                                    Log.e("Service3", "Channel, Abitrate, bitrate, Rate, res, FPS");
                                 }

                                 // Every leaf below maps the settings to flags the same way. fps
                                 // gives -r, channel gives -ac, rate gives -ar, bitrate gives -b:v
                                 // plus equal -minrate and -maxrate, audioBitrate gives -b:a, and
                                 // resolution is passed whole as the -vf filter string. The order
                                 // of these output flags varies between leaves. It does not change
                                 // the result as long as all of them sit between -i and
                                 // outputPath.
                                 if(Videokit.getInstance().process(new String[]{"-progress", FFmpegBroadCastReciever.getVideoTextFilePath1(), "-y", "-ss", startTime, "-t", duration, "-i", inputPath, "-c:v", videoCodec, "-c:a", audioCodec, "-r", fps, "-ac", channel, "-ar", rate, "-b:v", bitrate, "-minrate", bitrate, "-maxrate", bitrate, "-b:a", audioBitrate, "-vf", resolution, "-strict", "-2", outputPath})) {
                                    if(staticVariables.logAreOpen) {
                                       Log.e("Service3", "Convert");
                                    }

                                    this.service.sendIntent(this.context, 1);
                                    if(staticVariables.logAreOpen) {
                                       Log.e("Service3", "service4 started");
                                    }

                                    Service3.stopservice();
                                    return;
                                 }

                                 if(!staticVariables.logAreOpen) {
                                    break conversion;
                                 }
                              } else {
                                 if(staticVariables.logAreOpen) {
                                    Log.e("Service3", "Bitrate, Abitrate, Rate, res, FPS");
                                 }

                                 // Only channel contains Auto Select, so this is the all-set
                                 // command without -ac. With the example values it keeps -r 30,
                                 // -ar 44100, -b:a 128k, the three 1000k rate flags and the
                                 // 1280x720 scale. The number of audio channels is left to ffmpeg
                                 // and the chosen audio encoder.
                                 if(Videokit.getInstance().process(new String[]{"-progress", FFmpegBroadCastReciever.getVideoTextFilePath1(), "-y", "-ss", startTime, "-t", duration, "-i", inputPath, "-c:v", videoCodec, "-c:a", audioCodec, "-r", fps, "-ar", rate, "-b:a", audioBitrate, "-b:v", bitrate, "-minrate", bitrate, "-maxrate", bitrate, "-vf", resolution, "-strict", "-2", outputPath})) {
                                    if(staticVariables.logAreOpen) {
                                       Log.e("Service3", "Convert");
                                    }

                                    this.service.sendIntent(this.context, 1);
                                    if(staticVariables.logAreOpen) {
                                       Log.e("Service3", "service4 started");
                                    }

                                    Service3.stopservice();
                                    return;
                                 }

                                 if(!staticVariables.logAreOpen) {
                                    break conversion;
                                 }
                              }
                           } else if(!this.service.channel.contains("Auto Select")) {
                              if(staticVariables.logAreOpen) {
                                 Log.e("Service3", "Channel, Abitrate, Bitrate, res, FPS");
                              }

                              // rate contains Auto Select and channel does not, so -ar is dropped
                              // and -ac is kept. For example, channel "1" with the other example
                              // values gives -r 30 -ac 1 -b:a 128k, plus the 1000k video flags and
                              // the scale filter. The sample rate is left to ffmpeg.
                              if(Videokit.getInstance().process(new String[]{"-progress", FFmpegBroadCastReciever.getVideoTextFilePath1(), "-y", "-ss", startTime, "-t", duration, "-i", inputPath, "-c:v", videoCodec, "-c:a", audioCodec, "-r", fps, "-ac", channel, "-b:a", audioBitrate, "-b:v", bitrate, "-minrate", bitrate, "-maxrate", bitrate, "-vf", resolution, "-strict", "-2", outputPath})) {
                                 if(staticVariables.logAreOpen) {
                                    Log.e("Service3", "Convert");
                                 }

                                 this.service.sendIntent(this.context, 1);
                                 if(staticVariables.logAreOpen) {
                                    Log.e("Service3", "service4 started");
                                 }

                                 Service3.stopservice();
                                 return;
                              }

                              if(!staticVariables.logAreOpen) {
                                 break conversion;
                              }
                           } else {
                              if(staticVariables.logAreOpen) {
                                 Log.e("Service3", "bitrate, Abitrate, res, FPS");
                              }

                              // rate and channel are both Auto Select, so the only audio flag is
                              // -b:a. The video side is still fully set by -r, the three bitrate
                              // flags and -vf. Giving either rate or channel a value on the screen
                              // moves the run to one of the three leaves above.
                              if(Videokit.getInstance().process(new String[]{"-progress", FFmpegBroadCastReciever.getVideoTextFilePath1(), "-y", "-ss", startTime, "-t", duration, "-i", inputPath, "-c:v", videoCodec, "-c:a", audioCodec, "-r", fps, "-b:v", bitrate, "-minrate", bitrate, "-maxrate", bitrate, "-b:a", audioBitrate, "-vf", resolution, "-strict", "-2", outputPath})) {
                                 if(staticVariables.logAreOpen) {
                                    Log.e("Service3", "Convert");
                                 }

                                 this.service.sendIntent(this.context, 1);
                                 if(staticVariables.logAreOpen) {
                                    Log.e("Service3", "service4 started");
                                 }

                                 Service3.stopservice();
                                 return;
                              }

                              if(!staticVariables.logAreOpen) {
                                 break conversion;
                              }
                           }
                        } else if(!this.service.rate.contains("Auto Select")) {
                           // audioBitrate is Auto Select in this part, so none of these commands
                           // carries -b:a.
                           if(!this.service.channel.contains("Auto Select")) {
                              if(staticVariables.logAreOpen) {
                                 Log.e("Service3", "Channel, bitrate, Rate, res, FPS");
                              }

                              // audioBitrate is Auto Select while rate and channel are set. The
                              // audio is resampled and remixed by -ar and -ac, but the audio
                              // encoder keeps its default bitrate. The video keeps -r, the
                              // constant bitrate and the resolution filter. With channel "2" and
                              // rate "48000" the audio flags are -ac 2 -ar 48000.
                              if(Videokit.getInstance().process(new String[]{"-progress", FFmpegBroadCastReciever.getVideoTextFilePath1(), "-y", "-ss", startTime, "-t", duration, "-i", inputPath, "-c:v", videoCodec, "-c:a", audioCodec, "-r", fps, "-ac", channel, "-ar", rate, "-b:v", bitrate, "-minrate", bitrate, "-maxrate", bitrate, "-vf", resolution, "-strict", "-2", outputPath})) {
                                 if(staticVariables.logAreOpen) {
                                    Log.e("Service3", "Convert");
                                 }

                                 this.service.sendIntent(this.context, 1);
                                 if(staticVariables.logAreOpen) {
                                    Log.e("Service3", "service4 started");
                                 }

                                 Service3.stopservice();
                                 return;
                              }

                              if(!staticVariables.logAreOpen) {
                                 break conversion;
                              }
                           } else {
                              if(staticVariables.logAreOpen) {
                                 Log.e("Service3", "Rate, bitrate, res, FPS");
                              }

                              // audioBitrate and channel are Auto Select and rate is set, so the
                              // only audio flag is -ar. For example, rate "22050" makes the output
                              // audio 22050 Hz whatever the source rate was, with the audio
                              // bitrate and channel count left to ffmpeg. Video is set exactly as
                              // in the leaf above.
                              if(Videokit.getInstance().process(new String[]{"-progress", FFmpegBroadCastReciever.getVideoTextFilePath1(), "-y", "-ss", startTime, "-t", duration, "-i", inputPath, "-c:v", videoCodec, "-c:a", audioCodec, "-r", fps, "-ar", rate, "-b:v", bitrate, "-minrate", bitrate, "-maxrate", bitrate, "-vf", resolution, "-strict", "-2", outputPath})) {
                                 if(staticVariables.logAreOpen) {
                                    Log.e("Service3", "Convert");
                                 }

                                 this.service.sendIntent(this.context, 1);
                                 if(staticVariables.logAreOpen) {
                                    Log.e("Service3", "service4 started");
                                 }

                                 Service3.stopservice();
                                 return;
                              }

                              if(!staticVariables.logAreOpen) {
                                 break conversion;
                              }
                           }
                        } else if(!this.service.channel.contains("Auto Select")) {
                           if(staticVariables.logAreOpen) {
                              Log.e("Service3", "Channel, bitrate, res, FPS");
                           }

                           // audioBitrate and rate are Auto Select and channel is set, so the only
                           // audio flag is -ac. For example, channel "1" mixes the audio down to
                           // mono, with sample rate and bitrate left to ffmpeg. The video still
                           // gets -r, the three rate flags and -vf.
                           if(Videokit.getInstance().process(new String[]{"-progress", FFmpegBroadCastReciever.getVideoTextFilePath1(), "-y", "-ss", startTime, "-t", duration, "-i", inputPath, "-c:v", videoCodec, "-c:a", audioCodec, "-r", fps, "-ac", channel, "-b:v", bitrate, "-minrate", bitrate, "-maxrate", bitrate, "-vf", resolution, "-strict", "-2", outputPath})) {
                              if(staticVariables.logAreOpen) {
                                 Log.e("Service3", "Convert");
                              }

                              this.service.sendIntent(this.context, 1);
                              if(staticVariables.logAreOpen) {
                                 Log.e("Service3", "service4 started");
                              }

                              Service3.stopservice();
                              return;
                           }

                           if(!staticVariables.logAreOpen) {
                              break conversion;
                           }
                        } else {
                           if(staticVariables.logAreOpen) {
                              Log.e("Service3", "bitrate, res, FPS");
                           }

                           // All three audio settings are Auto Select, so no audio option beyond
                           // -c:a is given. The video side is fps, constant bitrate and
                           // resolution. This leaf differs from the all-set one only by the
                           // missing -ac, -ar and -b:a.
                           if(Videokit.getInstance().process(new String[]{"-progress", FFmpegBroadCastReciever.getVideoTextFilePath1(), "-y", "-ss", startTime, "-t", duration, "-i", inputPath, "-c:v", videoCodec, "-c:a", audioCodec, "-r", fps, "-b:v", bitrate, "-minrate", bitrate, "-maxrate", bitrate, "-vf", resolution, "-strict", "-2", outputPath})) {
                              if(staticVariables.logAreOpen) {
                                 Log.e("Service3", "Convert");
                              }

                              this.service.sendIntent(this.context, 1);
                              if(staticVariables.logAreOpen) {
                                 Log.e("Service3", "service4 started");
                              }

                              Service3.stopservice();
                              return;
                           }

                           if(!staticVariables.logAreOpen) {
                              break conversion;
                           }
                        }
                     } else if(!this.service.audioBitrate.contains("Auto Select")) {
                        // bitrate is Auto Select from here to the end of the part where resolution
                        // is set, so there is no -b:v, -minrate or -maxrate.
                        if(!this.service.rate.contains("Auto Select")) {
                           if(!this.service.channel.contains("Auto Select")) {
                              if(staticVariables.logAreOpen) {
                                 Log.e("Service3", "Res, Rate, Channel, Abit, FPS");
                              }

                              // bitrate is the only Auto Select setting, so there is no -b:v,
                              // -minrate or -maxrate and the video encoder uses its own rate
                              // control. -vf, -r and all three audio flags still apply. With the
                              // example values the output is 1280x720 at 30 fps, with 2-channel
                              // 44100 Hz audio at 128k.
                              if(Videokit.getInstance().process(new String[]{"-progress", FFmpegBroadCastReciever.getVideoTextFilePath1(), "-y", "-ss", startTime, "-t", duration, "-i", inputPath, "-c:v", videoCodec, "-c:a", audioCodec, "-vf", resolution, "-r", fps, "-ac", channel, "-ar", rate, "-b:a", audioBitrate, "-strict", "-2", outputPath})) {
                                 if(staticVariables.logAreOpen) {
                                    Log.e("Service3", "Convert");
                                 }

                                 this.service.sendIntent(this.context, 1);
                                 if(staticVariables.logAreOpen) {
                                    Log.e("Service3", "service4 started");
                                 }

                                 Service3.stopservice();
                                 return;
                              }

                              if(!staticVariables.logAreOpen) {
                                 break conversion;
                              }
                           } else {
                              if(staticVariables.logAreOpen) {
                                 Log.e("Service3", "Res, Rate, Abitrate, FPS");
                              }

                              // bitrate and channel are Auto Select, so the command carries -vf,
                              // -r, -b:a and -ar. For example, rate "44100" and audioBitrate "96k"
                              // give audio at 44100 Hz and 96k, with the channel count left to
                              // ffmpeg, and the video encoder picks its own bitrate for the scaled
                              // frame.
                              if(Videokit.getInstance().process(new String[]{"-progress", FFmpegBroadCastReciever.getVideoTextFilePath1(), "-y", "-ss", startTime, "-t", duration, "-i", inputPath, "-c:v", videoCodec, "-c:a", audioCodec, "-vf", resolution, "-r", fps, "-b:a", audioBitrate, "-ar", rate, "-strict", "-2", outputPath})) {
                                 if(staticVariables.logAreOpen) {
                                    Log.e("Service3", "Convert");
                                 }

                                 this.service.sendIntent(this.context, 1);
                                 if(staticVariables.logAreOpen) {
                                    Log.e("Service3", "service4 started");
                                 }

                                 Service3.stopservice();
                                 return;
                              }

                              if(!staticVariables.logAreOpen) {
                                 break conversion;
                              }
                           }
                        } else if(!this.service.channel.contains("Auto Select")) {
                           if(staticVariables.logAreOpen) {
                              Log.e("Service3", "Res, Abitrate, Channel, FPS");
                           }

                           // bitrate and rate are Auto Select, while resolution, fps, channel and
                           // audioBitrate are passed. For example, channel "1" with audioBitrate
                           // "64k" gives a mono track at 64k next to a scaled video at the chosen
                           // frame rate and the encoder's own bitrate.
                           if(Videokit.getInstance().process(new String[]{"-progress", FFmpegBroadCastReciever.getVideoTextFilePath1(), "-y", "-ss", startTime, "-t", duration, "-i", inputPath, "-c:v", videoCodec, "-c:a", audioCodec, "-vf", resolution, "-r", fps, "-ac", channel, "-b:a", audioBitrate, "-strict", "-2", outputPath})) {
                              if(staticVariables.logAreOpen) {
                                 Log.e("Service3", "Convert");
                              }

                              this.service.sendIntent(this.context, 1);
                              if(staticVariables.logAreOpen) {
                                 Log.e("Service3", "service4 started");
                              }

                              Service3.stopservice();
                              return;
                           }

                           if(!staticVariables.logAreOpen) {
                              break conversion;
                           }
                        } else {
                           if(staticVariables.logAreOpen) {
                              Log.e("Service3", "Res, Abitrate, FPS");
                           }

                           // bitrate, rate and channel are Auto Select, leaving -vf, -r and -b:a.
                           // Only the frame size, the frame rate and the audio bitrate are forced.
                           // Every other encoder choice comes from ffmpeg's defaults for the two
                           // chosen codecs.
                           if(Videokit.getInstance().process(new String[]{"-progress", FFmpegBroadCastReciever.getVideoTextFilePath1(), "-y", "-ss", startTime, "-t", duration, "-i", inputPath, "-c:v", videoCodec, "-c:a", audioCodec, "-vf", resolution, "-r", fps, "-b:a", audioBitrate, "-strict", "-2", outputPath})) {
                              if(staticVariables.logAreOpen) {
                                 Log.e("Service3", "Convert");
                              }

                              this.service.sendIntent(this.context, 1);
                              if(staticVariables.logAreOpen) {
                                 Log.e("Service3", "service4 started");
                              }

                              Service3.stopservice();
                              return;
                           }

                           if(!staticVariables.logAreOpen) {
                              break conversion;
                           }
                        }
                     } else if(!this.service.rate.contains("Auto Select")) {
                        if(!this.service.channel.contains("Auto Select")) {
                           if(staticVariables.logAreOpen) {
                              Log.e("Service3", "Res, Rate, Channel, FPS");
                           }

                           // bitrate and audioBitrate are both Auto Select, so neither stream gets
                           // a bitrate flag. The command fixes frame rate, frame size, channel
                           // count and sample rate. For example, fps "24", resolution
                           // "scale=854:480", channel "2" and rate "48000" give -r 24 -vf
                           // scale=854:480 -ac 2 -ar 48000.
                           if(Videokit.getInstance().process(new String[]{"-progress", FFmpegBroadCastReciever.getVideoTextFilePath1(), "-y", "-ss", startTime, "-t", duration, "-i", inputPath, "-c:v", videoCodec, "-c:a", audioCodec, "-r", fps, "-vf", resolution, "-ac", channel, "-ar", rate, "-strict", "-2", outputPath})) {
                              if(staticVariables.logAreOpen) {
                                 Log.e("Service3", "Convert");
                              }

                              this.service.sendIntent(this.context, 1);
                              if(staticVariables.logAreOpen) {
                                 Log.e("Service3", "service4 started");
                              }

                              Service3.stopservice();
                              return;
                           }

                           if(!staticVariables.logAreOpen) {
                              break conversion;
                           }
                        } else {
                           if(staticVariables.logAreOpen) {
                              Log.e("Service3", "Res, Rate, FPS");
                           }

                           // bitrate, audioBitrate and channel are Auto Select, so -r, -vf and -ar
                           // remain. The sample rate is the only audio property forced. For
                           // example, rate "32000" sets the output audio to 32000 Hz while the
                           // video is resized and re-timed.
                           if(Videokit.getInstance().process(new String[]{"-progress", FFmpegBroadCastReciever.getVideoTextFilePath1(), "-y", "-ss", startTime, "-t", duration, "-i", inputPath, "-c:v", videoCodec, "-c:a", audioCodec, "-r", fps, "-vf", resolution, "-ar", rate, "-strict", "-2", outputPath})) {
                              if(staticVariables.logAreOpen) {
                                 Log.e("Service3", "Convert");
                              }

                              this.service.sendIntent(this.context, 1);
                              if(staticVariables.logAreOpen) {
                                 Log.e("Service3", "service4 started");
                              }

                              Service3.stopservice();
                              return;
                           }

                           if(!staticVariables.logAreOpen) {
                              break conversion;
                           }
                        }
                     } else if(!this.service.channel.contains("Auto Select")) {
                        if(staticVariables.logAreOpen) {
                           Log.e("Service3", "Res, Channel, FPS");
                        }

                        // bitrate, audioBitrate and rate are Auto Select, so -r, -vf and -ac
                        // remain. The channel count is the only audio property forced. For
                        // example, channel "2" writes stereo audio at whatever bitrate and sample
                        // rate ffmpeg picks.
                        if(Videokit.getInstance().process(new String[]{"-progress", FFmpegBroadCastReciever.getVideoTextFilePath1(), "-y", "-ss", startTime, "-t", duration, "-i", inputPath, "-c:v", videoCodec, "-c:a", audioCodec, "-r", fps, "-vf", resolution, "-ac", channel, "-strict", "-2", outputPath})) {
                           if(staticVariables.logAreOpen) {
                              Log.e("Service3", "Convert");
                           }

                           this.service.sendIntent(this.context, 1);
                           if(staticVariables.logAreOpen) {
                              Log.e("Service3", "service4 started");
                           }

                           Service3.stopservice();
                           return;
                        }

                        if(!staticVariables.logAreOpen) {
                           break conversion;
                        }
                     } else {
                        if(staticVariables.logAreOpen) {
                           Log.e("Service3", "Res, FPS");
                        }

                        // Only fps and resolution hold values, so the command is -r and -vf on top
                        // of the codecs. Setting resolution to Auto Select too moves the run to
                        // the fps-only leaf further down, which drops -vf and keeps the source
                        // frame size.
                        if(Videokit.getInstance().process(new String[]{"-progress", FFmpegBroadCastReciever.getVideoTextFilePath1(), "-y", "-ss", startTime, "-t", duration, "-i", inputPath, "-c:v", videoCodec, "-c:a", audioCodec, "-r", fps, "-vf", resolution, "-strict", "-2", outputPath})) {
                           if(staticVariables.logAreOpen) {
                              Log.e("Service3", "Convert");
                           }

                           this.service.sendIntent(this.context, 1);
                           if(staticVariables.logAreOpen) {
                              Log.e("Service3", "service4 started");
                           }

                           Service3.stopservice();
                           return;
                        }

                        if(!staticVariables.logAreOpen) {
                           break conversion;
                        }
                     }
                  } else if(!this.service.bitrate.contains("Auto Select")) {
                     // resolution is Auto Select from here, so there is no -vf and the frame size
                     // is left to ffmpeg. For example, fps set, bitrate set and the other four on
                     // Auto Select reach the "bitrate, FPS" leaf. Its command carries -r and the
                     // three bitrate flags, but no -vf, -b:a, -ar or -ac.
                     if(!this.service.audioBitrate.contains("Auto Select")) {
                        if(!this.service.rate.contains("Auto Select")) {
                           if(!this.service.channel.contains("Auto Select")) {
                              if(staticVariables.logAreOpen) {
                                 Log.e("Service3", "Channel, Abitrate, bitrate, Rate, FPS");
                              }

                              // resolution is the only Auto Select setting, so this is the all-set
                              // command without -vf. The frame keeps the source size while -r,
                              // -ac, -ar, the constant video bitrate and -b:a apply. With the
                              // example values that means 30 fps, 2 channels, 44100 Hz, 1000k
                              // video and 128k audio.
                              if(Videokit.getInstance().process(new String[]{"-progress", FFmpegBroadCastReciever.getVideoTextFilePath1(), "-y", "-ss", startTime, "-t", duration, "-i", inputPath, "-c:v", videoCodec, "-c:a", audioCodec, "-r", fps, "-ac", channel, "-ar", rate, "-b:v", bitrate, "-minrate", bitrate, "-maxrate", bitrate, "-b:a", audioBitrate, "-strict", "-2", outputPath})) {
                                 if(staticVariables.logAreOpen) {
                                    Log.e("Service3", "Convert");
                                 }

                                 this.service.sendIntent(this.context, 1);
                                 if(staticVariables.logAreOpen) {
                                    Log.e("Service3", "service4 started");
                                 }

                                 Service3.stopservice();
                                 return;
                              }

                              if(!staticVariables.logAreOpen) {
                                 break conversion;
                              }
                           } else {
                              if(staticVariables.logAreOpen) {
                                 Log.e("Service3", "Bitrate, Abitrate, Rate, FPS");
                              }

                              // resolution and channel are Auto Select. -ar comes first among the
                              // output options here. The command forces the frame rate, the sample
                              // rate and both bitrates, and leaves the frame size and channel
                              // count to ffmpeg.
                              if(Videokit.getInstance().process(new String[]{"-progress", FFmpegBroadCastReciever.getVideoTextFilePath1(), "-y", "-ss", startTime, "-t", duration, "-i", inputPath, "-c:v", videoCodec, "-c:a", audioCodec, "-ar", rate, "-r", fps, "-b:a", audioBitrate, "-b:v", bitrate, "-minrate", bitrate, "-maxrate", bitrate, "-strict", "-2", outputPath})) {
                                 if(staticVariables.logAreOpen) {
                                    Log.e("Service3", "Convert");
                                 }

                                 this.service.sendIntent(this.context, 1);
                                 if(staticVariables.logAreOpen) {
                                    Log.e("Service3", "service4 started");
                                 }

                                 Service3.stopservice();
                                 return;
                              }

                              if(!staticVariables.logAreOpen) {
                                 break conversion;
                              }
                           }
                        } else if(!this.service.channel.contains("Auto Select")) {
                           if(staticVariables.logAreOpen) {
                              Log.e("Service3", "Channel, Abitrate, Bitrate, FPS");
                           }

                           // resolution and rate are Auto Select, so -r, -ac, -b:a and the three
                           // video rate flags remain. For example, channel "1" and audioBitrate
                           // "64k" give a mono 64k track beside the 1000k video at the source
                           // frame size.
                           if(Videokit.getInstance().process(new String[]{"-progress", FFmpegBroadCastReciever.getVideoTextFilePath1(), "-y", "-ss", startTime, "-t", duration, "-i", inputPath, "-c:v", videoCodec, "-c:a", audioCodec, "-r", fps, "-ac", channel, "-b:a", audioBitrate, "-b:v", bitrate, "-minrate", bitrate, "-maxrate", bitrate, "-strict", "-2", outputPath})) {
                              if(staticVariables.logAreOpen) {
                                 Log.e("Service3", "Convert");
                              }

                              this.service.sendIntent(this.context, 1);
                              if(staticVariables.logAreOpen) {
                                 Log.e("Service3", "service4 started");
                              }

                              Service3.stopservice();
                              return;
                           }

                           if(!staticVariables.logAreOpen) {
                              break conversion;
                           }
                        } else {
                           if(staticVariables.logAreOpen) {
                              Log.e("Service3", "bitrate, Abitrate, FPS");
                           }

                           // resolution, rate and channel are Auto Select, so the command forces
                           // only the frame rate and the two bitrates. For example, bitrate
                           // "2000k" makes -b:v, -minrate and -maxrate all 2000k at the source
                           // frame size.
                           if(Videokit.getInstance().process(new String[]{"-progress", FFmpegBroadCastReciever.getVideoTextFilePath1(), "-y", "-ss", startTime, "-t", duration, "-i", inputPath, "-c:v", videoCodec, "-c:a", audioCodec, "-r", fps, "-b:v", bitrate, "-minrate", bitrate, "-maxrate", bitrate, "-b:a", audioBitrate, "-strict", "-2", outputPath})) {
                              if(staticVariables.logAreOpen) {
                                 Log.e("Service3", "Convert");
                              }

                              this.service.sendIntent(this.context, 1);
                              if(staticVariables.logAreOpen) {
                                 Log.e("Service3", "service4 started");
                              }

                              Service3.stopservice();
                              return;
                           }

                           if(!staticVariables.logAreOpen) {
                              break conversion;
                           }
                        }
                     } else if(!this.service.rate.contains("Auto Select")) {
                        if(!this.service.channel.contains("Auto Select")) {
                           if(staticVariables.logAreOpen) {
                              Log.e("Service3", "Channel, bitrate, Rate, FPS");
                           }

                           // resolution and audioBitrate are Auto Select, while fps, channel, rate
                           // and bitrate are passed. The audio format is set by -ac and -ar, but
                           // the audio encoder keeps its default bitrate. The video gets -r and
                           // the constant bitrate at the source size.
                           if(Videokit.getInstance().process(new String[]{"-progress", FFmpegBroadCastReciever.getVideoTextFilePath1(), "-y", "-ss", startTime, "-t", duration, "-i", inputPath, "-c:v", videoCodec, "-c:a", audioCodec, "-r", fps, "-ac", channel, "-ar", rate, "-b:v", bitrate, "-minrate", bitrate, "-maxrate", bitrate, "-strict", "-2", outputPath})) {
                              if(staticVariables.logAreOpen) {
                                 Log.e("Service3", "Convert");
                              }

                              this.service.sendIntent(this.context, 1);
                              if(staticVariables.logAreOpen) {
                                 Log.e("Service3", "service4 started");
                              }

                              Service3.stopservice();
                              return;
                           }

                           if(!staticVariables.logAreOpen) {
                              break conversion;
                           }
                        } else {
                           if(staticVariables.logAreOpen) {
                              Log.e("Service3", "Rate, bitrate, FPS");
                           }

                           // resolution, audioBitrate and channel are Auto Select, so -r, -ar and
                           // the three video rate flags remain. For example, rate "48000" with
                           // bitrate "1000k" fixes the sample rate and the video rate and leaves
                           // the rest to ffmpeg.
                           if(Videokit.getInstance().process(new String[]{"-progress", FFmpegBroadCastReciever.getVideoTextFilePath1(), "-y", "-ss", startTime, "-t", duration, "-i", inputPath, "-c:v", videoCodec, "-c:a", audioCodec, "-r", fps, "-ar", rate, "-b:v", bitrate, "-minrate", bitrate, "-maxrate", bitrate, "-strict", "-2", outputPath})) {
                              if(staticVariables.logAreOpen) {
                                 Log.e("Service3", "Convert");
                              }

                              this.service.sendIntent(this.context, 1);
                              if(staticVariables.logAreOpen) {
                                 Log.e("Service3", "service4 started");
                              }

                              Service3.stopservice();
                              return;
                           }

                           if(!staticVariables.logAreOpen) {
                              break conversion;
                           }
                        }
                     } else if(!this.service.channel.contains("Auto Select")) {
                        if(staticVariables.logAreOpen) {
                           Log.e("Service3", "Channel, bitrate, FPS");
                        }

                        // resolution, audioBitrate and rate are Auto Select, so -r, -ac and the
                        // three video rate flags remain. For example, channel "1" gives mono audio
                        // beside a video held at the chosen bitrate and frame rate.
                        if(Videokit.getInstance().process(new String[]{"-progress", FFmpegBroadCastReciever.getVideoTextFilePath1(), "-y", "-ss", startTime, "-t", duration, "-i", inputPath, "-c:v", videoCodec, "-c:a", audioCodec, "-r", fps, "-ac", channel, "-b:v", bitrate, "-minrate", bitrate, "-maxrate", bitrate, "-strict", "-2", outputPath})) {
                           if(staticVariables.logAreOpen) {
                              Log.e("Service3", "Convert");
                           }

                           this.service.sendIntent(this.context, 1);
                           if(staticVariables.logAreOpen) {
                              Log.e("Service3", "service4 started");
                           }

                           Service3.stopservice();
                           return;
                        }

                        if(!staticVariables.logAreOpen) {
                           break conversion;
                        }
                     } else {
                        if(staticVariables.logAreOpen) {
                           Log.e("Service3", "bitrate, FPS");
                        }

                        // Only fps and bitrate hold values. For example, fps "25" and bitrate
                        // "800k" add -r 25 -b:v 800k -minrate 800k -maxrate 800k and nothing else
                        // beyond the codecs.
                        if(Videokit.getInstance().process(new String[]{"-progress", FFmpegBroadCastReciever.getVideoTextFilePath1(), "-y", "-ss", startTime, "-t", duration, "-i", inputPath, "-c:v", videoCodec, "-c:a", audioCodec, "-r", fps, "-b:v", bitrate, "-minrate", bitrate, "-maxrate", bitrate, "-strict", "-2", outputPath})) {
                           if(staticVariables.logAreOpen) {
                              Log.e("Service3", "Convert");
                           }

                           this.service.sendIntent(this.context, 1);
                           if(staticVariables.logAreOpen) {
                              Log.e("Service3", "service4 started");
                           }

                           Service3.stopservice();
                           return;
                        }

                        if(!staticVariables.logAreOpen) {
                           break conversion;
                        }
                     }
                  } else if(!this.service.audioBitrate.contains("Auto Select")) {
                     if(!this.service.rate.contains("Auto Select")) {
                        if(!this.service.channel.contains("Auto Select")) {
                           if(staticVariables.logAreOpen) {
                              Log.e("Service3", "Channel, Abitrate, Rate, FPS");
                           }

                           // resolution and bitrate are Auto Select, while fps and all three audio
                           // settings are passed. The audio is fully specified and the video gets
                           // only -r. For example, audioBitrate "128k", rate "44100" and channel
                           // "2" give -ac 2 -b:a 128k -ar 44100.
                           if(Videokit.getInstance().process(new String[]{"-progress", FFmpegBroadCastReciever.getVideoTextFilePath1(), "-y", "-ss", startTime, "-t", duration, "-i", inputPath, "-c:v", videoCodec, "-c:a", audioCodec, "-r", fps, "-ac", channel, "-b:a", audioBitrate, "-ar", rate, "-strict", "-2", outputPath})) {
                              if(staticVariables.logAreOpen) {
                                 Log.e("Service3", "Convert");
                              }

                              this.service.sendIntent(this.context, 1);
                              if(staticVariables.logAreOpen) {
                                 Log.e("Service3", "service4 started");
                              }

                              Service3.stopservice();
                              return;
                           }

                           if(!staticVariables.logAreOpen) {
                              break conversion;
                           }
                        } else {
                           if(staticVariables.logAreOpen) {
                              Log.e("Service3", "Rate, Abitrate, FPS");
                           }

                           // resolution, bitrate and channel are Auto Select, so -r, -ar and -b:a
                           // remain. For example, rate "44100" and audioBitrate "96k" fix the
                           // sample rate and the audio bitrate, and the video encoder picks its
                           // own bitrate.
                           if(Videokit.getInstance().process(new String[]{"-progress", FFmpegBroadCastReciever.getVideoTextFilePath1(), "-y", "-ss", startTime, "-t", duration, "-i", inputPath, "-c:v", videoCodec, "-c:a", audioCodec, "-r", fps, "-ar", rate, "-b:a", audioBitrate, "-strict", "-2", outputPath})) {
                              if(staticVariables.logAreOpen) {
                                 Log.e("Service3", "Convert");
                              }

                              this.service.sendIntent(this.context, 1);
                              if(staticVariables.logAreOpen) {
                                 Log.e("Service3", "service4 started");
                              }

                              Service3.stopservice();
                              return;
                           }

                           if(!staticVariables.logAreOpen) {
                              break conversion;
                           }
                        }
                     } else if(!this.service.channel.contains("Auto Select")) {
                        if(staticVariables.logAreOpen) {
                           Log.e("Service3", "Channel, Abitrate, FPS");
                        }

                        // resolution, bitrate and rate are Auto Select, so -r, -ac and -b:a
                        // remain. For example, channel "1" and audioBitrate "64k" give mono audio
                        // at 64k, and the video is only re-timed.
                        if(Videokit.getInstance().process(new String[]{"-progress", FFmpegBroadCastReciever.getVideoTextFilePath1(), "-y", "-ss", startTime, "-t", duration, "-i", inputPath, "-c:v", videoCodec, "-c:a", audioCodec, "-r", fps, "-ac", channel, "-b:a", audioBitrate, "-strict", "-2", outputPath})) {
                           if(staticVariables.logAreOpen) {
                              Log.e("Service3", "Convert");
                           }

                           this.service.sendIntent(this.context, 1);
                           if(staticVariables.logAreOpen) {
                              Log.e("Service3", "service4 started");
                           }

                           Service3.stopservice();
                           return;
                        }

                        if(!staticVariables.logAreOpen) {
                           break conversion;
                        }
                     } else {
                        if(staticVariables.logAreOpen) {
                           Log.e("Service3", "Abitrate, FPS");
                        }

                        // fps and audioBitrate are the only values, so the command adds -r and
                        // -b:a. For example, a 60 fps source with fps "30" and audioBitrate "128k"
                        // is written at 30 fps with 128k audio, and the size and video bitrate are
                        // left to ffmpeg.
                        if(Videokit.getInstance().process(new String[]{"-progress", FFmpegBroadCastReciever.getVideoTextFilePath1(), "-y", "-ss", startTime, "-t", duration, "-i", inputPath, "-c:v", videoCodec, "-c:a", audioCodec, "-r", fps, "-b:a", audioBitrate, "-strict", "-2", outputPath})) {
                           if(staticVariables.logAreOpen) {
                              Log.e("Service3", "Convert");
                           }

                           this.service.sendIntent(this.context, 1);
                           if(staticVariables.logAreOpen) {
                              Log.e("Service3", "service4 started");
                           }

                           Service3.stopservice();
                           return;
                        }

                        if(!staticVariables.logAreOpen) {
                           break conversion;
                        }
                     }
                  } else if(!this.service.rate.contains("Auto Select")) {
                     if(!this.service.channel.contains("Auto Select")) {
                        if(staticVariables.logAreOpen) {
                           Log.e("Service3", "Channel, Rate, FPS");
                        }

                        // fps, channel and rate hold values. The video gets -r and the audio gets
                        // -ac and -ar, and neither stream gets a bitrate flag. For example,
                        // channel "2" and rate "48000" with fps "30" give stereo 48000 Hz audio
                        // beside 30 fps video.
                        if(Videokit.getInstance().process(new String[]{"-progress", FFmpegBroadCastReciever.getVideoTextFilePath1(), "-y", "-ss", startTime, "-t", duration, "-i", inputPath, "-c:v", videoCodec, "-c:a", audioCodec, "-r", fps, "-ac", channel, "-ar", rate, "-strict", "-2", outputPath})) {
                           if(staticVariables.logAreOpen) {
                              Log.e("Service3", "Convert");
                           }

                           this.service.sendIntent(this.context, 1);
                           if(staticVariables.logAreOpen) {
                              Log.e("Service3", "service4 started");
                           }

                           Service3.stopservice();
                           return;
                        }

                        if(!staticVariables.logAreOpen) {
                           break conversion;
                        }
                     } else {
                        if(staticVariables.logAreOpen) {
                           Log.e("Service3", "Rate, FPS");
                        }

                        // fps and rate hold values, so the command adds -r and -ar. For example,
                        // fps "24" and rate "44100" fix the frame rate and the sample rate, and
                        // everything else is ffmpeg's choice.
                        if(Videokit.getInstance().process(new String[]{"-progress", FFmpegBroadCastReciever.getVideoTextFilePath1(), "-y", "-ss", startTime, "-t", duration, "-i", inputPath, "-c:v", videoCodec, "-c:a", audioCodec, "-r", fps, "-ar", rate, "-strict", "-2", outputPath})) {
                           if(staticVariables.logAreOpen) {
                              Log.e("Service3", "Convert");
                           }

                           this.service.sendIntent(this.context, 1);
                           if(staticVariables.logAreOpen) {
                              Log.e("Service3", "service4 started");
                           }

                           Service3.stopservice();
                           return;
                        }

                        if(!staticVariables.logAreOpen) {
                           break conversion;
                        }
                     }
                  } else if(!this.service.channel.contains("Auto Select")) {
                     if(staticVariables.logAreOpen) {
                        Log.e("Service3", "Channel, FPS");
                     }

                     // fps and channel hold values, so the command adds -r and -ac. For example,
                     // fps "30" and channel "1" give 30 fps video and mono audio.
                     if(Videokit.getInstance().process(new String[]{"-progress", FFmpegBroadCastReciever.getVideoTextFilePath1(), "-y", "-ss", startTime, "-t", duration, "-i", inputPath, "-c:v", videoCodec, "-c:a", audioCodec, "-r", fps, "-ac", channel, "-strict", "-2", outputPath})) {
                        if(staticVariables.logAreOpen) {
                           Log.e("Service3", "Convert");
                        }

                        this.service.sendIntent(this.context, 1);
                        if(staticVariables.logAreOpen) {
                           Log.e("Service3", "service4 started");
                        }

                        Service3.stopservice();
                        return;
                     }

                     if(!staticVariables.logAreOpen) {
                        break conversion;
                     }
                  } else {
                     if(staticVariables.logAreOpen) {
                        Log.e("Service3", "FPS ");
                     }

                     // fps is the only value, so the command is the fully automatic one plus -r.
                     // For example, fps "15" re-times the output to 15 frames per second, and
                     // everything else is ffmpeg's choice for the two codecs.
                     if(Videokit.getInstance().process(new String[]{"-progress", FFmpegBroadCastReciever.getVideoTextFilePath1(), "-y", "-ss", startTime, "-t", duration, "-i", inputPath, "-c:v", videoCodec, "-c:a", audioCodec, "-r", fps, "-strict", "-2", outputPath})) {
                        if(staticVariables.logAreOpen) {
                           Log.e("Service3", "Convert");
                        }

                        this.service.sendIntent(this.context, 1);
                        if(staticVariables.logAreOpen) {
                           Log.e("Service3", "service4 started");
                        }

                        Service3.stopservice();
                        return;
                     }

                     if(!staticVariables.logAreOpen) {
                        break conversion;
                     }
                  }
               } else if(!this.service.resolution.contains("Auto Select")) {
                  // fps is Auto Select from here to the end of the branch without rotation, so no
                  // command carries -r.
                  if(!this.service.bitrate.contains("Auto Select")) {
                     // fps is Auto Select and resolution is set. With bitrate also set, the eight
                     // leaves beneath pass the three video rate flags and -vf resolution, and
                     // never -r.
                     if(!this.service.audioBitrate.contains("Auto Select")) {
                        if(!this.service.rate.contains("Auto Select")) {
                           if(!this.service.channel.contains("Auto Select")) {
                              // Every setting except fps holds a value, so this is the all-set
                              // command without -r. -ac, -ar, the constant video bitrate, -b:a and
                              // -vf still apply. Compared with the all-set leaf near the top of
                              // the tree, the only difference is the missing -r fps.
                              if(Videokit.getInstance().process(new String[]{"-progress", FFmpegBroadCastReciever.getVideoTextFilePath1(), "-y", "-ss", startTime, "-t", duration, "-i", inputPath, "-c:v", videoCodec, "-c:a", audioCodec, "-ac", channel, "-ar", rate, "-b:v", bitrate, "-minrate", bitrate, "-maxrate", bitrate, "-b:a", audioBitrate, "-vf", resolution, "-strict", "-2", outputPath})) {
                                 if(staticVariables.logAreOpen) {
                                    Log.e("Service3", "Convert");
                                 }

                                 this.service.sendIntent(this.context, 1);
                                 if(staticVariables.logAreOpen) {
                                    Log.e("Service3", "service4 started");
                                 }

                                 Service3.stopservice();
                                 return;
                              }

                              if(!staticVariables.logAreOpen) {
                                 break conversion;
                              }
                           } else {
                              if(staticVariables.logAreOpen) {
                                 Log.e("Service3", "Bitrate, Abitrate, Rate, res");
                              }

                              // fps and channel are Auto Select. -ar appears before the codec
                              // flags in this command, but it still follows -i, so -ar 44100 still
                              // applies to the output audio. -b:a, the three video rate flags and
                              // -vf are passed as well.
                              if(Videokit.getInstance().process(new String[]{"-progress", FFmpegBroadCastReciever.getVideoTextFilePath1(), "-y", "-ss", startTime, "-t", duration, "-i", inputPath, "-ar", rate, "-c:v", videoCodec, "-c:a", audioCodec, "-b:a", audioBitrate, "-b:v", bitrate, "-minrate", bitrate, "-maxrate", bitrate, "-vf", resolution, "-strict", "-2", outputPath})) {
                                 if(staticVariables.logAreOpen) {
                                    Log.e("Service3", "Convert");
                                 }

                                 this.service.sendIntent(this.context, 1);
                                 if(staticVariables.logAreOpen) {
                                    Log.e("Service3", "service4 started");
                                 }

                                 Service3.stopservice();
                                 return;
                              }

                              if(!staticVariables.logAreOpen) {
                                 break conversion;
                              }
                           }
                        } else if(!this.service.channel.contains("Auto Select")) {
                           if(staticVariables.logAreOpen) {
                              Log.e("Service3", "Channel, Abitrate, Bitrate, res");
                           }

                           // fps and rate are Auto Select, so -ac, -b:a, the three video rate
                           // flags and -vf remain. For example, channel "2", audioBitrate "128k",
                           // bitrate "1000k" and resolution "scale=1280:720" fix everything except
                           // the frame rate and the sample rate.
                           if(Videokit.getInstance().process(new String[]{"-progress", FFmpegBroadCastReciever.getVideoTextFilePath1(), "-y", "-ss", startTime, "-t", duration, "-i", inputPath, "-c:v", videoCodec, "-c:a", audioCodec, "-ac", channel, "-b:a", audioBitrate, "-b:v", bitrate, "-minrate", bitrate, "-maxrate", bitrate, "-vf", resolution, "-strict", "-2", outputPath})) {
                              if(staticVariables.logAreOpen) {
                                 Log.e("Service3", "Convert");
                              }

                              this.service.sendIntent(this.context, 1);
                              if(staticVariables.logAreOpen) {
                                 Log.e("Service3", "service4 started");
                              }

                              Service3.stopservice();
                              return;
                           }

                           if(!staticVariables.logAreOpen) {
                              break conversion;
                           }
                        } else {
                           if(staticVariables.logAreOpen) {
                              Log.e("Service3", "bitrate, Abitrate, res");
                           }

                           // fps, rate and channel are Auto Select, so the command sets both
                           // bitrates and the filter. For example, bitrate "1500k", audioBitrate
                           // "128k" and resolution "scale=1920:1080" give a 1920x1080 frame at a
                           // constant 1500k with 128k audio.
                           if(Videokit.getInstance().process(new String[]{"-progress", FFmpegBroadCastReciever.getVideoTextFilePath1(), "-y", "-ss", startTime, "-t", duration, "-i", inputPath, "-c:v", videoCodec, "-c:a", audioCodec, "-b:v", bitrate, "-minrate", bitrate, "-maxrate", bitrate, "-b:a", audioBitrate, "-vf", resolution, "-strict", "-2", outputPath})) {
                              if(staticVariables.logAreOpen) {
                                 Log.e("Service3", "Convert");
                              }

                              this.service.sendIntent(this.context, 1);
                              if(staticVariables.logAreOpen) {
                                 Log.e("Service3", "service4 started");
                              }

                              Service3.stopservice();
                              return;
                           }

                           if(!staticVariables.logAreOpen) {
                              break conversion;
                           }
                        }
                     } else if(!this.service.rate.contains("Auto Select")) {
                        if(!this.service.channel.contains("Auto Select")) {
                           if(staticVariables.logAreOpen) {
                              Log.e("Service3", "Channel, bitrate, Rate, res");
                           }

                           // fps and audioBitrate are Auto Select, so -ac, -ar, the three video
                           // rate flags and -vf remain. The audio format is fixed, but its bitrate
                           // is left to the encoder.
                           if(Videokit.getInstance().process(new String[]{"-progress", FFmpegBroadCastReciever.getVideoTextFilePath1(), "-y", "-ss", startTime, "-t", duration, "-i", inputPath, "-c:v", videoCodec, "-c:a", audioCodec, "-ac", channel, "-ar", rate, "-b:v", bitrate, "-minrate", bitrate, "-maxrate", bitrate, "-vf", resolution, "-strict", "-2", outputPath})) {
                              if(staticVariables.logAreOpen) {
                                 Log.e("Service3", "Convert");
                              }

                              this.service.sendIntent(this.context, 1);
                              if(staticVariables.logAreOpen) {
                                 Log.e("Service3", "service4 started");
                              }

                              Service3.stopservice();
                              return;
                           }

                           if(!staticVariables.logAreOpen) {
                              break conversion;
                           }
                        } else {
                           if(staticVariables.logAreOpen) {
                              Log.e("Service3", "Rate, bitrate, res");
                           }

                           // fps, audioBitrate and channel are Auto Select, so -ar, the three
                           // video rate flags and -vf remain. For example, rate "22050" with
                           // bitrate "800k" and resolution "scale=854:480" resizes the video,
                           // holds it at 800k and resamples the audio.
                           if(Videokit.getInstance().process(new String[]{"-progress", FFmpegBroadCastReciever.getVideoTextFilePath1(), "-y", "-ss", startTime, "-t", duration, "-i", inputPath, "-c:v", videoCodec, "-c:a", audioCodec, "-ar", rate, "-b:v", bitrate, "-minrate", bitrate, "-maxrate", bitrate, "-vf", resolution, "-strict", "-2", outputPath})) {
                              if(staticVariables.logAreOpen) {
                                 Log.e("Service3", "Convert");
                              }

                              this.service.sendIntent(this.context, 1);
                              if(staticVariables.logAreOpen) {
                                 Log.e("Service3", "service4 started");
                              }

                              Service3.stopservice();
                              return;
                           }

                           if(!staticVariables.logAreOpen) {
                              break conversion;
                           }
                        }
                     } else if(!this.service.channel.contains("Auto Select")) {
                        if(staticVariables.logAreOpen) {
                           Log.e("Service3", "Channel, bitrate, res");
                        }

                        // fps, audioBitrate and rate are Auto Select, so -ac, the three video rate
                        // flags and -vf remain. For example, channel "1" gives mono audio next to
                        // a scaled video at a constant bitrate.
                        if(Videokit.getInstance().process(new String[]{"-progress", FFmpegBroadCastReciever.getVideoTextFilePath1(), "-y", "-ss", startTime, "-t", duration, "-i", inputPath, "-c:v", videoCodec, "-c:a", audioCodec, "-ac", channel, "-b:v", bitrate, "-minrate", bitrate, "-maxrate", bitrate, "-vf", resolution, "-strict", "-2", outputPath})) {
                           if(staticVariables.logAreOpen) {
                              Log.e("Service3", "Convert");
                           }

                           this.service.sendIntent(this.context, 1);
                           if(staticVariables.logAreOpen) {
                              Log.e("Service3", "service4 started");
                           }

                           Service3.stopservice();
                           return;
                        }

                        if(!staticVariables.logAreOpen) {
                           break conversion;
                        }
                     } else {
                        if(staticVariables.logAreOpen) {
                           Log.e("Service3", "bitrate, res");
                        }

                        // Only bitrate and resolution hold values. For example, "1000k" and
                        // "scale=1280:720" resize the video to 1280x720 at a constant 1000k, and
                        // the audio keeps every encoder default.
                        if(Videokit.getInstance().process(new String[]{"-progress", FFmpegBroadCastReciever.getVideoTextFilePath1(), "-y", "-ss", startTime, "-t", duration, "-i", inputPath, "-c:v", videoCodec, "-c:a", audioCodec, "-b:v", bitrate, "-minrate", bitrate, "-maxrate", bitrate, "-vf", resolution, "-strict", "-2", outputPath})) {
                           if(staticVariables.logAreOpen) {
                              Log.e("Service3", "Convert");
                           }

                           this.service.sendIntent(this.context, 1);
                           if(staticVariables.logAreOpen) {
                              Log.e("Service3", "service4 started");
                           }

                           Service3.stopservice();
                           return;
                        }

                        if(!staticVariables.logAreOpen) {
                           break conversion;
                        }
                     }
                  } else if(!this.service.audioBitrate.contains("Auto Select")) {
                     if(!this.service.rate.contains("Auto Select")) {
                        if(!this.service.channel.contains("Auto Select")) {
                           if(staticVariables.logAreOpen) {
                              Log.e("Service3", "Res, Rate, Channel, Abit");
                           }

                           // fps and bitrate are Auto Select. The audio is fully set by -ac, -ar
                           // and -b:a, and the video only by the resolution filter, which here
                           // comes before the codec flags. For example, "scale=640:360" with
                           // channel "2", rate "44100" and audioBitrate "128k".
                           if(Videokit.getInstance().process(new String[]{"-progress", FFmpegBroadCastReciever.getVideoTextFilePath1(), "-y", "-ss", startTime, "-t", duration, "-i", inputPath, "-vf", resolution, "-c:v", videoCodec, "-c:a", audioCodec, "-ac", channel, "-ar", rate, "-b:a", audioBitrate, "-strict", "-2", outputPath})) {
                              if(staticVariables.logAreOpen) {
                                 Log.e("Service3", "Convert");
                              }

                              this.service.sendIntent(this.context, 1);
                              if(staticVariables.logAreOpen) {
                                 Log.e("Service3", "service4 started");
                              }

                              Service3.stopservice();
                              return;
                           }

                           if(!staticVariables.logAreOpen) {
                              break conversion;
                           }
                        } else {
                           if(staticVariables.logAreOpen) {
                              Log.e("Service3", "Res, Rate, Abitrate");
                           }

                           // fps, bitrate and channel are Auto Select, so -vf, -b:a and -ar
                           // remain. For example, resolution "scale=854:480", audioBitrate "96k"
                           // and rate "44100" resize the video and fix the audio's bitrate and
                           // sample rate.
                           if(Videokit.getInstance().process(new String[]{"-progress", FFmpegBroadCastReciever.getVideoTextFilePath1(), "-y", "-ss", startTime, "-t", duration, "-i", inputPath, "-c:v", videoCodec, "-c:a", audioCodec, "-vf", resolution, "-b:a", audioBitrate, "-ar", rate, "-strict", "-2", outputPath})) {
                              if(staticVariables.logAreOpen) {
                                 Log.e("Service3", "Convert");
                              }

                              this.service.sendIntent(this.context, 1);
                              if(staticVariables.logAreOpen) {
                                 Log.e("Service3", "service4 started");
                              }

                              Service3.stopservice();
                              return;
                           }

                           if(!staticVariables.logAreOpen) {
                              break conversion;
                           }
                        }
                     } else if(!this.service.channel.contains("Auto Select")) {
                        if(staticVariables.logAreOpen) {
                           Log.e("Service3", "Res, Abitrate, Channel");
                        }

                        // fps, bitrate and rate are Auto Select, so -vf, -ac and -b:a remain. For
                        // example, channel "1" and audioBitrate "64k" give mono 64k audio beside
                        // the resized video.
                        if(Videokit.getInstance().process(new String[]{"-progress", FFmpegBroadCastReciever.getVideoTextFilePath1(), "-y", "-ss", startTime, "-t", duration, "-i", inputPath, "-c:v", videoCodec, "-c:a", audioCodec, "-vf", resolution, "-ac", channel, "-b:a", audioBitrate, "-strict", "-2", outputPath})) {
                           if(staticVariables.logAreOpen) {
                              Log.e("Service3", "Convert");
                           }

                           this.service.sendIntent(this.context, 1);
                           if(staticVariables.logAreOpen) {
                              Log.e("Service3", "service4 started");
                           }

                           Service3.stopservice();
                           return;
                        }

                        if(!staticVariables.logAreOpen) {
                           break conversion;
                        }
                     } else {
                        if(staticVariables.logAreOpen) {
                           Log.e("Service3", "Res, Abitrate");
                        }

                        // Only resolution and audioBitrate hold values, so the command adds -vf
                        // and -b:a. For example, "scale=1280:720" and "128k" give a 1280x720 frame
                        // and 128k audio, and every other setting is left to ffmpeg.
                        if(Videokit.getInstance().process(new String[]{"-progress", FFmpegBroadCastReciever.getVideoTextFilePath1(), "-y", "-ss", startTime, "-t", duration, "-i", inputPath, "-c:v", videoCodec, "-c:a", audioCodec, "-vf", resolution, "-b:a", audioBitrate, "-strict", "-2", outputPath})) {
                           if(staticVariables.logAreOpen) {
                              Log.e("Service3", "Convert");
                           }

                           this.service.sendIntent(this.context, 1);
                           if(staticVariables.logAreOpen) {
                              Log.e("Service3", "service4 started");
                           }

                           Service3.stopservice();
                           return;
                        }

                        if(!staticVariables.logAreOpen) {
                           break conversion;
                        }
                     }
                  } else if(!this.service.rate.contains("Auto Select")) {
                     if(!this.service.channel.contains("Auto Select")) {
                        if(staticVariables.logAreOpen) {
                           Log.e("Service3", "Res, Rate, Channel");
                        }

                        // fps, bitrate and audioBitrate are Auto Select, so -vf, -ac and -ar
                        // remain, with -vf placed before the codec flags. For example, channel "2"
                        // and rate "48000" fix the audio format of the resized output.
                        if(Videokit.getInstance().process(new String[]{"-progress", FFmpegBroadCastReciever.getVideoTextFilePath1(), "-y", "-ss", startTime, "-t", duration, "-i", inputPath, "-vf", resolution, "-c:v", videoCodec, "-c:a", audioCodec, "-ac", channel, "-ar", rate, "-strict", "-2", outputPath})) {
                           if(staticVariables.logAreOpen) {
                              Log.e("Service3", "Convert");
                           }

                           this.service.sendIntent(this.context, 1);
                           if(staticVariables.logAreOpen) {
                              Log.e("Service3", "service4 started");
                           }

                           Service3.stopservice();
                           return;
                        }

                        if(!staticVariables.logAreOpen) {
                           break conversion;
                        }
                     } else {
                        if(staticVariables.logAreOpen) {
                           Log.e("Service3", "Res, Rate");
                        }

                        // Only resolution and rate hold values, so the command adds -vf and -ar.
                        // For example, "scale=640:360" with rate "44100" resizes the video and
                        // resamples the audio.
                        if(Videokit.getInstance().process(new String[]{"-progress", FFmpegBroadCastReciever.getVideoTextFilePath1(), "-y", "-ss", startTime, "-t", duration, "-i", inputPath, "-c:v", videoCodec, "-c:a", audioCodec, "-vf", resolution, "-ar", rate, "-strict", "-2", outputPath})) {
                           if(staticVariables.logAreOpen) {
                              Log.e("Service3", "Convert");
                           }

                           this.service.sendIntent(this.context, 1);
                           if(staticVariables.logAreOpen) {
                              Log.e("Service3", "service4 started");
                           }

                           Service3.stopservice();
                           return;
                        }

                        if(!staticVariables.logAreOpen) {
                           break conversion;
                        }
                     }
                  } else if(!this.service.channel.contains("Auto Select")) {
                     if(staticVariables.logAreOpen) {
                        Log.e("Service3", "Res, Channel");
                     }

                     // Only resolution and channel hold values, so the command adds -vf and -ac.
                     // For example, "scale=640:360" with channel "1" gives a small frame with mono
                     // audio.
                     if(Videokit.getInstance().process(new String[]{"-progress", FFmpegBroadCastReciever.getVideoTextFilePath1(), "-y", "-ss", startTime, "-t", duration, "-i", inputPath, "-c:v", videoCodec, "-c:a", audioCodec, "-vf", resolution, "-ac", channel, "-strict", "-2", outputPath})) {
                        if(staticVariables.logAreOpen) {
                           Log.e("Service3", "Convert");
                        }

                        this.service.sendIntent(this.context, 1);
                        if(staticVariables.logAreOpen) {
                           Log.e("Service3", "service4 started");
                        }

                        Service3.stopservice();
                        return;
                     }

                     if(!staticVariables.logAreOpen) {
                        break conversion;
                     }
                  } else {
                     if(staticVariables.logAreOpen) {
                        Log.e("Service3", "Res");
                     }

                     // resolution is the only value, so the frame is resized and every other
                     // choice is left to ffmpeg. For example, "scale=640:-2" gives a
                     // 640-pixel-wide frame whose height follows the source aspect ratio, rounded
                     // to an even number.
                     if(Videokit.getInstance().process(new String[]{"-progress", FFmpegBroadCastReciever.getVideoTextFilePath1(), "-y", "-ss", startTime, "-t", duration, "-i", inputPath, "-c:v", videoCodec, "-c:a", audioCodec, "-vf", resolution, "-strict", "-2", outputPath})) {
                        if(staticVariables.logAreOpen) {
                           Log.e("Service3", "Convert");
                        }

                        this.service.sendIntent(this.context, 1);
                        if(staticVariables.logAreOpen) {
                           Log.e("Service3", "service4 started");
                        }

                        Service3.stopservice();
                        return;
                     }

                     if(!staticVariables.logAreOpen) {
                        break conversion;
                     }
                  }
               } else if(!this.service.bitrate.contains("Auto Select")) {
                  // fps and resolution are both Auto Select in this part. No command below carries
                  // -r or -vf, so the frame keeps the source's size.
                  if(!this.service.audioBitrate.contains("Auto Select")) {
                     if(!this.service.rate.contains("Auto Select")) {
                        if(!this.service.channel.contains("Auto Select")) {
                           if(staticVariables.logAreOpen) {
                              Log.e("Service3", "Channel, Abitrate, bitrate, Rate");
                           }

                           // fps and resolution are Auto Select, so there is no -r and no -vf, and
                           // the source size and ffmpeg's frame rate choice stand. Both bitrates
                           // and both audio-format settings are passed, with -ac and -ar placed
                           // before the codec flags.
                           if(Videokit.getInstance().process(new String[]{"-progress", FFmpegBroadCastReciever.getVideoTextFilePath1(), "-y", "-ss", startTime, "-t", duration, "-i", inputPath, "-ac", channel, "-ar", rate, "-c:v", videoCodec, "-c:a", audioCodec, "-b:v", bitrate, "-minrate", bitrate, "-maxrate", bitrate, "-b:a", audioBitrate, "-strict", "-2", outputPath})) {
                              if(staticVariables.logAreOpen) {
                                 Log.e("Service3", "Convert");
                              }

                              this.service.sendIntent(this.context, 1);
                              if(staticVariables.logAreOpen) {
                                 Log.e("Service3", "service4 started");
                              }

                              Service3.stopservice();
                              return;
                           }

                           if(!staticVariables.logAreOpen) {
                              break conversion;
                           }
                        } else {
                           if(staticVariables.logAreOpen) {
                              Log.e("Service3", "Bitrate, Abitrate, Rate");
                           }

                           // fps, resolution and channel are Auto Select, so -ar, -b:a and the
                           // three video rate flags remain. For example, rate "44100",
                           // audioBitrate "128k" and bitrate "1000k" re-encode at the source size
                           // with those rates fixed.
                           if(Videokit.getInstance().process(new String[]{"-progress", FFmpegBroadCastReciever.getVideoTextFilePath1(), "-y", "-ss", startTime, "-t", duration, "-i", inputPath, "-c:v", videoCodec, "-c:a", audioCodec, "-ar", rate, "-b:a", audioBitrate, "-b:v", bitrate, "-minrate", bitrate, "-maxrate", bitrate, "-strict", "-2", outputPath})) {
                              if(staticVariables.logAreOpen) {
                                 Log.e("Service3", "Convert");
                              }

                              this.service.sendIntent(this.context, 1);
                              if(staticVariables.logAreOpen) {
                                 Log.e("Service3", "service4 started");
                              }

                              Service3.stopservice();
                              return;
                           }

                           if(!staticVariables.logAreOpen) {
                              break conversion;
                           }
                        }
                     } else if(!this.service.channel.contains("Auto Select")) {
                        if(staticVariables.logAreOpen) {
                           Log.e("Service3", "Channel, Abitrate, Bitrate");
                        }

                        // fps, resolution and rate are Auto Select, so -ac, -b:a and the three
                        // video rate flags remain. For example, channel "2", audioBitrate "128k"
                        // and bitrate "1000k" fix the channel count and both bitrates.
                        if(Videokit.getInstance().process(new String[]{"-progress", FFmpegBroadCastReciever.getVideoTextFilePath1(), "-y", "-ss", startTime, "-t", duration, "-i", inputPath, "-c:v", videoCodec, "-c:a", audioCodec, "-ac", channel, "-b:a", audioBitrate, "-b:v", bitrate, "-minrate", bitrate, "-maxrate", bitrate, "-strict", "-2", outputPath})) {
                           if(staticVariables.logAreOpen) {
                              Log.e("Service3", "Convert");
                           }

                           this.service.sendIntent(this.context, 1);
                           if(staticVariables.logAreOpen) {
                              Log.e("Service3", "service4 started");
                           }

                           Service3.stopservice();
                           return;
                        }

                        if(!staticVariables.logAreOpen) {
                           break conversion;
                        }
                     } else {
                        if(staticVariables.logAreOpen) {
                           Log.e("Service3", "bitrate, Abitrate");
                        }

                        // Only the two bitrates hold values. For example, bitrate "700k" and
                        // audioBitrate "64k" re-encode at the source size with a constant 700k
                        // video stream and 64k audio.
                        if(Videokit.getInstance().process(new String[]{"-progress", FFmpegBroadCastReciever.getVideoTextFilePath1(), "-y", "-ss", startTime, "-t", duration, "-i", inputPath, "-c:v", videoCodec, "-c:a", audioCodec, "-b:v", bitrate, "-minrate", bitrate, "-maxrate", bitrate, "-b:a", audioBitrate, "-strict", "-2", outputPath})) {
                           if(staticVariables.logAreOpen) {
                              Log.e("Service3", "Convert");
                           }

                           this.service.sendIntent(this.context, 1);
                           if(staticVariables.logAreOpen) {
                              Log.e("Service3", "service4 started");
                           }

                           Service3.stopservice();
                           return;
                        }

                        if(!staticVariables.logAreOpen) {
                           break conversion;
                        }
                     }
                  } else if(!this.service.rate.contains("Auto Select")) {
                     if(!this.service.channel.contains("Auto Select")) {
                        if(staticVariables.logAreOpen) {
                           Log.e("Service3", "Channel, bitrate, Rate");
                        }

                        // fps, resolution and audioBitrate are Auto Select, so -ac, -ar and the
                        // three video rate flags remain, with -ac and -ar placed before the
                        // codecs. For example, channel "1", rate "22050" and bitrate "500k".
                        if(Videokit.getInstance().process(new String[]{"-progress", FFmpegBroadCastReciever.getVideoTextFilePath1(), "-y", "-ss", startTime, "-t", duration, "-i", inputPath, "-ac", channel, "-ar", rate, "-c:v", videoCodec, "-c:a", audioCodec, "-b:v", bitrate, "-minrate", bitrate, "-maxrate", bitrate, "-strict", "-2", outputPath})) {
                           if(staticVariables.logAreOpen) {
                              Log.e("Service3", "Convert");
                           }

                           this.service.sendIntent(this.context, 1);
                           if(staticVariables.logAreOpen) {
                              Log.e("Service3", "service4 started");
                           }

                           Service3.stopservice();
                           return;
                        }

                        if(!staticVariables.logAreOpen) {
                           break conversion;
                        }
                     } else {
                        if(staticVariables.logAreOpen) {
                           Log.e("Service3", "Rate, bitrate");
                        }

                        // Only rate and bitrate hold values, so the command adds -ar and the three
                        // video rate flags. For example, rate "48000" and bitrate "1200k" fix the
                        // sample rate and hold the video at 1200k.
                        if(Videokit.getInstance().process(new String[]{"-progress", FFmpegBroadCastReciever.getVideoTextFilePath1(), "-y", "-ss", startTime, "-t", duration, "-i", inputPath, "-c:v", videoCodec, "-c:a", audioCodec, "-ar", rate, "-b:v", bitrate, "-minrate", bitrate, "-maxrate", bitrate, "-strict", "-2", outputPath})) {
                           if(staticVariables.logAreOpen) {
                              Log.e("Service3", "Convert");
                           }

                           this.service.sendIntent(this.context, 1);
                           if(staticVariables.logAreOpen) {
                              Log.e("Service3", "service4 started");
                           }

                           Service3.stopservice();
                           return;
                        }

                        if(!staticVariables.logAreOpen) {
                           break conversion;
                        }
                     }
                  } else if(!this.service.channel.contains("Auto Select")) {
                     if(staticVariables.logAreOpen) {
                        Log.e("Service3", "Channel, bitrate");
                     }

                     // Only channel and bitrate hold values, so the command adds -ac and the three
                     // video rate flags. For example, channel "1" and bitrate "600k" give mono
                     // audio and a 600k video.
                     if(Videokit.getInstance().process(new String[]{"-progress", FFmpegBroadCastReciever.getVideoTextFilePath1(), "-y", "-ss", startTime, "-t", duration, "-i", inputPath, "-c:v", videoCodec, "-c:a", audioCodec, "-ac", channel, "-b:v", bitrate, "-minrate", bitrate, "-maxrate", bitrate, "-strict", "-2", outputPath})) {
                        if(staticVariables.logAreOpen) {
                           Log.e("Service3", "Convert");
                        }

                        this.service.sendIntent(this.context, 1);
                        if(staticVariables.logAreOpen) {
                           Log.e("Service3", "service4 started");
                        }

                        Service3.stopservice();
                        return;
                     }

                     if(!staticVariables.logAreOpen) {
                        break conversion;
                     }
                  } else {
                     if(staticVariables.logAreOpen) {
                        Log.e("Service3", "bitrate");
                     }

                     // Only bitrate holds a value, and its three rate flags come before -c:v and
                     // -c:a here. For example, with bitrate "1000k" the output keeps the source
                     // frame and audio settings, and only the video bitrate is fixed.
                     if(Videokit.getInstance().process(new String[]{"-progress", FFmpegBroadCastReciever.getVideoTextFilePath1(), "-y", "-ss", startTime, "-t", duration, "-i", inputPath, "-b:v", bitrate, "-minrate", bitrate, "-maxrate", bitrate, "-c:v", videoCodec, "-c:a", audioCodec, "-strict", "-2", outputPath})) {
                        if(staticVariables.logAreOpen) {
                           Log.e("Service3", "Convert");
                        }

                        this.service.sendIntent(this.context, 1);
                        if(staticVariables.logAreOpen) {
                           Log.e("Service3", "service4 started");
                        }

                        Service3.stopservice();
                        return;
                     }

                     if(!staticVariables.logAreOpen) {
                        break conversion;
                     }
                  }
               } else if(!this.service.audioBitrate.contains("Auto Select")) {
                  if(!this.service.rate.contains("Auto Select")) {
                     if(!this.service.channel.contains("Auto Select")) {
                        if(staticVariables.logAreOpen) {
                           Log.e("Service3", "Channel, Abitrate, Rate");
                        }

                        // The video is left entirely to ffmpeg apart from the codec. The audio is
                        // set by -ac, -b:a and -ar, all placed before the codec flags. For
                        // example, channel "2", audioBitrate "128k" and rate "44100".
                        if(Videokit.getInstance().process(new String[]{"-progress", FFmpegBroadCastReciever.getVideoTextFilePath1(), "-y", "-ss", startTime, "-t", duration, "-i", inputPath, "-ac", channel, "-b:a", audioBitrate, "-ar", rate, "-c:v", videoCodec, "-c:a", audioCodec, "-strict", "-2", outputPath})) {
                           if(staticVariables.logAreOpen) {
                              Log.e("Service3", "Convert");
                           }

                           this.service.sendIntent(this.context, 1);
                           if(staticVariables.logAreOpen) {
                              Log.e("Service3", "service4 started");
                           }

                           Service3.stopservice();
                           return;
                        }

                        if(!staticVariables.logAreOpen) {
                           break conversion;
                        }
                     } else {
                        if(staticVariables.logAreOpen) {
                           Log.e("Service3", "Rate, Abitrate");
                        }

                        // Only rate and audioBitrate hold values, so the command adds -ar and
                        // -b:a. For example, rate "44100" and audioBitrate "96k" change only the
                        // audio.
                        if(Videokit.getInstance().process(new String[]{"-progress", FFmpegBroadCastReciever.getVideoTextFilePath1(), "-y", "-ss", startTime, "-t", duration, "-i", inputPath, "-ar", rate, "-b:a", audioBitrate, "-c:v", videoCodec, "-c:a", audioCodec, "-strict", "-2", outputPath})) {
                           if(staticVariables.logAreOpen) {
                              Log.e("Service3", "Convert");
                           }

                           this.service.sendIntent(this.context, 1);
                           if(staticVariables.logAreOpen) {
                              Log.e("Service3", "service4 started");
                           }

                           Service3.stopservice();
                           return;
                        }

                        if(!staticVariables.logAreOpen) {
                           break conversion;
                        }
                     }
                  } else if(!this.service.channel.contains("Auto Select")) {
                     if(staticVariables.logAreOpen) {
                        Log.e("Service3", "Channel, Abitrate");
                     }

                     // Only channel and audioBitrate hold values, so the command adds -ac and
                     // -b:a. For example, channel "1" and audioBitrate "64k" give mono audio at
                     // 64k.
                     if(Videokit.getInstance().process(new String[]{"-progress", FFmpegBroadCastReciever.getVideoTextFilePath1(), "-y", "-ss", startTime, "-t", duration, "-i", inputPath, "-c:v", videoCodec, "-c:a", audioCodec, "-ac", channel, "-b:a", audioBitrate, "-strict", "-2", outputPath})) {
                        if(staticVariables.logAreOpen) {
                           Log.e("Service3", "Convert");
                        }

                        this.service.sendIntent(this.context, 1);
                        if(staticVariables.logAreOpen) {
                           Log.e("Service3", "service4 started");
                        }

                        Service3.stopservice();
                        return;
                     }

                     if(!staticVariables.logAreOpen) {
                        break conversion;
                     }
                  } else {
                     if(staticVariables.logAreOpen) {
                        Log.e("Service3", "Abitrate");
                     }

                     // Only audioBitrate holds a value, so the command adds -b:a. For example,
                     // audioBitrate "96k" changes the audio bitrate and none of the other settings
                     // this screen offers.
                     if(Videokit.getInstance().process(new String[]{"-progress", FFmpegBroadCastReciever.getVideoTextFilePath1(), "-y", "-ss", startTime, "-t", duration, "-i", inputPath, "-c:v", videoCodec, "-c:a", audioCodec, "-b:a", audioBitrate, "-strict", "-2", outputPath})) {
                        if(staticVariables.logAreOpen) {
                           Log.e("Service3", "Convert");
                        }

                        this.service.sendIntent(this.context, 1);
                        if(staticVariables.logAreOpen) {
                           Log.e("Service3", "service4 started");
                        }

                        Service3.stopservice();
                        return;
                     }

                     if(!staticVariables.logAreOpen) {
                        break conversion;
                     }
                  }
               } else if(!this.service.rate.contains("Auto Select")) {
                  if(!this.service.channel.contains("Auto Select")) {
                     if(staticVariables.logAreOpen) {
                        Log.e("Service3", "Channel, Rate");
                     }

                     // Only channel and rate hold values, so the command adds -ac and -ar before
                     // the codecs. For example, channel "2" and rate "48000" give stereo 48000 Hz
                     // audio.
                     if(Videokit.getInstance().process(new String[]{"-progress", FFmpegBroadCastReciever.getVideoTextFilePath1(), "-y", "-ss", startTime, "-t", duration, "-i", inputPath, "-ac", channel, "-ar", rate, "-c:v", videoCodec, "-c:a", audioCodec, "-strict", "-2", outputPath})) {
                        if(staticVariables.logAreOpen) {
                           Log.e("Service3", "Convert");
                        }

                        this.service.sendIntent(this.context, 1);
                        if(staticVariables.logAreOpen) {
                           Log.e("Service3", "service4 started");
                        }

                        Service3.stopservice();
                        return;
                     }

                     if(!staticVariables.logAreOpen) {
                        break conversion;
                     }
                  } else {
                     if(staticVariables.logAreOpen) {
                        Log.e("Service3", "Rate");
                     }

                     // Only rate holds a value, so the command adds -ar. For example, rate "22050"
                     // changes the sample rate and nothing else the screen offers.
                     if(Videokit.getInstance().process(new String[]{"-progress", FFmpegBroadCastReciever.getVideoTextFilePath1(), "-y", "-ss", startTime, "-t", duration, "-i", inputPath, "-ar", rate, "-c:v", videoCodec, "-c:a", audioCodec, "-strict", "-2", outputPath})) {
                        if(staticVariables.logAreOpen) {
                           Log.e("Service3", "Convert");
                        }

                        this.service.sendIntent(this.context, 1);
                        if(staticVariables.logAreOpen) {
                           Log.e("Service3", "service4 started");
                        }

                        Service3.stopservice();
                        return;
                     }

                     if(!staticVariables.logAreOpen) {
                        break conversion;
                     }
                  }
               } else if(!this.service.channel.contains("Auto Select")) {
                  if(staticVariables.logAreOpen) {
                     Log.e("Service3", "Channel");
                  }

                  // Only channel holds a value, so the command adds -ac. For example, channel "1"
                  // makes the output audio mono.
                  if(Videokit.getInstance().process(new String[]{"-progress", FFmpegBroadCastReciever.getVideoTextFilePath1(), "-y", "-ss", startTime, "-t", duration, "-i", inputPath, "-ac", channel, "-c:v", videoCodec, "-c:a", audioCodec, "-strict", "-2", outputPath})) {
                     if(staticVariables.logAreOpen) {
                        Log.e("Service3", "Convert");
                     }

                     this.service.sendIntent(this.context, 1);
                     if(staticVariables.logAreOpen) {
                        Log.e("Service3", "service4 started");
                     }

                     Service3.stopservice();
                     return;
                  }

                  if(!staticVariables.logAreOpen) {
                     break conversion;
                  }
               } else {
                  if(staticVariables.logAreOpen) {
                     Log.e("Service3", "Everything Auto select");
                  }

                  // With all six settings on Auto Select, only the segment cut and the two codecs
                  // are set.
                  if(Videokit.getInstance().process(new String[]{"-progress", FFmpegBroadCastReciever.getVideoTextFilePath1(), "-y", "-ss", startTime, "-t", duration, "-i", inputPath, "-c:v", videoCodec, "-c:a", audioCodec, "-strict", "-2", outputPath})) {
                     if(staticVariables.logAreOpen) {
                        Log.e("Service3", "Convert");
                     }

                     this.service.sendIntent(this.context, 1);
                     if(staticVariables.logAreOpen) {
                        Log.e("Service3", "service4 started");
                     }

                     Service3.stopservice();
                     return;
                  }

                  if(!staticVariables.logAreOpen) {
                     break conversion;
                  }
               }
            } else if(!this.service.fps.contains("Auto Select")) {
               // A portrait source in a container other than the four listed lands here. The same
               // 64 leaves follow, with transpose=1 added to the video filter of every command; in
               // ffmpeg that turns the frame 90 degrees clockwise.
               if(!this.service.resolution.contains("Auto Select")) {
                  // Under the rotation, with fps and resolution set, every leaf carries -r and the
                  // combined -vf value resolution + ",transpose=1".
                  if(!this.service.bitrate.contains("Auto Select")) {
                     if(!this.service.audioBitrate.contains("Auto Select")) {
                        if(!this.service.rate.contains("Auto Select")) {
                           if(!this.service.channel.contains("Auto Select")) {
                              // All six settings hold values. Compared with the all-set leaf in
                              // the branch without rotation, only the -vf value differs, and every
                              // other flag and its order match.
                              if(staticVariables.logAreOpen) {
                                 Log.e("Service3", "Channel, Abitrate, bitrate, Rate, res, FPS");
                              }

                              // The scale filter runs before the rotation in this chain. A
                              // resolution of "scale=640:360" becomes "scale=640:360,transpose=1"
                              // and gives a 360x640 output frame. The two filters are joined with
                              // a comma into one -vf, because a second -vf would replace the first
                              // instead of adding to it.
                              if(Videokit.getInstance().process(new String[]{"-progress", FFmpegBroadCastReciever.getVideoTextFilePath1(), "-y", "-ss", startTime, "-t", duration, "-i", inputPath, "-c:v", videoCodec, "-c:a", audioCodec, "-r", fps, "-ac", channel, "-ar", rate, "-b:v", bitrate, "-minrate", bitrate, "-maxrate", bitrate, "-b:a", audioBitrate, "-vf", resolution + ",transpose=1", "-strict", "-2", outputPath})) {
                                 if(staticVariables.logAreOpen) {
                                    Log.e("Service3", "Convert");
                                 }

                                 this.service.sendIntent(this.context, 1);
                                 if(staticVariables.logAreOpen) {
                                    Log.e("Service3", "service4 started");
                                 }

                                 Service3.stopservice();
                                 return;
                              }

                              if(!staticVariables.logAreOpen) {
                                 break conversion;
                              }
                           } else {
                              if(staticVariables.logAreOpen) {
                                 Log.e("Service3", "Bitrate, Abitrate, Rate, res, FPS");
                              }

                              // channel is Auto Select, so this is the rotated all-set command
                              // without -ac. With the example values the frame is scaled to
                              // 1280x720 and then turned to 720x1280, at 30 fps, with the audio at
                              // 44100 Hz and 128k.
                              if(Videokit.getInstance().process(new String[]{"-progress", FFmpegBroadCastReciever.getVideoTextFilePath1(), "-y", "-ss", startTime, "-t", duration, "-i", inputPath, "-c:v", videoCodec, "-c:a", audioCodec, "-r", fps, "-ar", rate, "-b:a", audioBitrate, "-b:v", bitrate, "-minrate", bitrate, "-maxrate", bitrate, "-vf", resolution + ",transpose=1", "-strict", "-2", outputPath})) {
                                 if(staticVariables.logAreOpen) {
                                    Log.e("Service3", "Convert");
                                 }

                                 this.service.sendIntent(this.context, 1);
                                 if(staticVariables.logAreOpen) {
                                    Log.e("Service3", "service4 started");
                                 }

                                 Service3.stopservice();
                                 return;
                              }

                              if(!staticVariables.logAreOpen) {
                                 break conversion;
                              }
                           }
                        } else if(!this.service.channel.contains("Auto Select")) {
                           if(staticVariables.logAreOpen) {
                              Log.e("Service3", "Channel, Abitrate, Bitrate, res, FPS");
                           }

                           // rate is Auto Select and channel is set, so the command carries -r,
                           // -ac, -b:a, the three video rate flags and the scale-then-rotate
                           // filter. For example, channel "1" gives mono audio on the rotated
                           // video.
                           if(Videokit.getInstance().process(new String[]{"-progress", FFmpegBroadCastReciever.getVideoTextFilePath1(), "-y", "-ss", startTime, "-t", duration, "-i", inputPath, "-c:v", videoCodec, "-c:a", audioCodec, "-r", fps, "-ac", channel, "-b:a", audioBitrate, "-b:v", bitrate, "-minrate", bitrate, "-maxrate", bitrate, "-vf", resolution + ",transpose=1", "-strict", "-2", outputPath})) {
                              if(staticVariables.logAreOpen) {
                                 Log.e("Service3", "Convert");
                              }

                              this.service.sendIntent(this.context, 1);
                              if(staticVariables.logAreOpen) {
                                 Log.e("Service3", "service4 started");
                              }

                              Service3.stopservice();
                              return;
                           }

                           if(!staticVariables.logAreOpen) {
                              break conversion;
                           }
                        } else {
                           if(staticVariables.logAreOpen) {
                              Log.e("Service3", "bitrate, Abitrate, res, FPS");
                           }

                           // rate and channel are Auto Select, so the command carries -r, both
                           // bitrates and the scale-then-rotate filter. For example, bitrate
                           // "1000k" and audioBitrate "128k" on a "scale=1280:720" filter give
                           // 720x1280 video at 1000k.
                           if(Videokit.getInstance().process(new String[]{"-progress", FFmpegBroadCastReciever.getVideoTextFilePath1(), "-y", "-ss", startTime, "-t", duration, "-i", inputPath, "-c:v", videoCodec, "-c:a", audioCodec, "-r", fps, "-b:v", bitrate, "-minrate", bitrate, "-maxrate", bitrate, "-b:a", audioBitrate, "-vf", resolution + ",transpose=1", "-strict", "-2", outputPath})) {
                              if(staticVariables.logAreOpen) {
                                 Log.e("Service3", "Convert");
                              }

                              this.service.sendIntent(this.context, 1);
                              if(staticVariables.logAreOpen) {
                                 Log.e("Service3", "service4 started");
                              }

                              Service3.stopservice();
                              return;
                           }

                           if(!staticVariables.logAreOpen) {
                              break conversion;
                           }
                        }
                     } else if(!this.service.rate.contains("Auto Select")) {
                        if(!this.service.channel.contains("Auto Select")) {
                           if(staticVariables.logAreOpen) {
                              Log.e("Service3", "Channel, bitrate, Rate, res, FPS");
                           }

                           // audioBitrate is Auto Select, so the command carries -r, -ac, -ar, the
                           // three video rate flags and the scale-then-rotate filter. The audio
                           // format is fixed, but its bitrate is the encoder's default.
                           if(Videokit.getInstance().process(new String[]{"-progress", FFmpegBroadCastReciever.getVideoTextFilePath1(), "-y", "-ss", startTime, "-t", duration, "-i", inputPath, "-c:v", videoCodec, "-c:a", audioCodec, "-r", fps, "-ac", channel, "-ar", rate, "-b:v", bitrate, "-minrate", bitrate, "-maxrate", bitrate, "-vf", resolution + ",transpose=1", "-strict", "-2", outputPath})) {
                              if(staticVariables.logAreOpen) {
                                 Log.e("Service3", "Convert");
                              }

                              this.service.sendIntent(this.context, 1);
                              if(staticVariables.logAreOpen) {
                                 Log.e("Service3", "service4 started");
                              }

                              Service3.stopservice();
                              return;
                           }

                           if(!staticVariables.logAreOpen) {
                              break conversion;
                           }
                        } else {
                           if(staticVariables.logAreOpen) {
                              Log.e("Service3", "Rate, bitrate, res, FPS");
                           }

                           // audioBitrate and channel are Auto Select, so the command carries -r,
                           // -ar, the three video rate flags and the combined filter. For example,
                           // rate "48000" resamples the audio of the rotated output.
                           if(Videokit.getInstance().process(new String[]{"-progress", FFmpegBroadCastReciever.getVideoTextFilePath1(), "-y", "-ss", startTime, "-t", duration, "-i", inputPath, "-c:v", videoCodec, "-c:a", audioCodec, "-r", fps, "-ar", rate, "-b:v", bitrate, "-minrate", bitrate, "-maxrate", bitrate, "-vf", resolution + ",transpose=1", "-strict", "-2", outputPath})) {
                              if(staticVariables.logAreOpen) {
                                 Log.e("Service3", "Convert");
                              }

                              this.service.sendIntent(this.context, 1);
                              if(staticVariables.logAreOpen) {
                                 Log.e("Service3", "service4 started");
                              }

                              Service3.stopservice();
                              return;
                           }

                           if(!staticVariables.logAreOpen) {
                              break conversion;
                           }
                        }
                     } else if(!this.service.channel.contains("Auto Select")) {
                        if(staticVariables.logAreOpen) {
                           Log.e("Service3", "Channel, bitrate, res, FPS");
                        }

                        // audioBitrate and rate are Auto Select, so the command carries -r, -ac,
                        // the three video rate flags and the combined filter. For example, channel
                        // "2" fixes stereo output.
                        if(Videokit.getInstance().process(new String[]{"-progress", FFmpegBroadCastReciever.getVideoTextFilePath1(), "-y", "-ss", startTime, "-t", duration, "-i", inputPath, "-c:v", videoCodec, "-c:a", audioCodec, "-r", fps, "-ac", channel, "-b:v", bitrate, "-minrate", bitrate, "-maxrate", bitrate, "-vf", resolution + ",transpose=1", "-strict", "-2", outputPath})) {
                           if(staticVariables.logAreOpen) {
                              Log.e("Service3", "Convert");
                           }

                           this.service.sendIntent(this.context, 1);
                           if(staticVariables.logAreOpen) {
                              Log.e("Service3", "service4 started");
                           }

                           Service3.stopservice();
                           return;
                        }

                        if(!staticVariables.logAreOpen) {
                           break conversion;
                        }
                     } else {
                        if(staticVariables.logAreOpen) {
                           Log.e("Service3", "bitrate, res, FPS");
                        }

                        // All three audio settings are Auto Select, so the command carries -r, the
                        // three video rate flags and the combined filter. For example, bitrate
                        // "1200k" and resolution "scale=1280:720" give a 720x1280 frame at a
                        // constant 1200k.
                        if(Videokit.getInstance().process(new String[]{"-progress", FFmpegBroadCastReciever.getVideoTextFilePath1(), "-y", "-ss", startTime, "-t", duration, "-i", inputPath, "-c:v", videoCodec, "-c:a", audioCodec, "-r", fps, "-b:v", bitrate, "-minrate", bitrate, "-maxrate", bitrate, "-vf", resolution + ",transpose=1", "-strict", "-2", outputPath})) {
                           if(staticVariables.logAreOpen) {
                              Log.e("Service3", "Convert");
                           }

                           this.service.sendIntent(this.context, 1);
                           if(staticVariables.logAreOpen) {
                              Log.e("Service3", "service4 started");
                           }

                           Service3.stopservice();
                           return;
                        }

                        if(!staticVariables.logAreOpen) {
                           break conversion;
                        }
                     }
                  } else if(!this.service.audioBitrate.contains("Auto Select")) {
                     if(!this.service.rate.contains("Auto Select")) {
                        if(!this.service.channel.contains("Auto Select")) {
                           if(staticVariables.logAreOpen) {
                              Log.e("Service3", "Res, Rate, Channel, Abit, FPS");
                           }

                           // bitrate is Auto Select. The combined filter comes first after the
                           // codecs, followed by -r, -ac, -ar and -b:a, and the video encoder
                           // picks its own bitrate for the rotated frame.
                           if(Videokit.getInstance().process(new String[]{"-progress", FFmpegBroadCastReciever.getVideoTextFilePath1(), "-y", "-ss", startTime, "-t", duration, "-i", inputPath, "-c:v", videoCodec, "-c:a", audioCodec, "-vf", resolution + ",transpose=1", "-r", fps, "-ac", channel, "-ar", rate, "-b:a", audioBitrate, "-strict", "-2", outputPath})) {
                              if(staticVariables.logAreOpen) {
                                 Log.e("Service3", "Convert");
                              }

                              this.service.sendIntent(this.context, 1);
                              if(staticVariables.logAreOpen) {
                                 Log.e("Service3", "service4 started");
                              }

                              Service3.stopservice();
                              return;
                           }

                           if(!staticVariables.logAreOpen) {
                              break conversion;
                           }
                        } else {
                           if(staticVariables.logAreOpen) {
                              Log.e("Service3", "Res, Rate, Abitrate, FPS");
                           }

                           // bitrate and channel are Auto Select, so the command carries the
                           // combined filter, -r, -b:a and -ar. For example, audioBitrate "128k"
                           // and rate "44100" fix the audio while the video is scaled, rotated and
                           // re-timed.
                           if(Videokit.getInstance().process(new String[]{"-progress", FFmpegBroadCastReciever.getVideoTextFilePath1(), "-y", "-ss", startTime, "-t", duration, "-i", inputPath, "-c:v", videoCodec, "-c:a", audioCodec, "-vf", resolution + ",transpose=1", "-r", fps, "-b:a", audioBitrate, "-ar", rate, "-strict", "-2", outputPath})) {
                              if(staticVariables.logAreOpen) {
                                 Log.e("Service3", "Convert");
                              }

                              this.service.sendIntent(this.context, 1);
                              if(staticVariables.logAreOpen) {
                                 Log.e("Service3", "service4 started");
                              }

                              Service3.stopservice();
                              return;
                           }

                           if(!staticVariables.logAreOpen) {
                              break conversion;
                           }
                        }
                     } else if(!this.service.channel.contains("Auto Select")) {
                        if(staticVariables.logAreOpen) {
                           Log.e("Service3", "Res, Abitrate, Channel, FPS");
                        }

                        // bitrate and rate are Auto Select, so the command carries the combined
                        // filter, -r, -ac and -b:a. For example, channel "1" and audioBitrate
                        // "64k" give mono 64k audio.
                        if(Videokit.getInstance().process(new String[]{"-progress", FFmpegBroadCastReciever.getVideoTextFilePath1(), "-y", "-ss", startTime, "-t", duration, "-i", inputPath, "-c:v", videoCodec, "-c:a", audioCodec, "-vf", resolution + ",transpose=1", "-r", fps, "-ac", channel, "-b:a", audioBitrate, "-strict", "-2", outputPath})) {
                           if(staticVariables.logAreOpen) {
                              Log.e("Service3", "Convert");
                           }

                           this.service.sendIntent(this.context, 1);
                           if(staticVariables.logAreOpen) {
                              Log.e("Service3", "service4 started");
                           }

                           Service3.stopservice();
                           return;
                        }

                        if(!staticVariables.logAreOpen) {
                           break conversion;
                        }
                     } else {
                        if(staticVariables.logAreOpen) {
                           Log.e("Service3", "Res, Abitrate, FPS");
                        }

                        // bitrate, rate and channel are Auto Select, so the command carries the
                        // combined filter, -r and -b:a. For example, audioBitrate "96k" is the
                        // only audio setting forced.
                        if(Videokit.getInstance().process(new String[]{"-progress", FFmpegBroadCastReciever.getVideoTextFilePath1(), "-y", "-ss", startTime, "-t", duration, "-i", inputPath, "-c:v", videoCodec, "-c:a", audioCodec, "-vf", resolution + ",transpose=1", "-r", fps, "-b:a", audioBitrate, "-strict", "-2", outputPath})) {
                           if(staticVariables.logAreOpen) {
                              Log.e("Service3", "Convert");
                           }

                           this.service.sendIntent(this.context, 1);
                           if(staticVariables.logAreOpen) {
                              Log.e("Service3", "service4 started");
                           }

                           Service3.stopservice();
                           return;
                        }

                        if(!staticVariables.logAreOpen) {
                           break conversion;
                        }
                     }
                  } else if(!this.service.rate.contains("Auto Select")) {
                     if(!this.service.channel.contains("Auto Select")) {
                        if(staticVariables.logAreOpen) {
                           Log.e("Service3", "Res, Rate, Channel, FPS");
                        }

                        // bitrate and audioBitrate are Auto Select, so the command carries -r, the
                        // combined filter, -ac and -ar. Neither stream gets a bitrate, and the
                        // audio format is fixed.
                        if(Videokit.getInstance().process(new String[]{"-progress", FFmpegBroadCastReciever.getVideoTextFilePath1(), "-y", "-ss", startTime, "-t", duration, "-i", inputPath, "-c:v", videoCodec, "-c:a", audioCodec, "-r", fps, "-vf", resolution + ",transpose=1", "-ac", channel, "-ar", rate, "-strict", "-2", outputPath})) {
                           if(staticVariables.logAreOpen) {
                              Log.e("Service3", "Convert");
                           }

                           this.service.sendIntent(this.context, 1);
                           if(staticVariables.logAreOpen) {
                              Log.e("Service3", "service4 started");
                           }

                           Service3.stopservice();
                           return;
                        }

                        if(!staticVariables.logAreOpen) {
                           break conversion;
                        }
                     } else {
                        if(staticVariables.logAreOpen) {
                           Log.e("Service3", "Res, Rate, FPS");
                        }

                        // Only fps, resolution and rate hold values, so the command carries -r,
                        // the combined filter and -ar. For example, rate "44100" resamples the
                        // audio of the rotated video.
                        if(Videokit.getInstance().process(new String[]{"-progress", FFmpegBroadCastReciever.getVideoTextFilePath1(), "-y", "-ss", startTime, "-t", duration, "-i", inputPath, "-c:v", videoCodec, "-c:a", audioCodec, "-r", fps, "-vf", resolution + ",transpose=1", "-ar", rate, "-strict", "-2", outputPath})) {
                           if(staticVariables.logAreOpen) {
                              Log.e("Service3", "Convert");
                           }

                           this.service.sendIntent(this.context, 1);
                           if(staticVariables.logAreOpen) {
                              Log.e("Service3", "service4 started");
                           }

                           Service3.stopservice();
                           return;
                        }

                        if(!staticVariables.logAreOpen) {
                           break conversion;
                        }
                     }
                  } else if(!this.service.channel.contains("Auto Select")) {
                     if(staticVariables.logAreOpen) {
                        Log.e("Service3", "Res, Channel, FPS");
                     }

                     // Only fps, resolution and channel hold values, so the command carries -r,
                     // the combined filter and -ac. For example, channel "1" gives mono audio.
                     if(Videokit.getInstance().process(new String[]{"-progress", FFmpegBroadCastReciever.getVideoTextFilePath1(), "-y", "-ss", startTime, "-t", duration, "-i", inputPath, "-c:v", videoCodec, "-c:a", audioCodec, "-r", fps, "-vf", resolution + ",transpose=1", "-ac", channel, "-strict", "-2", outputPath})) {
                        if(staticVariables.logAreOpen) {
                           Log.e("Service3", "Convert");
                        }

                        this.service.sendIntent(this.context, 1);
                        if(staticVariables.logAreOpen) {
                           Log.e("Service3", "service4 started");
                        }

                        Service3.stopservice();
                        return;
                     }

                     if(!staticVariables.logAreOpen) {
                        break conversion;
                     }
                  } else {
                     if(staticVariables.logAreOpen) {
                        Log.e("Service3", "Res, FPS");
                     }

                     // Only fps and resolution hold values, so the command carries -r and the
                     // combined filter. For example, fps "30" with resolution "scale=640:360"
                     // gives a 360x640 output at 30 fps.
                     if(Videokit.getInstance().process(new String[]{"-progress", FFmpegBroadCastReciever.getVideoTextFilePath1(), "-y", "-ss", startTime, "-t", duration, "-i", inputPath, "-c:v", videoCodec, "-c:a", audioCodec, "-r", fps, "-vf", resolution + ",transpose=1", "-strict", "-2", outputPath})) {
                        if(staticVariables.logAreOpen) {
                           Log.e("Service3", "Convert");
                        }

                        this.service.sendIntent(this.context, 1);
                        if(staticVariables.logAreOpen) {
                           Log.e("Service3", "service4 started");
                        }

                        Service3.stopservice();
                        return;
                     }

                     if(!staticVariables.logAreOpen) {
                        break conversion;
                     }
                  }
               } else if(!this.service.bitrate.contains("Auto Select")) {
                  // resolution is Auto Select in this part, so -vf carries transpose=1 alone. The
                  // output keeps the source size with width and height swapped.
                  if(!this.service.audioBitrate.contains("Auto Select")) {
                     if(!this.service.rate.contains("Auto Select")) {
                        if(!this.service.channel.contains("Auto Select")) {
                           if(staticVariables.logAreOpen) {
                              Log.e("Service3", "Channel, Abitrate, bitrate, Rate, FPS");
                           }

                           // resolution is the only Auto Select setting. The filter is transpose=1
                           // alone and every other flag is set, with -vf placed before the codec
                           // flags. For example, a 1920x1080 input frame comes out 1080x1920.
                           if(Videokit.getInstance().process(new String[]{"-progress", FFmpegBroadCastReciever.getVideoTextFilePath1(), "-y", "-ss", startTime, "-t", duration, "-i", inputPath, "-vf", "transpose=1", "-c:v", videoCodec, "-c:a", audioCodec, "-r", fps, "-ac", channel, "-ar", rate, "-b:v", bitrate, "-minrate", bitrate, "-maxrate", bitrate, "-b:a", audioBitrate, "-strict", "-2", outputPath})) {
                              if(staticVariables.logAreOpen) {
                                 Log.e("Service3", "Convert");
                              }

                              this.service.sendIntent(this.context, 1);
                              if(staticVariables.logAreOpen) {
                                 Log.e("Service3", "service4 started");
                              }

                              Service3.stopservice();
                              return;
                           }

                           if(!staticVariables.logAreOpen) {
                              break conversion;
                           }
                        } else {
                           if(staticVariables.logAreOpen) {
                              Log.e("Service3", "Bitrate, Abitrate, Rate, FPS");
                           }

                           // resolution and channel are Auto Select, so the command carries
                           // transpose, -ar, -r, -b:a and the three video rate flags. The channel
                           // count is left to ffmpeg.
                           if(Videokit.getInstance().process(new String[]{"-progress", FFmpegBroadCastReciever.getVideoTextFilePath1(), "-y", "-ss", startTime, "-t", duration, "-i", inputPath, "-vf", "transpose=1", "-c:v", videoCodec, "-c:a", audioCodec, "-ar", rate, "-r", fps, "-b:a", audioBitrate, "-b:v", bitrate, "-minrate", bitrate, "-maxrate", bitrate, "-strict", "-2", outputPath})) {
                              if(staticVariables.logAreOpen) {
                                 Log.e("Service3", "Convert");
                              }

                              this.service.sendIntent(this.context, 1);
                              if(staticVariables.logAreOpen) {
                                 Log.e("Service3", "service4 started");
                              }

                              Service3.stopservice();
                              return;
                           }

                           if(!staticVariables.logAreOpen) {
                              break conversion;
                           }
                        }
                     } else if(!this.service.channel.contains("Auto Select")) {
                        if(staticVariables.logAreOpen) {
                           Log.e("Service3", "Channel, Abitrate, Bitrate, FPS");
                        }

                        // resolution and rate are Auto Select, so the command carries transpose,
                        // -r, -ac, -b:a and the three video rate flags. The sample rate is left to
                        // ffmpeg.
                        if(Videokit.getInstance().process(new String[]{"-progress", FFmpegBroadCastReciever.getVideoTextFilePath1(), "-y", "-ss", startTime, "-t", duration, "-i", inputPath, "-vf", "transpose=1", "-c:v", videoCodec, "-c:a", audioCodec, "-r", fps, "-ac", channel, "-b:a", audioBitrate, "-b:v", bitrate, "-minrate", bitrate, "-maxrate", bitrate, "-strict", "-2", outputPath})) {
                           if(staticVariables.logAreOpen) {
                              Log.e("Service3", "Convert");
                           }

                           this.service.sendIntent(this.context, 1);
                           if(staticVariables.logAreOpen) {
                              Log.e("Service3", "service4 started");
                           }

                           Service3.stopservice();
                           return;
                        }

                        if(!staticVariables.logAreOpen) {
                           break conversion;
                        }
                     } else {
                        if(staticVariables.logAreOpen) {
                           Log.e("Service3", "bitrate, Abitrate, FPS");
                        }

                        // resolution, rate and channel are Auto Select, so the command carries
                        // transpose, -r and both bitrates. For example, fps "30", bitrate "1000k"
                        // and audioBitrate "128k" on the rotated source-size frame.
                        if(Videokit.getInstance().process(new String[]{"-progress", FFmpegBroadCastReciever.getVideoTextFilePath1(), "-y", "-ss", startTime, "-t", duration, "-i", inputPath, "-vf", "transpose=1", "-c:v", videoCodec, "-c:a", audioCodec, "-r", fps, "-b:v", bitrate, "-minrate", bitrate, "-maxrate", bitrate, "-b:a", audioBitrate, "-strict", "-2", outputPath})) {
                           if(staticVariables.logAreOpen) {
                              Log.e("Service3", "Convert");
                           }

                           this.service.sendIntent(this.context, 1);
                           if(staticVariables.logAreOpen) {
                              Log.e("Service3", "service4 started");
                           }

                           Service3.stopservice();
                           return;
                        }

                        if(!staticVariables.logAreOpen) {
                           break conversion;
                        }
                     }
                  } else if(!this.service.rate.contains("Auto Select")) {
                     if(!this.service.channel.contains("Auto Select")) {
                        if(staticVariables.logAreOpen) {
                           Log.e("Service3", "Channel, bitrate, Rate, FPS");
                        }

                        // resolution and audioBitrate are Auto Select, so the command carries
                        // transpose, -r, -ac, -ar and the three video rate flags. The audio
                        // bitrate is the encoder's default.
                        if(Videokit.getInstance().process(new String[]{"-progress", FFmpegBroadCastReciever.getVideoTextFilePath1(), "-y", "-ss", startTime, "-t", duration, "-i", inputPath, "-vf", "transpose=1", "-c:v", videoCodec, "-c:a", audioCodec, "-r", fps, "-ac", channel, "-ar", rate, "-b:v", bitrate, "-minrate", bitrate, "-maxrate", bitrate, "-strict", "-2", outputPath})) {
                           if(staticVariables.logAreOpen) {
                              Log.e("Service3", "Convert");
                           }

                           this.service.sendIntent(this.context, 1);
                           if(staticVariables.logAreOpen) {
                              Log.e("Service3", "service4 started");
                           }

                           Service3.stopservice();
                           return;
                        }

                        if(!staticVariables.logAreOpen) {
                           break conversion;
                        }
                     } else {
                        if(staticVariables.logAreOpen) {
                           Log.e("Service3", "Rate, bitrate, FPS");
                        }

                        // resolution, audioBitrate and channel are Auto Select, so the command
                        // carries transpose, -r, -ar and the three video rate flags. For example,
                        // rate "44100" with bitrate "800k".
                        if(Videokit.getInstance().process(new String[]{"-progress", FFmpegBroadCastReciever.getVideoTextFilePath1(), "-y", "-ss", startTime, "-t", duration, "-i", inputPath, "-vf", "transpose=1", "-c:v", videoCodec, "-c:a", audioCodec, "-r", fps, "-ar", rate, "-b:v", bitrate, "-minrate", bitrate, "-maxrate", bitrate, "-strict", "-2", outputPath})) {
                           if(staticVariables.logAreOpen) {
                              Log.e("Service3", "Convert");
                           }

                           this.service.sendIntent(this.context, 1);
                           if(staticVariables.logAreOpen) {
                              Log.e("Service3", "service4 started");
                           }

                           Service3.stopservice();
                           return;
                        }

                        if(!staticVariables.logAreOpen) {
                           break conversion;
                        }
                     }
                  } else if(!this.service.channel.contains("Auto Select")) {
                     if(staticVariables.logAreOpen) {
                        Log.e("Service3", "Channel, bitrate, FPS");
                     }

                     // resolution, audioBitrate and rate are Auto Select, so the command carries
                     // transpose, -r, -ac and the three video rate flags. For example, channel "1"
                     // with bitrate "800k".
                     if(Videokit.getInstance().process(new String[]{"-progress", FFmpegBroadCastReciever.getVideoTextFilePath1(), "-y", "-ss", startTime, "-t", duration, "-i", inputPath, "-vf", "transpose=1", "-c:v", videoCodec, "-c:a", audioCodec, "-r", fps, "-ac", channel, "-b:v", bitrate, "-minrate", bitrate, "-maxrate", bitrate, "-strict", "-2", outputPath})) {
                        if(staticVariables.logAreOpen) {
                           Log.e("Service3", "Convert");
                        }

                        this.service.sendIntent(this.context, 1);
                        if(staticVariables.logAreOpen) {
                           Log.e("Service3", "service4 started");
                        }

                        Service3.stopservice();
                        return;
                     }

                     if(!staticVariables.logAreOpen) {
                        break conversion;
                     }
                  } else {
                     if(staticVariables.logAreOpen) {
                        Log.e("Service3", "bitrate, FPS");
                     }

                     // Only fps and bitrate hold values, so the command carries transpose, -r and
                     // the three video rate flags. For example, fps "25" and bitrate "900k" on the
                     // rotated frame.
                     if(Videokit.getInstance().process(new String[]{"-progress", FFmpegBroadCastReciever.getVideoTextFilePath1(), "-y", "-ss", startTime, "-t", duration, "-i", inputPath, "-vf", "transpose=1", "-c:v", videoCodec, "-c:a", audioCodec, "-r", fps, "-b:v", bitrate, "-minrate", bitrate, "-maxrate", bitrate, "-strict", "-2", outputPath})) {
                        if(staticVariables.logAreOpen) {
                           Log.e("Service3", "Convert");
                        }

                        this.service.sendIntent(this.context, 1);
                        if(staticVariables.logAreOpen) {
                           Log.e("Service3", "service4 started");
                        }

                        Service3.stopservice();
                        return;
                     }

                     if(!staticVariables.logAreOpen) {
                        break conversion;
                     }
                  }
               } else if(!this.service.audioBitrate.contains("Auto Select")) {
                  if(!this.service.rate.contains("Auto Select")) {
                     if(!this.service.channel.contains("Auto Select")) {
                        if(staticVariables.logAreOpen) {
                           Log.e("Service3", "Channel, Abitrate, Rate, FPS");
                        }

                        // resolution and bitrate are Auto Select, so the command carries
                        // transpose, -r, -ac, -b:a and -ar. The audio is fully specified, and the
                        // video is rotated and re-timed at the encoder's own bitrate.
                        if(Videokit.getInstance().process(new String[]{"-progress", FFmpegBroadCastReciever.getVideoTextFilePath1(), "-y", "-ss", startTime, "-t", duration, "-i", inputPath, "-vf", "transpose=1", "-c:v", videoCodec, "-c:a", audioCodec, "-r", fps, "-ac", channel, "-b:a", audioBitrate, "-ar", rate, "-strict", "-2", outputPath})) {
                           if(staticVariables.logAreOpen) {
                              Log.e("Service3", "Convert");
                           }

                           this.service.sendIntent(this.context, 1);
                           if(staticVariables.logAreOpen) {
                              Log.e("Service3", "service4 started");
                           }

                           Service3.stopservice();
                           return;
                        }

                        if(!staticVariables.logAreOpen) {
                           break conversion;
                        }
                     } else {
                        if(staticVariables.logAreOpen) {
                           Log.e("Service3", "Rate, Abitrate, FPS");
                        }

                        // Only fps, rate and audioBitrate hold values, so the command carries
                        // transpose, -r, -ar and -b:a. For example, rate "44100" and audioBitrate
                        // "128k".
                        if(Videokit.getInstance().process(new String[]{"-progress", FFmpegBroadCastReciever.getVideoTextFilePath1(), "-y", "-ss", startTime, "-t", duration, "-i", inputPath, "-vf", "transpose=1", "-c:v", videoCodec, "-c:a", audioCodec, "-r", fps, "-ar", rate, "-b:a", audioBitrate, "-strict", "-2", outputPath})) {
                           if(staticVariables.logAreOpen) {
                              Log.e("Service3", "Convert");
                           }

                           this.service.sendIntent(this.context, 1);
                           if(staticVariables.logAreOpen) {
                              Log.e("Service3", "service4 started");
                           }

                           Service3.stopservice();
                           return;
                        }

                        if(!staticVariables.logAreOpen) {
                           break conversion;
                        }
                     }
                  } else if(!this.service.channel.contains("Auto Select")) {
                     if(staticVariables.logAreOpen) {
                        Log.e("Service3", "Channel, Abitrate, FPS");
                     }

                     // Only fps, channel and audioBitrate hold values, so the command carries
                     // transpose, -r, -ac and -b:a. For example, channel "2" and audioBitrate
                     // "128k".
                     if(Videokit.getInstance().process(new String[]{"-progress", FFmpegBroadCastReciever.getVideoTextFilePath1(), "-y", "-ss", startTime, "-t", duration, "-i", inputPath, "-vf", "transpose=1", "-c:v", videoCodec, "-c:a", audioCodec, "-r", fps, "-ac", channel, "-b:a", audioBitrate, "-strict", "-2", outputPath})) {
                        if(staticVariables.logAreOpen) {
                           Log.e("Service3", "Convert");
                        }

                        this.service.sendIntent(this.context, 1);
                        if(staticVariables.logAreOpen) {
                           Log.e("Service3", "service4 started");
                        }

                        Service3.stopservice();
                        return;
                     }

                     if(!staticVariables.logAreOpen) {
                        break conversion;
                     }
                  } else {
                     if(staticVariables.logAreOpen) {
                        Log.e("Service3", "Abitrate, FPS");
                     }

                     // Only fps and audioBitrate hold values, so the command carries transpose, -r
                     // and -b:a. For example, fps "30" and audioBitrate "96k".
                     if(Videokit.getInstance().process(new String[]{"-progress", FFmpegBroadCastReciever.getVideoTextFilePath1(), "-y", "-ss", startTime, "-t", duration, "-i", inputPath, "-vf", "transpose=1", "-c:v", videoCodec, "-c:a", audioCodec, "-r", fps, "-b:a", audioBitrate, "-strict", "-2", outputPath})) {
                        if(staticVariables.logAreOpen) {
                           Log.e("Service3", "Convert");
                        }

                        this.service.sendIntent(this.context, 1);
                        if(staticVariables.logAreOpen) {
                           Log.e("Service3", "service4 started");
                        }

                        Service3.stopservice();
                        return;
                     }

                     if(!staticVariables.logAreOpen) {
                        break conversion;
                     }
                  }
               } else if(!this.service.rate.contains("Auto Select")) {
                  if(!this.service.channel.contains("Auto Select")) {
                     if(staticVariables.logAreOpen) {
                        Log.e("Service3", "Channel, Rate, FPS");
                     }

                     // Only fps, channel and rate hold values, so the command carries transpose,
                     // -r, -ac and -ar. For example, channel "2" and rate "48000".
                     if(Videokit.getInstance().process(new String[]{"-progress", FFmpegBroadCastReciever.getVideoTextFilePath1(), "-y", "-ss", startTime, "-t", duration, "-i", inputPath, "-vf", "transpose=1", "-c:v", videoCodec, "-c:a", audioCodec, "-r", fps, "-ac", channel, "-ar", rate, "-strict", "-2", outputPath})) {
                        if(staticVariables.logAreOpen) {
                           Log.e("Service3", "Convert");
                        }

                        this.service.sendIntent(this.context, 1);
                        if(staticVariables.logAreOpen) {
                           Log.e("Service3", "service4 started");
                        }

                        Service3.stopservice();
                        return;
                     }

                     if(!staticVariables.logAreOpen) {
                        break conversion;
                     }
                  } else {
                     if(staticVariables.logAreOpen) {
                        Log.e("Service3", "Rate, FPS");
                     }

                     // Only fps and rate hold values, so the command carries transpose, -r and
                     // -ar. For example, fps "24" and rate "44100".
                     if(Videokit.getInstance().process(new String[]{"-progress", FFmpegBroadCastReciever.getVideoTextFilePath1(), "-y", "-ss", startTime, "-t", duration, "-i", inputPath, "-vf", "transpose=1", "-c:v", videoCodec, "-c:a", audioCodec, "-r", fps, "-ar", rate, "-strict", "-2", outputPath})) {
                        if(staticVariables.logAreOpen) {
                           Log.e("Service3", "Convert");
                        }

                        this.service.sendIntent(this.context, 1);
                        if(staticVariables.logAreOpen) {
                           Log.e("Service3", "service4 started");
                        }

                        Service3.stopservice();
                        return;
                     }

                     if(!staticVariables.logAreOpen) {
                        break conversion;
                     }
                  }
               } else if(!this.service.channel.contains("Auto Select")) {
                  if(staticVariables.logAreOpen) {
                     Log.e("Service3", "Channel, FPS");
                  }

                  // Only fps and channel hold values, so the command carries transpose, -r and
                  // -ac. For example, fps "30" and channel "1".
                  if(Videokit.getInstance().process(new String[]{"-progress", FFmpegBroadCastReciever.getVideoTextFilePath1(), "-y", "-ss", startTime, "-t", duration, "-i", inputPath, "-vf", "transpose=1", "-c:v", videoCodec, "-c:a", audioCodec, "-r", fps, "-ac", channel, "-strict", "-2", outputPath})) {
                     if(staticVariables.logAreOpen) {
                        Log.e("Service3", "Convert");
                     }

                     this.service.sendIntent(this.context, 1);
                     if(staticVariables.logAreOpen) {
                        Log.e("Service3", "service4 started");
                     }

                     Service3.stopservice();
                     return;
                  }

                  if(!staticVariables.logAreOpen) {
                     break conversion;
                  }
               } else {
                  if(staticVariables.logAreOpen) {
                     Log.e("Service3", "FPS ");
                  }

                  // fps is the only value, so the command carries transpose and -r. For example,
                  // fps "24" with a 1280x720 input frame gives 720x1280 at 24 fps.
                  if(Videokit.getInstance().process(new String[]{"-progress", FFmpegBroadCastReciever.getVideoTextFilePath1(), "-y", "-ss", startTime, "-t", duration, "-i", inputPath, "-vf", "transpose=1", "-c:v", videoCodec, "-c:a", audioCodec, "-r", fps, "-strict", "-2", outputPath})) {
                     if(staticVariables.logAreOpen) {
                        Log.e("Service3", "Convert");
                     }

                     this.service.sendIntent(this.context, 1);
                     if(staticVariables.logAreOpen) {
                        Log.e("Service3", "service4 started");
                     }

                     Service3.stopservice();
                     return;
                  }

                  if(!staticVariables.logAreOpen) {
                     break conversion;
                  }
               }
            } else if(!this.service.resolution.contains("Auto Select")) {
               // fps is Auto Select from here on in the portrait branch, so there is no -r, but
               // every command still rotates.
               if(!this.service.bitrate.contains("Auto Select")) {
                  // fps is Auto Select and resolution is set under the rotation, so -vf is
                  // resolution + ",transpose=1" and -r never appears.
                  if(!this.service.audioBitrate.contains("Auto Select")) {
                     if(!this.service.rate.contains("Auto Select")) {
                        if(!this.service.channel.contains("Auto Select")) {
                           // fps is the only Auto Select setting, so this is the rotated all-set
                           // command without -r. The combined filter sits last, just before
                           // -strict, and every audio and bitrate flag is present.
                           if(Videokit.getInstance().process(new String[]{"-progress", FFmpegBroadCastReciever.getVideoTextFilePath1(), "-y", "-ss", startTime, "-t", duration, "-i", inputPath, "-c:v", videoCodec, "-c:a", audioCodec, "-ac", channel, "-ar", rate, "-b:v", bitrate, "-minrate", bitrate, "-maxrate", bitrate, "-b:a", audioBitrate, "-vf", resolution + ",transpose=1", "-strict", "-2", outputPath})) {
                              if(staticVariables.logAreOpen) {
                                 Log.e("Service3", "Convert");
                              }

                              this.service.sendIntent(this.context, 1);
                              if(staticVariables.logAreOpen) {
                                 Log.e("Service3", "service4 started");
                              }

                              Service3.stopservice();
                              return;
                           }

                           if(!staticVariables.logAreOpen) {
                              break conversion;
                           }
                        } else {
                           if(staticVariables.logAreOpen) {
                              Log.e("Service3", "Bitrate, Abitrate, Rate, res");
                           }

                           // fps and channel are Auto Select. -ar comes first, then the codecs,
                           // -b:a, the three video rate flags and the combined filter. The channel
                           // count is left to ffmpeg.
                           if(Videokit.getInstance().process(new String[]{"-progress", FFmpegBroadCastReciever.getVideoTextFilePath1(), "-y", "-ss", startTime, "-t", duration, "-i", inputPath, "-ar", rate, "-c:v", videoCodec, "-c:a", audioCodec, "-b:a", audioBitrate, "-b:v", bitrate, "-minrate", bitrate, "-maxrate", bitrate, "-vf", resolution + ",transpose=1", "-strict", "-2", outputPath})) {
                              if(staticVariables.logAreOpen) {
                                 Log.e("Service3", "Convert");
                              }

                              this.service.sendIntent(this.context, 1);
                              if(staticVariables.logAreOpen) {
                                 Log.e("Service3", "service4 started");
                              }

                              Service3.stopservice();
                              return;
                           }

                           if(!staticVariables.logAreOpen) {
                              break conversion;
                           }
                        }
                     } else if(!this.service.channel.contains("Auto Select")) {
                        if(staticVariables.logAreOpen) {
                           Log.e("Service3", "Channel, Abitrate, Bitrate, res");
                        }

                        // fps and rate are Auto Select, so the command carries -ac, -b:a, the
                        // three video rate flags and the combined filter. The sample rate is left
                        // to ffmpeg.
                        if(Videokit.getInstance().process(new String[]{"-progress", FFmpegBroadCastReciever.getVideoTextFilePath1(), "-y", "-ss", startTime, "-t", duration, "-i", inputPath, "-c:v", videoCodec, "-c:a", audioCodec, "-ac", channel, "-b:a", audioBitrate, "-b:v", bitrate, "-minrate", bitrate, "-maxrate", bitrate, "-vf", resolution + ",transpose=1", "-strict", "-2", outputPath})) {
                           if(staticVariables.logAreOpen) {
                              Log.e("Service3", "Convert");
                           }

                           this.service.sendIntent(this.context, 1);
                           if(staticVariables.logAreOpen) {
                              Log.e("Service3", "service4 started");
                           }

                           Service3.stopservice();
                           return;
                        }

                        if(!staticVariables.logAreOpen) {
                           break conversion;
                        }
                     } else {
                        if(staticVariables.logAreOpen) {
                           Log.e("Service3", "bitrate, Abitrate, res");
                        }

                        // fps, rate and channel are Auto Select, so the command carries both
                        // bitrates and the combined filter. For example, bitrate "1000k",
                        // audioBitrate "128k" and "scale=1280:720" give 720x1280 at 1000k.
                        if(Videokit.getInstance().process(new String[]{"-progress", FFmpegBroadCastReciever.getVideoTextFilePath1(), "-y", "-ss", startTime, "-t", duration, "-i", inputPath, "-c:v", videoCodec, "-c:a", audioCodec, "-b:v", bitrate, "-minrate", bitrate, "-maxrate", bitrate, "-b:a", audioBitrate, "-vf", resolution + ",transpose=1", "-strict", "-2", outputPath})) {
                           if(staticVariables.logAreOpen) {
                              Log.e("Service3", "Convert");
                           }

                           this.service.sendIntent(this.context, 1);
                           if(staticVariables.logAreOpen) {
                              Log.e("Service3", "service4 started");
                           }

                           Service3.stopservice();
                           return;
                        }

                        if(!staticVariables.logAreOpen) {
                           break conversion;
                        }
                     }
                  } else if(!this.service.rate.contains("Auto Select")) {
                     if(!this.service.channel.contains("Auto Select")) {
                        if(staticVariables.logAreOpen) {
                           Log.e("Service3", "Channel, bitrate, Rate, res");
                        }

                        // fps and audioBitrate are Auto Select, so the command carries -ac, -ar,
                        // the three video rate flags and the combined filter. The audio bitrate is
                        // the encoder's default.
                        if(Videokit.getInstance().process(new String[]{"-progress", FFmpegBroadCastReciever.getVideoTextFilePath1(), "-y", "-ss", startTime, "-t", duration, "-i", inputPath, "-c:v", videoCodec, "-c:a", audioCodec, "-ac", channel, "-ar", rate, "-b:v", bitrate, "-minrate", bitrate, "-maxrate", bitrate, "-vf", resolution + ",transpose=1", "-strict", "-2", outputPath})) {
                           if(staticVariables.logAreOpen) {
                              Log.e("Service3", "Convert");
                           }

                           this.service.sendIntent(this.context, 1);
                           if(staticVariables.logAreOpen) {
                              Log.e("Service3", "service4 started");
                           }

                           Service3.stopservice();
                           return;
                        }

                        if(!staticVariables.logAreOpen) {
                           break conversion;
                        }
                     } else {
                        if(staticVariables.logAreOpen) {
                           Log.e("Service3", "Rate, bitrate, res");
                        }

                        // Only resolution, rate and bitrate hold values, so the command carries
                        // -ar, the three video rate flags and the combined filter. For example,
                        // rate "44100" with bitrate "800k".
                        if(Videokit.getInstance().process(new String[]{"-progress", FFmpegBroadCastReciever.getVideoTextFilePath1(), "-y", "-ss", startTime, "-t", duration, "-i", inputPath, "-c:v", videoCodec, "-c:a", audioCodec, "-ar", rate, "-b:v", bitrate, "-minrate", bitrate, "-maxrate", bitrate, "-vf", resolution + ",transpose=1", "-strict", "-2", outputPath})) {
                           if(staticVariables.logAreOpen) {
                              Log.e("Service3", "Convert");
                           }

                           this.service.sendIntent(this.context, 1);
                           if(staticVariables.logAreOpen) {
                              Log.e("Service3", "service4 started");
                           }

                           Service3.stopservice();
                           return;
                        }

                        if(!staticVariables.logAreOpen) {
                           break conversion;
                        }
                     }
                  } else if(!this.service.channel.contains("Auto Select")) {
                     if(staticVariables.logAreOpen) {
                        Log.e("Service3", "Channel, bitrate, res");
                     }

                     // Only resolution, channel and bitrate hold values, so the command carries
                     // -ac, the three video rate flags and the combined filter. For example,
                     // channel "1" with bitrate "800k".
                     if(Videokit.getInstance().process(new String[]{"-progress", FFmpegBroadCastReciever.getVideoTextFilePath1(), "-y", "-ss", startTime, "-t", duration, "-i", inputPath, "-c:v", videoCodec, "-c:a", audioCodec, "-ac", channel, "-b:v", bitrate, "-minrate", bitrate, "-maxrate", bitrate, "-vf", resolution + ",transpose=1", "-strict", "-2", outputPath})) {
                        if(staticVariables.logAreOpen) {
                           Log.e("Service3", "Convert");
                        }

                        this.service.sendIntent(this.context, 1);
                        if(staticVariables.logAreOpen) {
                           Log.e("Service3", "service4 started");
                        }

                        Service3.stopservice();
                        return;
                     }

                     if(!staticVariables.logAreOpen) {
                        break conversion;
                     }
                  } else {
                     if(staticVariables.logAreOpen) {
                        Log.e("Service3", "bitrate, res");
                     }

                     // Only resolution and bitrate hold values, so the command carries the three
                     // video rate flags and the combined filter. For example, resolution
                     // "scale=1280:720" with bitrate "1000k" gives 720x1280 at a constant 1000k.
                     if(Videokit.getInstance().process(new String[]{"-progress", FFmpegBroadCastReciever.getVideoTextFilePath1(), "-y", "-ss", startTime, "-t", duration, "-i", inputPath, "-c:v", videoCodec, "-c:a", audioCodec, "-b:v", bitrate, "-minrate", bitrate, "-maxrate", bitrate, "-vf", resolution + ",transpose=1", "-strict", "-2", outputPath})) {
                        if(staticVariables.logAreOpen) {
                           Log.e("Service3", "Convert");
                        }

                        this.service.sendIntent(this.context, 1);
                        if(staticVariables.logAreOpen) {
                           Log.e("Service3", "service4 started");
                        }

                        Service3.stopservice();
                        return;
                     }

                     if(!staticVariables.logAreOpen) {
                        break conversion;
                     }
                  }
               } else if(!this.service.audioBitrate.contains("Auto Select")) {
                  if(!this.service.rate.contains("Auto Select")) {
                     if(!this.service.channel.contains("Auto Select")) {
                        if(staticVariables.logAreOpen) {
                           Log.e("Service3", "Res, Rate, Channel, Abit");
                        }

                        // fps and bitrate are Auto Select. The combined filter comes first, then
                        // the codecs, -ac, -ar and -b:a, so the audio is fully specified and the
                        // video is scaled and rotated at the encoder's own bitrate.
                        if(Videokit.getInstance().process(new String[]{"-progress", FFmpegBroadCastReciever.getVideoTextFilePath1(), "-y", "-ss", startTime, "-t", duration, "-i", inputPath, "-vf", resolution + ",transpose=1", "-c:v", videoCodec, "-c:a", audioCodec, "-ac", channel, "-ar", rate, "-b:a", audioBitrate, "-strict", "-2", outputPath})) {
                           if(staticVariables.logAreOpen) {
                              Log.e("Service3", "Convert");
                           }

                           this.service.sendIntent(this.context, 1);
                           if(staticVariables.logAreOpen) {
                              Log.e("Service3", "service4 started");
                           }

                           Service3.stopservice();
                           return;
                        }

                        if(!staticVariables.logAreOpen) {
                           break conversion;
                        }
                     } else {
                        if(staticVariables.logAreOpen) {
                           Log.e("Service3", "Res, Rate, Abitrate");
                        }

                        // Only resolution, audioBitrate and rate hold values, so the command
                        // carries the combined filter, -b:a and -ar. For example, audioBitrate
                        // "128k" and rate "44100".
                        if(Videokit.getInstance().process(new String[]{"-progress", FFmpegBroadCastReciever.getVideoTextFilePath1(), "-y", "-ss", startTime, "-t", duration, "-i", inputPath, "-c:v", videoCodec, "-c:a", audioCodec, "-vf", resolution + ",transpose=1", "-b:a", audioBitrate, "-ar", rate, "-strict", "-2", outputPath})) {
                           if(staticVariables.logAreOpen) {
                              Log.e("Service3", "Convert");
                           }

                           this.service.sendIntent(this.context, 1);
                           if(staticVariables.logAreOpen) {
                              Log.e("Service3", "service4 started");
                           }

                           Service3.stopservice();
                           return;
                        }

                        if(!staticVariables.logAreOpen) {
                           break conversion;
                        }
                     }
                  } else if(!this.service.channel.contains("Auto Select")) {
                     if(staticVariables.logAreOpen) {
                        Log.e("Service3", "Res, Abitrate, Channel");
                     }

                     // Only resolution, audioBitrate and channel hold values, so the command
                     // carries the combined filter, -ac and -b:a. For example, channel "1" and
                     // audioBitrate "64k".
                     if(Videokit.getInstance().process(new String[]{"-progress", FFmpegBroadCastReciever.getVideoTextFilePath1(), "-y", "-ss", startTime, "-t", duration, "-i", inputPath, "-c:v", videoCodec, "-c:a", audioCodec, "-vf", resolution + ",transpose=1", "-ac", channel, "-b:a", audioBitrate, "-strict", "-2", outputPath})) {
                        if(staticVariables.logAreOpen) {
                           Log.e("Service3", "Convert");
                        }

                        this.service.sendIntent(this.context, 1);
                        if(staticVariables.logAreOpen) {
                           Log.e("Service3", "service4 started");
                        }

                        Service3.stopservice();
                        return;
                     }

                     if(!staticVariables.logAreOpen) {
                        break conversion;
                     }
                  } else {
                     if(staticVariables.logAreOpen) {
                        Log.e("Service3", "Res, Abitrate");
                     }

                     // Only resolution and audioBitrate hold values, so the command carries the
                     // combined filter and -b:a. For example, "scale=854:480" gives a 480x854
                     // frame with the chosen audio bitrate.
                     if(Videokit.getInstance().process(new String[]{"-progress", FFmpegBroadCastReciever.getVideoTextFilePath1(), "-y", "-ss", startTime, "-t", duration, "-i", inputPath, "-c:v", videoCodec, "-c:a", audioCodec, "-vf", resolution + ",transpose=1", "-b:a", audioBitrate, "-strict", "-2", outputPath})) {
                        if(staticVariables.logAreOpen) {
                           Log.e("Service3", "Convert");
                        }

                        this.service.sendIntent(this.context, 1);
                        if(staticVariables.logAreOpen) {
                           Log.e("Service3", "service4 started");
                        }

                        Service3.stopservice();
                        return;
                     }

                     if(!staticVariables.logAreOpen) {
                        break conversion;
                     }
                  }
               } else if(!this.service.rate.contains("Auto Select")) {
                  if(!this.service.channel.contains("Auto Select")) {
                     if(staticVariables.logAreOpen) {
                        Log.e("Service3", "Res, Rate, Channel");
                     }

                     // Only resolution, rate and channel hold values, so the command carries the
                     // combined filter, -ac and -ar. For example, channel "2" and rate "48000".
                     if(Videokit.getInstance().process(new String[]{"-progress", FFmpegBroadCastReciever.getVideoTextFilePath1(), "-y", "-ss", startTime, "-t", duration, "-i", inputPath, "-vf", resolution + ",transpose=1", "-c:v", videoCodec, "-c:a", audioCodec, "-ac", channel, "-ar", rate, "-strict", "-2", outputPath})) {
                        if(staticVariables.logAreOpen) {
                           Log.e("Service3", "Convert");
                        }

                        this.service.sendIntent(this.context, 1);
                        if(staticVariables.logAreOpen) {
                           Log.e("Service3", "service4 started");
                        }

                        Service3.stopservice();
                        return;
                     }

                     if(!staticVariables.logAreOpen) {
                        break conversion;
                     }
                  } else {
                     if(staticVariables.logAreOpen) {
                        Log.e("Service3", "Res, Rate");
                     }

                     // Only resolution and rate hold values, so the command carries the combined
                     // filter and -ar. For example, rate "22050".
                     if(Videokit.getInstance().process(new String[]{"-progress", FFmpegBroadCastReciever.getVideoTextFilePath1(), "-y", "-ss", startTime, "-t", duration, "-i", inputPath, "-c:v", videoCodec, "-c:a", audioCodec, "-vf", resolution + ",transpose=1", "-ar", rate, "-strict", "-2", outputPath})) {
                        if(staticVariables.logAreOpen) {
                           Log.e("Service3", "Convert");
                        }

                        this.service.sendIntent(this.context, 1);
                        if(staticVariables.logAreOpen) {
                           Log.e("Service3", "service4 started");
                        }

                        Service3.stopservice();
                        return;
                     }

                     if(!staticVariables.logAreOpen) {
                        break conversion;
                     }
                  }
               } else if(!this.service.channel.contains("Auto Select")) {
                  if(staticVariables.logAreOpen) {
                     Log.e("Service3", "Res, Channel");
                  }

                  // Only resolution and channel hold values, so the command carries the combined
                  // filter and -ac. For example, channel "1".
                  if(Videokit.getInstance().process(new String[]{"-progress", FFmpegBroadCastReciever.getVideoTextFilePath1(), "-y", "-ss", startTime, "-t", duration, "-i", inputPath, "-c:v", videoCodec, "-c:a", audioCodec, "-vf", resolution + ",transpose=1", "-ac", channel, "-strict", "-2", outputPath})) {
                     if(staticVariables.logAreOpen) {
                        Log.e("Service3", "Convert");
                     }

                     this.service.sendIntent(this.context, 1);
                     if(staticVariables.logAreOpen) {
                        Log.e("Service3", "service4 started");
                     }

                     Service3.stopservice();
                     return;
                  }

                  if(!staticVariables.logAreOpen) {
                     break conversion;
                  }
               } else {
                  if(staticVariables.logAreOpen) {
                     Log.e("Service3", "Res");
                  }

                  // resolution is the only value, so the command scales and then rotates and does
                  // nothing more. For example, "scale=720:1280" here gives a 1280x720 frame,
                  // because the rotation swaps the sides after scaling.
                  if(Videokit.getInstance().process(new String[]{"-progress", FFmpegBroadCastReciever.getVideoTextFilePath1(), "-y", "-ss", startTime, "-t", duration, "-i", inputPath, "-c:v", videoCodec, "-c:a", audioCodec, "-vf", resolution + ",transpose=1", "-strict", "-2", outputPath})) {
                     if(staticVariables.logAreOpen) {
                        Log.e("Service3", "Convert");
                     }

                     this.service.sendIntent(this.context, 1);
                     if(staticVariables.logAreOpen) {
                        Log.e("Service3", "service4 started");
                     }

                     Service3.stopservice();
                     return;
                  }

                  if(!staticVariables.logAreOpen) {
                     break conversion;
                  }
               }
            } else if(!this.service.bitrate.contains("Auto Select")) {
               // fps and resolution are both Auto Select here, so transpose=1 is the only video
               // filter.
               if(!this.service.audioBitrate.contains("Auto Select")) {
                  if(!this.service.rate.contains("Auto Select")) {
                     if(!this.service.channel.contains("Auto Select")) {
                        if(staticVariables.logAreOpen) {
                           Log.e("Service3", "Channel, Abitrate, bitrate, Rate");
                        }

                        // fps and resolution are Auto Select and the rest are set, so the command
                        // carries transpose, -ac, -ar, the three video rate flags and -b:a. The
                        // rotated frame keeps the source size with its sides swapped.
                        if(Videokit.getInstance().process(new String[]{"-progress", FFmpegBroadCastReciever.getVideoTextFilePath1(), "-y", "-ss", startTime, "-t", duration, "-i", inputPath, "-vf", "transpose=1", "-ac", channel, "-ar", rate, "-c:v", videoCodec, "-c:a", audioCodec, "-b:v", bitrate, "-minrate", bitrate, "-maxrate", bitrate, "-b:a", audioBitrate, "-strict", "-2", outputPath})) {
                           if(staticVariables.logAreOpen) {
                              Log.e("Service3", "Convert");
                           }

                           this.service.sendIntent(this.context, 1);
                           if(staticVariables.logAreOpen) {
                              Log.e("Service3", "service4 started");
                           }

                           Service3.stopservice();
                           return;
                        }

                        if(!staticVariables.logAreOpen) {
                           break conversion;
                        }
                     } else {
                        if(staticVariables.logAreOpen) {
                           Log.e("Service3", "Bitrate, Abitrate, Rate");
                        }

                        // channel is also Auto Select, so the command carries transpose, -ar, -b:a
                        // and the three video rate flags. For example, rate "44100", audioBitrate
                        // "128k" and bitrate "1000k".
                        if(Videokit.getInstance().process(new String[]{"-progress", FFmpegBroadCastReciever.getVideoTextFilePath1(), "-y", "-ss", startTime, "-t", duration, "-i", inputPath, "-vf", "transpose=1", "-c:v", videoCodec, "-c:a", audioCodec, "-ar", rate, "-b:a", audioBitrate, "-b:v", bitrate, "-minrate", bitrate, "-maxrate", bitrate, "-strict", "-2", outputPath})) {
                           if(staticVariables.logAreOpen) {
                              Log.e("Service3", "Convert");
                           }

                           this.service.sendIntent(this.context, 1);
                           if(staticVariables.logAreOpen) {
                              Log.e("Service3", "service4 started");
                           }

                           Service3.stopservice();
                           return;
                        }

                        if(!staticVariables.logAreOpen) {
                           break conversion;
                        }
                     }
                  } else if(!this.service.channel.contains("Auto Select")) {
                     if(staticVariables.logAreOpen) {
                        Log.e("Service3", "Channel, Abitrate, Bitrate");
                     }

                     // rate is also Auto Select, so the command carries transpose, -ac, -b:a and
                     // the three video rate flags. For example, channel "2", audioBitrate "128k"
                     // and bitrate "1000k".
                     if(Videokit.getInstance().process(new String[]{"-progress", FFmpegBroadCastReciever.getVideoTextFilePath1(), "-y", "-ss", startTime, "-t", duration, "-i", inputPath, "-vf", "transpose=1", "-c:v", videoCodec, "-c:a", audioCodec, "-ac", channel, "-b:a", audioBitrate, "-b:v", bitrate, "-minrate", bitrate, "-maxrate", bitrate, "-strict", "-2", outputPath})) {
                        if(staticVariables.logAreOpen) {
                           Log.e("Service3", "Convert");
                        }

                        this.service.sendIntent(this.context, 1);
                        if(staticVariables.logAreOpen) {
                           Log.e("Service3", "service4 started");
                        }

                        Service3.stopservice();
                        return;
                     }

                     if(!staticVariables.logAreOpen) {
                        break conversion;
                     }
                  } else {
                     if(staticVariables.logAreOpen) {
                        Log.e("Service3", "bitrate, Abitrate");
                     }

                     // Only the two bitrates hold values, so the command carries transpose and
                     // both bitrates. For example, bitrate "700k" and audioBitrate "64k".
                     if(Videokit.getInstance().process(new String[]{"-progress", FFmpegBroadCastReciever.getVideoTextFilePath1(), "-y", "-ss", startTime, "-t", duration, "-i", inputPath, "-vf", "transpose=1", "-c:v", videoCodec, "-c:a", audioCodec, "-b:v", bitrate, "-minrate", bitrate, "-maxrate", bitrate, "-b:a", audioBitrate, "-strict", "-2", outputPath})) {
                        if(staticVariables.logAreOpen) {
                           Log.e("Service3", "Convert");
                        }

                        this.service.sendIntent(this.context, 1);
                        if(staticVariables.logAreOpen) {
                           Log.e("Service3", "service4 started");
                        }

                        Service3.stopservice();
                        return;
                     }

                     if(!staticVariables.logAreOpen) {
                        break conversion;
                     }
                  }
               } else if(!this.service.rate.contains("Auto Select")) {
                  if(!this.service.channel.contains("Auto Select")) {
                     if(staticVariables.logAreOpen) {
                        Log.e("Service3", "Channel, bitrate, Rate");
                     }

                     // Only channel, rate and bitrate hold values. -ac and -ar come before the
                     // filter here, followed by the codecs and the three video rate flags.
                     if(Videokit.getInstance().process(new String[]{"-progress", FFmpegBroadCastReciever.getVideoTextFilePath1(), "-y", "-ss", startTime, "-t", duration, "-i", inputPath, "-ac", channel, "-ar", rate, "-vf", "transpose=1", "-c:v", videoCodec, "-c:a", audioCodec, "-b:v", bitrate, "-minrate", bitrate, "-maxrate", bitrate, "-strict", "-2", outputPath})) {
                        if(staticVariables.logAreOpen) {
                           Log.e("Service3", "Convert");
                        }

                        this.service.sendIntent(this.context, 1);
                        if(staticVariables.logAreOpen) {
                           Log.e("Service3", "service4 started");
                        }

                        Service3.stopservice();
                        return;
                     }

                     if(!staticVariables.logAreOpen) {
                        break conversion;
                     }
                  } else {
                     if(staticVariables.logAreOpen) {
                        Log.e("Service3", "Rate, bitrate");
                     }

                     // Only rate and bitrate hold values, so the command carries transpose, -ar
                     // and the three video rate flags. For example, rate "48000" and bitrate
                     // "1200k".
                     if(Videokit.getInstance().process(new String[]{"-progress", FFmpegBroadCastReciever.getVideoTextFilePath1(), "-y", "-ss", startTime, "-t", duration, "-i", inputPath, "-vf", "transpose=1", "-c:v", videoCodec, "-c:a", audioCodec, "-ar", rate, "-b:v", bitrate, "-minrate", bitrate, "-maxrate", bitrate, "-strict", "-2", outputPath})) {
                        if(staticVariables.logAreOpen) {
                           Log.e("Service3", "Convert");
                        }

                        this.service.sendIntent(this.context, 1);
                        if(staticVariables.logAreOpen) {
                           Log.e("Service3", "service4 started");
                        }

                        Service3.stopservice();
                        return;
                     }

                     if(!staticVariables.logAreOpen) {
                        break conversion;
                     }
                  }
               } else if(!this.service.channel.contains("Auto Select")) {
                  if(staticVariables.logAreOpen) {
                     Log.e("Service3", "Channel, bitrate");
                  }

                  // Only channel and bitrate hold values, so the command carries transpose, -ac
                  // and the three video rate flags. For example, channel "1" and bitrate "600k".
                  if(Videokit.getInstance().process(new String[]{"-progress", FFmpegBroadCastReciever.getVideoTextFilePath1(), "-y", "-ss", startTime, "-t", duration, "-i", inputPath, "-vf", "transpose=1", "-c:v", videoCodec, "-c:a", audioCodec, "-ac", channel, "-b:v", bitrate, "-minrate", bitrate, "-maxrate", bitrate, "-strict", "-2", outputPath})) {
                     if(staticVariables.logAreOpen) {
                        Log.e("Service3", "Convert");
                     }

                     this.service.sendIntent(this.context, 1);
                     if(staticVariables.logAreOpen) {
                        Log.e("Service3", "service4 started");
                     }

                     Service3.stopservice();
                     return;
                  }

                  if(!staticVariables.logAreOpen) {
                     break conversion;
                  }
               } else {
                  if(staticVariables.logAreOpen) {
                     Log.e("Service3", "bitrate");
                  }

                  // Only bitrate holds a value, so the command carries transpose and the three
                  // rate flags, which come before the codec flags. For example, bitrate "1000k" on
                  // the rotated frame.
                  if(Videokit.getInstance().process(new String[]{"-progress", FFmpegBroadCastReciever.getVideoTextFilePath1(), "-y", "-ss", startTime, "-t", duration, "-i", inputPath, "-vf", "transpose=1", "-b:v", bitrate, "-minrate", bitrate, "-maxrate", bitrate, "-c:v", videoCodec, "-c:a", audioCodec, "-strict", "-2", outputPath})) {
                     if(staticVariables.logAreOpen) {
                        Log.e("Service3", "Convert");
                     }

                     this.service.sendIntent(this.context, 1);
                     if(staticVariables.logAreOpen) {
                        Log.e("Service3", "service4 started");
                     }

                     Service3.stopservice();
                     return;
                  }

                  if(!staticVariables.logAreOpen) {
                     break conversion;
                  }
               }
            } else if(!this.service.audioBitrate.contains("Auto Select")) {
               if(!this.service.rate.contains("Auto Select")) {
                  if(!this.service.channel.contains("Auto Select")) {
                     if(staticVariables.logAreOpen) {
                        Log.e("Service3", "Channel, Abitrate, Rate");
                     }

                     // Only the three audio settings hold values, so the command carries
                     // transpose, then -ac, -b:a and -ar before the codecs. The video is rotated
                     // with every other choice left to ffmpeg.
                     if(Videokit.getInstance().process(new String[]{"-progress", FFmpegBroadCastReciever.getVideoTextFilePath1(), "-y", "-ss", startTime, "-t", duration, "-i", inputPath, "-vf", "transpose=1", "-ac", channel, "-b:a", audioBitrate, "-ar", rate, "-c:v", videoCodec, "-c:a", audioCodec, "-strict", "-2", outputPath})) {
                        if(staticVariables.logAreOpen) {
                           Log.e("Service3", "Convert");
                        }

                        this.service.sendIntent(this.context, 1);
                        if(staticVariables.logAreOpen) {
                           Log.e("Service3", "service4 started");
                        }

                        Service3.stopservice();
                        return;
                     }

                     if(!staticVariables.logAreOpen) {
                        break conversion;
                     }
                  } else {
                     if(staticVariables.logAreOpen) {
                        Log.e("Service3", "Rate, Abitrate");
                     }

                     // Only rate and audioBitrate hold values, so the command carries transpose,
                     // -ar and -b:a. For example, rate "44100" and audioBitrate "96k".
                     if(Videokit.getInstance().process(new String[]{"-progress", FFmpegBroadCastReciever.getVideoTextFilePath1(), "-y", "-ss", startTime, "-t", duration, "-i", inputPath, "-vf", "transpose=1", "-ar", rate, "-b:a", audioBitrate, "-c:v", videoCodec, "-c:a", audioCodec, "-strict", "-2", outputPath})) {
                        if(staticVariables.logAreOpen) {
                           Log.e("Service3", "Convert");
                        }

                        this.service.sendIntent(this.context, 1);
                        if(staticVariables.logAreOpen) {
                           Log.e("Service3", "service4 started");
                        }

                        Service3.stopservice();
                        return;
                     }

                     if(!staticVariables.logAreOpen) {
                        break conversion;
                     }
                  }
               } else if(!this.service.channel.contains("Auto Select")) {
                  if(staticVariables.logAreOpen) {
                     Log.e("Service3", "Channel, Abitrate");
                  }

                  // Only channel and audioBitrate hold values, so the command carries transpose,
                  // -ac and -b:a. For example, channel "1" and audioBitrate "64k".
                  if(Videokit.getInstance().process(new String[]{"-progress", FFmpegBroadCastReciever.getVideoTextFilePath1(), "-y", "-ss", startTime, "-t", duration, "-i", inputPath, "-vf", "transpose=1", "-c:v", videoCodec, "-c:a", audioCodec, "-ac", channel, "-b:a", audioBitrate, "-strict", "-2", outputPath})) {
                     if(staticVariables.logAreOpen) {
                        Log.e("Service3", "Convert");
                     }

                     this.service.sendIntent(this.context, 1);
                     if(staticVariables.logAreOpen) {
                        Log.e("Service3", "service4 started");
                     }

                     Service3.stopservice();
                     return;
                  }

                  if(!staticVariables.logAreOpen) {
                     break conversion;
                  }
               } else {
                  if(staticVariables.logAreOpen) {
                     Log.e("Service3", "Abitrate");
                  }

                  // Only audioBitrate holds a value, so the command carries transpose and -b:a.
                  // For example, audioBitrate "96k".
                  if(Videokit.getInstance().process(new String[]{"-progress", FFmpegBroadCastReciever.getVideoTextFilePath1(), "-y", "-ss", startTime, "-t", duration, "-i", inputPath, "-vf", "transpose=1", "-c:v", videoCodec, "-c:a", audioCodec, "-b:a", audioBitrate, "-strict", "-2", outputPath})) {
                     if(staticVariables.logAreOpen) {
                        Log.e("Service3", "Convert");
                     }

                     this.service.sendIntent(this.context, 1);
                     if(staticVariables.logAreOpen) {
                        Log.e("Service3", "service4 started");
                     }

                     Service3.stopservice();
                     return;
                  }

                  if(!staticVariables.logAreOpen) {
                     break conversion;
                  }
               }
            } else if(!this.service.rate.contains("Auto Select")) {
               if(!this.service.channel.contains("Auto Select")) {
                  if(staticVariables.logAreOpen) {
                     Log.e("Service3", "Channel, Rate");
                  }

                  // Only channel and rate hold values, so the command carries transpose, -ac and
                  // -ar. For example, channel "2" and rate "48000".
                  if(Videokit.getInstance().process(new String[]{"-progress", FFmpegBroadCastReciever.getVideoTextFilePath1(), "-y", "-ss", startTime, "-t", duration, "-i", inputPath, "-vf", "transpose=1", "-ac", channel, "-ar", rate, "-c:v", videoCodec, "-c:a", audioCodec, "-strict", "-2", outputPath})) {
                     if(staticVariables.logAreOpen) {
                        Log.e("Service3", "Convert");
                     }

                     this.service.sendIntent(this.context, 1);
                     if(staticVariables.logAreOpen) {
                        Log.e("Service3", "service4 started");
                     }

                     Service3.stopservice();
                     return;
                  }

                  if(!staticVariables.logAreOpen) {
                     break conversion;
                  }
               } else {
                  if(staticVariables.logAreOpen) {
                     Log.e("Service3", "Rate");
                  }

                  // Only rate holds a value. -ar comes before the transpose filter here, and both
                  // still follow -i.
                  if(Videokit.getInstance().process(new String[]{"-progress", FFmpegBroadCastReciever.getVideoTextFilePath1(), "-y", "-ss", startTime, "-t", duration, "-i", inputPath, "-ar", rate, "-vf", "transpose=1", "-c:v", videoCodec, "-c:a", audioCodec, "-strict", "-2", outputPath})) {
                     if(staticVariables.logAreOpen) {
                        Log.e("Service3", "Convert");
                     }

                     this.service.sendIntent(this.context, 1);
                     if(staticVariables.logAreOpen) {
                        Log.e("Service3", "service4 started");
                     }

                     Service3.stopservice();
                     return;
                  }

                  if(!staticVariables.logAreOpen) {
                     break conversion;
                  }
               }
            } else if(!this.service.channel.contains("Auto Select")) {
               if(staticVariables.logAreOpen) {
                  Log.e("Service3", "Channel");
               }

               // Only channel holds a value, so the command carries transpose and -ac. For
               // example, channel "1" gives mono audio on the rotated video.
               if(Videokit.getInstance().process(new String[]{"-progress", FFmpegBroadCastReciever.getVideoTextFilePath1(), "-y", "-ss", startTime, "-t", duration, "-i", inputPath, "-vf", "transpose=1", "-ac", channel, "-c:v", videoCodec, "-c:a", audioCodec, "-strict", "-2", outputPath})) {
                  if(staticVariables.logAreOpen) {
                     Log.e("Service3", "Convert");
                  }

                  this.service.sendIntent(this.context, 1);
                  if(staticVariables.logAreOpen) {
                     Log.e("Service3", "service4 started");
                  }

                  Service3.stopservice();
                  return;
               }

               if(!staticVariables.logAreOpen) {
                  break conversion;
               }
            } else {
               if(staticVariables.logAreOpen) {
                  Log.e("Service3", "Everything Auto select");
               }

               // Even with everything on Auto Select, a portrait source here still gets the
               // rotation.
               if(Videokit.getInstance().process(new String[]{"-progress", FFmpegBroadCastReciever.getVideoTextFilePath1(), "-y", "-ss", startTime, "-t", duration, "-i", inputPath, "-vf", "transpose=1", "-c:v", videoCodec, "-c:a", audioCodec, "-strict", "-2", outputPath})) {
                  if(staticVariables.logAreOpen) {
                     Log.e("Service3", "Convert");
                  }

                  this.service.sendIntent(this.context, 1);
                  if(staticVariables.logAreOpen) {
                     Log.e("Service3", "service4 started");
                  }

                  Service3.stopservice();
                  return;
               }

               if(!staticVariables.logAreOpen) {
                  break conversion;
               }
            }

            // All button 10 failures share this message, and it is logged once below when logging
            // is on.
            failureMessage = "Convert not completed";
         } else {
            // Only button 9 reaches this branch, because 6, 7 and 8 took the first branch and
            // every other value took the button 10 test. The custom bitrate command below is the
            // one that runs.
            Service3.outputPathOfVideo = outputPath;
            if(Service3.button == 6) {
               if(Videokit.getInstance().process(new String[]{"-progress", FFmpegBroadCastReciever.getVideoTextFilePath1(), "-y", "-ss", startTime, "-t", duration, "-i", inputPath, "-vf", scale, "-b:v", compressBitrate, "-minrate", compressBitrate, "-maxrate", compressBitrate, "-strict", "-2", outputPath})) {
                  if(staticVariables.logAreOpen) {
                     Log.e("Service3", "low compress completed");
                  }

                  this.service.sendIntent(this.context, 1);
                  if(staticVariables.logAreOpen) {
                     Log.e("Service3", "service4 started");
                  }

                  Service3.stopservice();
                  return;
               }

               if(!staticVariables.logAreOpen) {
                  break conversion;
               }

               failureMessage = "low compress not completed";
            } else if(Service3.button == 7) {
               if(Videokit.getInstance().process(new String[]{"-progress", FFmpegBroadCastReciever.getVideoTextFilePath1(), "-y", "-ss", startTime, "-t", duration, "-i", inputPath, "-vf", scale, "-b:v", compressBitrate, "-minrate", compressBitrate, "-maxrate", compressBitrate, "-strict", "-2", outputPath})) {
                  if(staticVariables.logAreOpen) {
                     Log.e("Service3", "medium compress");
                  }

                  this.service.sendIntent(this.context, 1);
                  if(staticVariables.logAreOpen) {
                     Log.e("Service3", "service4 started");
                  }

                  Service3.stopservice();
                  return;
               }

               if(!staticVariables.logAreOpen) {
                  break conversion;
               }

               failureMessage = "medium compress not completed";
            } else if(Service3.button != 8) {
               if(Service3.button != 9) {
                  return;
               }

               // bitrateCustomCompressString sets -b:v, -minrate and -maxrate together, and the
               // shared scale filter is applied as well. Unlike the presets, no -b:a is passed, so
               // ffmpeg picks the audio bitrate.
               if(Videokit.getInstance().process(new String[]{"-progress", FFmpegBroadCastReciever.getVideoTextFilePath1(), "-y", "-ss", startTime, "-t", duration, "-i", inputPath, "-b:v", customBitrate, "-minrate", customBitrate, "-maxrate", customBitrate, "-vf", scale, "-strict", "-2", outputPath})) {
                  if(staticVariables.logAreOpen) {
                     Log.e("Service3", "Convert");
                  }

                  this.service.sendIntent(this.context, 1);
                  if(staticVariables.logAreOpen) {
                     Log.e("Service3", "service4 started");
                  }

                  Service3.stopservice();
                  return;
               }

               if(!staticVariables.logAreOpen) {
                  break conversion;
               }

               // This is the same text that every button 10 failure logs, so the log line alone
               // does not tell the two buttons apart.
               failureMessage = "Convert not completed";
            } else {
               if(Videokit.getInstance().process(new String[]{"-progress", FFmpegBroadCastReciever.getVideoTextFilePath1(), "-y", "-ss", startTime, "-t", duration, "-i", inputPath, "-vf", scale, "-b:v", compressBitrate, "-minrate", compressBitrate, "-maxrate", compressBitrate, "-strict", "-2", outputPath})) {
                  if(staticVariables.logAreOpen) {
                     Log.e("Service3", "high compress");
                  }

                  this.service.sendIntent(this.context, 1);
                  if(staticVariables.logAreOpen) {
                     Log.e("Service3", "service4 started");
                  }

                  Service3.stopservice();
                  return;
               }

               if(!staticVariables.logAreOpen) {
                  break conversion;
               }

               failureMessage = "high compress not completed";
            }
         }

         // Reached only with logging on, and failureMessage is set on every path that gets here.
         Log.e("Service3", failureMessage);
      }

      // For every handled button whose Videokit.process call returned false, result 2 goes out
      // before the service is stopped.
      this.service.sendIntent(this.context, 2);
      // Runs once, after whichever process call returned false, and mirrors the stopservice call
      // that follows result 1 on success.
      Service3.stopservice();
   }
}
