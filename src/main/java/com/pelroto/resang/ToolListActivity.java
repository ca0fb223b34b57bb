/*
 * Shows the tools listed in ConfigDatas as a two-column grid on a tabbed screen. onCreate loads
 * tab 1 and turns each configured tool into a GridItem. It hands the items to GridAdapter along
 * with a width derived from the screen and a fixed height.
 */
package com.pelroto.resang;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelroto.resang.adapter.GridAdapter;

import data.ConfigDatas;
import data.GridItem;
import data.Tool;

import java.util.ArrayList;
import java.util.List;

public class ToolListActivity extends InitTabActivity {

    String language;

    private static String domain;

    private RecyclerView recyclerView;
    private GridAdapter adapter;
    private List<GridItem> gridItems;

    private LinearLayout buttonContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tool_list);
        domain = ResangUtil.getDomain(this);
        language = ResangUtil.language;
        // 加载底部导航栏
        loadTab(1);

        // 初始化RecyclerView和适配器
        recyclerView = findViewById(R.id.recycler_view);
        // Two columns; calculateGridItemWidth divides by the same count and must change with it.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(gridLayoutManager);

        // 根据配置中的工具列表生成数据
        gridItems = generateGridItems();
        int gridWidth = calculateGridItemWidth();
        // Converts 120 dp to pixels, rounded: at density 2.75 that is 330.5, stored as 330.
        int gridHeight = (int) (120 * getResources().getDisplayMetrics().density + 0.5f); // 固定高度数值
        adapter = new GridAdapter(gridItems,  gridWidth,  gridHeight);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Half the screen width minus 16 dp of spacing: a 1080 px screen at density 2.75 gives 540
     * minus 44, or 496 px.
     */
    private int calculateGridItemWidth() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int screenWidth = displayMetrics.widthPixels;

        float density = getResources().getDisplayMetrics().density;
        int spanCount = 2; // GridLayoutManager 的设置为 2 列
        int spaceWidth = (int) (16 * density); // GridItem 的宽度受 padding 与 margin 影响
        return (screenWidth / spanCount) - spaceWidth;
    }

    private List<GridItem> generateGridItems() {
        List<GridItem> items = new ArrayList<>();

        // A null tool list yields an empty grid; otherwise the items keep the configured order.
        List<Tool>toollist=ConfigDatas.getInstance().getTools();
        if(toollist!=null){
            for (int i = 0; i < toollist.size(); i++) {
                Tool toolitem=toollist.get(i);
                items.add(new GridItem(toolitem.getImgurl(), toolitem.getToolname(), toolitem.getUrl()));
            }
        }

        return items;
    }
}
