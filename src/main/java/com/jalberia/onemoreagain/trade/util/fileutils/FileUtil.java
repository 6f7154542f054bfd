/*
 * Tells whether a file or directory exists at a path; a null path reports false.
 */
package com.jalberia.onemoreagain.trade.util.fileutils;

import java.io.File;

/**
 * 文件工具
 */
public class FileUtil {

    /**
     * 路径上的文件是否存在
     */
    public static boolean exists(String path) {
        return path != null && new File(path).exists();
    }
}
