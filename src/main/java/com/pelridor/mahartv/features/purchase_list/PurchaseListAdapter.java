/*
 * Shows the user's purchased titles in a RecyclerView and chooses, for each row, what the action
 * button does from the state of the matching download. The fragment first passes download missions
 * through setDownloadList, then pages of purchases through setPurchaseList, which appends and
 * redraws. onBindViewHolder matches a purchase to a mission by content id and checks files on
 * disk. From that it chooses to play, open the download screen or open details, and sets the
 * button text and click handler. PVH fills thumbnail, title and expiry, and opens details with a
 * shared-element transition.
 */
package com.pelridor.mahartv.features.purchase_list;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelridor.mahartv.R;
import com.pelridor.mahartv.data.model.response.UserPurchaseModel;
import com.pelridor.mahartv.downloadmanager.CustomMission;
import com.pelridor.mahartv.features.Player.PlayerActivity;
import com.pelridor.mahartv.features.details.MovieDetails;
import com.pelridor.mahartv.features.home.HomeActivity;
import com.pelridor.mahartv.utils.DateUtils;
import com.pelridor.mahartv.utils.MMConvertUtils;
import com.pelridor.mahartv.utils.ColoredToast;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.bumptech.glide.Glide;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class PurchaseListAdapter extends RecyclerView.Adapter<PurchaseListAdapter.PVH>   {
   /**
    * Assigned in each PVH constructor, so it is set before the first onBindViewHolder uses it; the
    * same holds for dateUtils.
    */
   MMConvertUtils mmConvertUtils;
    private DateUtils dateUtils;
    private String TAG ="Purchase Adapter ";
    /**
     * Button states chosen in onBindViewHolder and switched on in its click handler.
     */
    static final  int DOWNLOADING =0;
    static final  int FINISH = 1;
    static final  int FILE_NOT_FOUND = 2;
    private ArrayList<CustomMission> downloadList = new ArrayList<>();
    private ArrayList<UserPurchaseModel> purchaseModelArrayList =new ArrayList<>();

    @Override
    public PVH onCreateViewHolder(ViewGroup parent, int viewType) {

        return new PVH(LayoutInflater.from(parent.getContext()).inflate
                (R.layout.user_transaction_items, parent,false));
    }
    /**
     * Appends without clearing or redrawing; only rows bound afterwards see the new missions.
     */
    public void setDownloadList(List<CustomMission> temp){
        downloadList.addAll(temp);
    }


    /**
     * Appends the page to the existing list, so successive pages accumulate, then redraws every
     * row.
     */
    public void setPurchaseList(List<UserPurchaseModel> purchaseList){

        purchaseModelArrayList.addAll(purchaseList);
        notifyDataSetChanged();
    }


    @Override
    public void onBindViewHolder(PVH holder, int position) {
        // The holder is kept out of the recycler pool, so it is not handed to another position
        // later.
        holder.setIsRecyclable(false);
        int _downloading =-3;
        CustomMission m =null;
        String btn_string ="";
        String file_path = null;
        UserPurchaseModel model = purchaseModelArrayList.get(position);
        // State comes from scanning for the mission whose id equals the content id, ignoring case.
        // Example: content id 42, mission id "42", save path /dl, name m: if /dl/m.download exists
        // the row is DOWNLOADING; else if /dl/m exists it is FINISH; else FILE_NOT_FOUND. A match
        // ends the loop.
        if (downloadList.size() > 0) {
            for(CustomMission mission : downloadList){
                if(mission.getId().equalsIgnoreCase(String.valueOf(model.getContentId()))){
                    m = mission;
                    if(!FileUtils.isFileExists(mission.getSavePath()+"/"+mission.getSaveName()+".download")) {
                        if (FileUtils.isFileExists(mission.getSavePath() + "/" + mission.getSaveName()) ) {
                            _downloading=FINISH;
                            btn_string = mmConvertUtils.convertLanguage(holder.itemView.getContext().getString(R.string.look_mm),holder.itemView.getContext().getString(R.string.look_eng));
                            file_path = mission.getSavePath() + "/" + mission.getSaveName();
                            break;
                        } else {
                            _downloading=FILE_NOT_FOUND;
                            btn_string = mmConvertUtils.convertLanguage(holder.itemView.getContext().getString(R.string.download_again_mm),holder.itemView.getContext().getString(R.string.download_again_en));
                            file_path = mission.getSavePath() + "/" + mission.getSaveName();
                            break;
                        }
                    }else{
                        _downloading=DOWNLOADING;
                        btn_string =  mmConvertUtils.convertLanguage(holder.itemView.getContext().getString(R.string.go_to_download_mm),holder.itemView.getContext().getString(R.string.go_to_download_en));
                        break;
                    }
                }else{
                    // A non-matching mission sets the fallback state; a later match overwrites it
                    // and breaks, so with no match at all the row ends in FILE_NOT_FOUND.
                    _downloading=FILE_NOT_FOUND;
                    btn_string =  mmConvertUtils.convertLanguage(holder.itemView.getContext().getString(R.string.download_again_mm),holder.itemView.getContext().getString(R.string.download_again_en));;

                }
            }
        }else{
            // With no missions known, every row offers to download again.
            _downloading= FILE_NOT_FOUND;
            btn_string =mmConvertUtils.convertLanguage(holder.itemView.getContext().getString(R.string.download_again_mm),holder.itemView.getContext().getString(R.string.download_again_en));

        }
        // onBind also sets a button listener; the one set below replaces it, so the button follows
        // the download state while the row itself still opens details.
        holder.onBind(model);
        int finalDownloading = _downloading;
        CustomMission finalM = m;
        String finalFile_path = file_path;
        holder.actionbtn.setText(btn_string);
        holder.actionbtn.setOnClickListener(v -> {
            switch (finalDownloading){
                case FINISH:
                    playVideo(finalFile_path,holder.itemView.getContext(), finalM);
                    break;
                case FILE_NOT_FOUND:
                    holder.gotoDetail(holder.IV,model);
                    break;
                case DOWNLOADING:
                    // Only inside HomeActivity does this switch to its screen at index 3; in any
                    // other context the click does nothing.
                    if(holder.itemView.getContext()instanceof HomeActivity)
                        ((HomeActivity)holder.itemView.getContext()).fragmentChange(3);
                    break;
                default:
                    holder.gotoDetail(holder.IV,model);

            }
        });

    }
    /**
     * Starts the player with the mission id, save directory and save name as extras; finalM is
     * non-null here because FINISH is set only after a match.
     */
    private void playVideo(String path, Context context, CustomMission finalM) {

        Intent intent = new Intent(context, PlayerActivity.class);
        intent.putExtra("c_id", finalM.getId());

        intent.putExtra("movie_path", finalM.getSavePath());
        intent.putExtra("movie_title", finalM.getSaveName());
        context.startActivity(intent);

    }
    @Override
    public int getItemCount() {
        // Both branches give the list size, so an empty list yields zero rows.
        if(purchaseModelArrayList.size()==0)
            return 0;
        return purchaseModelArrayList.size();
    }

    /**
     * Inner, not static, so its constructor can set the adapter's dateUtils and mmConvertUtils.
     */
    class PVH extends RecyclerView.ViewHolder {
        @BindView(R.id.title_tv)
        TextView titleTv;
        @BindView(R.id.expire_tv)
        TextView expireTv;
        @BindView(R.id.action_btn)
        Button actionbtn;
        @BindView(R.id.iv)
        ImageView IV;

        public PVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            dateUtils = new DateUtils();
            mmConvertUtils= new MMConvertUtils(itemView.getContext());
        }

        /**
         * Glide loads the thumbnail into IV asynchronously; convertLanguage chooses between the
         * two title variants.
         */
        public void onBind(UserPurchaseModel model) {
            Glide.with(itemView.getContext()).load(model.getThumbnailUrl()).into(IV);
            titleTv.setText(mmConvertUtils.convertLanguage(model.getTitleMy(),model.getTitleEn()));
            String expire_text =mmConvertUtils.getConvertMessageWithEng(itemView.getContext().getString(R.string.expire_day_mm),"Expiry : ");
            try {
                String current_date =model.getExpireDate();
                String expire_date =current_date;
                // A ten-character date-only expiry gets 23:59:59 appended, so it counts as lasting
                // through that whole day; a full timestamp is used as is.
                if (model.getExpireDate().length()==10){
                     expire_date = current_date+" 23:59:59";
                }
                // Reformats from yyyy-MM-dd HH:mm:ss to DateUtils.JAVA_FORMAT before getExpireDate
                // builds the shown text; a ParseException leaves the label unchanged and is only
                // printed.
                String Mdt = dateUtils.convertFormat("yyyy-MM-dd HH:mm:ss",dateUtils.JAVA_FORMAT,expire_date);
                expireTv.setText(expire_text +" "+dateUtils.getExpireDate(Mdt,itemView.getContext()));



            }catch (ParseException e){
                e.printStackTrace();
            }
            // The expiry label is hidden whatever the parsing did.
            expireTv.setVisibility(View.GONE);
            itemView.setOnClickListener(v -> gotoDetail(IV,model));
            actionbtn.setOnClickListener(v -> gotoDetail(IV,model));
        }
        private void gotoDetail(ImageView imageView, UserPurchaseModel model){
            // When offline, a toast is shown instead of opening details.
            if(NetworkUtils.isConnected()) {
                String transitionName = itemView.getContext().getString(R.string.movies);
                Intent intent = new Intent(itemView.getContext(), MovieDetails.class);
                intent.putExtra("id", String.valueOf(model.getContentId()));
                intent.putExtra("path", String.valueOf(model.getThumbnailUrl()));

                // The row's context is cast to Activity; the thumbnail is the shared element, with
                // the movies string as transition name.
                ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation((Activity) itemView.getContext(), IV, transitionName);
                itemView.getContext().startActivity(intent, options.toBundle());
            }else{
                new ColoredToast(itemView.getContext()).show("No internet connection ", R.color.expire_color);
            }
        }
    }

}
