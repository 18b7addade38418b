/*
 * Describes one purchasable package, either read by Gson from JSON or built by the constructor,
 * with a getter and setter for every field. Each field carries @Expose, so it stays in when Gson
 * is set to skip fields lacking that annotation. The class has no no-argument constructor, so Gson
 * allocates instances without running the constructor and sets fields straight from matching keys.
 * Keys absent from the JSON leave 0 for int fields and null for strings.
 */
package com.pelridor.mahartv.data.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PackageModel implements Serializable {
    @Expose
    @SerializedName("id")
    private int id;
    @Expose
    @SerializedName("name_en")
    private String nameEn;
    @Expose
    @SerializedName("name_mm")
    private String nameMm;
    @Expose
    @SerializedName("price")
    private int price;
    /**
     * days is held as text, unlike the int price and sequence, so callers must parse it before
     * doing arithmetic.
     */
    @Expose
    @SerializedName("days")
    private String days;
    @Expose
    @SerializedName("type")
    private String type;
    @Expose
    @SerializedName("keyword")
    private String keyword;
    @Expose
    @SerializedName("sequence")
    private int sequence;
    @Expose
    @SerializedName("detail_en")
    private String detailEn;
    @Expose
    @SerializedName("detail_my")
    private String detailMy;
    @Expose
    @SerializedName("terms_en")
    private String termsEn;
    @Expose
    @SerializedName("terms_my")
    private String termsMy;

    /**
     * localStatus and intlStatus are plain ints; nothing here limits their values.
     */
    @Expose
    @SerializedName("local_status")
    private int localStatus;
    @Expose
    @SerializedName("intl_status")
    private int intlStatus;

    @Expose
    @SerializedName("created_at")
    private String createdAt;
    @Expose
    @SerializedName("updated_at")
    private String updatedAt;

    /**
     * The getters and setters below read and write fields directly, with no checks.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNameEn() {
        return nameEn;
    }

    public String getNameMm() {
        return nameMm;
    }

    public void setNameMm(String nameMm) {
        this.nameMm = nameMm;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getDays() {
        return days;
    }

    public void setDays(String days) {
        this.days = days;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public int getSequence() {
        return sequence;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public String getDetailEn() {
        return detailEn;
    }

    public void setDetailEn(String detailEn) {
        this.detailEn = detailEn;
    }

    public String getDetailMy() {
        return detailMy;
    }

    public void setDetailMy(String detailMy) {
        this.detailMy = detailMy;
    }

    public String getTermsEn() {
        return termsEn;
    }

    public void setTermsEn(String termsEn) {
        this.termsEn = termsEn;
    }

    public String getTermsMy() {
        return termsMy;
    }

    public void setTermsMy(String termsMy) {
        this.termsMy = termsMy;
    }

    public int getLocalStatus() {
        return localStatus;
    }

    public void setLocalStatus(int localStatus) {
        this.localStatus = localStatus;
    }

    public int getIntlStatus() {
        return intlStatus;
    }

    public void setIntlStatus(int intlStatus) {
        this.intlStatus = intlStatus;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    /**
     * Sets fourteen fields one to one from its parameters; createdAt and updatedAt are not among
     * them and stay null until set.
     */
    public PackageModel(int id, String nameEn, String nameMm, int price, String days, String type, String keyword, int sequence, String detailEn, String detailMy, String termsEn, String termsMy, int localStatus, int intlStatus) {
        this.id = id;
        this.nameEn = nameEn;
        this.nameMm = nameMm;
        this.price = price;
        this.days = days;
        this.type = type;
        this.keyword = keyword;
        this.sequence = sequence;
        this.detailEn = detailEn;
        this.detailMy = detailMy;
        this.termsEn = termsEn;
        this.termsMy = termsMy;
        this.localStatus = localStatus;
        this.intlStatus = intlStatus;
    }

    /**
     * Lists every field except id, so two packages that differ only in id print the same.
     */
    @Override
    public String toString() {
        return "PackageModel{" +
                "nameEn='" + nameEn + '\'' +
                ", nameMm='" + nameMm + '\'' +
                ", price=" + price +
                ", days='" + days + '\'' +
                ", type='" + type + '\'' +
                ", keyword='" + keyword + '\'' +
                ", sequence=" + sequence +
                ", detailEn='" + detailEn + '\'' +
                ", detailMy='" + detailMy + '\'' +
                ", termsEn='" + termsEn + '\'' +
                ", termsMy='" + termsMy + '\'' +
                ", localStatus=" + localStatus +
                ", intlStatus=" + intlStatus +
                ", createdAt='" + createdAt + '\'' +
                ", updatedAt='" + updatedAt + '\'' +
                '}';
    }

    /**
     * Setter for nameEn, kept apart from getNameEn; it assigns with no check, so a null argument
     * is stored as is.
     */
    public void setNameEn(String nameEn) {
        this.nameEn = nameEn;
    }
}
