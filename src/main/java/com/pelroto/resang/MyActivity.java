package com.pelroto.resang;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The profile tab: one row that opens SettingActivity.
 */
public class MyActivity extends InitTabActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my);
        // 加载底部导航栏
        loadTab(3);

        List<Map<String, Object>> listitem = new ArrayList<>();
        Map<String, Object> map = new HashMap<>();
        map.put("my_icon", R.mipmap.icon_setting);
        map.put("my_name", getString(R.string.title_activity_setting));
        listitem.add(map);
        SimpleAdapter simpleAdapter = new SimpleAdapter(MyActivity.this, listitem, R.layout.layout_item_list_my, new String[]{"my_icon", "my_name"}, new int[]{R.id.uniticon, R.id.lang});
        ListView lv = findViewById(R.id.my_item_list);
        lv.setAdapter(simpleAdapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(MyActivity.this, SettingActivity.class);
                startActivity(intent);
            }
        });
    }
}
