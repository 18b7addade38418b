/*
 * Stores byte arrays as files named key plus .cache in the app's private files directory and reads
 * them back whole; failures print a stack trace instead of throwing.
 */
package com.pelridor.mahartv.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class MHCache {
    Context context;

    public MHCache(Context context){
        this.context = context;
    }
    protected File getCacheFile(String key){
        return new File(context.getFilesDir(),key + ".cache");
    }

    /**
     * Overwrites any existing file for the key.
     */
    public void write(String key,byte[] data){
        File cacheFile = getCacheFile(key);
        try {
            FileOutputStream fos = new FileOutputStream(cacheFile);
            try {
                fos.write(data);
            } finally {
                fos.close();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public String readAsString(String key){
        byte[] data = read(key);
        // Missing or unreadable data yields an empty string, and bytes decode with the platform
        // default charset.
        return data != null ? new String(data) : "";
    }

    /**
     * A key with no file yields null after the FileNotFoundException is printed.
     */
    public byte[] read(String key){
        File cacheFile = getCacheFile(key);
        try {
            FileInputStream fis = new FileInputStream(cacheFile);
            try {
                byte[] content = new byte[(int) cacheFile.length()];
                fis.read(content);
                return content;
            } finally {
                fis.close();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
}
