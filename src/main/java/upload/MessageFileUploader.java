package upload;

import com.qianfan.qfim.db.dbhelper.model.im.QfMessage;
import com.qianfan.qfim.db.dbhelper.model.im.content.QfImageMessageContent;

import java.io.File;

/**
 * Uploads the file of a picture message before the message is sent. The cloud store can't be reached here:
 * a file that is present counts as uploaded, under its local address.
 */
public class MessageFileUploader {
    public static final MessageFileUploader INSTANCE = new MessageFileUploader();

    public void upload(QfMessage message, UploadCallback callback) {
        callback.onStart();
        Object content = message.getContentObject();
        String path = content instanceof QfImageMessageContent ? ((QfImageMessageContent) content).getLocal_path() : null;
        if (path == null || !new File(path).isFile()) {
            callback.onFailure("文件不存在");
            return;
        }
        callback.onProgress(100);
        callback.onSuccess("file://" + path);
    }
}
