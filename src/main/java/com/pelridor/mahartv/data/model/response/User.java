/*
 * A plain key and value string pair, set by the constructor.
 */
package com.pelridor.mahartv.data.model.response;

public class User {
    public User(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String key;
    public String value;
}
