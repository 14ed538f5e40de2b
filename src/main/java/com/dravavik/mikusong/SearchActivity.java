/*
 * Shows a list of videos found for a keyword passed in the launching intent, fetched page by page
 * through AsyncJsonLoader with this activity as its callback. Each request sends the keyword and a
 * mode joined by "#", for example "cats#next". The loader's preExecute shows a spinner, and
 * postExecute dismisses it and turns the JSON "items" array into ListItem rows. The shared list
 * field feeds the adapter built in postExecute and is indexed when a row is tapped, which opens
 * that video's watch page. Every button clears the list, and the back key's press is consumed.
 */
package com.dravavik.mikusong;

import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance is both the loader's callback and the listener for all six buttons, so requests and
 * their results meet in the same fields.
 */
public class SearchActivity extends ListActivity implements AsyncJsonLoader.AsyncCallback, View.OnClickListener {
    private String mKeyword;
    private ProgressDialog pDialog;
    /**
     * Holds the latest loader; each request replaces it, and only the home and mmd buttons call
     * onCancelled on the previous one first.
     */
    private AsyncJsonLoader searchTask;
    /**
     * Filled by postExecute, emptied by every button, and read by onListItemClick at the tapped
     * position.
     */
    private List<ListItem> list = new ArrayList<ListItem>();
    private ListView lv;
    /**
     * Starts as "first", then becomes the mode of the last page button pressed; home leaves it
     * unchanged.
     */
    private String pageToken;
    /**
     * The exact string handed to the loader, keyword and mode joined by "#".
     */
    private String submitKW;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.result_list);

        Button home = (Button) findViewById(R.id.btn_home);
        home.setOnClickListener(this);
        Button prev = (Button) findViewById(R.id.btn_prev);
        prev.setOnClickListener(this);
        Button newDate = (Button) findViewById(R.id.btn_new);
        newDate.setOnClickListener(this);
        Button rank = (Button) findViewById(R.id.btn_rank);
        rank.setOnClickListener(this);
        Button mmd = (Button) findViewById(R.id.btn_mmd);
        mmd.setOnClickListener(this);
        Button next = (Button) findViewById(R.id.btn_next);
        next.setOnClickListener(this);

        Bundle extras = getIntent().getExtras();
        // Without a keyword extra no request starts and mKeyword stays null, so a later button
        // would build a string such as "null#next".
        if (extras != null && extras.containsKey("keyword")) {
            mKeyword = extras.getString("keyword");
            pageToken = "first";
            submitKW = mKeyword + "#" + pageToken;
            searchTask = new AsyncJsonLoader(this);
            searchTask.execute(submitKW);
        }
        /* Admob */
        AdView mAdView = (AdView) findViewById(R.id.adView);
        // The ad request is independent of the search and runs whether or not a keyword arrived.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    /** Async start processing **/
    @Override
    public void preExecute() {
        // A new dialog is made for each request, and postExecute and cancel dismiss it, so both
        // rely on preExecute having run first.
        pDialog = new ProgressDialog(SearchActivity.this);
        pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pDialog.setMessage("Now Loading...");
        pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pDialog.show();
    }

    /** Async processing(onProgress) **/
    @Override
    public void progressUpdate(int percent) {

    }

    /** Async completed processing **/
    @Override
    public void postExecute(JSONObject result) {
        pDialog.dismiss();
        // A null result means the loader produced no JSON; the list stays empty.
        if (result == null) {
            showLoadError();
            Log.d("URL", "NULL");
        } else {
            try {
				// Every item must have id.videoId, snippet.title, snippet.publishedAt and
				// snippet.thumbnails.default.url. If any one is missing, a JSONException stops the
				// page there and shows the error toast; the rows read before it stay listed.
				JSONArray jsonArray = result.getJSONArray("items");
			    for(int i=0;i<jsonArray.length();i++) {
                    JSONObject itemObj = jsonArray.getJSONObject(i);
                    JSONObject idObj = itemObj.getJSONObject("id");
                    JSONObject snippetObj = itemObj.getJSONObject("snippet");
                    JSONObject thumbnailsObj = snippetObj.getJSONObject("thumbnails").getJSONObject("default");

                    ListItem item = new ListItem();
                    item.setVideoId(idObj.getString("videoId"));
                    item.setTitle(snippetObj.getString("title"));
                    item.setPublishedAt(snippetObj.getString("publishedAt"));
                    item.setUrl(thumbnailsObj.getString("url"));
                    list.add(item);
                }
                // A fresh adapter is built over the shared list on each parsed page, and lv is
                // first assigned here, so before the first parsed page lv is null and the notify
                // calls are skipped.
                VideoArrayAdapter adapter = new VideoArrayAdapter(this, R.layout.result_list_layout, list);
                lv = (ListView) findViewById(android.R.id.list);
                lv.setAdapter(adapter);
			} catch (JSONException e) {
	            e.printStackTrace();
	            // Skipping the adapter setup leaves the previously attached adapter, if any, which
	            // is told to redraw because the list has changed.
	            if (lv != null) ((VideoArrayAdapter) lv.getAdapter()).notifyDataSetChanged();
	            showLoadError();
			}
        }
    }

    /** Async cancelled **/
    @Override
    public void cancel() {
        // Only the dialog is dismissed here; the list keeps whatever the last button left in it.
        pDialog.dismiss();
    }

    /** Error message **/
    private void showLoadError() {
        Toast toast = Toast.makeText(this, "Error", Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
    * 各種ライフサイクルメソッド
    */
    @Override
    protected void onResume(){
        super.onResume();
    }

    @Override
    protected void onPause(){
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if(id == R.id.btn_home) {
            // Clearing before leaving empties the list behind this screen, and home does not start
            // a new request.
            list.clear();
            if (searchTask != null) searchTask.onCancelled();
            Intent intent = new Intent(SearchActivity.this, MainActivity.class);
            startActivity(intent);
        }
        if(id == R.id.btn_prev) {
            list.clear();
            pageToken = "prev";
            submitKW = mKeyword + "#" + pageToken;
            searchTask = new AsyncJsonLoader(this);
            searchTask.execute(submitKW);
        }
        if(id == R.id.btn_next) {
            list.clear();
            pageToken = "next";
            submitKW = mKeyword + "#" + pageToken;
            searchTask = new AsyncJsonLoader(this);
            searchTask.execute(submitKW);
        }
        if(id == R.id.btn_new) {
            list.clear();
            pageToken = "new";
            submitKW = mKeyword + "#" + pageToken;
            searchTask = new AsyncJsonLoader(this);
            searchTask.execute(submitKW);
        }
        if(id == R.id.btn_rank) {
            list.clear();
            pageToken = "rank";
            submitKW = mKeyword + "#" + pageToken;
            searchTask = new AsyncJsonLoader(this);
            searchTask.execute(submitKW);
        }
        if(id == R.id.btn_mmd) {
            list.clear();
            pageToken = "mmd";
            submitKW = mKeyword + "#" + pageToken;
            // The mmd button, like home, calls onCancelled on the old loader before replacing it.
            if (searchTask != null) searchTask.onCancelled();
            searchTask = new AsyncJsonLoader(this);
            searchTask.execute(submitKW);
        }
        // Every button above clears the list, and the rows shown must follow it.
        if (lv != null) ((VideoArrayAdapter) lv.getAdapter()).notifyDataSetChanged();
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        // The position is used directly as an index into list, the same list the adapter was built
        // from.
        ListItem item = list.get(position);
        Uri uri = Uri.parse("https://www.youtube.com/watch?v=" + item.getVideoId());
        Intent i = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(i);
    }

    /*
     * BackKeyの制御
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the down event of the back key is consumed by returning true; its up event and all
        // other keys go on to the default handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_BACK:
                    return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }
}
