// Stand-in for the Aria demo module's FileUtils (com.example.aria_jiandan.util.FileUtils), not published anywhere.
package com.example.aria_jiandan.util;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FileUtils {
    /** Names of the files and folders in dirPath, or null when it is not a readable folder. */
    public static List getFilesAllName(String dirPath) {
        String[] names = new File(dirPath).list();
        return names == null ? null : new ArrayList<>(Arrays.asList(names));
    }
}
