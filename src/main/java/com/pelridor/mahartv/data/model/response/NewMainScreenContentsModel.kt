/*
 * Describes one home screen section read from JSON. It holds two titles, integer ordering and
 * activity fields, and lists of playlists, actors, sliders, recommendations and watch list
 * entries. Every property is nullable, so a section that sends only some lists leaves the others
 * null.
 */
package com.pelridor.mahartv.data.model.response

import com.google.gson.annotations.SerializedName

class NewMainScreenContentsModel {
	@SerializedName("title_en")
	var titleEn: String? = null

	@SerializedName("title_my")
	var titleMy: String? = null

	@SerializedName("playlist_id")
	var playlistId: Int? = null

	/**
	 * Kept as a raw integer, and no meaning is attached to its values here.
	 */
	@SerializedName("home_type")
	var homeType: Int? = null

	@SerializedName("active")
	var active: Int? = null

	@SerializedName("sequence")
	var sequence: Int? = null

	@SerializedName("playlists")
	var playlists: List<MoviePlaylistModel>? = null

	@SerializedName("actors")
	var actors: List<TopActorModel>? = null

	@SerializedName("sliders")
	var sliders: List<BannerModel>? = null

	@SerializedName("id")
	var id: Int? = null

	@SerializedName("created_at")
	var createdAt: String? = null

	@SerializedName("updated_at")
	var updatedAt: String? = null

	@SerializedName("recommend_lists")
	var recommendLists: List<PopularModel>? = null

	@SerializedName("watch_lists")
	var watchList: List<WatchListModel>? = null
}
