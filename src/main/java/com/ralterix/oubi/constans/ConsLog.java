package com.ralterix.oubi.constans;

import android.os.Environment;

public class ConsLog {
    /** Ends with a separator: LogService appends the file name directly. */
    public static String getLogDirectoryPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + "/oubi/log/";
    }
}
