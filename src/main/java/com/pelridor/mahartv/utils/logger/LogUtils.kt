/*
 * Compares two Gson JSON objects key by key, counting the keys that match at the same position in
 * both.
 */
package com.pelridor.mahartv.utils.logger

import com.google.gson.JsonObject

object LogUtils {

    /**
     * Every key of first is checked against every key of second. Only a pair at the same position,
     * with the same name and a structurally equal value, adds to temp.
     */
    fun isDuplicte(first: JsonObject, second: JsonObject): Boolean {

        var index1 = 0
        var temp = 0

        first.keySet().forEach { firstKey ->
            ++index1
            // index2 restarts for each key of first so that the positions line up.
            var index2 = 0
            second.keySet().forEach { secondKey ->
                ++index2

                if (index1 - 1 == index2 - 1 && firstKey.equals(secondKey)) {
                    if (first[firstKey] == second[secondKey]) {
                        ++temp
                    }
                }
            }
        }

        // compared against the index of the last key (0 when there are no keys)
        return maxOf(index1 - 1, 0) == temp
    }
}
