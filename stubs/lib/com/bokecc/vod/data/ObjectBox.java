// Stand-in for the bokecc VOD demo module's database (com.bokecc.vod.data.ObjectBox), not available from any registry: keeps
// the downloaded videos in a file in the app's files folder.
package com.bokecc.vod.data;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

public class ObjectBox {
    private static File store;

    public static void init(Context context) {
        store = new File(context.getFilesDir(), "downloaded.ser");
    }

    @SuppressWarnings("unchecked")
    public static List<DownloadInfo> load() {
        if (store == null || !store.exists()) return new ArrayList<>();
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(store))) {
            return (List<DownloadInfo>) in.readObject();
        } catch (Exception e) {
            Log.e("ObjectBox", "load", e);
            return new ArrayList<>();
        }
    }

    public static void save(List<DownloadInfo> infos) {
        if (store == null) return;
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(store))) {
            out.writeObject(new ArrayList<>(infos));
        } catch (Exception e) {
            Log.e("ObjectBox", "save", e);
        }
    }
}
