package com.braratra.tester;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import app.handlers.HistoryItemListener;
import app.handlers.LanguageHelper;

import base.BaseActivity;

import java.util.ArrayList;

/**
 * Lists the page history sent by WebViewActivity as "HistoryURLArrayList"; a tap opens that URL
 * in a new browser screen.
 */
public class history extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LanguageHelper.applyLanguage(this);
        setContentView(R.layout.activity_history);
        ArrayList<String> urls = getIntent().getStringArrayListExtra("HistoryURLArrayList");
        ListView list = findViewById(R.id.history_list);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, urls));
        list.setOnItemClickListener(new HistoryItemListener(this, urls));
    }
}
