/*
 * Shows a sectioned list of course units in a ListView, where String entries become section
 * headers and UnitDatas entries become unit rows. The constructor wraps each kept entry in a
 * ListItem. getView inflates or reuses a row for each view type and caches its subviews in a
 * holder stored as the row's tag. Header rows can show an "All Courses" button that opens
 * AllCoursesActivity. Unit rows show a name, a start or unlock label, and a cover image fetched
 * through one shared ImageDownloader. Two flags, set after construction, hide that button and that
 * label on all rows.
 */
package com.pelroto.resang.adapter;

import Utils.ImageDownloader;
import Utils.OnImageDownload;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelroto.resang.AllCoursesActivity;
import com.pelroto.resang.R;

import data.ListItem;
import data.UnitDatas;
import data.UserDatas;

import java.util.ArrayList;

public class UnitlistAdapter extends BaseAdapter {
    private static final int VIEW_TYPE_SECTION = 0;
    private static final int VIEW_TYPE_ITEM = 1;

    private ArrayList<ListItem> list;
    private Context context;
    /**
     * Both flags are read only in getView, so rows already on screen keep their old state until
     * the list draws them again.
     */
    private boolean isShowAllCoursesBtn = true;
    private boolean isShowStartBtn = true;

    private ImageDownloader mDownloader;

    /**
     * Skips entries that are neither String nor UnitDatas, null included, so a position here can
     * differ from the same entry's position in originalList.
     */
    public UnitlistAdapter(Context context, ArrayList<Object> originalList) {
        this.list = new ArrayList<>();
        this.context = context;

        for (Object item : originalList) {
            if (item instanceof String) {
                list.add(new ListItem((String) item));
            } else if (item instanceof UnitDatas) {
                list.add(new ListItem((UnitDatas) item));
            }
        }
    }

    public void setShowAllCoursesBtn(boolean show) {
        isShowAllCoursesBtn = show;
    }

    public void setShowStartBtn(boolean show) {
        isShowStartBtn = show;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2; // Two view types: VIEW_TYPE_SECTION and VIEW_TYPE_ITEM
    }

    @Override
    public int getItemViewType(int position) {
        return list.get(position).isSection() ? VIEW_TYPE_SECTION : VIEW_TYPE_ITEM;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int viewType = getItemViewType(position);
        View view = convertView;

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        if (viewType == VIEW_TYPE_SECTION) {
            // Create a section view holder
            SectionViewHolder sectionViewHolder;

            // A null convertView means a new row is needed. Otherwise the ListView returns a row
            // of the same view type, so the tag cast below matches the holder class.
            if (view == null) {
                view = inflater.inflate(R.layout.resang_plan_header, parent, false);
                sectionViewHolder = new SectionViewHolder();
                sectionViewHolder.textSection = view.findViewById(R.id.plan_header_text);
                sectionViewHolder.btnAllCourses = view.findViewById(R.id.btn_all_courses);
                view.setTag(sectionViewHolder);
            } else {
                sectionViewHolder = (SectionViewHolder) view.getTag();
            }

            // Set data for the section view holder using the ListItem
            ListItem sectionItem = (ListItem) getItem(position);
            sectionViewHolder.textSection.setText(sectionItem.getSection());

            // Handle visibility for "All Courses" button
            if (sectionViewHolder.btnAllCourses != null) {
                if (isShowAllCoursesBtn) {
                    sectionViewHolder.btnAllCourses.setVisibility(View.VISIBLE);
                    // A new listener replaces the old one on each bind. It starts the activity
                    // from the adapter's context, not from the row's context.
                    sectionViewHolder.btnAllCourses.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Start AllCoursesActivity
                            Intent intent = new Intent(context, AllCoursesActivity.class);
                            context.startActivity(intent);
                        }
                    });
                } else {
                    sectionViewHolder.btnAllCourses.setVisibility(View.GONE);
                }
            }
        } else {
            // Create an item view holder
            ItemViewHolder itemViewHolder;

            if (view == null) {
                view = inflater.inflate(R.layout.layout_item_list, parent, false);
                itemViewHolder = new ItemViewHolder();
                itemViewHolder.img_head = view.findViewById(R.id.uniticon);
                itemViewHolder.unit_name = view.findViewById(R.id.lang);
                itemViewHolder.img_action = view.findViewById(R.id.unitactionimg);
                itemViewHolder.unit_action_txt = view.findViewById(R.id.unitactiontext);
                view.setTag(itemViewHolder);
            } else {
                itemViewHolder = (ItemViewHolder) view.getTag();
            }

            // Set data for the item view holder using the ListItem
            UnitDatas itemData = ((ListItem) getItem(position)).getItem();

            // The placeholder icon is set first, so a recycled row does not keep the previous
            // unit's picture while the download runs.
            itemViewHolder.img_head.setImageResource(R.mipmap.part_plant);
            itemViewHolder.unit_name.setText(itemData.getUnitname());
            itemViewHolder.img_action.setImageResource(R.mipmap.bnt_bg);

            // Handle the visibility of the "start" button based on the flag
            if (!isShowStartBtn) {
                itemViewHolder.img_action.setVisibility(View.GONE);
                itemViewHolder.unit_action_txt.setVisibility(View.GONE);
            } else {
                itemViewHolder.img_action.setVisibility(View.VISIBLE);
                itemViewHolder.unit_action_txt.setVisibility(View.VISIBLE);
                // Shows unlock only for a paid unit outside the user's class. With needpay 1, user
                // class 3 and unit class 5, the label is unlock; if both classes are 5, or needpay
                // is 0, it is start.
                if (itemData.getNeedpay() == 1 && UserDatas.getInstance().getClassid() != itemData.getClassid())
                    itemViewHolder.unit_action_txt.setText(R.string.txt_unlock);
                else
                    itemViewHolder.unit_action_txt.setText(R.string.txt_start);
            }

            String picURL = itemData.getImgpath();
            itemViewHolder.img_head.setTag(picURL);
            // Created on the first unit row and shared by every later row.
            if (mDownloader == null)
                mDownloader = new ImageDownloader();

            if (mDownloader != null)
            {
                // Casts the adapter's context to Activity, so the adapter must be built with an
                // Activity or this throws ClassCastException. A null bitmap in the callback
                // restores the placeholder icon.
                mDownloader.imageDownload(picURL, itemViewHolder.img_head, "/mypic", (Activity)context, new OnImageDownload() {
                    @Override
                    public void onDownloadSucc(Bitmap bitmap, String imgURL) {
                        if (bitmap != null)
                            itemViewHolder.img_head.setImageBitmap(bitmap);
                        else
                            itemViewHolder.img_head.setImageResource(R.mipmap.part_plant);
                    }
                });

            }
        }

        return view;
    }


    /**
     * Stored on the row with setTag, so a reused row skips the findViewById lookups.
     */
    private static class SectionViewHolder {
        TextView textSection;
        TextView btnAllCourses;
    }

    private static class ItemViewHolder {
        ImageView img_head;
        TextView unit_name;
        ImageView img_action;
        TextView unit_action_txt;
    }
}
