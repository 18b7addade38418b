/*
 * Builds one list from two sources: the download missions RxDownload holds on the device, each
 * watched through its own status stream, and the server's list for this device, merged in by id so
 * that a server entry without a local mission becomes a download-again row. downloadList is the
 * entry point: it rebuilds the mission rows and reports their numeric ids when online. Without a
 * report, or after it via showDownloadedMovieList, the server list is requested, and
 * addAllDownloadedMovies merges it. rows is the shared state that the adapter and every action
 * read, and positions index into it. A row's button plays, pauses, resumes, downloads again or
 * offers renting again, depending on the row's status.
 */
package com.pelridor.mahartv.downloadmanager;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.pelridor.mahartv.R;
import com.pelridor.mahartv.data.local.PreferencesHelper;
import com.pelridor.mahartv.data.model.response.DownloadedMovie;
import com.pelridor.mahartv.data.model.response.MptResponseModel;
import com.pelridor.mahartv.features.Player.PlayerActivity;
import com.pelridor.mahartv.features.base.BaseFragment;
import com.pelridor.mahartv.features.checkmobilenetwork.CheckMobileNetworkPresenter;
import com.pelridor.mahartv.features.common.ErrorView;
import com.pelridor.mahartv.features.details.MovieDetails;
import com.pelridor.mahartv.features.log.LogPresenter;
import com.pelridor.mahartv.injection.component.FragmentComponent;
import com.pelridor.mahartv.utils.DateUtils;
import com.pelridor.mahartv.utils.ErrorMessageUtils;
import com.pelridor.mahartv.utils.MMConvertUtils;
import com.pelridor.mahartv.utils.device.DeviceUtils;
import com.pelridor.mahartv.utils.dialog.DialogUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import zlc.season.rxdownload3.RxDownload;
import zlc.season.rxdownload3.core.Downloading;
import zlc.season.rxdownload3.core.Failed;
import zlc.season.rxdownload3.core.Mission;
import zlc.season.rxdownload3.core.Status;
import zlc.season.rxdownload3.core.Succeed;
import zlc.season.rxdownload3.core.Waiting;

/**
 * The "Downloads" screen (drawer item 3). It lists the download missions on this device with their
 * progress, and the titles the server has registered for this device that are not here (offered
 * for download again). The device's missions are reported to the server first; offline the list
 * comes from the cache the last fetch wrote. A finished movie plays in PlayerActivity; one whose
 * rent has expired is offered for renting again.
 */
public class DownloadListFragment extends BaseFragment implements DownloadListMpvView {

    @Inject
    DownloadListPresenter presenter;
    @Inject
    CheckMobileNetworkPresenter checkMobileNetworkPresenter;
    @Inject
    LogPresenter logPresenter;
    /**
     * Shows the MPT download, rent-again and waiting dialogs; the first two receive this fragment
     * and call back into mptMovieListDownload or deleteExpireAndRentAgain.
     */
    @Inject
    DialogUtils chkdialogUtils;

    private RecyclerView recyclerView;
    private ProgressBar progressBar;
    private ErrorView errorView;

    private PreferencesHelper preferencesHelper;
    private MMConvertUtils mmConvertUtils;
    /**
     * Sent as device_id in every server body through deviceBody; it is set in onViewCreated, so no
     * request can be built before that.
     */
    private String deviceId;
    /**
     * The adapter's only data: mission rows come first, in mission order, and server-only rows
     * follow. Indexes here are adapter positions, so each change needs a matching notify call.
     */
    private final List<Row> rows = new ArrayList<>();
    private final RowAdapter adapter = new RowAdapter();
    /**
     * One status subscription per mission row; it is cleared before the rows are rebuilt and on
     * detach, so old rows stop receiving updates.
     */
    private final CompositeDisposable statusDisposables = new CompositeDisposable();

    /**
     * A mission on this device, or (mission null) a title the server lists without a local copy.
     */
    private static class Row {
        CustomMission mission;
        /**
         * For a mission row this stays null until addAllDownloadedMovies finds a server entry with
         * the same id.
         */
        DownloadedMovie movie;
        /**
         * Null until watch delivers the first status. A null status shows the paused text and the
         * resume button, and a click resumes.
         */
        Status status;
    }

    public DownloadListFragment() {
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_download_list;
    }

    @Override
    protected void inject(FragmentComponent fragmentComponent) {
        fragmentComponent.inject(this);
    }

    @Override
    protected void attachView() {
        presenter.attachView(this);
    }

    @Override
    protected void detachPresenter() {
        // Clearing first stops status callbacks that would otherwise redraw the adapter after the
        // view is gone.
        statusDisposables.clear();
        presenter.detachView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        preferencesHelper = new PreferencesHelper(requireContext());
        mmConvertUtils = new MMConvertUtils(requireContext());
        deviceId = DeviceUtils.INSTANCE.requestPermission(requireActivity());
        recyclerView = view.findViewById(R.id.recycler_view);
        progressBar = view.findViewById(R.id.progress_bar);
        errorView = view.findViewById(R.id.error_view);
        // Retrying from the error view reruns the whole reload, local missions and server list
        // alike.
        errorView.setErrorListener(this::downloadList);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        recyclerView.setAdapter(adapter);
        if (getActivity() instanceof AppCompatActivity && ((AppCompatActivity) getActivity()).getSupportActionBar() != null) {
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(text(R.string.downloads_mm, R.string.downloads_en));
        }
        // The MPT network check runs only while connected; downloadList below runs in either case.
        if (NetworkUtils.isConnected()) {
            presenter.checkMptNetwork("download", null);
        }
        downloadList();
    }

    /**
     * Picks between the two string resources through MMConvertUtils; every label on this screen is
     * chosen this way.
     */
    private String text(int mm, int en) {
        return mmConvertUtils.convertLanguage(getString(mm), getString(en));
    }

    /**
     * Reads the missions again, shows them, reports them to the server (online) and then asks for
     * the server's list.
     */
    public void downloadList() {
        RxDownload.INSTANCE.getAllMission()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(missions -> {
                    // The mission query finishes asynchronously. If the fragment was detached
                    // meanwhile, touching views or requireContext would fail, so the result is
                    // dropped.
                    if (!isAdded()) {
                        return;
                    }
                    // Old subscriptions and rows go before the rebuild; otherwise each reload
                    // would add a second status stream and a duplicate row per mission.
                    statusDisposables.clear();
                    rows.clear();
                    JsonArray contentIds = new JsonArray();
                    for (Mission mission : missions) {
                        // Only CustomMission instances become rows; missions of any other type are
                        // neither shown nor reported.
                        if (mission instanceof CustomMission) {
                            Row row = new Row();
                            row.mission = (CustomMission) mission;
                            rows.add(row);
                            watch(row);
                            try {
                                // Example: id 42 is reported as 42, while an episode id such as
                                // 5series2 fails the parse and is shown but not reported.
                                contentIds.add(Integer.parseInt(row.mission.getId()));
                            } catch (NumberFormatException ignored) {
                                // series episodes are kept under other keys
                            }
                        }
                    }
                    showRows();
                    // With no numeric id to report, or while offline, the server list is requested
                    // at once; showDownloadedMovieList makes no network check of its own.
                    if (NetworkUtils.isConnected() && contentIds.size() > 0) {
                        JsonObject body = deviceBody();
                        body.add("content_ids", contentIds);
                        presenter.sendLocalDownloadedMoviesIntoServer(preferencesHelper.getToken(), body);
                    } else {
                        showDownloadedMovieList();
                    }
                }, throwable -> showServerError(throwable.getMessage()));
    }

    /**
     * Every request body starts from the device id; callers add the content ids or keys.
     */
    private JsonObject deviceBody() {
        JsonObject body = new JsonObject();
        body.addProperty("device_id", deviceId);
        return body;
    }

    private void watch(Row row) {
        // The false argument creates the mission without starting it; the stream then delivers its
        // status changes. A failing stream leaves the row at its last status.
        statusDisposables.add(RxDownload.INSTANCE.create(row.mission, false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(status -> {
                    row.status = status;
                    // The row is looked up each time because deletions shift positions. Row does
                    // not override equals, so this is an identity match, and a removed row gives
                    // -1 and is not redrawn.
                    int index = rows.indexOf(row);
                    if (index >= 0) {
                        adapter.notifyItemChanged(index);
                    }
                }, throwable -> {
                }));
    }

    private void showRows() {
        // The whole list is redrawn because the rows may have been rebuilt or merged completely.
        adapter.notifyDataSetChanged();
        if (rows.isEmpty()) {
            showEmptyMovieList();
        } else {
            errorView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The server's titles for this device that have no mission here are added as rows.
     */
    @Override
    public void addAllDownloadedMovies(List<DownloadedMovie> movies) {
        showRequstLoading(false);
        // Server-only rows from the previous merge are dropped first, walking backward so removals
        // don't shift indexes still to be visited; mission rows stay.
        for (int i = rows.size() - 1; i >= 0; i--) {
            if (rows.get(i).mission == null) {
                rows.remove(i);
            }
        }
        for (DownloadedMovie movie : movies) {
            boolean local = false;
            for (Row row : rows) {
                // Every mission with the matching id receives the movie, and a title with no match
                // is appended after the mission rows. Example: series 5, episode 2 maps to
                // 5series2 and attaches to the mission stored under that key.
                if (row.mission != null && row.mission.getId().equals(missionId(movie))) {
                    row.movie = movie;
                    local = true;
                }
            }
            if (!local) {
                Row row = new Row();
                row.movie = movie;
                rows.add(row);
            }
        }
        showRows();
    }

    @Override
    public void showUserMptRequestDownloadList(List<MptResponseModel> data) {
        chkdialogUtils.showMptRequestDownloadDialog(requireContext(), data, this);
    }

    /**
     * The local missions are known to the server now; its list follows.
     */
    @Override
    public void showDownloadedMovieList() {
        showRequstLoading(true);
        presenter.getDownloadedMovieList(preferencesHelper.getToken(), deviceBody(), requireContext());
    }

    @Override
    public void showEmptyMovieList() {
        showRequstLoading(false);
        recyclerView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
        errorView.setErrorType("empty_error");
    }

    @Override
    public void showRequstLoading(Boolean aBoolean) {
        // A null argument counts as false and hides the bar.
        progressBar.setVisibility(Boolean.TRUE.equals(aBoolean) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void continueDownloading(CustomMission mission) {
        if (NetworkUtils.isConnected()) {
            // The result of start is ignored; progress reaches the row through the status stream
            // opened in watch.
            RxDownload.INSTANCE.start(mission).subscribeOn(Schedulers.io()).subscribe(o -> {
            }, throwable -> {
            });
        } else {
            ToastUtils.showShort(ErrorMessageUtils.getErrorMessage("network_error", requireContext()));
        }
    }

    @Override
    public void pauseDownloading(CustomMission mission) {
        // The row learns of the stop through its status stream, not through this call.
        RxDownload.INSTANCE.stop(mission).subscribeOn(Schedulers.io()).subscribe(o -> {
        }, throwable -> {
        });
    }

    @Override
    public void showNetworkCheck(boolean isConnect) {
        showRequstLoading(isConnect);
    }

    /**
     * The movie's link changed: the mission is downloaded again from newUrl into the same file.
     */
    @Override
    public void changeDownloadState(String url, String newUrl, String movieTitle, CustomMission customMission) {
        // The new mission keeps the old id, image, dates, user type, HD flag, English title, save
        // path and save name, so the row and the player find the file where they did before; only
        // the URL and the given title change.
        CustomMission mission = new CustomMission(newUrl, customMission.getId(), movieTitle, customMission.getImg(),
                customMission.getDate(), customMission.getDownloadUserType(), customMission.getLeftDate(),
                customMission.getDownloadWithHD());
        mission.setTitleEn(customMission.getTitleEn());
        mission.setSavePath(customMission.getSavePath());
        mission.setSaveName(customMission.getSaveName());
        // The old mission is deleted with its file first (true), and only then does the new one
        // start. Success and failure both reload the list.
        RxDownload.INSTANCE.delete(customMission, true)
                .flatMap(o -> RxDownload.INSTANCE.start(mission))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> downloadList(), throwable -> {
                    // The toast needs requireContext, which throws once the fragment is detached,
                    // so the failure path checks isAdded first.
                    if (isAdded()) {
                        downloadList();
                        ToastUtils.showShort(ErrorMessageUtils.getErrorMessage("network_error", requireContext()));
                    }
                });
    }

    @Override
    public void showServerError(String data) {
        showRequstLoading(false);
        // While rows are on screen an error only toasts and the list stays usable; an empty list
        // gives way to the error view.
        if (rows.isEmpty()) {
            recyclerView.setVisibility(View.GONE);
            errorView.setVisibility(View.VISIBLE);
            errorView.setErrorType("server_error");
        } else {
            ToastUtils.showShort(ErrorMessageUtils.getErrorMessage("server_error", requireContext()));
        }
    }

    /**
     * From the dialog offering the movies bought with MPT: each is downloaded.
     */
    public void mptMovieListDownload(List<MptResponseModel> mptResponseModel) {
        for (MptResponseModel model : mptResponseModel) {
            // Each entry starts with an empty user type and left day and hd 0, so its save name is
            // the bare content id.
            startDownload(model.getDownloadLink(), String.valueOf(model.getContentId()), model.getTitleMy(),
                    model.getTitleEn(), model.getThumbnailUrl(), model.getExpireDate(), "", "", 0);
        }
    }

    public void stopRequest() {
        presenter.stopRequest();
        chkdialogUtils.hideWatingDialog();
    }

    /**
     * From the rent-again dialog: the expired copy and its registration go, and the movie's page
     * opens to rent it again.
     */
    public void deleteExpireAndRentAgain(int position, CustomMission customMission) {
        // delete removes the row and its file and, when online, the server registration. The
        // intent then carries the mission id, which for an episode is the combined key built by
        // missionId.
        delete(position);
        startActivity(new Intent(requireContext(), MovieDetails.class).putExtra("id", customMission.getId()));
    }

    private void startDownload(String url, String id, String titleMy, String titleEn, String img, String expireDate,
                               String userType, String leftDay, int hd) {
        // A null or empty link returns without a mission, a reload or a message.
        if (url == null || url.isEmpty()) {
            return;
        }
        CustomMission mission = new CustomMission(url, id, titleMy, img, expireDate, userType, leftDay, hd);
        mission.setTitleEn(titleEn);
        // Each title gets its own base path from DownloadHelper, chosen by id.
        mission.setSavePath(new DownloadHelper(requireContext()).getBasePath(id));
        // Example: an HD copy of 42 is saved as 42.mp4 and a standard one as 42; play strips the
        // suffix again for the title extra.
        mission.setSaveName(hd == 1 ? id + ".mp4" : id);
        RxDownload.INSTANCE.start(mission)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> downloadList(), throwable -> {
                    if (isAdded()) {
                        downloadList();
                        ToastUtils.showShort(ErrorMessageUtils.getErrorMessage("network_error", requireContext()));
                    }
                });
    }

    private void delete(int position) {
        // Stale positions are ignored, such as NO_POSITION (-1) from a holder whose row is already
        // gone.
        if (position < 0 || position >= rows.size()) {
            return;
        }
        Row row = rows.remove(position);
        adapter.notifyItemRemoved(position);
        // The id is read before the mission is deleted; for a server-only row it is rebuilt by
        // missionId.
        String id = row.mission != null ? row.mission.getId() : missionId(row.movie);
        if (row.mission != null) {
            RxDownload.INSTANCE.delete(row.mission, true).subscribeOn(Schedulers.io()).subscribe(o -> {
            }, throwable -> {
            });
        }
        // Offline, the local copy and the row are removed but the server is not told.
        if (NetworkUtils.isConnected()) {
            JsonObject body = deviceBody();
            // Example: 5series2 splits into series_id 5 and episode_id 2; a plain id such as 42 is
            // sent as the text content_id "42".
            if (id.contains("series")) {
                body.addProperty("series_id", Integer.parseInt(id.split("series")[0]));
                body.addProperty("episode_id", Integer.parseInt(id.split("series")[1]));
            } else {
                body.addProperty("content_id", id);
            }
            presenter.deleteDownloadedMovie(preferencesHelper.getToken(), body);
        }
        if (rows.isEmpty()) {
            showEmptyMovieList();
        }
    }

    /**
     * The id of the mission that holds a title the server lists: the content id, or for an
     * episode series id + "series" + episode id, as SeriesDetailActivity stores it.
     */
    private static String missionId(DownloadedMovie movie) {
        // A null or zero series id means a plain content item. Example: content 42 gives 42, and
        // series 5, episode 2 gives 5series2.
        return movie.getSeriesId() != null && movie.getSeriesId() != 0
                ? movie.getSeriesId() + "series" + movie.getEpisodeId() : String.valueOf(movie.getContentId());
    }

    /**
     * Expired when DateUtils.calculateExpireDate gives its expired label for the mission's date.
     */
    private boolean isExpired(CustomMission mission) {
        // The label is compared in the current language choice, so both sides must go through the
        // same conversion; any other label counts as not expired.
        return text(R.string.expire_mm, R.string.expire_video_eng).equals(new DateUtils().calculateExpireDate(mission, requireContext()));
    }

    private void play(CustomMission mission) {
        // A null HD flag counts as standard quality.
        boolean hd = mission.getDownloadWithHD() != null && mission.getDownloadWithHD() == 1;
        String name = mission.getSaveName();
        Intent intent = new Intent(requireContext(), PlayerActivity.class);
        intent.putExtra("c_id", mission.getId());
        intent.putExtra("movie_path", mission.getSavePath());
        // Example: an HD save name 42.mp4 is sent as title 42; a standard name, or one without the
        // suffix, is sent unchanged.
        intent.putExtra("movie_title", hd && name.endsWith(".mp4") ? name.substring(0, name.length() - 4) : name);
        intent.putExtra("is_hd", hd ? 1 : 0);
        startActivity(intent);
    }

    private void onAction(int position) {
        Row row = rows.get(position);
        // For a server-only row, no link opens the details page to get the title again. A link
        // downloads it under missionId, so the next merge matches the new mission to this entry.
        if (row.mission == null) {
            DownloadedMovie movie = row.movie;
            if (movie.getDownloadLink() == null || movie.getDownloadLink().isEmpty()) {
                startActivity(new Intent(requireContext(), MovieDetails.class).putExtra("id", String.valueOf(movie.getContentId())));
            } else if (NetworkUtils.isConnected()) {
                startDownload(movie.getDownloadLink(), missionId(movie), movie.getTitleMy(),
                        movie.getTitleEn(), movie.getMoviePoster(), movie.getExpireDate(), movie.getUserType(),
                        movie.getLeftDay(), movie.getDownloadWithHD() == null ? 0 : movie.getDownloadWithHD());
            } else {
                ToastUtils.showShort(ErrorMessageUtils.getErrorMessage("network_error", requireContext()));
            }
        } else if (row.status instanceof Succeed) {
            // A finished copy past its rent period is not played; the dialog gets this position
            // and the mission, for deleteExpireAndRentAgain.
            if (isExpired(row.mission)) {
                chkdialogUtils.showRentAginDailog(requireContext(), this, position, row.mission);
            } else {
                play(row.mission);
            }
        } else if (row.status instanceof Downloading || row.status instanceof Waiting) {
            pauseDownloading(row.mission);
        } else {
            continueDownloading(row.mission);
        }
    }

    private class RowAdapter extends RecyclerView.Adapter<RowAdapter.RowViewHolder> {

        @NonNull
        @Override
        public RowViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RowViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_download, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RowViewHolder holder, int position) {
            Row row = rows.get(position);
            String titleMy = row.mission != null ? row.mission.getTitle() : row.movie.getTitleMy();
            String titleEn = row.mission != null ? row.mission.getTitleEn() : row.movie.getTitleEn();
            String img = row.mission != null ? row.mission.getImg() : row.movie.getMoviePoster();
            holder.titleTv.setText(titleEn == null || titleEn.isEmpty() ? titleMy : mmConvertUtils.convertLanguage(titleMy, titleEn));
            Glide.with(holder.itemView).load(img).into(holder.iv);
            holder.statusTv.setText(statusText(row));
            holder.actionBtn.setText(actionText(row));
            holder.actionBtn.setOnClickListener(v -> {
                // The position is read when the click happens, not captured at bind, because
                // removals shift rows after binding.
                int adapterPosition = holder.getAdapterPosition();
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    onAction(adapterPosition);
                }
            });
            // Here the position is passed unchecked; delete itself rejects NO_POSITION.
            holder.deleteIv.setOnClickListener(v -> delete(holder.getAdapterPosition()));
        }

        private String statusText(Row row) {
            if (row.mission == null) {
                // A server-only row shows the label followed by the server's expiry date text.
                return text(R.string.download_expire_mm, R.string.download_expire_en) + " " + row.movie.getExpireDate();
            }
            Status status = row.status;
            if (status instanceof Succeed) {
                return new DateUtils().calculateExpireDate(row.mission, requireContext());
            } else if (status instanceof Downloading && status.getTotalSize() > 0) {
                // Example: 30 of 120 bytes gives 3000 / 120 = 25%; integer division truncates, and
                // a total of zero falls through to the generic downloading text.
                return (status.getDownloadSize() * 100 / status.getTotalSize()) + "%";
            } else if (status instanceof Downloading || status instanceof Waiting) {
                return text(R.string.downloading_status_mm, R.string.downloading_status_en);
            } else if (status instanceof Failed) {
                return text(R.string.download_failed_mm, R.string.download_failed_en);
            }
            return text(R.string.download_paused_mm, R.string.download_paused_en);
        }

        private String actionText(Row row) {
            if (row.mission == null) {
                return text(R.string.download_again_btn_mm, R.string.download_again_btn_en);
            } else if (row.status instanceof Succeed) {
                return text(R.string.play_mm, R.string.play_en);
            } else if (row.status instanceof Downloading || row.status instanceof Waiting) {
                return text(R.string.pause_mm, R.string.pause_en);
            }
            return text(R.string.resume_mm, R.string.resume_en);
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }

        class RowViewHolder extends RecyclerView.ViewHolder {
            final ImageView iv;
            final TextView titleTv;
            final TextView statusTv;
            final Button actionBtn;
            final ImageView deleteIv;

            RowViewHolder(View itemView) {
                super(itemView);
                iv = itemView.findViewById(R.id.iv);
                titleTv = itemView.findViewById(R.id.title_tv);
                statusTv = itemView.findViewById(R.id.status_tv);
                actionBtn = itemView.findViewById(R.id.action_btn);
                deleteIv = itemView.findViewById(R.id.delete_iv);
            }
        }
    }
}
