package im.cache;

import com.qianfan.qfim.db.dbhelper.model.im.QfMessage;

import java.util.Comparator;

/**
 * Orders messages by send time, oldest first, as a chat shows them.
 */
public class SendTimeComparator implements Comparator<QfMessage> {
    @Override
    public int compare(QfMessage o1, QfMessage o2) {
        return Long.compare(o1.getSend_time(), o2.getSend_time());
    }
}
