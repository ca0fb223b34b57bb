/*
 * Fills list rows from course JSONObjects with the class name, author and a price text, swapping
 * the price for fixed labels when the course is free or already bought by the current user. It
 * then fetches the picture named by "imgname" through one shared ImageDownloader. Recycled rows
 * come back through the ViewHolder kept as the row tag and are reset before filling. The picture
 * view is tagged with its URL so the download callback can find it, and the context is cast to
 * Activity for the downloader.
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

import data.UserDatas;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoClasslistAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<JSONObject> list = new ArrayList<JSONObject>();
    private ImageDownloader mDownloader;
    private UserDatas userDatas;

    public VideoClasslistAdapter(Context context, ArrayList<JSONObject> data) {
        super();
        this.context = context;
        list = data;
        // The UserDatas singleton is fetched once here; its bought-class array is read fresh on
        // each getView call.
        userDatas = UserDatas.getInstance();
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
            convertView = View.inflate(context, R.layout.layout_item_list_lesson, null);
            holder.img_head = convertView.findViewById(R.id.uniticon);
            holder.unit_name = convertView.findViewById(R.id.lang);
            holder.author = convertView.findViewById(R.id.author);
            holder.price = convertView.findViewById(R.id.price);

            convertView.setTag(holder);
        }

        // Clearing every view first keeps a reused row from showing the previous course's values
        // when a key is absent; picURL stays null if "imgname" is absent.
        String picURL = null;
        holder.img_head.setImageResource(R.mipmap.part_plant);
        holder.unit_name.setText("");
        holder.author.setText("");
        holder.price.setText("");
        try {
            // A missing key throws JSONException and stops the remaining setText calls. Fields
            // after it stay empty.
            picURL = list.get(position).getString("imgname");
            holder.unit_name.setText(list.get(position).getString("classname"));
            holder.author.setText(list.get(position).getString("author"));
            String price = "\uffe5" + list.get(position).getString("price") + " \u5143";
            holder.price.setText(price);
            // 课程状态：免费、已购买
            if (list.get(position).getString("price").equals("0")) {
                holder.price.setText("\u514d\u8d39");
            } else {
                // The bought label applies only to paid courses whose classid string is in the
                // user's bought array; a null array leaves the formatted price showing.
                if (userDatas.getBuyedclassarr() != null && Arrays.asList(userDatas.getBuyedclassarr()).contains(list.get(position).getString("classid"))){
                    holder.price.setText("\u5df2\u8d2d\u4e70");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // 下载图片
        System.out.println("picURL-->" + picURL);
        holder.img_head.setTag(picURL);

        // 创建图片下载的对象
        if (mDownloader == null) {
            mDownloader = new ImageDownloader();
        }

        // 调用工具类下载图片的方法
        if (mDownloader != null) {
            // The row view is captured so the callback searches only this row for the tagged
            // image.
            final View itemView = convertView;
            mDownloader.imageDownload(picURL, holder.img_head, "/mypic", (Activity)context, new OnImageDownload() {

                @Override
                public void onDownloadSucc(Bitmap bmp, String url) {
                    ImageView iv = itemView.findViewWithTag(url);

                    // 行被复用后可能找不到带该标签的视图
                    if (url != null && iv != null) {
                        // A null bitmap sets the placeholder image on the found view instead of a
                        // picture.
                        if (bmp != null && url.equals(iv.getTag())) {
                            iv.setImageBitmap(bmp);
                            iv.setTag("");
                        } else {
                            iv.setImageResource(R.mipmap.part_plant);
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
        private TextView author;
        private TextView price;
    }
}
