/*
 * Builds the purchase message text for a BuyingModel, choosing the package or the content id by
 * purchase type.
 */
package com.pelridor.mahartv.utils;

import android.content.Context;
import android.util.Log;

public class MessageUtils {
    private Context mContext;
    private String TAG = "MessageUtils";
    public MessageUtils(Context context){
        this.mContext = context;
    }
    public String getMessage(BuyingModel model){
        Log.i(TAG,"Purchase Type "+model.getPurchaseType());
        String message = "";
        // Switching on a null purchase type throws a NullPointerException, and an unknown type
        // yields Default; for example streaming with transaction T1 and content 42 gives Buy
        // T1-42.
        switch (model.getPurchaseType()){
            case "download":
                message = "Buy "+model.getTransactionId()+"-"+model.getContentId();
                break;
            case "streaming":
                message = "Buy "+model.getTransactionId()+"-"+model.getContentId();
                break;
            // Package purchases use the package id in place of the content id.
            case "package":
                message = "Buy "+model.getTransactionId()+"-"+model.getPackageId();
                break;
            default:
                message = "Default";

        }


        return message;
    }




    /**
     * Inner rather than static, so it is created through a MessageUtils instance, as in utils.new
     * BuyingModel(...).
     */
    public class BuyingModel{
        String purchaseType;
        String packageId;
        String contentId;
        String transactionId;
        String phoneNo;

        public BuyingModel(String purchaseType,String packageId,String contentId,String transactionId,String phoneNo){
            this.purchaseType = purchaseType;
            this.packageId = packageId;
            this.contentId = contentId;
            this.transactionId = transactionId;
            this.phoneNo = phoneNo;
        }

        public String getPurchaseType() {
            return purchaseType;
        }

        public String getPackageId() {
            return packageId;
        }

        public String getContentId() {
            return contentId;
        }

        public String getTransactionId() {
            return transactionId;
        }

        public String getPhoneNo() {
            return phoneNo;
        }
    }
}
