/*
 * Storage and display helpers with no shared state. checkMemory reports whether roughly 200 MB of
 * free external storage is available. memoryAlert shows a warning dialog that only its Ok button
 * can close. formatBytes turns a byte count into a text with two decimals in Byte, KB, MB or GB.
 */
package com.sybevan.audiovideomixer.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

import com.sybevan.audiovideomixer.R;

import java.io.File;
import java.text.DecimalFormat;

public class MethodsClass {



    /**
     * On KitKat and later only primary external storage is measured. On older versions the
     * SECONDARY_STORAGE path is tried first, and primary storage is checked when secondary has too
     * little room. Any exception while measuring gives false.
     */
    public boolean checkMemory(Context context) {
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT){
            try{
                StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
                // The cast to long comes before the multiply, so large storage cannot overflow
                // int. Example: 60000 blocks of 4096 bytes is 245,760,000 bytes, which is 234 MiB
                // after dividing by 1048576, so the result is true.
                @SuppressWarnings("deprecation")
                long freeMb = ((long)statFs.getAvailableBlocks() * statFs.getBlockSize()) / 1048576;
                if(freeMb > 200) {
                    return true;
                }
                else {
                    return false;
                }
            } catch(Exception e) {
                return false;
            }

        }
        else
        {
            // Without that environment variable the method returns false at once and primary
            // storage is never checked.
            if (System.getenv("SECONDARY_STORAGE") == null) {
                return false;
            }
            new File(System.getenv("SECONDARY_STORAGE" )+"/VideoEditors");
            // getFreeSpace counts bytes, so this limit is 200,000,000 bytes, a little under the
            // 209,715,200 bytes (200 MiB) required by the StatFs branches.
            if (new File(System.getenv("SECONDARY_STORAGE")).getFreeSpace() > 200000000) {
                return true;
            }
            else{

                try{
                    // Secondary storage is short of room, so primary storage is measured the same
                    // way as on newer versions.
                    StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
                    @SuppressWarnings("deprecation")
                    long freeMb = ((long)statFs.getAvailableBlocks() * statFs.getBlockSize()) / 1048576;
                    if(freeMb > 200) {
                        return true;
                    }
                    else {
                        return false;
                    }
                } catch(Exception e) {
                    return false;
                }
            }


        }
            }








    public void memoryAlert(Context context) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                context);

        // set title
        alertDialogBuilder.setTitle("Warning");
        // Not cancelable: Back or a tap outside does not close the dialog; only the Ok button
        // does.
        alertDialogBuilder.setCancelable(false);

        alertDialogBuilder.setMessage(context.getResources().getString(R.string.filenot));


        alertDialogBuilder.setNegativeButton("Ok",new DismissDialogClickListener(this));
        // create alert dialog
        AlertDialog alertDialog = alertDialogBuilder.create();
        // show it
        alertDialog.show();
    }

    /**
     * Worked cases: 1023 gives "1023 Byte", 1536 gives 1536/1024.0 = 1.5, shown as "1.50 KB", and
     * exactly 1024 gives "1 KB" instead of "1.00 KB". Negative values fall into the Byte branch.
     * Anything of 1 GiB or more stays in GB, so 2 TiB prints as 2048.00 GB. The value is cast to
     * float before formatting.
     */
    public String formatBytes(long value) {
        DecimalFormat dec = new DecimalFormat("0.00");
        if (value < 1024) {
            return value + " Byte";
        }
        if (value < 1024 * 1024) {// kb
            if (value == 1024) {
                return "1" + " KB";
            }
            return dec.format((float) (value / 1024.0)) + " KB";
        }
        if (value < 1024 * 1024 * 1024) {// mb
            if (value == 1024 * 1024) {
                return "1" + " MB";
            }
            return dec.format((float) (value / (1024.0 * 1024.0))) + " MB";
        }
        if (value == 1024 * 1024 * 1024) {
            return "1" + " GB";
        }
        return dec.format((float) (value / (1024.0 * 1024.0 * 1024.0)))
                + " GB";
    }
}
