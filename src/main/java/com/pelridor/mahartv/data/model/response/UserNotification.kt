/*
 * Holds notification texts that Gson reads from JSON in three groups: free, coupon and mytel
 * users. Each group has a title and a body, both in _mm and _en variants. The coupon and mytel
 * groups also have keys ending in _1, which go into fields named as expiry texts.
 */
package com.pelridor.mahartv.data.model.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class UserNotification(

  @field:SerializedName("free_user_title_mm")
  @field:Expose
  var freeTitleMm: String? = null,

  @field:SerializedName("free_user_title_en")
  @field:Expose
  var freeTitleEn: String? = null,

  @field:SerializedName("free_mm")
  @field:Expose
  var freeMm: String? = null,

  @field:SerializedName("free_en")
  @field:Expose
  var freeEn: String? = null,

  @field:SerializedName("coupon_user_title_mm")
  @field:Expose
  var couponTitleMm: String? = null,

  @field:SerializedName("coupon_user_title_en")
  @field:Expose
  var couponTitleEn: String? = null,

  @field:SerializedName("coupon_mm")
  @field:Expose
  var couponMm: String? = null,

  @field:SerializedName("coupon_en")
  @field:Expose
  var couponEn: String? = null,

  @field:SerializedName("coupon_mm_1")
  @field:Expose
  var couponExpireMm: String? = null,

  @field:SerializedName("coupon_en_1")
  @field:Expose
  var couponExpireEn: String? = null,

  @field:SerializedName("mytel_user_title_mm")
  @field:Expose
  var myTelTitleMm: String? = null,

  @field:SerializedName("mytel_user_title_en")
  @field:Expose
  var myTelTitleEn: String? = null,

  @field:SerializedName("mytel_mm")
  @field:Expose
  var myTelMm: String? = null,

  @field:SerializedName("mytel_en")
  @field:Expose
  var myTelEn: String? = null,

  @field:SerializedName("mytel_mm_1")
  @field:Expose
  var myTelExpireMm: String? = null,

  @field:SerializedName("mytel_en_1")
  @field:Expose
  var myTelExpireEn: String? = null
)
