/*
 * Reads a text file from the app's assets into one string, appending each line without its line
 * break, so a file with lines "a" and "b" yields "ab".
 */
package com.zallero.insurance.utils;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class AssetTextReader {
    /**
     * 读取文本文件
     *
     * @param fileName 文件路径 （名称包含后缀）
     */
    public String readAssetText(Context activity, String fileName) {
        StringBuilder sb = new StringBuilder();
        AssetManager am = activity.getAssets();
        try (BufferedReader bf = new BufferedReader(new InputStreamReader(am.open(fileName)))) {
            String line = null;
            while ((line = bf.readLine()) != null) {
                sb.append(line);
            }
        } catch (IOException e) {
            // On a failed open or read, the trace is printed and whatever was gathered so far is
            // returned, which is empty if open failed.
            e.printStackTrace();
        }

        return sb.toString();
    }
}
