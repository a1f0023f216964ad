// Stand-in for the com.krishna.fileloader library's FileLoader (not served here): downloads with OkHttp into the app's files dir.
package com.krishna.fileloader;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.krishna.fileloader.listener.FileRequestListener;
import com.krishna.fileloader.pojo.FileResponse;
import com.krishna.fileloader.request.FileLoadRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Loads a file from a URL into a folder under the app's files dir on a background thread and
 * reports the File (or the error) on the main thread. A file already there is reused unless
 * forceLoadFromNetwork.
 */
public class FileLoader {
    private static final OkHttpClient client = new OkHttpClient();
    private final Context context;
    private String url;
    private boolean forceLoadFromNetwork;
    private String directoryName = "";

    private FileLoader(Context context) {
        this.context = context.getApplicationContext();
    }

    public static FileLoader with(Context context) {
        return new FileLoader(context);
    }

    public FileLoader load(String url, boolean forceLoadFromNetwork) {
        this.url = url;
        this.forceLoadFromNetwork = forceLoadFromNetwork;
        return this;
    }

    /** The folder under the files dir; every directory type lands in the app's own files dir. */
    public FileLoader fromDirectory(String directoryName, int directoryType) {
        this.directoryName = directoryName;
        return this;
    }

    public void asFile(FileRequestListener<File> listener) {
        FileLoadRequest request = new FileLoadRequest(url);
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                File dir = new File(context.getFilesDir(), directoryName);
                String name = Uri.parse(url).getLastPathSegment();
                File file = new File(dir, name == null || name.isEmpty() ? "download" : name);
                if (forceLoadFromNetwork || !file.exists()) {
                    dir.mkdirs();
                    try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
                        if (!response.isSuccessful())
                            throw new IOException("HTTP " + response.code() + " for " + url);
                        try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                            in.transferTo(out);
                        }
                    }
                }
                main.post(() -> listener.onLoad(request, new FileResponse<>(file)));
            } catch (Exception e) {
                main.post(() -> listener.onError(request, e));
            }
        }).start();
    }
}
