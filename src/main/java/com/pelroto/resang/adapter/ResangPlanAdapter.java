/*
 * Flattens sections into one ListView sequence in which each section gives a header row followed
 * by its item rows. A position is mapped back to a section and an index inside it by walking the
 * section sizes from the start, and an index of -1 marks a header. getItem, getItemViewType and
 * getView all use that mapping to choose the header text and layout or the item text and layout.
 */
package com.pelroto.resang.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelroto.resang.R;

import java.util.List;

public class ResangPlanAdapter extends BaseAdapter {
    private static final int VIEW_TYPE_HEADER = 0;
    private static final int VIEW_TYPE_ITEM = 1;

    private List<String> sections; // Section headers
    /**
     * Must hold one inner list per entry in sections, in the same order. Row counts come from this
     * list, while header text comes from sections.
     */
    private List<List<String>> items; // Items inside each section

    public ResangPlanAdapter(List<String> sections, List<List<String>> items) {
        this.sections = sections;
        this.items = items;
    }

    @Override
    public int getCount() {
        // Example: section sizes 2 and 3 give 3 + 4 = 7 rows. An empty section still adds its
        // header row.
        int count = 0;
        for (List<String> sectionItems : items) {
            count += sectionItems.size() + 1; // Add 1 for the section header
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        int sectionIndex = getSectionIndex(position);
        int itemIndex = getItemIndex(position);

        if (itemIndex == -1) {
            // This is a section header
            return sections.get(sectionIndex);
        } else {
            // This is an item within a section
            return items.get(sectionIndex).get(itemIndex);
        }
    }


    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2; // Two view types: header and item
    }

    @Override
    public int getItemViewType(int position) {
        // Check if the position corresponds to a header or an item
        int itemIndex = getItemIndex(position);
        return (itemIndex == -1) ? VIEW_TYPE_HEADER : VIEW_TYPE_ITEM;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int viewType = getItemViewType(position);

        // convertView is reused directly because getViewTypeCount and getItemViewType let the
        // ListView hand back only a row of the same type.
        if (viewType == VIEW_TYPE_HEADER) {
            // Create or reuse the view for header
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.resang_plan_header, parent, false);
            }
            TextView textSection = convertView.findViewById(R.id.plan_header_text);
            textSection.setText((String) getItem(position));
        } else {
            // Create or reuse the view for items
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.layout_item_list, parent, false);
            }
            TextView textItem = convertView.findViewById(R.id.unitactiontext);
            textItem.setText((String) getItem(position));
        }

        return convertView;
    }

    /**
     * Adds each section's size plus one for its header until the position falls inside. With sizes
     * 2 and 3, position 4 fails 4 < 3 in the first section, then passes 4 < 7 and returns 1. A
     * position at or past getCount returns items.size().
     */
    private int getSectionIndex(int position) {
        int index = 0;
        int sectionCount = 0;
        for (List<String> sectionItems : items) {
            // Stop at the section whose header and items contain the position
            if (position < sectionCount + sectionItems.size() + 1) {
                break;
            }
            sectionCount += sectionItems.size() + 1;
            index++;
        }
        return index;
    }

    private int getItemIndex(int position) {
        int sectionIndex = getSectionIndex(position);
        // Starts one below the position to skip this section's header, then subtracts every
        // earlier section's rows. With sizes 2 and 3, position 4 gives 3 - 3 = 0, the first item
        // of section 1, and position 3 gives -1, which is that section's header.
        int index = position - 1;
        for (int i = 0; i < sectionIndex; i++) {
            index -= items.get(i).size() + 1;
        }
        if (index < 0 || index >= items.get(sectionIndex).size()) {
            return -1;
        }
        return index;
    }
}
