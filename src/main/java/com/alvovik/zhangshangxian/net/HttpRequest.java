/*
 * Sends form posts to the app's server API and uploads images as multipart posts, each over a
 * fresh Apache HttpClient from getHttpsClient. The caller's parameters, except apiversion and any
 * with an empty value, are joined into one key=value string with &, encrypted by getSecretResult
 * and sent as a single securestr field, while apiversion goes as a plain field. uploadImage passes
 * its file paths to imageCompress, which attaches small unrotated images directly and re-encodes
 * the others into temporary JPEGs near 128 KB. Every call shuts down its own client's connection
 * manager in a finally block, and a non-200 reply yields null.
 */
package com.alvovik.zhangshangxian.net;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.text.TextUtils;
import android.util.Log;

import com.alvovik.zhangshangxian.utils.AesUtil;
import com.alvovik.zhangshangxian.utils.FileUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

public class HttpRequest {

    private static final String TAG = "HttpRequest";

    /**
     * Encrypts the joined parameter string with AesUtil and the key held in Constants; both
     * request and uploadImage send the result as the securestr field.
     */
    private static String getSecretResult(String securestr) throws Exception {

        String s = AesUtil.encrypt(securestr, Constants.toutiaokey);
        return s;
    }

    /**
     * Posts the parameters as a URL-encoded UTF-8 form and returns the body as a UTF-8 string, or
     * null when the status is not 200. Any failure is rethrown wrapped in a new Exception.
     */
    public static String request(String url, Map<String, String> reqGETMap, Map<String, String> reqPOSTMap) throws Exception {
        HttpResponse response = null;
        HttpClient httpclient = getHttpsClient();
        // Connect timeout of 6 seconds and read timeout of 10 seconds apply to this call only,
        // since the client is created anew above.
        httpclient.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 6000);
        httpclient.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, 10000);

        List<BasicNameValuePair> nvps;

        // Each GET entry is appended to the URL as &key=value with no encoding, so {page=2} turns
        // ".../list?a=1" into ".../list?a=1&page=2".
        if (reqGETMap != null) {
            Iterator<String> it = reqGETMap.keySet().iterator();
            while (it.hasNext()) {
                String key = it.next();
                url += "&" + key + "=" + reqGETMap.get(key);
            }
        }

        Log.i("url", url);


        try {
            // A null POST map becomes an empty one, so the branch below is taken and the request
            // goes out as a POST with only the default fields.
            if (reqPOSTMap == null) {
                reqPOSTMap = new HashMap<>();
            }

            if (reqPOSTMap != null) {
                HttpPost httpPost = new HttpPost(url);
                nvps = new ArrayList<BasicNameValuePair>();


                // For this one exact URL the parameters are sent as plain form fields, with no
                // securestr and no default media, uuid or appversion fields.
                if("https://api.newsportal.example/api.php".equals(url)){
                    Set<String> key = reqPOSTMap.keySet();
                    for (String astrK : key) {
                        nvps.add(new BasicNameValuePair(astrK, reqPOSTMap.get(astrK)));
                    }
                }else {
                    // Created only once the first key is seen, so an empty map sends no securestr
                    // field at all. Order of the joined pairs follows the map's iteration order.
                    StringBuffer securestr = null;
                    boolean isFirst = true;
                    Iterator<String> it = reqPOSTMap.keySet().iterator();
                    while (it.hasNext()) {
                        String key = it.next();
                        if (securestr == null) {
                            securestr = new StringBuffer();
                        }
                        // Example: {a=1, apiversion=2, b=""} yields the plain field apiversion=2
                        // and the string "a=1" to encrypt; b is left out because its value is
                        // empty.
                        if (!"apiversion".equals(key)) {
                            if (!TextUtils.isEmpty(reqPOSTMap.get(key))) {
                                if (!isFirst) {
                                    securestr.append("&");
                                }
                                securestr.append(key).append("=").append(reqPOSTMap.get(key));
                                isFirst = false;
                            }
                        } else {
                            nvps.add(new BasicNameValuePair(key, reqPOSTMap.get(key)));
                        }
                    }
                    if (securestr != null) {
                        nvps.add(new BasicNameValuePair("securestr", getSecretResult(securestr.toString())));
                    }
                    // A caller that supplies its own media key suppresses all four default fields,
                    // not just media.
                    if (!reqPOSTMap.containsKey("media")) {
                        nvps.add(new BasicNameValuePair("media", "3"));
                        nvps.add(new BasicNameValuePair("uuid", Constants.device_id[0]));
                        nvps.add(new BasicNameValuePair("uuid_type", Constants.device_id[1]));
                        nvps.add(new BasicNameValuePair("appversion", Constants.app_version));
                    }

                }

                httpPost.setEntity(new UrlEncodedFormEntity(nvps, "UTF-8"));
                response = httpclient.execute(httpPost);
            } else {
                HttpGet httpGet = new HttpGet(url);

                response = httpclient.execute(httpGet);
            }

            // Any status other than 200 returns null without reading the body.
            if (response == null || response.getStatusLine().getStatusCode() != 200) {
                return null;
            }

            return EntityUtils.toString(response.getEntity(), HTTP.UTF_8);
        } catch (Exception e) {
            throw new Exception(e);
        } finally {
            try {
                // Shutting the manager closes this client's connections; an error here is logged
                // and does not replace the result or the thrown exception.
                httpclient.getConnectionManager().shutdown();
            } catch (Exception e) {
                Log.e(TAG, "request: ");
            }
        }
    }

    /**
     * Sends the parameters in the same securestr form as request, but as multipart string parts,
     * then attaches the listed images as parts named file0, file1 and so on. Returns the UTF-8
     * body on status 200, otherwise null.
     */
    public static String uploadImage(String url, List<String> fileList, Map<String, String> reqPOSTMap) throws Exception {

        HttpClient httpclient = getHttpsClient();
        HttpResponse response = null;

        StringBuffer securestr = null;
        boolean isFirst = true;


        try {

            HttpPost httpPost = new HttpPost(url);

            MultipartEntity entity = new MultipartEntity();
            // Unlike request, a null map is skipped here, so no securestr part is sent.
            if (reqPOSTMap != null) {
                Iterator<String> it = reqPOSTMap.keySet().iterator();
                while (it.hasNext()) {
                    String key = it.next();
                    if (securestr == null) {
                        securestr = new StringBuffer();
                    }
                    if (!"apiversion".equals(key)) {
                        if (!TextUtils.isEmpty(reqPOSTMap.get(key))) {
                            if (!isFirst) {
                                securestr.append("&");
                            }
                            securestr.append(key).append("=").append(reqPOSTMap.get(key));
                            isFirst = false;
                        }
                    } else {
                        entity.addPart(key, new StringBody(reqPOSTMap.get(key),
                                Charset.forName("UTF-8")));
                    }
                }
                if (securestr != null) {
                    entity.addPart("securestr", new StringBody(
                            getSecretResult(securestr.toString()),
                            Charset.forName("UTF-8")));
                }
            }

            // These fields are always added, whatever keys the caller passed; no appversion is
            // sent on uploads.
            entity.addPart("media", new StringBody("3",
                    Charset.forName("UTF-8")));
            entity.addPart("uuid", new StringBody(Constants.device_id[0],
                    Charset.forName("UTF-8"))); // 唯一标识
            entity.addPart("uuid_type",
                    new StringBody(Constants.device_id[1], Charset.forName("UTF-8"))); // 唯一标识

            // Runs before the post, so all image decoding and re-encoding happens on the calling
            // thread before any network traffic.
            imageCompress(fileList, entity);

            httpPost.setEntity(entity);
            // Longer limits than request, 60 seconds to connect and 120 seconds to read, set just
            // before executing.
            httpclient.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 60000);
            httpclient.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, 120000);
            response = httpclient.execute(httpPost);

            String res = null;
            if (response != null && response.getStatusLine().getStatusCode() == 200) {
                res = EntityUtils.toString(response.getEntity(), HTTP.UTF_8);
            }

            return res;
        } catch (Exception e) {
            throw new Exception(e);
        } finally {
            try {
                httpclient.getConnectionManager().shutdown();
                // Runs after success or failure, so the temporary end_upload files written by
                // imageCompress do not outlive the upload.
                FileUtil.deleteUploadFile();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Adds one part per usable path, named file plus the path's index in the list, so skipped
     * entries leave gaps such as file0 and file2. Images needing rotation or larger than 128 KB
     * are downsampled, compressed to about 128 KB and written to temporary files first.
     */
    private static void imageCompress(List<String> fileList,
                                      MultipartEntity entity) throws IOException {
        if (fileList.size() > 0) {
            File[] files = new File[fileList.size()];
            for (int i = 0; i < fileList.size(); i++) {
                // Null paths are skipped but still use up their index.
                if (fileList.get(i) == null) {
                    continue;
                }
                // Stays 0 if the EXIF data cannot be read or holds no orientation tag, since the
                // default of -1 matches no case.
                int degrees = 0;
                try {
                    ExifInterface exifInterface = new ExifInterface(fileList.get(i));
                    int orientation = exifInterface.getAttributeInt(
                            ExifInterface.TAG_ORIENTATION, -1);
                    switch (orientation) {
                        case ExifInterface.ORIENTATION_ROTATE_90:
                            degrees = 90;
                            break;
                        case ExifInterface.ORIENTATION_ROTATE_180:
                            degrees = 180;
                            break;
                        case ExifInterface.ORIENTATION_ROTATE_270:
                            degrees = 270;
                            break;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

                File img = new File(fileList.get(i));
                // Size is checked in whole kilobytes: a 131,000 byte file gives 127 and is sent
                // unchanged, while 133,000 gives 129 and is re-encoded.
                if (img.exists() && img.isFile() && degrees <= 0 && img.length() / 1024 <= 128) {
                    FileBody file = new FileBody(img);
                    entity.addPart("file" + i, file);
                } else {
                    BitmapFactory.Options opts = new BitmapFactory.Options();
                    opts.inPreferredConfig = Bitmap.Config.RGB_565;
                    opts.inPurgeable = true;
                    opts.inInputShareable = true;
                    // Bounds-only decode fills outWidth and outHeight without allocating pixels,
                    // so the sample size can be chosen before the real decode.
                    opts.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(fileList.get(i), opts);

                    files[i] = FileUtil.getFile("end_upload" + i + ".jpg");

                    int width = opts.outWidth;
                    int height = opts.outHeight;

                    // Example: 2000x1500 gives 2000/720 = 2, so the image is decoded at half size;
                    // 1080x2400 gives 2400/1280 = 1; a landscape image no wider than 720 keeps -1
                    // and is decoded at full size.
                    int backSize = -1;
                    if (width > height && width > 720) {
                        backSize = width / 720;
                    }

                    if (width < height && height > 1280) {
                        backSize = height / 1280;
                    }

                    if (width == height && width > 720) {
                        backSize = width / 720;
                    }

                    if (backSize == -1) {
                        opts.inSampleSize = 1;
                    } else {
                        opts.inSampleSize = backSize;
                    }

                    opts.inJustDecodeBounds = false;

                    Bitmap bitmap = null;
                    try {
                        bitmap = BitmapFactory.decodeFile(fileList.get(i), opts);
                    } catch (OutOfMemoryError e) {
                        ImageLoader.getInstance().clearMemoryCache();
                        continue;
                    }
                    if (bitmap == null) {
                        continue;
                    }

                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    // Quality starts at 100 and drops by 4 per pass (100, 96, 92...) while the
                    // output is still over 128 KB in whole kilobytes, that is at least 132,096
                    // bytes.
                    int options = 100;
                    bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
                    while (baos.toByteArray().length / 1024 > 128) { // 循环判断如果压缩后图片是否大于128kb,大于继续压缩
                        baos.reset();// 重置baos即清空baos
                        options -= 4;// 每次都减少4
                        bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);// 这里压缩options%，把压缩后的数据存放到baos中
                    }
                    baos.flush();
                    baos.close();

                    // The quality found for the unrotated bitmap is reused when writing the
                    // rotated one.
                    if (degrees > 0) {
                        Matrix matrix = new Matrix();
                        matrix.setRotate(degrees);
                        Bitmap b = Bitmap.createBitmap(bitmap, 0, 0, opts.outWidth, opts.outHeight, matrix, true);
                        FileOutputStream fos = new FileOutputStream(files[i]);
                        try {
                            b.compress(Bitmap.CompressFormat.JPEG, options, fos);
                        } finally {
                            fos.close();
                        }
                        if (b != null && !b.isRecycled()) {
                            b.recycle();
                            System.gc();
                        }
                    } else {
                        FileOutputStream fos = new FileOutputStream(files[i]);
                        try {
                            bitmap.compress(Bitmap.CompressFormat.JPEG, options, fos);
                        } finally {
                            fos.close();
                        }
                    }

                    // The decoded bitmap is recycled on both paths once its JPEG is written, since
                    // only the file is attached.
                    if (bitmap != null && !bitmap.isRecycled()) {
                        bitmap.recycle();
                        System.gc();
                    }

                    FileBody file = new FileBody(files[i]);
                    entity.addPart("file" + i, file);
                }

            }
        }


    }

    /**
     * Formats a byte count with two decimals in the largest fitting unit: 512 gives "512.00B",
     * 1536 gives "1.50KB", and 1073741824 gives "1.00GB"; exactly 0 gives "0B".
     */
    public static String FormetFileSize(long fileS) {
        DecimalFormat df = new DecimalFormat("#.00");
        String fileSizeString = "";
        if (fileS == 0) {
            fileSizeString = "0B";
        } else if (fileS < 1024) {
            fileSizeString = df.format((double) fileS) + "B";
        } else if (fileS < 1048576) {
            fileSizeString = df.format((double) fileS / 1024) + "KB";
        } else if (fileS < 1073741824) {
            fileSizeString = df.format((double) fileS / 1048576) + "MB";
        } else {
            fileSizeString = df.format((double) fileS / 1073741824) + "GB";
        }
        return fileSizeString;
    }

    /**
     * Builds a client that handles http on port 80 and https on port 443 with the default SSL
     * socket factory, HTTP/1.1 and UTF-8 content charset.
     */
    public static HttpClient getHttpsClient() {

        try {

            SSLSocketFactory sf = SSLSocketFactory.getSocketFactory();

            // The browser-compatible verifier also accepts certificate wildcards that match more
            // than one level of subdomain.
            sf.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);

            HttpParams params = new BasicHttpParams();

            HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);

            HttpProtocolParams.setContentCharset(params, HTTP.UTF_8);

            SchemeRegistry registry = new SchemeRegistry();

            registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));

            registry.register(new Scheme("https", sf, 443));

            // The thread-safe manager lets the returned client be used from several threads;
            // callers here still shut it down after each request.
            ClientConnectionManager ccm = new ThreadSafeClientConnManager(params, registry);

            return new DefaultHttpClient(ccm, params);

        } catch (Exception e) {

            // On any setup failure a plain default client is returned, without the scheme registry
            // or charset settings above.
            return new DefaultHttpClient();

        }

    }
}
