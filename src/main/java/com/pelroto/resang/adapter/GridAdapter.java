package com.pelroto.resang.adapter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelroto.resang.R;
import com.pelroto.resang.WebviewActivity;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import data.GridItem;

import java.util.List;

/**
 * Shows a grid of fixed-size tiles. A tap anywhere on a tile opens WebviewActivity with the item's
 * name and URL.
 */
public class GridAdapter extends RecyclerView.Adapter<GridAdapter.GridViewHolder> {
    private int gridItemWidth;
    private int gridItemHeight;
    private List<GridItem> gridItems;

    /**
     * width and height go straight into LinearLayout.LayoutParams, so each is a pixel size or a
     * MATCH_PARENT/WRAP_CONTENT constant. Every tile gets the same size.
     */
    public GridAdapter(List<GridItem> gridItems, int width, int height) {
        this.gridItems = gridItems;
        this.gridItemWidth = width;
        this.gridItemHeight = height;
    }

    @NonNull
    @Override
    public GridViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Create a new view, which defines the UI of the item grid
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tool_item_layout, parent, false);
        // Set layout parameters for LinearLayout
        LinearLayout itemLayout = (LinearLayout) view;
        // The size is applied once, when the view is created, not on each bind. The root of
        // tool_item_layout must be a LinearLayout, or the cast above throws ClassCastException.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(gridItemWidth, gridItemHeight);
        itemLayout.setLayoutParams(layoutParams);
        return new GridViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final GridViewHolder holder, int position) {
        // Get the data item for this position
        final GridItem item = gridItems.get(position);
        // Bind the data to the views
        holder.buttonName.setText(item.getName());
        // A null or empty image URL skips loading, and the image view keeps its current bitmap.
        // An earlier item's load on this holder is cancelled, so it cannot land here late.
        String imgurl = item.getImgurl();
        if (holder.target != null) Picasso.get().cancelRequest(holder.target);
        if(imgurl != null && !imgurl.isEmpty()) {
            Picasso.get().load(imgurl).into(holder.target = new Target() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                    holder.buttonImage.setImageBitmap(bitmap);
                }

                @Override
                public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                    Log.e("GridAdapter", "Failed to load image: " + e.getMessage());
                }

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {
                }
            });
        }

        // Only the tile root takes clicks and focus. The image and label are made non-clickable
        // and non-focusable further down, so a tap on either one reaches this listener and is not
        // consumed by the child.
        holder.itemView.setClickable(true);
        holder.itemView.setFocusable(true);

        // Set the click listener on the parent LinearLayout
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(view.getContext(), WebviewActivity.class);

                // Add the tool name and URL as extras to the Intent
                intent.putExtra("title", item.getName());
                // The keys "title" and "url" must match what WebviewActivity reads. They are the
                // same keys ButtonAdapter sends.
                intent.putExtra("url", item.getURL());

                // Start the WebviewActivity
                view.getContext().startActivity(intent);
            }
        });

        // Disable clicks on the individual views
        holder.buttonImage.setClickable(false);
        holder.buttonImage.setFocusable(false);

        holder.buttonName.setClickable(false);
        holder.buttonName.setFocusable(false);

    }

    @Override
    public int getItemCount() {
        return gridItems.size();
    }

    public static class GridViewHolder extends RecyclerView.ViewHolder {
        ImageView buttonImage;
        TextView buttonName;
        Target target; // Picasso keeps only a weak reference to its target

        public GridViewHolder(@NonNull View itemView) {
            super(itemView);
            buttonImage = itemView.findViewById(R.id.button_image);
            buttonName = itemView.findViewById(R.id.button_name);
        }
    }
}
