/*
 * Shows one article. initData reads the article id from the launching Intent and prepares the web
 * view and a scroll listener, and getDataForNet asks the API for the article. updateUi handles the
 * replies by their what code: it renders the article through updatanews, updates the follow
 * buttons, or shows an error text. updatanews fills the header and byline views and records the
 * follow state that the scroll listener reads. It also extracts the image URLs from the HTML and
 * loads that HTML into the web view. Page scripts call back through a JavaScript bridge named App,
 * which resizes the web view to the content height and opens a tapped image by its index in the
 * extracted list.
 */
package com.alvovik.zhangshangxian.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.shinichi.library.bean.ImageInfo;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.app.TouTiaoApplication;
import com.alvovik.zhangshangxian.base.BaseActivity;
import com.alvovik.zhangshangxian.beans.AccountBean;
import com.alvovik.zhangshangxian.beans.FollowedBean;
import com.alvovik.zhangshangxian.beans.NewsBean;
import com.alvovik.zhangshangxian.utils.ImageviewLookUtil;
import com.alvovik.zhangshangxian.utils.ScreenUtil;
import com.alvovik.zhangshangxian.widget.ObservableScrollView;
import com.alvovik.zhangshangxian.widget.X5WebView;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import pl.droidsonroids.gif.GifImageView;

/**
 * Layout, setup, loading and message handling come from the BaseActivity hooks overridden below.
 * onclick is wired up by the view binder.
 */
public class NewAtasActivity2 extends BaseActivity {

    /**
     * These view fields are filled in the binder's bind and cleared in its unbind. They are
     * package-private so the binder in the same package can assign them.
     */
    SimpleDraweeView topUser;
    TextView topName;
    ImageView topFollow;
    ImageView imageFollow;
    ObservableScrollView myscrollview;
    LinearLayout newtop_view;
    LinearLayout news_user;
    TextView newtitle;
    SimpleDraweeView news_icon;
    TextView news_name;
    TextView news_time;
    X5WebView X5WebView;
    RelativeLayout loadview;
    LinearLayout ly_author;
    TextView tv_name;
    TextView no_text;
    GifImageView gif_view;
    TextView tv_copyright;
    TextView copyfrom;
    ImageView image_more;
    private int page = 1;
    private String aid;
    /**
     * Pixel distance, converted from 45dp in initData, that the author row must be scrolled past
     * before the top bar reveals its avatar and name.
     */
    private float showtophight;
    /**
     * Images parsed from the article HTML in document order; openImage indexes into this list by
     * the position the page reports. It is null until an article loads, and also null when the
     * HTML has no matching img tag.
     */
    private List<ImageInfo> imageInfos;
    private AccountBean account;
    private AccountBean author;
    /**
     * Follow state from the article: 0 means not followed and 1 means followed. Any other value
     * hides both follow buttons, and the scroll listener checks for 2 so it does not reveal the
     * top follow icon.
     */
    private int isfollow;
    /**
     * One circle-rounding setting shared by the top avatar and the byline icon.
     */
    private RoundingParams roundingParams;
    /**
     * The credited author, preferred over author for the byline text and for the byline click
     * target.
     */
    private AccountBean realauthor;

    @Override
    protected int setlayoutId() {
        return R.layout.activity_news2;
    }

    @Override
    protected void initData() {

        // setRoundAsCircle takes precedence over the corner radius, so both avatars are drawn as
        // circles.
        roundingParams = RoundingParams.fromCornersRadius(5);
        roundingParams.setRoundAsCircle(true);

        // Read once here; getDataForNet sends it with the article request.
        aid = getIntent().getStringExtra("aid");

//        加载空内容清除掉原来内容
        X5WebView.loadDataWithBaseURL(null, null, "text/html", "utf-8", null);

        webviewInit(X5WebView);

        // INVISIBLE keeps the space of these three top-bar views, so the bar does not shift when
        // the scroll listener reveals them.
        topUser.setVisibility(View.INVISIBLE);
        topName.setVisibility(View.INVISIBLE);
        topFollow.setVisibility(View.INVISIBLE);

        // Scroll offsets are in pixels, so the 45dp threshold is converted to match them.
        showtophight = ScreenUtil.dp2px(this, 45);

        myscrollview.setScrollViewListener(new ObservableScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {

                // The top bar shows once the scroll offset reaches the author row's top plus the
                // threshold. Example: with news_user at 300px and a threshold of 135px (45dp at
                // density 3), it shows from a scroll of 435 onward and hides again below that.
                if (news_user.getY() <= y - showtophight) {
                    topUser.setVisibility(View.VISIBLE);
                    topName.setVisibility(View.VISIBLE);
                    // When isfollow is 2, updatanews has set this icon GONE, so the listener
                    // leaves it alone.
                    if (isfollow != 2) {
                        topFollow.setVisibility(View.VISIBLE);
                    }
                } else {
                    topUser.setVisibility(View.INVISIBLE);
                    topName.setVisibility(View.INVISIBLE);
                    if (isfollow != 2) {
                        topFollow.setVisibility(View.INVISIBLE);
                    }
                }
            }
        });

        topUser.getHierarchy().setRoundingParams(roundingParams);
        news_icon.getHierarchy().setRoundingParams(roundingParams);

        image_more.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void getDataForNet() {

        // The inherited handler is passed along so the reply can come back and be handled in
        // updateUi by its what code.
        TouTiaoApplication.getTtApi().getnews2(aid, handler);
    }


    @Override
    protected void updateUi(Message msg) {
        // Cases are told apart only by the numeric what codes; any other code is ignored.
        switch (msg.what) {
            case 10129:
                // A null article changes nothing, so the loading view stays up.
                NewsBean.DataBean newsbean = (NewsBean.DataBean) msg.obj;
                if (newsbean != null) {
                    updatanews(newsbean);
                }
                break;
            case 10245:
                FollowedBean followedBean = (FollowedBean) msg.obj;
                // The reply carries the new state. 0 switches both buttons to the follow image and
                // 1 to the followed image, each with a prompt. Any other value leaves the buttons
                // unchanged.
                int follow = followedBean.getData().getFollow();
                if (follow == 0) {
                    topFollow.setImageDrawable(getResources().getDrawable(R.drawable.btn_news_follow));
                    imageFollow.setImageDrawable(getResources().getDrawable(R.drawable.btn_news_follow));
                    promptDialog.showSuccess("取消关注");
                } else if (follow == 1) {
                    topFollow.setImageDrawable(getResources().getDrawable(R.drawable.btn_news_followed));
                    imageFollow.setImageDrawable(getResources().getDrawable(R.drawable.btn_news_followed));
                    promptDialog.showSuccess("关注成功");
                }
                break;
            case 10278:
                String error = (String) msg.obj;
                // The loading GIF is hidden and no_text shows the error string passed in the
                // message.
                gif_view.setVisibility(View.GONE);
                no_text.setVisibility(View.VISIBLE);
                no_text.setText(error);
                break;
        }
    }

    public void updatanews(NewsBean.DataBean newsbean) {
        // account drives the top bar, the byline row and the profile taps in onclick.
        account = newsbean.getAccount();
        author = newsbean.getAuthor();
        realauthor = newsbean.getRealauthor();

        topUser.setImageURI(Uri.parse(account.getLogo()));
        topName.setText(account.getName());

        // For hswtype 2, the credit line falls back to author when realauthor has no usable name;
        // otherwise only realauthor is considered. Either way, a name is shown only when its
        // objectid differs from account's, so the publisher is not credited a second time.
        if (account.getHswtype() == 2) {

            if (realauthor != null && !TextUtils.isEmpty(realauthor.getName()) && !account.getObjectid().equals(realauthor.getObjectid())) {
                ly_author.setVisibility(View.VISIBLE);
                tv_name.setText(realauthor.getName() + " ");
                // Real authors of type 0 get the name colour, and onclick gives them no profile
                // link.
                if (realauthor.getType() == 0) {
                    tv_name.setTextColor(getResources().getColor(R.color.name));
                }
            } else if (author != null && !account.getObjectid().equals(author.getObjectid())) {

                ly_author.setVisibility(View.VISIBLE);
                tv_name.setText(author.getName() + " ");
            }
        } else {

            if (realauthor != null && !TextUtils.isEmpty(realauthor.getName()) && !account.getObjectid().equals(realauthor.getObjectid())) {
                ly_author.setVisibility(View.VISIBLE);
                tv_name.setText(realauthor.getName() + " ");
                if (realauthor.getType() == 0) {
                    tv_name.setTextColor(getResources().getColor(R.color.name));
                }
            }
        }


        String title = newsbean.getTitle();
        newtitle.setText(title);

        if (TextUtils.isEmpty(newsbean.getCopyright())) {
            tv_copyright.setVisibility(View.GONE);
        } else {
            tv_copyright.setVisibility(View.VISIBLE);
            tv_copyright.setText(newsbean.getCopyright());
        }

        // The local copyfrom shadows the field, so the view is reached through this.copyfrom. The
        // text is prefixed with 来自 ("from").
        final String copyfrom = newsbean.getCopyfrom();
        if (TextUtils.isEmpty(copyfrom)) {
            this.copyfrom.setVisibility(View.GONE);
        } else {
            this.copyfrom.setVisibility(View.VISIBLE);
            this.copyfrom.setText("来自" + copyfrom);
        }


        // Stored before the buttons are set because the scroll listener reads it on every scroll.
        isfollow = newsbean.getIsfollow();
        if (newsbean.getIsfollow() == 0) {
            topFollow.setImageDrawable(getResources().getDrawable(R.drawable.btn_news_follow));
            imageFollow.setImageDrawable(getResources().getDrawable(R.drawable.btn_news_follow));
        } else if (newsbean.getIsfollow() == 1) {
            topFollow.setImageDrawable(getResources().getDrawable(R.drawable.btn_news_followed));
            imageFollow.setImageDrawable(getResources().getDrawable(R.drawable.btn_news_followed));
        } else {
            topFollow.setVisibility(View.GONE);
            imageFollow.setVisibility(View.GONE);
        }

        news_icon.setImageURI(Uri.parse(account.getLogo()));
        news_name.setText(account.getName());
        news_time.setText(newsbean.getAdd_time());


        // Parsed before the page loads so that openImage can index the list as soon as the page
        // reports a tap.
        imageInfos = returnImageUrlsFromHtml(newsbean.getHtml());

        // With a null base URL, the article string itself is rendered as UTF-8 HTML.
        X5WebView.loadDataWithBaseURL(null, newsbean.getHtml(), "text/html", "utf-8", null);
        // A new client is installed for each article. When the page finishes, it asks the page for
        // its height, numbers the images and hides the loading view.
        X5WebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Sends the body height through the App bridge to resize.
                X5WebView.loadUrl("javascript:App.resize(document.body.getBoundingClientRect().height)");
                super.onPageFinished(view, url);
//                给每张图片记录下标并绑定点击，点击时打开对应图片
                view.loadUrl("javascript:(function(){" +
                        "var imgs=document.getElementsByTagName(\"img\");" +
                        "for(var i=0;i<imgs.length;i++){" +
                        "imgs[i].pos = i;" +
                        "imgs[i].onclick=function(){" +
                        "App.openImage(this.src,this.pos);" +
                        "}" +
                        "}" +
                        "})()");

                loadview.setVisibility(View.GONE);
            }
        });

        // Exposes openImage and resize, the activity's @JavascriptInterface methods, to page
        // scripts under the name App.
        X5WebView.addJavascriptInterface(this, "App");


    }

    /**
     * JavaScript must be on for the injected scripts and the App bridge. Pinch zoom is enabled
     * while the on-screen zoom buttons stay hidden. From Lollipop on, mixed content is allowed so
     * resources of either scheme load in the page.
     */
    private void webviewInit(X5WebView webView) {
        webView.getSettings().setJavaScriptEnabled(true);//支持js
        webView.getSettings().setDomStorageEnabled(true);//支持DOM存储
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
    }

    @JavascriptInterface
    public void openImage(String img, int position) {
        ImageviewLookUtil.goimagelook(this, position, imageInfos);
    }

    @JavascriptInterface
    public void resize(final float height) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                X5WebView.setLayoutParams(new LinearLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels, (int) (height * getResources().getDisplayMetrics().density) - 100));

            }
        });
    }


    /**
     * The view binder wires this to six views, and it dispatches on the view id.
     */
    public void onclick(View view) {
        switch (view.getId()) {
            // Accounts of type 2 open UserCenterActivity and all other types open
            // ToutiaoUserActivity, both with the account objectid passed as id.
            case R.id.top_user:
                if (account.getType() == 2) {
                    Intent i = new Intent(this, UserCenterActivity.class);
                    i.putExtra("id", account.getObjectid());
                    startActivity(i);
                } else {
                    Intent i = new Intent(this, ToutiaoUserActivity.class);
                    i.putExtra("id", account.getObjectid());
                    startActivity(i);
                }
                break;
            case R.id.top_follow:
                // account is only set once an article has loaded, so the follow request is skipped
                // before that.
                if (account != null) {
                    addfollow(account.getType(), account.getObjectid());
                }
                break;
            case R.id.image_follow:
                if (account != null) {
                    addfollow(account.getType(), account.getObjectid());
                }
                break;
            case R.id.image_black:
                goHome();
                break;
            case R.id.news_icon:
                if (account.getType() == 2) {
                    Intent j = new Intent(this, UserCenterActivity.class);
                    j.putExtra("id", account.getObjectid());
                    startActivity(j);
                } else {
                    Intent i = new Intent(this, ToutiaoUserActivity.class);
                    i.putExtra("id", account.getObjectid());
                    startActivity(i);
                }
                break;
            // realauthor takes priority over author, as in the byline. A type 0 real author or an
            // empty objectid makes the tap do nothing, and so does having neither author set.
            case R.id.tv_name:
                if (realauthor != null) {
                    if (realauthor.getType() == 0) {
                        return;
                    } else {
                        if (TextUtils.isEmpty(realauthor.getObjectid())) {
                            return;
                        }
                        Intent i = new Intent(this, UserCenterActivity.class);
                        i.putExtra("id", realauthor.getObjectid());
                        startActivity(i);
                    }
                } else if (author != null) {
                    if (TextUtils.isEmpty(author.getObjectid())) {
                        return;
                    }
                    Intent i = new Intent(this, UserCenterActivity.class);
                    i.putExtra("id", author.getObjectid());
                    startActivity(i);
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        goHome();
    }


    /**
     * Collects the src of each img tag in the HTML, in order, and wraps each one as an ImageInfo
     * origin URL. It returns null rather than an empty list when no tag matches.
     */
    public static List<ImageInfo> returnImageUrlsFromHtml(String htmlCode) {
        List<String> imgUrls = new ArrayList<>();
        // Group 1 is the optional opening quote. Group 2 is the URL, made of any characters except
        // quotes, > and line or form feeds, and ending in a listed image extension or at a word
        // boundary. Matching ignores case.
        String regex = "<img\\b[^>]*\\bsrc\\b\\s*=\\s*('|\")?([^'\"\n\r\f>]+(\\.jpg|\\.bmp|\\.eps|\\.gif|\\.mif|\\.miff|\\.png|\\.tif|\\.tiff|\\.svg|\\.wmf|\\.jpe|\\.jpeg|\\.dib|\\.ico|\\.tga|\\.cut|\\.pic|\\b)\\b)[^>]*>";
        Matcher matcher = Pattern.compile(regex, Pattern.CASE_INSENSITIVE).matcher(htmlCode);
        String quote = null;
        String src = null;
        while (matcher.find()) {
            quote = matcher.group(1);
            // Spaces are allowed in group 2, so an unquoted value can run on into later
            // attributes; only its first whitespace-separated token is kept. Example: <img
            // src=a.png alt=x> gives group 2 "a.png alt=x" and src "a.png". With src="b.jpg", the
            // closing quote stops group 2 at b.jpg.
            src = (quote == null || quote.trim().length() == 0) ? matcher.group(2).split("\\s+")[0] : matcher.group(2);
            imgUrls.add(src);
        }
        if (imgUrls.size() == 0) {
            return null;
        }

        String[] urls = imgUrls.toArray(new String[imgUrls.size()]);
        List<ImageInfo> imageInfos = new ArrayList<>();

        // One ImageInfo is created per URL, in match order, so list positions line up with the
        // indexes the page sends to openImage.
        for (int i = 0; i < urls.length; i++) {
            ImageInfo imageInfo = new ImageInfo();
            imageInfo.setOriginUrl(urls[i]);
            imageInfos.add(imageInfo);
        }
        return imageInfos;
    }
}
