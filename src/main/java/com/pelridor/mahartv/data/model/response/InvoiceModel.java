/*
 * Gson-mapped reply holding one order id string.
 */
package com.pelridor.mahartv.data.model.response;

import com.google.gson.annotations.SerializedName;

public class InvoiceModel {
@SerializedName("order_id")
public String order_id;
}
