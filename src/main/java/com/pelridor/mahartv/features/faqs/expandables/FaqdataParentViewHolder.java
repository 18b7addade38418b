/*
 * Shows one FAQ question row in an expandable list and animates its toggle icon. The constructor
 * caches the views and the localized question label. Each bind sets the label, chosen from the
 * language preference and font encoding, along with the name and age texts from the parent model.
 * setExpanded swaps the icon image to match a state set directly, while onExpansionToggled plays a
 * short rotation on a user toggle. Both overrides call the base class first.
 */
package com.pelridor.mahartv.features.faqs.expandables;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelridor.mahartv.R;
import com.pelridor.mahartv.data.local.PreferencesHelper;
import com.pelridor.mahartv.features.faqs.libmoduleExpandable.ViewHolder.ParentViewHolder;
import com.pelridor.mahartv.features.faqs.models.FaqdataParentModel;

import me.myatminsoe.mdetect.MDetect;
import me.myatminsoe.mdetect.Rabbit;

public class FaqdataParentViewHolder extends ParentViewHolder{

    /**
     * Rotation angles are in degrees, so 180 is a half turn of the icon.
     */
    private static final float INITIAL_POSITION = 0.0f;
    private static final float ROTATED_POSITION = 180f;

    private ImageView ivCollapse;
    private TextView tvName;
    private TextView quesTv;
    private TextView tvAge;
    private LinearLayout llItem;
    private PreferencesHelper helper;
    private String mmQuestitle;
    private String quesTitle;


    public FaqdataParentViewHolder(View itemView) {
        super(itemView);

        mmQuestitle = itemView.getContext().getString(R.string.question);
        helper = new PreferencesHelper(itemView.getContext());
        tvName = (TextView) itemView.findViewById(R.id.textview_name);
        quesTv = (TextView) itemView.findViewById(R.id.question_tv);
        tvAge = (TextView) itemView.findViewById(R.id.textview_age);
        ivCollapse = (ImageView) itemView.findViewById(R.id.image_view_collapse);
        llItem = (LinearLayout) itemView.findViewById(R.id.ll_item);
    }

    @Override
    public void setExpanded(boolean expanded) {
        super.setExpanded(expanded);
        // An expanded row shows the remove drawable and a collapsed row shows the add drawable.
        if (expanded) {
            ivCollapse.setImageResource(R.drawable.ic_remove_blue);
        } else {
            ivCollapse.setImageResource(R.drawable.ic_add_blue);
        }
    }

    public void bind(FaqdataParentModel biodataHead) {
        // Myanmar title is converted to Zawgyi on devices without Unicode rendering
        if (helper.isMMLanguage()){
            if (MDetect.INSTANCE.isUnicode()) {
                quesTitle = mmQuestitle;
            } else {
                quesTitle= Rabbit.uni2zg(mmQuestitle);
            }
        }
        else{
            // This fixed English label is a literal and does not depend on the resource locale.
            quesTitle = "Qus : ";
        }

        quesTv.setText(quesTitle);
        tvName.setText(biodataHead.getName());
        tvAge.setText(biodataHead.getAge());
        getAdapterPosition();
    }

    @Override
    public void onExpansionToggled(boolean expanded) {
        super.onExpansionToggled(expanded);

        RotateAnimation rotateAnimation;
        // Expanding rotates from 180 down to 0 and collapsing rotates from -180 up to 0, so the
        // icon spins in opposite directions but always comes to rest at 0 degrees.
        if (expanded) {
            rotateAnimation = new RotateAnimation(ROTATED_POSITION,
                    INITIAL_POSITION,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
        } else {
            rotateAnimation = new RotateAnimation(-1 * ROTATED_POSITION,
                    INITIAL_POSITION,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
        }
        rotateAnimation.setDuration(200);
        // Fill-after keeps the final 0-degree transform once the 200 ms run ends, so the icon does
        // not snap back to its start angle.
        rotateAnimation.setFillAfter(true);
        ivCollapse.startAnimation(rotateAnimation);
    }

}
