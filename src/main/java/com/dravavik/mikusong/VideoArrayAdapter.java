package com.dravavik.mikusong;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.InputStream;
import java.net.URL;
import java.util.List;

/**
 * 検索結果の1行: タイトル、公開日時、サムネイル
 * サムネイルは非同期でurlから読み込む
 */
public class VideoArrayAdapter extends ArrayAdapter<ListItem> {

    private final int mResource;
    private final LayoutInflater mInflater;

    public VideoArrayAdapter(Context _context, int _resource, List<ListItem> _items) {
        super(_context, _resource, _items);
        mResource = _resource;
        mInflater = LayoutInflater.from(_context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : mInflater.inflate(mResource, parent, false);
        ListItem item = getItem(position);
        ((TextView) view.findViewById(R.id.title)).setText(item.getTitle());
        ((TextView) view.findViewById(R.id.publishedAt)).setText(item.getPublishedAt());

        ImageView thumbnail = (ImageView) view.findViewById(R.id.thumbnail);
        // A reused row keeps no picture of the video it showed before.
        thumbnail.setImageBitmap(null);
        thumbnail.setTag(item.getUrl());
        new ThumbnailLoader(thumbnail).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, item.getUrl());
        return view;
    }

    /* ---------------------------------------- [AsyncTask] ---------------------------------------- */
    private static class ThumbnailLoader extends AsyncTask<String, Integer, Bitmap> {
        private final ImageView mImageView;
        private String mUrl;

        ThumbnailLoader(ImageView _imageView) { mImageView = _imageView; }

        @Override
        protected Bitmap doInBackground(String... _url) {
            mUrl = _url[0];
            try (InputStream in = new URL(mUrl).openStream()) {
                return BitmapFactory.decodeStream(in);
            } catch (Throwable t) {
                t.printStackTrace();
            }
            // 読めなければサムネイルなし
            return null;
        }

        @Override
        protected void onPostExecute(Bitmap _bitmap) {
            // Only if the row still shows the video that asked for this picture.
            if (mUrl.equals(mImageView.getTag())) mImageView.setImageBitmap(_bitmap);
        }
    }
}
