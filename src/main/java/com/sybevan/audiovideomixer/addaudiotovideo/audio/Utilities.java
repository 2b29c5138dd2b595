package com.sybevan.audiovideomixer.addaudiotovideo.audio;

public class Utilities {

    /**
     * Function to get Progress percentage
     * @param currentDuration
     * @param totalDuration
     * */
    public int getProgressPercentage(long currentDuration, long totalDuration){
        Double percentage = (double) 0;

        // Both values are truncated to whole seconds first. For example, 1,999 of 10,000 ms gives
        // 1/10, so 10. A total under 1,000 ms divides by zero seconds.
        long currentSeconds = (int) (currentDuration / 1000);
        long totalSeconds = (int) (totalDuration / 1000);
        // calculating percentage
        percentage =(((double)currentSeconds)/totalSeconds)*100;
        return percentage.intValue();
    }
    public String milliSecondsToTimer(long milliseconds){
        String finalTimerString = "";
        String secondsString = "";

        // Convert total duration into time
        int hours = (int)( milliseconds / (1000*60*60));
        // Minutes are not padded. For example, 3,725,000 ms gives "1:2:05".
        int minutes = (int)(milliseconds % (1000*60*60)) / (1000*60);
        int seconds = (int) ((milliseconds % (1000*60*60)) % (1000*60) / 1000);
        // Add hours if there
        if(hours > 0){
            finalTimerString = hours + ":";
        }

        // Prepending 0 to seconds if it is one digit
        if(seconds < 10){
            secondsString = "0" + seconds;
        }else{
            secondsString = "" + seconds;}

        finalTimerString = finalTimerString + minutes + ":" + secondsString;

        // return timer string
        return finalTimerString;
    }
    public int progressToTimer(int progress, int totalDuration) {
        int currentDuration = 0;
        // Progress is a 0 to 100 percentage. The total is truncated to seconds, so the result is
        // whole seconds in milliseconds. For example, 50% of 125,500 gives 62,000.
        totalDuration = totalDuration / 1000;
        currentDuration = (int) ((((double)progress) / 100) * totalDuration);

        // return current duration in milliseconds
        return currentDuration * 1000;
    }
}
