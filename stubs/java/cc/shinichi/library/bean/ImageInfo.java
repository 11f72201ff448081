// Stand-in for BigImageViewer (cc.shinichi.library), written for this app: one picture for the viewer, its original and thumbnail URLs.
package cc.shinichi.library.bean;

import java.io.Serializable;

public class ImageInfo implements Serializable {
    private String originUrl;
    private String thumbnailUrl;

    public String getOriginUrl() {
        return originUrl;
    }

    public void setOriginUrl(String originUrl) {
        this.originUrl = originUrl;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    @Override
    public String toString() {
        return "ImageInfo{originUrl='" + originUrl + "', thumbnailUrl='" + thumbnailUrl + "'}";
    }
}
