// Stand-in for the bokecc VOD demo module's download manager (com.bokecc.vod.download.DownloadController), not available from
// any registry: no video server, so a download completes at once: it writes a small file at the download path, joins
// downloadedList (kept through ObjectBox) and tells the observers.
package com.bokecc.vod.download;

import android.util.Log;

import com.bokecc.vod.data.DownloadInfo;
import com.bokecc.vod.data.ObjectBox;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class DownloadController {
    /** The same list object for the whole run: the app keeps references to it. */
    public static final List<DownloadWrapper> downloadedList = new ArrayList<>();
    private static final List<Observer> observers = new ArrayList<>();

    public interface Observer {
        void update();
    }

    public static void init(String userId) {
        downloadedList.clear();
        for (DownloadInfo info : ObjectBox.load()) downloadedList.add(new DownloadWrapper(info));
    }

    public static void insertDownloadInfo(DownloadInfo info) {
        File file = new File(info.getDownloadPath());
        if (file.getParentFile() != null) file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(("video " + info.getVideoId() + " " + info.getTitle()).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            Log.e("DownloadController", "insertDownloadInfo", e);
        }
        info.setEnd(file.length());
        downloadedList.add(new DownloadWrapper(info));
        save(null);
        notifyObservers();
    }

    /** Drops the wrapper from the stored list; the caller removes it from downloadedList itself (through its iterator). */
    public static void deleteDownloadedWapper(DownloadWrapper wrapper) {
        save(wrapper);
    }

    public static void deleteDownloadedInfo(int index) {
        downloadedList.remove(index);
        save(null);
        notifyObservers();
    }

    private static void save(DownloadWrapper without) {
        List<DownloadInfo> infos = new ArrayList<>();
        for (DownloadWrapper w : downloadedList) if (w != without) infos.add(w.getDownloadInfo());
        ObjectBox.save(infos);
    }

    public static synchronized void attach(Observer o) {
        if (!observers.contains(o)) observers.add(o);
    }

    public static synchronized void detach(Observer o) {
        observers.remove(o);
    }

    private static synchronized void notifyObservers() {
        for (Observer o : new ArrayList<>(observers)) o.update();
    }
}
