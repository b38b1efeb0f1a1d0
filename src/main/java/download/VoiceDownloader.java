/*
 * Resolves a voice message's clip. A file at its local path is returned at once; otherwise
 * DownloadManager downloads the clip's url to BASE_PATH/voice/<id>.amr.
 */
package download;

import com.pelmevex.app89296.callback.AppPaths;
import com.qianfan.qfim.db.dbhelper.model.im.QfMessage;
import com.qianfan.qfim.db.dbhelper.model.im.content.QfVoiceMessageContent;

import java.io.File;

/**
 * Fetches a voice message's clip into the app's voice folder; a clip already there is handed over at once.
 */
public class VoiceDownloader {
    public static final VoiceDownloader INSTANCE = new VoiceDownloader();

    public void download(QfMessage message, DownloadCallback callback) {
        // The message must carry voice content, or this cast throws.
        QfVoiceMessageContent content = (QfVoiceMessageContent) message.getContentObject();
        File local = new File(content.getLocal_path());
        if (local.isFile()) {
            // Here the callback runs on the caller's thread rather than being posted. An empty url
            // fails without onStart.
            callback.onStart();
            callback.onSuccess(local.getPath());
            return;
        }
        if (content.getUrl().isEmpty()) {
            callback.onFailure("no clip");
            return;
        }
        DownloadManager.INSTANCE.download(content.getUrl(), AppPaths.BASE_PATH + "voice/" + message.getId() + ".amr", callback);
    }
}
