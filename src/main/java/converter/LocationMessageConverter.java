/*
 * Maps a synced message of type loc to a QfMessage whose content is a new JSON: the body's addr is
 * stored under address, and lat and lng are copied as numbers.
 */
package converter;

import com.alibaba.fastjson.JSONObject;
import com.pelmevex.app89296.qfim.entity.EmSyncMessage;
import com.pelmevex.app89296.qfim.sync.SyncMessageConverter;
import com.qianfan.qfim.db.dbhelper.model.im.QfMessage;

/**
 * Turns a synced location message into a QfMessage whose content holds the address and coordinates.
 */
public class LocationMessageConverter extends SyncMessageConverter {

    @Override
    public boolean accepts(EmSyncMessage emMessage) {
        return "loc".equals(emMessage.getType());
    }

    @Override
    public QfMessage convert(EmSyncMessage emMessage) {
        QfMessage message = toQfMessage(emMessage);
        JSONObject body = emMessage.getBody();
        JSONObject content = new JSONObject();
        content.put("address", body.getString("addr"));
        // getDoubleValue gives 0 for a missing coordinate, so an absent lat or lng becomes 0, not
        // null.
        content.put("lat", body.getDoubleValue("lat"));
        content.put("lng", body.getDoubleValue("lng"));
        message.setContent(content.toJSONString());
        return message;
    }
}
