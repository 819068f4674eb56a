// Stand-in for OkGo's FileCallback (see com.lzy.okgo.OkGo): saves the answer as destDir/destName,
// reporting the share written through downloadProgress.
package com.lzy.okgo.callback;

import android.os.Handler;

import com.lzy.okgo.model.Progress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public abstract class FileCallback extends AbsCallback<File> {
    private final String destDir;
    private final String destName;

    public FileCallback(String destDir, String destName) {
        this.destDir = destDir;
        this.destName = destName;
    }

    public void downloadProgress(Progress progress) {
    }

    @Override
    public File convertResponse(okhttp3.Response response, Handler mainHandler) throws IOException {
        // There is no fallback for a null destDir or destName, whereas OkGo's FileCallback picks a
        // default folder and takes the name from the response.
        File dir = new File(destDir);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File file = new File(dir, destName);
        long total = response.body().contentLength();
        long done = 0;
        byte[] buffer = new byte[8192];
        try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
                done += n;
                Progress progress = new Progress();
                progress.fraction = total > 0 ? (float) done / total : 0f;
                // This posts after every read, where OkGo throttles progress updates.
                mainHandler.post(() -> downloadProgress(progress));
            }
        }
        Progress finished = new Progress();
        finished.fraction = 1f;
        mainHandler.post(() -> downloadProgress(finished));
        return file;
    }
}
