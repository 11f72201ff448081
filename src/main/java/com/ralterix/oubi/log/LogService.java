/*
 * Buffers formatted log lines in memory and appends them to a dated file in the log directory,
 * using a background executor for the writes. Lines arrive as handler messages: code 4096 passes a
 * line to cat, which adds it to mLogCache and flushes once twenty are queued. Codes 145 and 4099
 * force a flush, and 4099 then stops the service. onCreate must run first, because it sets the
 * static instance, creates the handler and opens the file. Opening the file also deletes logs
 * whose file-name date is more than seven days old.
 */
package com.ralterix.oubi.log;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;

import com.ralterix.oubi.constans.ConsLog;
import com.ralterix.oubi.util.DateUtil;
import com.ralterix.oubi.util.DeviceUtil;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * 将日志写入文件的服务
 */
public class LogService extends Service {

    private static final String TAG = LogService.class.getSimpleName();

    /**
     * Set only in onCreate, so isReady turns true only after the framework has created the
     * service.
     */
    private static LogService service;

    /** 日志保存到文件队列的最大数量 */
    private static final int LOG_CACHE_SIZE = 20;
    /** 日志保存天数 */
    private static final int LOG_SAVE_DAYS = 7;

    /**
     * Lines waiting to be written. cat and logAndSave fill it, and saveLogToDisk empties it.
     */
    private ArrayList<String> mLogCache = new ArrayList<String>(20);

    private Handler mLogHandler;

    /**
     * Scanned by deleteExpiredLog, and checked for null in clearLog before the directory is
     * listed.
     */
    private final File logDirPath = new File(ConsLog.getLogDirectoryPath());

    /**
     * Static and single-threaded, so queued batches are appended in submission order, even across
     * service instances.
     */
    private static final Executor saveExecutor = Executors.newSingleThreadExecutor();

    /**
     * Today's log file. It stays null until initLogFile runs with storage available, and cat and
     * save both check it before writing.
     */
    private File file;

    public static boolean isReady() {
        return service != null;
    }

    /**
     * When onCreate has not yet stored the instance, this returns a fresh object that is not kept
     * and has no handler, so LogUtil then gets a null handler.
     */
    public static LogService getInstance() {
        if (service == null) {
            synchronized (LogService.class) {
                if (service == null) {
                    return new LogService();
                }
            }
        }
        return service;
    }



    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        Log.d(TAG, "onCreate->create LogService instance"); //$NON-NLS-1$
        super.onCreate();
        service = this;
        initLogHandler();
        initLogFile();
    }

    /**
     * 初始化处理器
     */
    private void initLogHandler() {
        // The no-argument Handler binds to the Looper of the thread running onCreate, so cat and
        // the flushes run on that thread in message order.
        mLogHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                case 145:
                    LogUtil.d(TAG, "handleMessage->flush log"); //$NON-NLS-1$
                    saveLogToDisk();
                    break;
                // Codes 4097 and 4098 only log that they arrived; nothing is cleared or uploaded
                // here.
                case 4097:
                    LogUtil.d(TAG, "handleMessage->clear log"); //$NON-NLS-1$
                    break;
                case 4099:
                    LogUtil.d(TAG, "handleMessage->stop service"); //$NON-NLS-1$
                    saveLogToDisk();

                    // The write itself runs on saveExecutor, so this pause only gives it 100 ms
                    // before the service stops and does not wait for the write to finish.
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    LogService.this.stopSelf();
                    break;
                // This is the code LogUtil.writeLogToFile sends, with the formatted record in obj.
                case 4096:
                    if (msg.obj != null) {
                        cat((String) msg.obj);
                    } else {
                        Log.w(TAG, "handleMessage->msg.obj is null"); //$NON-NLS-1$
                    }
                    break;
                case 4098:
                    LogUtil.d(TAG, "handleMessage->upload log"); //$NON-NLS-1$
                    break;
                default:
                    return;
                }
            }
        };
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d(TAG, "onStart->logService start"); //$NON-NLS-1$
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * 获取log保存文件
     */
    private void initLogFile() {
        try {

            // Without available storage, file stays null, and cat calls this method again on its
            // next message; expired logs are deleted only on the storage path.
            if (DeviceUtil.sdCardIsAvailable()) {
                LogUtil.log(TAG, Log.DEBUG,
                        "initLogFile->start log service. sdcard is ready"); //$NON-NLS-1$
                // 日志路径+文件时间命名
                String logFileName = ConsLog.getLogDirectoryPath() + "OubiSdkLog_"
                        + DateUtil.formatDate(new Date(), 2) + ".log";
                // The name holds the current date in DateUtil style 2, the same style
                // canDeleteSDLog parses back, so each day gets its own file.
                file = new File(logFileName);
                LogUtil.log(TAG, Log.DEBUG, "initLogFile->logFilePath=%s", file.getAbsolutePath()); //$NON-NLS-1$
                if (!file.exists()) {
                    File dir = file.getParentFile();
                    // createNewFile runs only if the parent exists or mkdirs succeeds. Otherwise
                    // file is still assigned but not created, and cat retries the creation later.
                    if (dir.exists() || (dir.mkdirs())) {
                        file.createNewFile();
                    }
                }
                // 清除过期日志
                deleteExpiredLog();
            } else {
                LogUtil.log(TAG, Log.ERROR,
                        "initLogFile->can not start log service. because sdcard is not ready"); //$NON-NLS-1$
            }
        } catch (IOException e) {
            Log.w(TAG, "initLogFile->io exception: " + e.getMessage()); //$NON-NLS-1$
        }
    }

    /**
     * cat 方式获取log
     */
    void cat(String message) {
        // Retries opening when storage was unavailable earlier. If file is still null, the message
        // is dropped without a warning.
        if(file == null) {
            initLogFile();
        }

        if(file != null) {
            boolean exists = file.exists();
            // file is not exits,create it
            if (!exists) {
                // Recreates today's file if it was removed, for example by clearLog, since
                // existence is checked on every message.
                try {
                    file.createNewFile();
                } catch (IOException e) {
                    LogUtil.w(TAG, "cat->exception: " + e.getMessage()); //$NON-NLS-1$
                }
            }

            // Rechecks existence after createNewFile. A message is dropped only if the file still
            // does not exist.
            if (exists || file.exists()) {
                mLogCache.add(message);
                // 查看是否到达缓存最大数
                if (mLogCache.size() >= LOG_CACHE_SIZE) {
                    // With LOG_CACHE_SIZE at 20, the twentieth queued line makes the size 20,
                    // which triggers a flush and leaves the cache empty.
                    saveLogToDisk();
                }
            } else {
                LogUtil.w(TAG, "cat->log file not exists: " + file.getAbsolutePath()); //$NON-NLS-1$
            }
        }
    }

    /**
     * 记录并且马上写入到文件
     */
    void logAndSave(String log) {
        // Flushes every pending line together with this one. It skips the twenty-line threshold
        // and the file checks that cat makes.
        mLogCache.add(log);

        saveLogToDisk();
    }

    /**
     * 保存LOG到磁盘
     */
    void saveLogToDisk() {
        // ArrayList.clone gives a shallow copy, so the queued writer owns its own list while
        // mLogCache is cleared at once for new lines. If save finds no file, the copy is discarded
        // and those lines are lost.
        List<String> cacheClone = (List<String>) mLogCache.clone();
        save(cacheClone);
        mLogCache.clear();
    }

    /**
     * 保存log日志
     *
     * @param logCache 缓存到内存中的log记录
     */
    private synchronized File save(final List<String> logCache) {
        LogUtil.d(TAG, "save->try to save log, cache size = %d", logCache.size()); //$NON-NLS-1$
        // Returns null without queuing any work when no file has been opened.
        if (file == null) {
            return file;
        }

        saveExecutor.execute(new Runnable() {
            @Override
            public void run() {
                BufferedWriter writer = null;
                try {
                    // Append mode keeps earlier batches of the day, and the file is opened and
                    // closed once per batch.
                    writer = new BufferedWriter(new FileWriter(file, true), 1024);
                    for (String log : logCache) {
                        writer.write(log);
                        writer.newLine();
                    }
                    LogUtil.d(TAG, "save->write log to file successful, count = %d", logCache.size()); //$NON-NLS-1$
                } catch (IOException e) {
                    Log.e("alogcat", "error saving log", e); //$NON-NLS-1$
                } finally {
                    // The batch list is emptied whether or not the write succeeded. It is the
                    // clone, so mLogCache is not touched here.
                    logCache.clear();
                    if (writer != null) {
                        try {
                            writer.close();
                        } catch (IOException e) {
                            Log.e("alogcat", "error closing log", e); //$NON-NLS-1$
                        }
                    }
                }
            }
        });
        return file;
    }

    @Override
    public void onDestroy() {
        LogUtil.d(TAG, "onDestroy"); //$NON-NLS-1$
        super.onDestroy();
    }

    /**
     * Null until onCreate has run initLogHandler.
     */
    public Handler getLogcatHandler() {
        return mLogHandler;
    }

    /**
     * 清除本地log
     */
    public void clearLog() {
        // Deletes every entry in the log directory, including today's file. listFiles returns null
        // when the directory is missing, so nothing happens then.
        if (logDirPath != null) {
            File[] files = listFiles(ConsLog.getLogDirectoryPath());
            LogUtil.log(TAG, Log.INFO, "clearLog->clear log on the disk"); //$NON-NLS-1$
            if (files != null && files.length > 0) {
                for (File file : files) {
                    try {
                        file.delete();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * 删除过期log日志
     */
    private void deleteExpiredLog() {
        if (logDirPath != null) {
            // Each entry's date is taken from its name. Names that do not parse are kept, because
            // canDeleteSDLog returns false for them.
            File[] allFiles = logDirPath.listFiles();
            if (allFiles == null || allFiles.length <= 0) {
                LogUtil.d(TAG, "deleteExpiredLog->there is no logfile in path %s", logDirPath.getAbsolutePath()); //$NON-NLS-1$
                return;
            }
            for (File logFile : allFiles) {
                String fileName = logFile.getName();
                String createDateInfo = getFileNameWithoutExtension(fileName);

                if(canDeleteSDLog(createDateInfo)) {
                    //删除该文件
                    logFile.delete();
                    Log.d(TAG, "delete expired log success,the log path is:" + logFile.getAbsolutePath());
                }
            }
        }
    }

    /**
     * 去掉文件的前缀和扩展名
     */
    private String getFileNameWithoutExtension(String fileName) {
        String newfileName = fileName;
        // For OubiSdkLog_X.log the result is X. Without the prefix the start index stays -1, and
        // without a dot the end is -1; either way substring throws, the error is logged and the
        // full name is returned.
        int index = fileName.indexOf("OubiSdkLog_");
        if (index >= 0) {
            index = index + "OubiSdkLog_".length();
        }
        try {
            newfileName = fileName.substring(index, fileName.indexOf("."));
        } catch (Exception e) {
            LogUtil.e(TAG, "=== 删除文件扩展名时数组越界 ===", e);
        }
        return newfileName;
    }

    /**
     * 判断文件是否需要删除
     * @param createDateStr 文件名中的日期
     */
    public boolean canDeleteSDLog(String createDateStr){

        //得到System的日历
        Calendar calendar = Calendar.getInstance();
        //把当前时间减去7天
        calendar.add(Calendar.DAY_OF_MONTH, -LOG_SAVE_DAYS);
        // The cutoff is now minus seven calendar days, time of day kept, so a file stamped eight
        // days ago falls before it and is deleted, while one stamped six days ago is kept.
        Date expiredDate = calendar.getTime();
        //解析该文件的时间
        Date createDate = DateUtil.parseDate(createDateStr, 2);

        // A null parse result, for example from an unrelated file name, means the file is kept.
        if(createDate != null) {
            //判断该文件的生成时间是否小于7天之前
            return createDate.before(expiredDate);
        } else {
            return false;
        }

    }


    public static File[] listFiles(String path) {
        return listFiles(path, null);
    }

    /**
     * Returns null when the path does not exist, otherwise the result of File.listFiles, which can
     * itself be null.
     */
    public static File[] listFiles(String path, FilenameFilter filter) {
        File dir = new File(path);
        if (!dir.exists())
            return null;

        if (filter != null) {
            return dir.listFiles(filter);
        }
        return dir.listFiles();
    }


}
