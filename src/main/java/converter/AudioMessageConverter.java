/*
 * Maps a synced message of type audio to a QfMessage: toQfMessage fills the shared fields, then
 * the content becomes a new JSON holding the body's url and length.
 */
package converter;

import com.alibaba.fastjson.JSONObject;
import com.pelmevex.app89296.qfim.entity.EmSyncMessage;
import com.pelmevex.app89296.qfim.sync.SyncMessageConverter;
import com.qianfan.qfim.db.dbhelper.model.im.QfMessage;

/**
 * Turns a synced voice message into a QfMessage whose content holds the clip's address and length.
 */
public class AudioMessageConverter extends SyncMessageConverter {

    @Override
    public boolean accepts(EmSyncMessage emMessage) {
        return "audio".equals(emMessage.getType());
    }

    @Override
    public QfMessage convert(EmSyncMessage emMessage) {
        QfMessage message = toQfMessage(emMessage);
        JSONObject body = emMessage.getBody();
        JSONObject content = new JSONObject();
        content.put("url", body.getString("url"));
        // getIntValue gives 0 when length is absent, so a missing length becomes 0 rather than
        // null.
        content.put("length", body.getIntValue("length"));
        message.setContent(content.toJSONString());
        return message;
    }
}
