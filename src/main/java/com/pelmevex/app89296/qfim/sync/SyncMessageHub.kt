/*
 * Keeps an ordered list of converters and runs every one whose accepts returns true. It returns
 * the last result, or null when none accepts. Position in the list therefore decides precedence,
 * and later entries win.
 */
package com.pelmevex.app89296.qfim.sync

import com.pelmevex.app89296.qfim.entity.EmSyncMessage
import com.qianfan.qfim.db.dbhelper.model.im.QfMessage
import converter.AudioMessageConverter
import converter.CmdMessageConverter
import converter.CustomMessageConverter
import converter.LocationMessageConverter
import converter.SyncHelper
import converter.VideoMessageConverter

object SyncMessageHub {
    var converters: MutableList<SyncMessageConverter> = mutableListOf()
    var syncHelper: SyncHelper = SyncHelper()

    // the last converter that accepts the message wins
    fun convert(emMessage: EmSyncMessage): QfMessage? {
        var qfMessage: QfMessage? = null
        for (converter in converters) {
            if (converter.accepts(emMessage)) {
                qfMessage = converter.convert(emMessage)
            }
        }
        return qfMessage
    }

    /**
     * Runs once on first use of the object, registering six converters; this order decides the
     * winner when several accept, with SyncHelper checked last.
     */
    init {
        converters.add(CmdMessageConverter())
        converters.add(CustomMessageConverter())
        converters.add(AudioMessageConverter())
        converters.add(VideoMessageConverter())
        converters.add(LocationMessageConverter())
        converters.add(SyncHelper())
    }

}
