/*
 * Fills list rows from UnitDatas: each row gets a placeholder icon, the unit name, an action
 * background and an unlock or start label, and then its picture is fetched from the unit's imgpath
 * by one shared ImageDownloader. getView reuses recycled rows through the ViewHolder kept as the
 * row tag. The icon view is tagged with the picture URL so the download callback can find it
 * again. The context passed in is cast to Activity for the downloader, so it must be one.
 */
package com.pelroto.resang.adpter;

import Utils.ImageDownloader;
import Utils.OnImageDownload;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelroto.resang.R;

import data.UnitDatas;
import data.UserDatas;

import java.util.ArrayList;

public class UnitlistAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<UnitDatas> list = new ArrayList<UnitDatas>();
    private ImageDownloader mDownloader;

    /**
     * The caller's list is kept by reference, so later changes to it show up once the list view
     * redraws; a null list fails in getCount.
     */
    public UnitlistAdapter(Context context, ArrayList<UnitDatas> data) {
        super();
        this.context = context;
        list = data;
    }

    @Override
    public int getCount() {
        return list.size();
    }


    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;

        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.layout_item_list, null);
            holder.img_head = convertView.findViewById(R.id.uniticon);
            holder.unit_name = convertView.findViewById(R.id.lang);
            holder.img_action = convertView.findViewById(R.id.unitactionimg);
            holder.unit_action_txt = convertView.findViewById(R.id.unitactiontext);
            convertView.setTag(holder);
        }

        holder.img_head.setImageResource(R.mipmap.part_plant);
        holder.unit_name.setText(list.get(position).getUnitname());
        holder.img_action.setImageResource(R.mipmap.bnt_bg);

        // 按钮状态判断
        if(list.get(position).getNeedpay() == 1 && UserDatas.getInstance().getClassid() != list.get(position).getClassid()) {
            holder.unit_action_txt.setText(R.string.txt_unlock);
        } else {
            holder.unit_action_txt.setText(R.string.txt_start);
        }

        // 下载图片
        String picURL = list.get(position).getImgpath();
        System.out.println("picURL-->" + picURL);
        // Tagging before the download starts lets the callback locate this view by its URL.
        holder.img_head.setTag(picURL);

        // 创建图片下载的对象
        if (mDownloader == null) {
            mDownloader = new ImageDownloader();
        }

        // 调用工具类下载图片的方法
        if (mDownloader != null) {
            final View itemView = convertView;
            mDownloader.imageDownload(picURL, holder.img_head, "/mypic", (Activity)context, new OnImageDownload() {

                @Override
                public void onDownloadSucc(Bitmap bmp, String url) {
                    ImageView iv = itemView.findViewWithTag(url);

                    if (url != null && url.equals("\u00d4\u00dd\u00ce\u00de") == false) {
                        // The bitmap goes on only if the view still carries this URL; clearing the
                        // tag afterwards means later lookups by the same URL no longer find it.
                        if (iv != null && url.equals(iv.getTag())) {
                            iv.setImageBitmap(bmp);
                            iv.setTag("");
                        } else {
                            if (iv != null) {
                                iv.setImageResource(R.mipmap.part_plant);
                            }
                        }
                    }
                }
            });
        }

        return convertView;
    }

    class ViewHolder {
        private ImageView img_head;
        private TextView unit_name;
        private ImageView img_action;
        private TextView unit_action_txt;
    }
}
