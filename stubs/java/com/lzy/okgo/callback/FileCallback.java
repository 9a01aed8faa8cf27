// Stand-in for OkGo 3 FileCallback: saves the response body as destFileDir/destFileName, reporting
// the share written through downloadProgress on the main thread, and hands over the file.
package com.lzy.okgo.callback;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

public abstract class FileCallback extends AbsCallback<File> {
    private static final long REFRESH_MS = 300;
    private final String destFileDir;
    private final String destFileName;

    public FileCallback(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    @Override
    public File convertResponse(okhttp3.Response response) throws Throwable {
        File dir = new File(destFileDir);
        dir.mkdirs();
        // The name and folder are used as given, whereas OkGo falls back to a default folder, and
        // to a name taken from the response headers or URL, when these are empty.
        File file = new File(dir, destFileName);
        file.delete();
        try (ResponseBody body = response.body()) {
            if (body == null) {
                return null;
            }
            long total = body.contentLength();
            long written = 0;
            long lastReport = 0;
            byte[] buffer = new byte[8192];
            try (InputStream in = body.byteStream();
                 OutputStream out = new FileOutputStream(file)) {
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    written += n;
                    long now = System.currentTimeMillis();
                    if (now - lastReport >= REFRESH_MS || written == total) {
                        lastReport = now;
                        Progress progress = new Progress(total > 0 ? (float) written / total : 0);
                        OkGo.getInstance().runOnUiThread(() -> downloadProgress(progress));
                    }
                }
            }
        }
        return file;
    }
}
