/*
 * Accepts three synced types and converts each with toQfMessage. Text keeps whatever content
 * toQfMessage set, while pictures and files get a new JSON content of url plus an optional width
 * and height.
 */
package converter;

import com.alibaba.fastjson.JSONObject;
import com.pelmevex.app89296.qfim.entity.EmSyncMessage;
import com.pelmevex.app89296.qfim.sync.SyncMessageConverter;
import com.qianfan.qfim.db.dbhelper.model.im.QfMessage;

/**
 * Turns the plain synced messages (text, picture, file) into QfMessages; pictures keep their address and size.
 */
public class SyncHelper extends SyncMessageConverter {

    @Override
    public boolean accepts(EmSyncMessage emMessage) {
        return "txt".equals(emMessage.getType()) || "img".equals(emMessage.getType()) || "file".equals(emMessage.getType());
    }

    @Override
    public QfMessage convert(EmSyncMessage emMessage) {
        QfMessage message = toQfMessage(emMessage);
        JSONObject body = emMessage.getBody();
        // Text messages skip this block, so their content stays as toQfMessage produced it.
        if (!"txt".equals(emMessage.getType())) {
            JSONObject content = new JSONObject();
            content.put("url", body.getString("url"));
            JSONObject size = body.getJSONObject("size");
            // With no size object the content holds only url; a size with a missing field gives 0
            // for that field.
            if (size != null) {
                content.put("width", size.getIntValue("width"));
                content.put("height", size.getIntValue("height"));
            }
            message.setContent(content.toJSONString());
        }
        return message;
    }
}
