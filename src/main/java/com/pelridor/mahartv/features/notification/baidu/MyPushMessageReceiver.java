/*
 * Declares an empty class with no fields or methods.
 */
package com.pelridor.mahartv.features.notification.baidu;

public class MyPushMessageReceiver {
}
