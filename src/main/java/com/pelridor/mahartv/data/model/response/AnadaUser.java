package com.pelridor.mahartv.data.model.response;

import com.google.gson.annotations.SerializedName;

/**
 * The anada_msisdn reply. anadaNetwork is "yes" on the Anada network; the key "message" fills
 * messageEn, as in MptNetwork.
 */
public class AnadaUser {

    @SerializedName("anada_network")
    private String anadaNetwork;

    @SerializedName("message")
    private String messageEn;

    @SerializedName("message_mm")
    private String messageMm;

    public String getAnadaNetwork() {
        return anadaNetwork;
    }

    public String getMessageEn() {
        return messageEn;
    }

    public String getMessageMm() {
        return messageMm;
    }
}
