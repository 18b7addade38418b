/*
 * Shows a plain dialog with a promotional image read from Hawk storage. onCreate inflates the
 * layout and binds the views. It then records the screen size, makes the image stretch to its
 * bounds, and runs initComponents. initComponents reads the stored "user" and "promote" lists,
 * wires the close icon to dismiss, and passes the promote list to setView. setView shows only the
 * first entry's image through Glide.
 */
package com.pelridor.mahartv.features.promote;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelridor.mahartv.R;
import com.pelridor.mahartv.data.local.model.SignUpLocalData;
import com.pelridor.mahartv.data.model.response.PromoteModel;
import com.bumptech.glide.Glide;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

public class PromoteDialog extends Dialog {

    @BindView(R.id.promote_iv) ImageView promoteIv;


    private ArrayList<SignUpLocalData> userData;


    @BindView(R.id.close_promte)
    ImageView closeDialog;

    ArrayList<PromoteModel> promoteModelArrayList;
    private String TAG="Promote Dialog";
    private FragmentActivity fragmentActivity;

    int windowHeight;
    int  windowWidth;


    public PromoteDialog(Context context) {
        super(context);
    }

    @Override
    protected void onStart() {
        super.onStart();
        getWindow().getAttributes().windowAnimations = R.style.DANI;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.promote_image_layout);
        // Binding has to follow setContentView, because the ids are looked up in the inflated
        // layout and promoteIv and closeDialog are used right after.
        ButterKnife.bind(this);
        imageSize();
        initComponents();
    }

    private void imageSize() {
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        windowWidth = size.x;
        windowHeight = size.y;
        promoteIv.setScaleType(ImageView.ScaleType.FIT_XY);
    }

    private void setView(List<PromoteModel> promoteModelList1) {
        // An empty list leaves the image view blank. With entries present, only index 0 is loaded.
        if (promoteModelList1.size()!=0){
            Glide.with(getContext()).load(promoteModelList1.get(0).getImageUrl()).into(promoteIv);
        }

    }

    private void initComponents() {
        userData = new ArrayList<>();
        userData=Hawk.get("user");
        promoteModelArrayList=new ArrayList<>();
        closeDialog.setOnClickListener(view -> {
            dismiss();
        });
        promoteModelArrayList= Hawk.get("promote");
        setView(promoteModelArrayList);
    }

    /**
     * Fills a fresh DisplayMetrics from the default display of the context's window service,
     * independent of any dialog instance.
     */
    public static DisplayMetrics getDeviceMetrics(Context context) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics;
    }
}
