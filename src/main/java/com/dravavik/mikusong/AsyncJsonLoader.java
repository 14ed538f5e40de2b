package com.dravavik.mikusong;

import android.os.AsyncTask;
import android.util.Log;

import com.google.api.client.googleapis.json.GoogleJsonResponseException;
import com.google.api.client.http.HttpRequest;
import com.google.api.client.http.HttpRequestInitializer;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.JsonFactory;
import com.google.api.client.json.jackson2.JacksonFactory;
import com.google.api.services.youtube.YouTube;
import com.google.api.services.youtube.model.SearchListResponse;

import java.io.IOException;

import org.json.JSONObject;

/**
 * 非同期処理でgoogleAPIからデータを取得し、JSONをnullでない場合に返す
 *
 * mKeyTokenのパターン
 *   first : 「1ページ目」から
 *   prev  : ひとつ前
 *   next  : ひとつ後
 *   new   : 新着順
 *   rank  : 再生数順
 *   mmd   : MMD
 *   other : それ以外
 *
 */
public class AsyncJsonLoader extends AsyncTask<String, Integer, JSONObject> {

    // APIKey
    private static final String API_KEY = "YOUR_API_KEY";

    // Global instance of the max number of videos we want returned.
    private static final long NUMBER_OF_VIDEOS_RETURNED = 50;

    // Global instance of the HTTP transport.
    private static final HttpTransport HTTP_TRANSPORT = new NetHttpTransport();

    // Global instance of the JSON factory.
    private static final JsonFactory JSON_FACTORY = new JacksonFactory();

    // Global instance of Youtube object to make all API requests.
    private static YouTube youtube;

    // global instance of search token
    private static String PREV_TOKEN="" ,NEXT_TOKEN="", TOKEN="";

    // ソート種別
    private static String ORDER = "";

    // MMD検索フラグ
    private static boolean MMD_FLG = false;

    // インターフェース
    private AsyncCallback mAsyncCallback = null;

    /**
     * The callback must not be null, because every lifecycle hook calls it.
     */
    public AsyncJsonLoader(AsyncCallback _asyncCallback){ mAsyncCallback = _asyncCallback;}

    /* ---------------------------------------- [AsyncTask] ---------------------------------------- */

    @Override
    protected void onPreExecute(){
        super.onPreExecute();
        mAsyncCallback.preExecute();
    }
    @Override
    protected void onProgressUpdate(Integer... _progress){
        super.onProgressUpdate(_progress);
        // This expects publishProgress to be called with at least one value.
        mAsyncCallback.progressUpdate(_progress[0]);
    }
    @Override
    protected void onPostExecute(JSONObject _result){
        super.onPostExecute(_result);
        mAsyncCallback.postExecute(_result);
    }
    @Override
    protected void onCancelled() {
        super.onCancelled();
        // Clearing the tokens makes a later prev or next request the first page instead of
        // resuming a cancelled search.
        PREV_TOKEN = "";
        NEXT_TOKEN = "";
        mAsyncCallback.cancel();
    }
    @Override
    protected JSONObject doInBackground(String... _submitKW){
        String[] mKeyToken;
        try {
            // まず引数を区分する
            mKeyToken= _submitKW[0].split("#(?=[^#]*$)", 0);
            // The argument must be "keyword#mode", split at its last "#", as a typed keyword may
            // hold one ("#初音ミク"). Without a "#" the index 1 lookup throws, which the Throwable
            // catch turns into a null result.
            Log.d("mKeyToken",mKeyToken[1]);

            // mKeyTokenのパターンで分岐
            if(mKeyToken[1].equals("first")) {
                // 「1ページ目」から
                TOKEN = "";
                ORDER = "relevance";
                MMD_FLG = false;
            }else if(mKeyToken[1].equals("prev")){
                // ひとつ前
                TOKEN = PREV_TOKEN;
                // prev and next keep the ORDER and MMD_FLG left by the previous search, so the
                // keyword is transformed as in the mmd branch and pages come from the same query.
                if(MMD_FLG) mKeyToken[0] = mKeyToken[0] + " MMD";
            }else if(mKeyToken[1].equals("next")){
                // ひとつ後
                TOKEN = NEXT_TOKEN;
                if(MMD_FLG) mKeyToken[0] = mKeyToken[0] + " MMD";
            }else if(mKeyToken[1].equals("new")){
                // 新着順
                TOKEN = "";
                ORDER = "date";
                MMD_FLG = false;
            }else if(mKeyToken[1].equals("rank")){
                // 再生数順
                TOKEN = "";
                ORDER = "viewCount";
                MMD_FLG = false;
            }else if(mKeyToken[1].equals("mmd")){
                // MMD
                TOKEN = "";
                ORDER = "relevance";
                MMD_FLG = true;
                mKeyToken[0] = mKeyToken[0] + " MMD";
            }else{
                // それ以外
                TOKEN = "";
                ORDER = "relevance";
                MMD_FLG = false;
            }

            // This object is used to make YouTube Data API requests.
            youtube = new YouTube.Builder(HTTP_TRANSPORT, JSON_FACTORY, new HttpRequestInitializer() {
                // The initializer is empty, so requests carry only the API key set below.
                public void initialize(HttpRequest request) throws IOException {}
            }).setApplicationName("MikuSong")
                    // Unset (as on a phone) the requests go to Google; set, to a server such as the stand-in.
                    .setRootUrl(System.getProperty("youtube.rootUrl", YouTube.DEFAULT_ROOT_URL)).build();

            //リクエストを作成する対象のドメインを選択(search:動画などが該当)
            YouTube.Search.List search = youtube.search().list("id,snippet");

            //APIキーをセットする
            search.setKey(API_KEY);

            //検索キーワードをセットする
            search.setQ(mKeyToken[0]);

            //検索するタイプをここでは動画に決める(video:video、channel:チャンネル、playlist:再生リスト)
            search.setType("video");

            //取得してくるリソースのフィルタ　必要なものだけ取得
            search.setFields("items(id/kind,id/videoId,snippet/publishedAt,snippet/title,snippet/thumbnails/default/url),prevPageToken,nextPageToken");

            //検索結果の取得数をセットする(max50)
            search.setMaxResults(NUMBER_OF_VIDEOS_RETURNED);

            //各結合トークン(prev,next)
            search.setPageToken(TOKEN);

            //並び順
            search.setOrder(ORDER);

            //リクエストを実行　検索結果が帰ってくる
            SearchListResponse searchResponse = search.execute();

            // The tokens are static and shared by every task. A token is null when the response
            // has no page in that direction.
            PREV_TOKEN = searchResponse.getPrevPageToken();
            NEXT_TOKEN = searchResponse.getNextPageToken();

            // The response holds only the fields named in setFields, so the JSON has items,
            // prevPageToken and nextPageToken.
            return new JSONObject(searchResponse.toString());

        } catch (GoogleJsonResponseException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Throwable t) {
            t.printStackTrace();
        }
        // Any failure, including an API error or a malformed argument, reaches postExecute as
        // null.
        return null;
    }

    /* ---------------------------------------- [Interface] ---------------------------------------- */
    public interface AsyncCallback{
        public abstract void preExecute();
        public abstract void progressUpdate(int progress);
        public abstract void cancel();
        public abstract void postExecute(JSONObject result);
    }

}
