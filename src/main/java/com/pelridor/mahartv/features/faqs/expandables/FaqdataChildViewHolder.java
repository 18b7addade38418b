/*
 * Shows one FAQ answer row. The constructor finds the three text views and reads the localized
 * answer label once. Each bind call fills both answer texts and then chooses the label from the
 * stored language preference and the device's font encoding.
 */
package com.pelridor.mahartv.features.faqs.expandables;

import android.view.View;
import android.widget.TextView;

import com.pelridor.mahartv.R;
import com.pelridor.mahartv.data.local.PreferencesHelper;
import com.pelridor.mahartv.features.faqs.libmoduleExpandable.ViewHolder.ChildViewHolder;
import com.pelridor.mahartv.features.faqs.models.FaqdataChildModel;

import me.myatminsoe.mdetect.MDetect;
import me.myatminsoe.mdetect.Rabbit;

public class FaqdataChildViewHolder extends ChildViewHolder{
    private TextView tvDesc;
    private TextView ansTv;
    private TextView tvStatus;
    PreferencesHelper helper;
    String mmAnsTitle;
    String ansTitle;

    public FaqdataChildViewHolder(View itemView) {
        super(itemView);

        // The resource lookup happens once per holder, so recycled rows reuse it on every bind
        // instead of fetching it again.
        mmAnsTitle = itemView.getContext().getString(R.string.answer);
        helper = new PreferencesHelper(itemView.getContext());
        tvDesc = (TextView) itemView.findViewById(R.id.text_view_desc);
        ansTv = (TextView) itemView.findViewById(R.id.answer_tv);
        tvStatus = (TextView) itemView.findViewById(R.id.text_view_status);
    }

    public void bind(FaqdataChildModel faqdataChildModel) {
        // The English and Myanmar answers are both set on every bind. The language preference only
        // decides which label appears.
        tvStatus.setText(faqdataChildModel.getAnswer_eng());
        tvDesc.setText(faqdataChildModel.getAnswer_mm());

        // Myanmar title is converted to Zawgyi on devices without Unicode rendering
        if (helper.isMMLanguage()){
            if (MDetect.INSTANCE.isUnicode()) {
                ansTitle = mmAnsTitle;
            } else {
                ansTitle= Rabbit.uni2zg(mmAnsTitle);
            }
        }
        else{
            // This fixed English label is a literal, not a resource, so it stays the same whatever
            // the device locale is.
            ansTitle = "Ans : ";
        }

        ansTv.setText(ansTitle);
    }
}
