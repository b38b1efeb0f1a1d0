/*
 * Checks that SyncMessageHub.convert turns an EmSyncMessage into a QfMessage by mapping its type,
 * chat type, direction, group name and sender nickname, and that ChatCache holds the converted
 * messages per conversation. ChatCache.INSTANCE and GroupNameCache.INSTANCE are shared singletons,
 * so the @After hook empties them after each test. Without that, one test's messages or group
 * names would leak into the next. The first test sets each converted message's conversation before
 * saving it, then reads it back by that same key.
 */
package com.pelmevex.app89296;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.pelmevex.app89296.qfim.entity.EmSyncMessage;
import com.pelmevex.app89296.qfim.sync.GroupNameCache;
import com.pelmevex.app89296.qfim.sync.SyncMessageHub;
import com.qianfan.qfim.db.dbhelper.model.im.QfMessage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

import im.cache.ChatCache;

/**
 * Messages synced from the old chat history become the app's messages, and the chat cache keeps them per conversation.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatSyncTest {

    /**
     * Runs after every test. It sets the group names back to null so the g88 mapping from the
     * first test cannot affect a later conversion.
     */
    @After
    public void clearCache() {
        ChatCache.INSTANCE.clearMessages();
        GroupNameCache.INSTANCE.setGroupNames(null);
    }

    /**
     * Builds a sync record sent from 5001 to g88. Its ext carries a "from" nickname, which the
     * converter is expected to copy into the from_nickname ext.
     */
    private static EmSyncMessage synced(String id, int msgType, String type, JSONObject body, int direction, long time) {
        EmSyncMessage message = new EmSyncMessage();
        message.setMsgId(id);
        message.setMsgType(msgType);
        message.setType(type);
        message.setBody(body);
        message.setMsgDirection(direction);
        message.setMsgTime(time);
        message.setFrom("5001");
        message.setTo("g88");
        JSONObject ext = new JSONObject();
        ext.put("from", "老张");
        ext.put("fromid", "5001");
        message.setExt(ext);
        return message;
    }

    @Test
    public void syncedMessagesBecomeChatMessagesInTheCache() {
        JSONObject text = new JSONObject();
        text.put("msg", "周六见");
        JSONObject voice = new JSONObject();
        voice.put("url", "https://voice.example/a.amr");
        voice.put("length", 7);
        // Maps group id g88 to a display name, so the group message's converted "to" is expected
        // to be this name rather than the id.
        GroupNameCache.INSTANCE.setGroupNames(Collections.singletonMap("g88", "爬山群"));

        // The direction is flipped: msgType 0 with direction 1 is expected to give chat type 1 and
        // direct 0, while msgType 1 with direction 0 gives chat type 2 and direct 1. Likewise
        // "txt" maps to type 1 and "audio" to type 3.
        QfMessage received = SyncMessageHub.INSTANCE.convert(synced("s1", 0, "txt", text, 1, 1_700_000_000_000L));
        QfMessage groupVoice = SyncMessageHub.INSTANCE.convert(synced("s2", 1, "audio", voice, 0, 1_700_000_060_000L));

        assertEquals(1, received.getType());
        assertEquals("周六见", received.getContent());
        assertEquals(1, received.getChat_type());
        assertEquals(0, received.getDirect());
        assertEquals("老张", received.getStringExt("from_nickname"));
        assertEquals(3, groupVoice.getType());
        assertEquals(2, groupVoice.getChat_type());
        assertEquals(1, groupVoice.getDirect());
        assertEquals("爬山群", groupVoice.getTo());
        // The voice body is kept as JSON text in the content, so its length field can be found
        // there as a substring.
        assertTrue(groupVoice.getContent().contains("\"length\":7"));

        received.setConversation("5001");
        groupVoice.setConversation("g88");
        ChatCache.INSTANCE.saveMessage(received);
        ChatCache.INSTANCE.saveMessage(groupVoice);
        List<QfMessage> privateChat = ChatCache.INSTANCE.getRecentMessages("5001");
        assertEquals(1, privateChat.size());
        assertEquals("s1", privateChat.get(0).getId());
        assertEquals(1, ChatCache.INSTANCE.getMessageCount("g88"));
        assertTrue(ChatCache.INSTANCE.hasMessage("s2"));
    }

    @Test
    public void aMessageIdNotInTheCacheFindsNoMessage() {
        assertNull(ChatCache.INSTANCE.getMessage("not-stored"));
    }

    @Test
    public void aMessageNoConverterTakesIsDropped() {
        // A type string that no converter handles makes convert return null instead of throwing.
        assertNull(SyncMessageHub.INSTANCE.convert(synced("s3", 0, "unknown-kind", new JSONObject(), 1, 1L)));
    }
}
