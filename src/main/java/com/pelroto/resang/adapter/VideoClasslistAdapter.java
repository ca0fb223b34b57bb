/*
 * Shows classes, each described by a JSONObject, as rows with a cover, name, author, price label
 * and lesson-type icon. getView reuses rows through a holder stored as the tag, resets the fields,
 * and fills them from the object's string keys. It then loads the cover through Picasso into a
 * Target kept on the holder. The price label is replaced by a free or a purchased text, depending
 * on the price and on the user's purchased-class list from UserDatas.
 */
package com.pelroto.resang.adapter;

import Utils.ImageDownloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelroto.resang.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import data.UserDatas;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoClasslistAdapter extends BaseAdapter {
    private ImageDownloader mDownloader;
    private Context context; //Holds the context;
    private ArrayList<JSONObject> list;

    /**
     * Fetched once in the constructor, and every row reads the purchased list through this same
     * object.
     */
    private UserDatas userDatas;
    public VideoClasslistAdapter(Context context, ArrayList<JSONObject> list) {
        this.context = context;
        this.list = list;
        userDatas = UserDatas.getInstance();
    }

    public int getCount() {
        return list.size();
    }

    /**
     * Returns the position itself as an Integer, not the row's JSONObject.
     */
    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            // ViewHolder is a non-static inner class, so each holder is created through this
            // adapter instance.
            holder = this.new ViewHolder();
            // 根据position获取相应的View
            convertView = View.inflate(context, R.layout.layout_item_list_lesson,
                    null);
            holder.img_head = convertView.findViewById(R.id.uniticon);
            holder.unit_name = convertView.findViewById(R.id.lang);
            holder.author = convertView.findViewById(R.id.author);
            holder.price = convertView.findViewById(R.id.price);
            holder.lessonicon = convertView.findViewById(R.id.lessonplay);

            convertView.setTag(holder);
        }

        String picURL = null;
            // The placeholder goes in first, so a reused row drops its old cover before the new
            // one loads, and the old row's load is cancelled so that it cannot land here late.
            if (holder.cover != null) Picasso.get().cancelRequest(holder.cover);
            holder.img_head.setImageResource(R.mipmap.part_plant);
            holder.unit_name.setText("");
            holder.author.setText("");
            holder.price.setText("");

            // A missing key throws JSONException and stops this block. Fields set before that key
            // keep their new text, and later ones stay empty. If "imgname" is
            // missing, picURL stays null and no cover is requested.
            try {
                picURL = list.get(position).getString("imgname");
                holder.unit_name.setText(list.get(position).getString("classname"));
                holder.author.setText(list.get(position).getString("author"));
                // The price gets the escaped prefix character and a trailing space, and the checks
                // below may overwrite this text.
                String classprice = "\uFFE5"+list.get(position).getString("price") + " ";

                holder.price.setText(classprice);

                // Any type other than "literyclass" gets the play icon.
                if (list.get(position).getString("type").equals("literyclass")) {
                    holder.lessonicon.setImageResource(R.mipmap.lesson_read);
                }
                else {
                    holder.lessonicon.setImageResource(R.mipmap.lesson_play);
                }

                // Only a price equal to the string "0" shows the free text. Otherwise the
                // purchased text appears only when the class id is in the user's purchased array,
                // and every other row keeps the prefixed price.
                if (list.get(position).getString("price").equals("0")) {
                    holder.price.setText(context.getString(R.string.txt_free));
                }
                else {
                    if (userDatas.getBuyedclassarr() != null &&
                            Arrays.asList(userDatas.getBuyedclassarr()).contains(list.get(position).getString("classid")))
                        holder.price.setText(context.getString(R.string.txt_purchased));
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
            holder.img_head.setTag(picURL);
        System.out.println("picURL-->" + picURL);
        final  ViewHolder finalHolder = holder;
        // If "imgname" was missing, the row keeps the placeholder set above and no new Target is
        // stored.
        if (picURL != null) {
            Picasso.get().load(picURL).into(finalHolder.cover = new Target() {

                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
                    finalHolder.img_head.setImageBitmap(bitmap);

                }

                @Override
                public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                    Log.e("ButtonAdapter", "Failed to load image: " + e.getMessage());
                }

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {
                }
            });
        }

        return convertView;
    }

    class ViewHolder {
        private TextView unit_name;
        private TextView author;
        private TextView price;
        private ImageView img_head;
        private ImageView lessonicon;
        private Target cover; // Picasso keeps only a weak reference to its target
    }
}
