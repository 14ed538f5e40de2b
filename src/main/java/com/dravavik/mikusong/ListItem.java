package com.dravavik.mikusong;

/**
 * One video of a result page: its id, title, publishedAt and the url of its thumbnail.
 */
public class ListItem {
    private String videoId;
    private String title;
    private String publishedAt;
    private String url;

    public String getVideoId() { return videoId; }
    public void setVideoId(String _videoId) { videoId = _videoId; }

    public String getTitle() { return title; }
    public void setTitle(String _title) { title = _title; }

    public String getPublishedAt() { return publishedAt; }
    public void setPublishedAt(String _publishedAt) { publishedAt = _publishedAt; }

    public String getUrl() { return url; }
    public void setUrl(String _url) { url = _url; }
}
