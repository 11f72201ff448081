/*
 * Writes one CacheObject to a file and reads it back using Java object serialization. Both methods
 * swallow I/O and class errors after printing the stack trace, and report failure instead: false
 * from the write, null from the read. Both close the object stream first and then the file stream.
 */
package com.alvovik.zhangshangxian.cache;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OptionalDataException;
import java.io.StreamCorruptedException;

public class FileCacheHelper {
	private static final String TAG = FileCacheHelper.class.getSimpleName();

    public static boolean saveCacheObject(File file, CacheObject obj) {
        if(file == null || obj == null)
            return false;
        FileOutputStream fos = null;
        ObjectOutputStream oos = null;
        try {
            // Opening the output stream creates the file or truncates an existing one.
            fos = new FileOutputStream(file);
            oos = new ObjectOutputStream(fos);
            // The wrapped value is serialized too, so it must be Serializable; otherwise the
            // IOException thrown here makes the method return false.
            oos.writeObject(obj);
            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closing the object stream also closes the file stream beneath it, and the second
            // close below then has no effect.
            if(oos != null) {
                try {
                    oos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if(fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

    public static CacheObject readCacheObject(File file) {
        if(file == null)
            return null;
        FileInputStream fis = null;
        ObjectInputStream ois = null;
        CacheObject obj = null;
        try {
            fis = new FileInputStream(file);
            ois = new ObjectInputStream(fis);
            // If any exception caught below is thrown, obj stays null and the caller sees a cache
            // miss.
            obj = (CacheObject) ois.readObject();
        } catch (StreamCorruptedException e) {
            e.printStackTrace();
        } catch (OptionalDataException e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } finally {
            if(ois != null) {
                try {
                    ois.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if(fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return obj;
    }

}
