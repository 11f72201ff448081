// Stand-in for ExpandableTextView (com.ctetin.expandabletextviewlibrary), written for this app: shows text with tappable web links, @mentions and [text](url) links, folded to four lines with a 展开/收起 toggle.
package com.ctetin.expandabletextviewlibrary;

import android.content.Context;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.util.Patterns;
import android.view.View;
import android.widget.TextView;

import com.ctetin.expandabletextviewlibrary.app.LinkType;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ExpandableTextView extends TextView {
    public interface OnLinkClickListener {
        void onLinkClickListener(LinkType type, String content, String selfContent);
    }

    private static final int MAX_LINES = 4;
    private static final Pattern SELF = Pattern.compile("\\[([^\\]]+)\\]\\(([^)]+)\\)");
    private static final Pattern MENTION = Pattern.compile("@[^\\s@:：,，]+");
    private OnLinkClickListener mLinkClickListener;
    private String mContent = "";
    private boolean mExpanded;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMovementMethod(LinkMovementMethod.getInstance());
        setHighlightColor(0);
    }

    public void setLinkClickListener(OnLinkClickListener listener) {
        mLinkClickListener = listener;
    }

    public void setContent(String content) {
        mContent = content == null ? "" : content;
        mExpanded = false;
        render();
        if (getWidth() == 0) {
            post(new Runnable() {
                @Override
                public void run() {
                    render();
                }
            });
        }
    }

    private ClickableSpan span(final LinkType type, final String content, final String self) {
        return new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (type == null) {
                    mExpanded = !mExpanded;
                    render();
                } else if (mLinkClickListener != null) {
                    mLinkClickListener.onLinkClickListener(type, content, self);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(0xff5b7ba7);
                ds.setUnderlineText(false);
            }
        };
    }

    private SpannableStringBuilder linkify(String text) {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        Matcher self = SELF.matcher(text);
        int last = 0;
        while (self.find()) {
            sb.append(text, last, self.start());
            int start = sb.length();
            sb.append(self.group(1));
            sb.setSpan(span(LinkType.SELF, self.group(2), self.group(1)), start, sb.length(), 0);
            last = self.end();
        }
        sb.append(text, last, text.length());
        String plain = sb.toString();
        Matcher url = Patterns.WEB_URL.matcher(plain);
        while (url.find()) {
            if (sb.getSpans(url.start(), url.end(), ClickableSpan.class).length == 0) {
                sb.setSpan(span(LinkType.LINK_TYPE, url.group(), null), url.start(), url.end(), 0);
            }
        }
        Matcher mention = MENTION.matcher(plain);
        while (mention.find()) {
            if (sb.getSpans(mention.start(), mention.end(), ClickableSpan.class).length == 0) {
                sb.setSpan(span(LinkType.MENTION_TYPE, mention.group(), null), mention.start(), mention.end(), 0);
            }
        }
        return sb;
    }

    private void render() {
        SpannableStringBuilder sb = linkify(mContent);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        if (width > 0) {
            StaticLayout layout = new StaticLayout(sb, getPaint(), width, Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false);
            if (layout.getLineCount() > MAX_LINES) {
                if (!mExpanded) {
                    int end = Math.max(0, layout.getLineEnd(MAX_LINES - 1) - 5);
                    sb = new SpannableStringBuilder(sb.subSequence(0, end)).append("...");
                }
                int start = sb.length();
                sb.append(mExpanded ? " 收起" : " 展开");
                sb.setSpan(span(null, null, null), start, sb.length(), 0);
            }
        }
        setText(sb);
    }
}
