package com.alvovik.zhangshangxian.morepic;

/**
 * A folder of pictures in the picker: its path, first picture, shown name and picture count.
 */
public class ImageFloder {
    private String dir;
    private String firstImagePath;
    private String name;
    private int count;

    /**
     * Also takes the folder's last path segment as its name.
     */
    public void setDir(String dir) {
        this.dir = dir;
        int i = dir.lastIndexOf('/');
        this.name = i >= 0 ? dir.substring(i + 1) : dir;
    }

    public String getFirstImagePath() {
        return firstImagePath;
    }

    public void setFirstImagePath(String firstImagePath) {
        this.firstImagePath = firstImagePath;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
