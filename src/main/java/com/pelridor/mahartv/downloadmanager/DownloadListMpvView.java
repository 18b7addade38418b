/*
 * Callbacks a download-list view implements: it receives downloaded movies and request lists,
 * empty or loading states, and network and server results, and it is told to resume, pause or
 * re-point a CustomMission download.
 */
package com.pelridor.mahartv.downloadmanager;

import com.pelridor.mahartv.data.model.response.DownloadedMovie;
import com.pelridor.mahartv.data.model.response.MptResponseModel;
import com.pelridor.mahartv.features.base.MvpView;

import java.util.List;

interface DownloadListMpvView extends MvpView {

  void addAllDownloadedMovies(List<DownloadedMovie> movies);

  void showUserMptRequestDownloadList(List<MptResponseModel> data);

  void showDownloadedMovieList();
  void showEmptyMovieList();

  void showRequstLoading(Boolean aBoolean);

  void continueDownloading(CustomMission mission);

  void pauseDownloading(CustomMission mission);

  void showNetworkCheck(boolean isConnect);

  void changeDownloadState(String url, String newUrl, String movieTitle,CustomMission customMission);

  void showServerError(String data);
}
