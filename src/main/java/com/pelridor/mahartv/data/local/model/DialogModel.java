/*
 * Plain holder for a dialog's title, message and two button labels, all set once by the
 * constructor.
 */
package com.pelridor.mahartv.data.local.model;

public class DialogModel {

    public String title, message, okBtn, cancelBtn;


    public DialogModel(String title, String message, String okBtn, String cancelBtn) {
        this.title = title;
        this.message = message;
        this.okBtn = okBtn;
        this.cancelBtn = cancelBtn;
    }
}
