/*
 * Gson reads a data array of schedule entries, each with an AdMob code and three integer timing
 * values.
 */
package com.pelridor.mahartv.data.model.response

import com.google.gson.annotations.SerializedName

data class AdmobModel(

	@field:SerializedName("data")
	var data: List<Data>,
){
	/**
	 * The timing properties are filled from the interval_minute, start_minute and duration_minute
	 * keys.
	 */
	data class Data(

		@field:SerializedName("admob_code")
		var admobCode: String,

		@field:SerializedName("interval_minute")
		var restantsecond: Int,

		@field:SerializedName("start_minute")
		var startsecond: Int,

		@field:SerializedName("duration_minute")
		var durationsecond: Int,
	)
}
