// Stand-in for Qiniu short-video's PLBuiltinFilter.
package com.qiniu.pili.droid.shortvideo;

public class PLBuiltinFilter {
    private final String name;
    private final String assetFilePath;

    public PLBuiltinFilter(String name, String assetFilePath) {
        this.name = name;
        this.assetFilePath = assetFilePath;
    }

    public String getName() {
        return name;
    }

    public String getAssetFilePath() {
        return assetFilePath;
    }
}
