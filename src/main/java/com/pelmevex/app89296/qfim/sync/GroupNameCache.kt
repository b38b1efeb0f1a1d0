/*
 * Holds an optional in-memory id-to-name map, and lookups return an empty string when the map is
 * unset or has no entry.
 */
package com.pelmevex.app89296.qfim.sync

object GroupNameCache {
    var groupNames: Map<String, String>? = null

    fun getGroupName(emGroupId: String): String {
        return if (groupNames != null && groupNames!!.containsKey(emGroupId)) {
            groupNames!![emGroupId]!!
        } else {
            ""
        }
    }
}
