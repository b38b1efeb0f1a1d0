package converter;

import com.alibaba.fastjson.JSONObject;
import com.pelmevex.app89296.qfim.entity.EmSyncMessage;
import com.pelmevex.app89296.qfim.sync.SyncMessageConverter;
import com.qianfan.qfim.db.dbhelper.model.im.QfMessage;

/**
 * Turns a synced custom message (type custom) into a QfMessage whose content is the custom body's JSON.
 */
public class CustomMessageConverter extends SyncMessageConverter {

    @Override
    public boolean accepts(EmSyncMessage emMessage) {
        return "custom".equals(emMessage.getType());
    }

    @Override
    public QfMessage convert(EmSyncMessage emMessage) {
        QfMessage message = toQfMessage(emMessage);
        JSONObject body = emMessage.getBody();
        message.setContent(body.toJSONString());
        return message;
    }
}
