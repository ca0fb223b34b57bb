/*
 * Shows a list of tools as image buttons in a RecyclerView, with one row per Tool. The adapter
 * inflates a row layout for each holder. bindData fills the label, loads the tool's image through
 * Picasso into a Target that the holder owns, and sets a click that opens WebviewActivity with the
 * tool's name and URL as "title" and "url" extras. Each holder keeps its own pending Target, so a
 * recycled row cancels the previous tool's load before it starts another.
 */
package com.pelroto.resang.adapter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelroto.resang.R;
import com.pelroto.resang.WebviewActivity;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import data.Tool;

import java.util.List;

public class ButtonAdapter extends RecyclerView.Adapter<ButtonAdapter.ButtonViewHolder> {
    /**
     * Holds the caller's list by reference, and getItemCount and onBindViewHolder read it
     * directly. Changes to that list show on screen only after the adapter is notified.
     */
    private List<Tool> tools;

    public ButtonAdapter(List<Tool> tools)
    {
        this.tools = tools;
    }

    @NonNull
    @Override
    public ButtonAdapter.ButtonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. The parent is still
        // passed so that the layout's root params are resolved against it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_button_item, parent, false);
        return new ButtonAdapter.ButtonViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ButtonAdapter.ButtonViewHolder holder, int position) {
        Tool tool = tools.get(position);
        holder.bindData(tool);
    }

    @Override
    public int getItemCount() {
        return tools.size();
    }

    public class ButtonViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout buttonContainer;
        private TextView buttonText;
        private ImageButton button;
        private Target target; // Picasso keeps only a weak reference to its target

        public ButtonViewHolder(@NonNull View itemView) {
            super(itemView);
            buttonContainer = itemView.findViewById(R.id.button_container);
            buttonText = itemView.findViewById(R.id.button_text);
            button = itemView.findViewById(R.id.button);
        }

        /**
         * Runs on every bind, including a recycled holder's rebind. The text, the click listener
         * and the layout params set here replace the earlier ones rather than adding to them.
         */
        public void bindData(final Tool tool)
        {
            buttonText.setText(tool.getToolname());
            // A null or empty image URL skips loading, and the button keeps its current image.
            // An earlier tool's load on this holder is cancelled, so it cannot land here late.
            if (target != null) Picasso.get().cancelRequest(target);
            if(tool.getImgurl() != null && !tool.getImgurl().isEmpty()) {
                // The new Target is stored in the field within the same expression. This gives it
                // a strong reference until the holder is dropped or the next bind cancels it.
                Picasso.get().load(tool.getImgurl()).into(target = new Target() {

                    @Override
                    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
                        button.setImageBitmap(bitmap);

                    }



                    @Override
                    public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                        // Only logs the failure and sets no error image, so the button keeps
                        // whatever bitmap it already had.
                        Log.e("ButtonAdapter", "Failed to load image: " + e.getMessage());
                    }

                    @Override
                    public void onPrepareLoad(Drawable placeHolderDrawable) {
                    }
                });
            }

            // Set the OnClickListener for the ImageButton
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Create an Intent to open the WebviewActivity
                    Intent intent = new Intent(view.getContext(), WebviewActivity.class);

                    // Add the tool name and URL as extras to the Intent
                    intent.putExtra("title", tool.getToolname());
                    // Both extras are read at click time from the tool captured in this bind.
                    intent.putExtra("url", tool.getUrl());

                    // Start the WebviewActivity
                    view.getContext().startActivity(intent);
                }
            });

            // Replaces the button's params on every bind with full width and wrap-content height.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

            button.setLayoutParams(layoutParams);

        }
    }

}
