/*
 * Supplies group and child rows for an expandable navigation menu from a list of group models and
 * a map from each group to its children. Callers pass data with setData and change the highlighted
 * group and badge count through setters that call notifyDataSetChanged, which makes the list
 * rebind rows through getGroupView and getChildView. Each bound row gets a click listener that
 * reports its positions and model to the callback. Row fonts depend on the language preference and
 * on MDetect's Unicode check.
 */
package com.pelridor.mahartv.expandableAdapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelridor.mahartv.R;
import com.pelridor.mahartv.data.local.PreferencesHelper;
import com.pelridor.mahartv.features.home.NavChildModel;
import com.pelridor.mahartv.features.home.NavItemModel;
import com.pelridor.mahartv.utils.AniUtils;

import java.util.List;
import java.util.Map;

import me.myatminsoe.mdetect.MDetect;

public class CustomExpandableListAdapter extends BaseExpandableListAdapter {

    /**
     * Compared with group ids, not positions; the default 0 highlights only a group whose id is 0.
     */
    private int indicatorId=0;

    private String TAG = "ExpanableApapter";
    PreferencesHelper helper;

    private Typeface typeface;

    private View indicatorView;

    /**
     * Kept as text and compared with "0" to decide whether the badge shows.
     */
    private String notiCount = "0";

    public interface ExpandableAdapterCallback {
        void groupItemClick(int groupPosition, NavItemModel item);

        void childItemClick(int childPosition, int groupPosition, NavChildModel item);
    }

    private Context mContext;
    private ExpandableAdapterCallback mCallback;
    private List<NavItemModel> mExpandableListTitle;
    private Map<NavItemModel, List<NavChildModel>> mExpandableListDetail;
    private LayoutInflater mLayoutInflater;

    private TextView notificationTv;

    public CustomExpandableListAdapter(Context mContext, ExpandableAdapterCallback callback) {
        this.mContext = mContext;
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        helper = new PreferencesHelper(mContext);
        mCallback = callback;
    }

    public void setIndicatorGroup(int id) {
        indicatorId = id;
        notifyDataSetChanged();
    }

    public void setNotificationCount(String noti){
        this.notiCount = noti;
        notifyDataSetChanged();
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        super.registerDataSetObserver(observer);
    }

    /**
     * The adapter keeps these references; the count methods dereference both, so setData must run
     * before the list is drawn.
     */
    public void setData(List<NavItemModel> mExpandableListTitle, Map<NavItemModel, List<NavChildModel>> mExpandableListDetail) {
        this.mExpandableListTitle = mExpandableListTitle;
        this.mExpandableListDetail = mExpandableListDetail;
        notifyDataSetChanged();
    }

    /**
     * Empties the caller's collections in place, since they are the same objects passed to
     * setData, and calls no notify method.
     */
    public void clearAll(){
        mExpandableListDetail.clear();
        mExpandableListTitle.clear();
    }

    @Override
    public Object getChild(int listPosition, int expandedListPosition) {
        // Uses the group model at listPosition as the key into the detail map; a group with no
        // entry yields null and a NullPointerException.
        return this.mExpandableListDetail.get(this.mExpandableListTitle.get(listPosition)).get(expandedListPosition);
    }

    @Override
    public long getChildId(int listPosition, int expandedListPosition) {
        return expandedListPosition;
    }


    @Override
    public View getChildView(int listPosition, final int expandedListPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        final NavChildModel child = (NavChildModel) getChild(listPosition, expandedListPosition);

        // Recycled rows are reused as given, so anything set below keeps the previous child's
        // value unless it is set again on this bind.
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.expandable_items, null);
        }

        final TextView text = (TextView) convertView.findViewById(R.id.expandedListItem);
        text.setText(child.getName());


        // The font is replaced only when helper.isMMLanguage() is true: Zawgyi when MDetect
        // reports non-Unicode, Lato otherwise. Otherwise the text keeps whatever typeface the view
        // already has.
        if(helper.isMMLanguage()){
            if(!MDetect.INSTANCE.isUnicode()){
                typeface = Typeface.createFromAsset(mContext.getAssets(), "fonts/zawgyi.ttf");
                text.setTypeface(typeface);
            }else{
                typeface = Typeface.createFromAsset(mContext.getAssets(), "fonts/lato.ttf");
                text.setTypeface(typeface);
            }
        }

        // A new listener is set on each bind, so recycled rows report their current positions and
        // child.
        convertView.setOnClickListener(v -> mCallback.childItemClick(expandedListPosition, listPosition, child));
        return convertView;
    }

    @Override
    public int getChildrenCount(int listPosition) {
        return this.mExpandableListDetail.get(this.mExpandableListTitle.get(listPosition)).size();
    }

    @Override
    public Object getGroup(int listPosition) {
        return this.mExpandableListTitle.get(listPosition);
    }


    public void setVisibleGroupIndicator(boolean flag) {

        if (indicatorView != null) {
            if (flag) {
                indicatorView.setVisibility(View.VISIBLE);
            } else {
                indicatorView.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public int getGroupCount() {

        return this.mExpandableListTitle.size();
    }

    @Override
    public long getGroupId(int listPosition) {
        return listPosition;
    }

    @Override
    public View getGroupView(final int listPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {

        final NavItemModel group = (NavItemModel) getGroup(listPosition);


        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.expandable_group, null);
        }


        TextView title = (TextView) convertView
                .findViewById(R.id.listTitle);

        View indicator = convertView.findViewById(R.id.categories_indicator);
        ImageView icon = (ImageView) convertView.findViewById(R.id.categories_icon);
        icon.setImageResource(group.getIcon());
        ImageView expendMoreOrLess = convertView.findViewById(R.id.expend_more_or_less);

        // Only the group with id 1 shows the expand arrow; it pulses on every bind and shows the
        // less icon when expanded and the more icon when collapsed.
        if(group.getId() == 1){
            expendMoreOrLess.setVisibility(View.VISIBLE);
            if(isExpanded){
                expendMoreOrLess.startAnimation(new AniUtils(parent.getContext()).getPulseInAnimation());
                expendMoreOrLess.setImageResource(R.drawable.ic_expand_less);
            }else {
                expendMoreOrLess.startAnimation(new AniUtils(parent.getContext()).getPulseInAnimation());
                expendMoreOrLess.setImageResource(R.drawable.ic_expand_more);
            }
        }else {
            expendMoreOrLess.setVisibility(View.GONE);
        }
        title.setText(group.getName());


        // Group titles differ from children: with isMMLanguage true only the non-Unicode case sets
        // Zawgyi and the Unicode case leaves the font unchanged, while with it false Lato is set.
        if(helper.isMMLanguage()){
            if(!MDetect.INSTANCE.isUnicode()){
                typeface = Typeface.createFromAsset(mContext.getAssets(), "fonts/zawgyi.ttf");
                title.setTypeface(typeface);
            }

        }else {
            typeface = Typeface.createFromAsset(mContext.getAssets(), "fonts/lato.ttf");
            title.setTypeface(typeface);
        }

        convertView.setOnClickListener(v -> mCallback.groupItemClick(listPosition, group));
        notificationTv = convertView.findViewById(R.id.noti_badge);

        if(group.getId() == 12){
            notificationTv.setVisibility(View.VISIBLE);
        }


        // This block decides the badge's final state: visible with notiCount as text only for
        // group id 5 with a count other than "0" (for example "3" shows 3), and gone in every
        // other case.
        if (group.getId() == 5) {
            if(!notiCount.equals("0")){
                notificationTv.setVisibility(View.VISIBLE);
                notificationTv.setText(notiCount);
            }else {
                notificationTv.setVisibility(View.GONE);
            }
        } else notificationTv.setVisibility(View.GONE);


        // The highlight bar marks the group whose id equals the indicatorId given to
        // setIndicatorGroup.
        if(indicatorId == group.getId()){
            indicator.setVisibility(View.VISIBLE);
        }else {
            indicator.setVisibility(View.GONE);
        }


        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int listPosition, int expandedListPosition) {
        return true;
    }
}
