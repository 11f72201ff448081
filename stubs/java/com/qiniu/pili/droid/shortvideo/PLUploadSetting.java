// Stand-in for Qiniu short-video's PLUploadSetting (the app sets nothing on it).
package com.qiniu.pili.droid.shortvideo;

public class PLUploadSetting {
}
