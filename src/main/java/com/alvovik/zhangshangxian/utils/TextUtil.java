/*
 * Turns post text into styled Android text and keeps a shared draft for an input box. paresString2
 * finds @mentions, #topics#, short links and [..] emoticon tokens; the span methods colour them,
 * hide them, swap them for images or make them clickable, then put the result in a TextView or
 * EditText. The static content and positions fields are a draft and cursor that instance seeds,
 * insertFace and deleteFace edit, and getContent, getPosition and editTextSpan read, so call
 * instance before editing. The rest opens in-app links by channel, copies text on long press, and
 * computes edit distance.
 */
package com.alvovik.zhangshangxian.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.View;
import android.view.View.OnLongClickListener;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.activity.LiveActivity;
import com.alvovik.zhangshangxian.activity.LoadAdPicActivity;
import com.alvovik.zhangshangxian.activity.NearActivity;
import com.alvovik.zhangshangxian.activity.NearVideoActivity;
import com.alvovik.zhangshangxian.activity.NewImagesActivity;
import com.alvovik.zhangshangxian.activity.NewSpecialActivity;
import com.alvovik.zhangshangxian.activity.NewVedioActivity;
import com.alvovik.zhangshangxian.activity.NewsAtlasActivity;
import com.alvovik.zhangshangxian.bean.EmotionBean;

import java.lang.ref.SoftReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextUtil {
	private static Map<String, SoftReference<Drawable>> imageCache = new HashMap<String, SoftReference<Drawable>>();
	private static List<EmotionBean> emotions = new ArrayList<EmotionBean>();
	/**
	 * Cursor offset into content after the last instance, insertFace or deleteFace call;
	 * editTextSpan moves the EditText selection here.
	 */
	private static int positions=0;
	/**
	 * Draft text shared by every caller, since it is static; insertFace and deleteFace rebuild it
	 * as a new string each time.
	 */
	private static String content="";
	/**
	 * Overwrites both shared fields with no checks, so a later edit must pass a position between 0
	 * and conten's length.
	 */
	public static void instance(int position,String conten) {
		positions=position;
		content=conten;
	}

	public static int getPosition() {
		return positions;
	}

	public static String getContent() {
		return content;
	}

	/**
	 * 显示具有高亮效果的内容 <br/>
	 * flag 为 true 时高亮部分可点击，并为TextView设置MovementMethod
	 * 
	 * @param tv
	 *            最后显示具有高亮效果后的效果
	 * @param str
	 *            全文内容
	 */
	public static void textViewSpan(final Context mContext, TextView tv, String str,boolean flag,final String userid) {
		// Spans are placed on str itself, so match offsets must be offsets into the same text; a
		// null or empty str gives no matches and an empty Spannable.
		List<PositionItem> posList = paresString2(str,userid);

		String tempStr = str;
		if (TextUtils.isEmpty(str)) {
			tempStr = "";
		}
		Spannable spanStr = new SpannableString(tempStr);
		for (PositionItem pos : posList) {
			// Type 4 is a bracket token; on any failure to load a drawable the token text is made
			// transparent rather than left visible.
			if (pos.getPrefixType() == 4) {
				// 按名称反射获取drawable资源id
				try {
					int index = 0;
					Class drawable = R.drawable.class;
					Field field = drawable.getDeclaredField("" + "");
					index = field.getInt(R.drawable.class);

					Drawable bmpDraw = mContext.getResources().getDrawable(
							index);
					if (bmpDraw == null) {
						ForegroundColorSpan span = new ForegroundColorSpan(
								Color.TRANSPARENT);
						spanStr.setSpan(span, pos.start, pos.end,
								Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					} else {
						// Image is scaled to 30% of its intrinsic size with truncation, e.g. 90x60
						// becomes 27x18.
						int widt = bmpDraw.getIntrinsicWidth();
						double wid = (double) widt * 0.30;
						int with = (int) wid;
						int heig = bmpDraw.getIntrinsicHeight();
						double he = (double) heig * 0.30;
						int height = (int) he;
						bmpDraw.setBounds(0, 0, with,height);
						ImageSpan imageSpan = new ImageSpan(bmpDraw,
								ImageSpan.ALIGN_BASELINE);
						spanStr.setSpan(imageSpan, pos.start, pos.end,
								Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					}
				} catch (Exception e) {
					ForegroundColorSpan span = new ForegroundColorSpan(
							Color.TRANSPARENT);
					spanStr.setSpan(span, pos.start, pos.end,
							Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
			} else {
				// Types 1, 2 and 3 all get the highlight colour; flag only decides whether a click
				// span is added as well.
				if(flag){
					spanStr.setSpan(new TextClickSapn(mContext, pos), pos.start, pos.end,
							Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					spanStr.setSpan(new ForegroundColorSpan(mContext
							.getResources().getColor(
									R.color.color_hottheme_color)), pos.start,
							pos.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				}else{
	
					spanStr.setSpan(new ForegroundColorSpan(mContext
							.getResources().getColor(
									R.color.color_hottheme_color)), pos.start,
							pos.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				}

			}

		}
		tv.setText(spanStr);
		// A ClickableSpan receives taps only when the TextView has a movement method, so it is
		// installed only when click spans were added.
		if(flag){
		tv.setMovementMethod(ToutiaoMovementMethod.getInstance());
		}
		tv.setBackgroundResource(R.drawable.tt_selector);
	}
	/**
	 * 显示具有高亮效果的内容，表情和@人部分透明显示 <br/>
	 * flag 为 true 时高亮部分可点击，并为TextView设置MovementMethod
	 * 
	 * @param tv
	 *            最后显示具有高亮效果后的效果
	 * @param str
	 *            全文内容
	 */
	public static void textViewSpantow(final Context mContext, TextView tv, String str,boolean flag,final String userid) {
		List<PositionItem> posList = paresString2(str,userid);

		String tempStr = str;
		if (TextUtils.isEmpty(str)) {
			tempStr = "";
		}
		Spannable spanStr = new SpannableString(tempStr);
		for (PositionItem pos : posList) {
			// Unlike textViewSpan, both @mentions and emoticons are hidden as transparent text
			// here, so only topics and links stay visible in the highlight colour.
			if (pos.getPrefixType() == 4 ||pos.getPrefixType() == 1) {
					ForegroundColorSpan span = new ForegroundColorSpan(
							Color.TRANSPARENT);
					spanStr.setSpan(span, pos.start, pos.end,
							Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			} else {
				if(flag){
					spanStr.setSpan(new TextClickSapn(mContext, pos), pos.start, pos.end,
							Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					spanStr.setSpan(new ForegroundColorSpan(mContext
							.getResources().getColor(
									R.color.color_hottheme_color)), pos.start,
							pos.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				}else{
					spanStr.setSpan(new ForegroundColorSpan(mContext
							.getResources().getColor(
									R.color.color_hottheme_color)), pos.start,
							pos.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				}

			}

		}
		tv.setText(spanStr);
		if(flag){
			tv.setMovementMethod(ToutiaoMovementMethod.getInstance());
			}
		tv.setBackgroundResource(R.drawable.tt_selector);
	}

	/**
	 * 将 start 到 end 之间的内容高亮并设为可点击
	 * 
	 * @param tv
	 *            最后显示具有高亮效果后的效果
	 * @param str
	 *            全文内容
	 */
	public static void textViewSpan(final Context mContext, TextView tv, String str,int start,int end,String category) {

		String tempStr = str;
		if (TextUtils.isEmpty(str)) {
			tempStr = "";
		}
		Spannable spanStr = new SpannableString(tempStr);
		// category is handed to the click span as its id; no parsing is done here.
		TextUtil.TextClickSapn2 tc=new TextClickSapn2(mContext, category);

			// start and end must satisfy 0 <= start <= end <= str length, or
			// SpannableString.setSpan throws.
			spanStr.setSpan(tc, start,
					end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			spanStr.setSpan(new ForegroundColorSpan(mContext
					.getResources().getColor(
							R.color.color_hottheme_color)), start,
					end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

		tv.setText(spanStr);
		// The movement method is set unconditionally because this overload always adds a click
		// span.
		tv.setMovementMethod(ToutiaoMovementMethod.getInstance());
		tv.setBackgroundResource(R.drawable.tt_selector);
	}

	/**
	 * 在输入框中显示表情和高亮话题，并把光标移到当前记录的位置
	 * 
	 * @param tv
	 *            显示内容的输入框
	 * @param str
	 *            全文内容
	 */
	public static void editTextSpan(final Context mContext, EditText tv, String str,boolean flag,int p) {
		// Passing null means no match carries a userId.
		List<PositionItem> posList = paresString2(str,null);

		String tempStr = str;
		if (TextUtils.isEmpty(str)) {
			tempStr = "";
		}
		Spannable spanStr = new SpannableString(tempStr);
		for (PositionItem pos : posList) {
			// Emoticons use one third of intrinsic size here, not 30% as in textViewSpan;
			// @mentions and links get no span at all.
			if (pos.getPrefixType() == 4) {
				// 按名称反射获取drawable资源id
				try {
					int index = 0;
					Class drawable = R.drawable.class;
					Field field = drawable.getDeclaredField("" + "");
					index = field.getInt(R.drawable.class);

					Drawable bmpDraw = mContext.getResources().getDrawable(
							index);
					if (bmpDraw == null) {
						ForegroundColorSpan span = new ForegroundColorSpan(
								Color.TRANSPARENT);
						spanStr.setSpan(span, pos.start, pos.end,
								Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					} else {
						bmpDraw.setBounds(0, 0, bmpDraw.getIntrinsicWidth()/3, bmpDraw.getIntrinsicHeight()/3);
						ImageSpan imageSpan = new ImageSpan(bmpDraw,
								ImageSpan.ALIGN_BASELINE);
						spanStr.setSpan(imageSpan, pos.start, pos.end,
								Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					}
				} catch (Exception e) {
					ForegroundColorSpan span = new ForegroundColorSpan(
							Color.TRANSPARENT);
					spanStr.setSpan(span, pos.start, pos.end,
							Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
			} else if(pos.getPrefixType() == 2){
				// With flag true the topic gets only the click span, whose drawing keeps the link
				// colour without underline, and no highlight span.
				if(flag){
					spanStr.setSpan(new TextClickSapn(mContext, pos), pos.start, pos.end,
							Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				}else{
					spanStr.setSpan(new ForegroundColorSpan(mContext
							.getResources().getColor(
									R.color.color_hottheme_color)), pos.start,
							pos.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
		}}
		tv.setText(spanStr);
		// setSelection needs positions to be within str's length, so str should be the shared
		// content the cursor was computed for.
		tv.setSelection(positions);
		tv.setBackgroundResource(R.drawable.tt_selector);
	}
	/**
	 * 解析中@ #总话题# [] 表情 超链接
	 * 
	 * @param text
	 * @return
	 */
	public static List<PositionItem> paresString(String text) {
		if (TextUtils.isEmpty(text)) {
			text = "";
		}

		// Alternatives: @name ending at whitespace, a colon, 《 or end of text; the shortest #..#
		// pair; a t.cn short link; and a bracketed token. The ending delimiter of an @name is part
		// of the match.
		Pattern pattern = Pattern
				// 包含对话题的解析 #话题#
				.compile("@[^\\s:：《]+([\\s:：《]|$)|#(.+?)#|http://t\\.cn/\\w+|\\[(.*?)\\]");
		Matcher matcher = pattern.matcher(text);
		// Unlike paresString2, the @ and # handling here records every match with a null userId
		// and no skipping.
		boolean isMatcher = matcher.find();
		List<PositionItem> posList = new ArrayList<PositionItem>();
		while (isMatcher) {
			System.out.println(matcher.start());
			System.out.println(matcher.end());
			System.out.println(matcher.group());
			int start = matcher.start();
			int end = matcher.end();
			String content = matcher.group();
			PositionItem pos = new TextUtil.PositionItem(start, end, content,text.length(),null);
			posList.add(pos);
			// Searching again from end-1 lets the last character of one match start the next, so
			// "#a#b#" yields both "#a#" and "#b#".
			isMatcher = matcher.find(matcher.end() - 1);
		}
		return posList;
	}
	/**
	 * 解析中@ #总话题# [] 表情 超链接
	 * 
	 * @param text
	 * @return
	 */
	public static List<PositionItem> paresString2(CharSequence text,String isSelf) {
		if (TextUtils.isEmpty(text)) {
			text = "";
		}
		Pattern pattern = Pattern 
				// 包含对话题的解析 #话题#
				.compile("@[^\\s:：《]+([\\s:：《]|$)|#(.+?)#|http://t\\.cn/\\w+|\\[(.*?)\\]");
		Matcher matcher = pattern.matcher(text);
		// Same pattern and overlapping restart as paresString, but overlapping topic matches are
		// filtered out below.
		boolean isMatcher = matcher.find();
		// Offset one past the start of the latest match; a skipped topic match restarts the search
		// from here.
		int nextStart = 0;
		List<PositionItem> posList = new ArrayList<PositionItem>();
		// Counts # matches only; odd counts are kept and even counts are skipped.
		int a=0;
		while (isMatcher) {
			System.out.println(matcher.start());
			System.out.println(matcher.end());
			System.out.println(matcher.group());
			int start = matcher.start();
			int end = matcher.end();
			String content = matcher.group();
				if(content.startsWith("#")){
				a++;
				// 每第二个#开头的匹配跳过，从记录的位置重新查找
				if(a%2==0){
					// Trace for "#a#b#c#": "#a#" at 0..3 is kept, "#b#" at 2..5 is the second and
					// skipped, the search resumes at 3, and "#c#" at 4..7 is kept.
					isMatcher = matcher.find(nextStart);
					continue;
				}
			}
			// A match containing % adds an item two characters shorter, with the % removed. It is
			// not added a second time below.
			if(content.contains("%")){
				content = content.replace("%", "");
				PositionItem pos = new TextUtil.PositionItem(start,end-2, content,text.length(),isSelf);
				posList.add(pos);
			}
			// This uses contains, not startsWith, so any match with an @ anywhere, such as
			// "[a@b]", carries isSelf as its userId. Other matches without % get null.
			else if(content.contains("@")){
				PositionItem pos = new TextUtil.PositionItem(start,end, content,text.length(),isSelf);
				posList.add(pos);
			}else{
			PositionItem pos = new TextUtil.PositionItem(start,end, content,text.length(),null);
			posList.add(pos);}
			// The restart at end-1 is what makes overlapping topic matches possible in the first
			// place.
			isMatcher = matcher.find(matcher.end() - 1);
			// When find fails there is no current match and start() throws IllegalStateException,
			// which is swallowed because the loop is about to end anyway.
			try{
				nextStart = matcher.start()+1;}catch(Exception ex){

			}
		}
		return posList;
	}

	/**
	 * 在指定位置插入表情文字，并记录插入后的光标位置
	 */
	public static void insertFace(int position, String face) {
		// position must lie in 0..content length, or substring throws; the first two branches are
		// special cases of the general splice.
		if (position == 0) {
			content = face + content;
			positions = face.length();
		} else if (position == content.length()) {
			content = content + face;
			positions = content.length();
		} else {
			// Example: content "abc", position 1, face "[x]" gives "a[x]bc" with the cursor at 4,
			// just after the inserted face.
			content = content.substring(0, position) + face + content.substring(position, content.length());
			positions = position + face.length();
		}
	}

	/**
	 * 删除光标前的内容：完整的表情或话题整体删除，否则删除一个字符
	 */
	public static void deleteFace(int position) {
		// At the start of the text nothing is deleted and the cursor stays at 0.
		if (position == 0) {
			positions = position;
			return;
		}
		int deleteStart;
		// Emoticon tokens are recognised only at a fixed length of 11 characters that start with [
		// and end with ].
		String face = position >= 11 ? content.substring(position - 11, position) : null;
		// Only a token that ends exactly at the cursor is removed as a whole.
		if (face != null && face.startsWith("[") && face.endsWith("]")) {
			deleteStart = position - 11;
		} else if (content.substring(0, position).endsWith("#")) {
			// 找不到话题开头的#时只删除一个字符
			int lastIndexOf = content.substring(0, position - 1).lastIndexOf("#");
			// Example: "a#tag#" with cursor 6 finds the # at 1 in "a#tag", deletes "#tag#", and
			// leaves "a" with the cursor at 1.
			deleteStart = lastIndexOf < 0 ? position - 1 : lastIndexOf;
		} else {
			deleteStart = position - 1;
		}
		// Both branches give the same text; when the cursor is at the end the tail substring would
		// be empty.
		if (position == content.length()) {
			content = content.substring(0, deleteStart);
		} else {
			content = content.substring(0, deleteStart) + content.substring(position, content.length());
		}
		// The cursor moves to where the deleted range began.
		positions = deleteStart;
	}
	
	/**
	 * 高亮文字的点击span
	 * 
	 */
	private static class TextClickSapn extends ClickableSpan {
		/**
		 * Copy of the matched text, taken from item when the span is built.
		 */
		private String str = null;
		private PositionItem item;
		private Context mContext;

		public TextClickSapn(Context mContext, PositionItem item) {
			this.item = item;
			this.mContext = mContext;
			this.str = item.content;
		}

		@Override
		public void onClick(View widget) {
		}
		
		/**
		 * super applies the paint's link colour, then underlining is switched off so highlights
		 * look like coloured text.
		 */
		@Override
		public void updateDrawState(TextPaint ds) {
			super.updateDrawState(ds);
			ds.setUnderlineText(false);
		}
	}
	/**
	 * 高亮文字的点击span
	 *
	 */
	private static class TextClickSapn2 extends ClickableSpan {
		/**
		 * Holds the category string passed to the range overload of textViewSpan.
		 */
		private String userid = null;
		private Context mContext;

		public TextClickSapn2(Context mContext, String id) {
			this.mContext = mContext;
			this.userid = id;
		}

		@Override
		public void onClick(View widget) {
		}

		@Override
		public void updateDrawState(TextPaint ds) {
			super.updateDrawState(ds);
			ds.setUnderlineText(false);
		}
	}

	/**
	 * 匹配项的位置与内容
	 */
	public static class PositionItem {
		public PositionItem(int start, int end, String content,int strLenght,String userId) {
			super();
			this.start = start;
			this.end = end;
			this.content = content;
			this.strLenght=strLenght;
			this.userId = userId;
		}
		
		/**
		 * Leaves strLenght at 0 and userId null, so for @ content the last character is always
		 * stripped unless end is 0.
		 */
		public PositionItem(int start, int end, String content) {
			super();
			this.start = start;
			this.end = end;
			this.content = content;
		}
		
		/**
		 * 开始位置 begin position
		 */
		public int start;
		/**
		 * 结束位置 end position
		 */
		public int end;
		/**
		 * Set by paresString2 only for matches containing @ or %, and null otherwise.
		 */
		private String userId;
		/**
		 * 实际内容 data,contain prefix
		 */
		private String content;
		private int strLenght;
		
		public String getContent() {
			return this.content;
		}
		
		public String getUserId(){return userId;}

		public String getContentWithoutPrefix() {
			switch (getPrefixType()) {
			case 1:
				// An @name ending at end of text has no delimiter, so "hi @bob" (end 7, length 7)
				// gives "bob".
				if(end==strLenght){
					return this.content.substring(1, this.content.length());
				}else{
					return this.content.substring(1, this.content.length() - 1);
				}
			case 2:
				return this.content.substring(1, this.content.length() - 1);
			case 3:
			default:
				return this.content;
			}
		}
		/**
		 *获取 头部类型
		 * @return 头部类型 1 @人 2 #话题# 3 web URL 4 表情 5 % -1 none
		 */
		public int getPrefixType() {
			// Checked in order, so only the first character decides; matches from the shared regex
			// can only be types 1 to 4.
			if (content.startsWith("@"))
				return 1;
			if (content.startsWith("#"))
				return 2;
			if (content.startsWith("http://"))
				return 3;
			if (content.startsWith("["))
				return 4;
			if(content.startsWith("%"))
				return 5;
			return -1;
		}
	}
	/**长按复制
	 * @param myTextView
	 * @param context
	 * @param content
	 */
	public static void setLongCopy(TextView myTextView, final Context context, final String content) {  
        // Replaces any earlier long-click listener on the view.
        myTextView.setOnLongClickListener(new OnLongClickListener() {  
  
            @Override  
            public boolean onLongClick(View v) {  
                // Copies the content captured when the listener was set, not the view's current
                // text.
                ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setPrimaryClip(ClipData.newPlainText("Label", content));  
                Toast.makeText(context, context.getString(R.string.copied), Toast.LENGTH_SHORT).show();  
                // Returning true consumes the long press, so no default long-press handling runs
                // afterwards.
                return true;  
            }  
        });  
    }  
	
	/**
	 * context starts activities directly with no new-task flag, so it should be an Activity.
	 */
	public static void gourl(String url, Context context) {
		Uri uri = Uri.parse(url);
		// Only this exact host is routed in-app; any other host, or a URL with no host, opens
		// LoadAdPicActivity with the whole URL.
		if("www.newsportal.example".equals(uri.getHost())){
		List<String> paths=uri.getPathSegments();
		for(String path:paths){
			Log.e("zpan", "======路径拆分====path =="+path);
		}
		
		// The query form takes priority: both channel and oid must be non-empty before their
		// values are used.
		String cannel=uri.getQueryParameter("channel");
		String aid=uri.getQueryParameter("oid");
		if(!TextUtils.isEmpty(cannel)&&!TextUtils.isEmpty(aid)){
			if (cannel.equals("1")) {
				//组图资讯
				Intent intent = new Intent(context,
						NewsAtlasActivity.class);
				intent.putExtra("aid", aid);//组图的ID
				context.startActivity(intent);

			} else if (cannel.equals("2")) {
				//图集
				Intent intent = new Intent(context,
						NewImagesActivity.class);
				intent.putExtra("aid", aid);
				context.startActivity(intent);

			} else if (cannel.equals("3")) {
				//视屏
				Intent intent = new Intent(context,
						NewVedioActivity.class);
				intent.putExtra("aid", aid);
				context.startActivity(intent);

			} else if (cannel.equals("4")) {
				//专题
				Intent intent = new Intent(context,
						NewSpecialActivity.class);
				intent.putExtra("aid", aid);
				context.startActivity(intent);

			}else if (cannel.equals("6")) {
				//	 附近——图文
				Intent intent = new Intent(context, NearActivity.class);
				// The two nearby channels, 6 and 7, pass the id under "id"; the others use "aid".
				intent.putExtra("id", aid);
				context.startActivity(intent);

			}else if (cannel.equals("7")) {
				//	 附近——视频
				Intent intent = new Intent(context, NearVideoActivity.class);
				intent.putExtra("id", aid);
				context.startActivity(intent);

			}else if(cannel.equals("8")){
				// Channel 8 opens the same screen as channel 1 but also passes the channel so that
				// screen can tell them apart.
				Intent intent=new Intent(context,NewsAtlasActivity.class);
				intent.putExtra("aid",aid);
				intent.putExtra("channel", cannel);
				context.startActivity(intent);
			}else if (cannel.equals("14")) {
				//直播
				Intent intent = new Intent(context, LiveActivity.class);
				intent.putExtra("aid", aid);
				context.startActivity(intent);
			}else{

				// Unknown channel values fall back to showing the whole URL.
				Intent intent = new Intent(context, LoadAdPicActivity.class);
				intent.putExtra("url", url);
				context.startActivity(intent);
			}
			

		}
		else if(paths.size()==3){
			//channel=1 ===1:组图 2:图集 3:视屏 4:专题 6:附近文字 7:附近视屏
			String cannels=paths.get(1);
			// Path form: with exactly three segments, such as /x/3/55, the second is the channel
			// and the third the id, so this opens the video screen with aid "55".
			String aids=paths.get(2);
			if (cannels.equals("1")) {
				//组图资讯
				Intent intent = new Intent(context,
						NewsAtlasActivity.class);
				intent.putExtra("aid", aids);//组图的ID
				context.startActivity(intent);

			} else if (cannels.equals("2")) {
				//图集
				Intent intent = new Intent(context,
						NewImagesActivity.class);
				intent.putExtra("aid", aids);
				context.startActivity(intent);

			} else if (cannels.equals("3")) {
				//视屏
				Intent intent = new Intent(context,
						NewVedioActivity.class);
				intent.putExtra("aid", aids);
				context.startActivity(intent);

			} else if (cannels.equals("4")) {
				//专题
				Intent intent = new Intent(context,
						NewSpecialActivity.class);
				intent.putExtra("aid", aids);
				context.startActivity(intent);

			}else if (cannels.equals("6")) {
				//	 附近——图文
				Intent intent = new Intent(context, NearActivity.class);
				intent.putExtra("id", aids);
				context.startActivity(intent);

			}else if (cannels.equals("7")) {
				//	 附近——视频
				Intent intent = new Intent(context, NearVideoActivity.class);
				intent.putExtra("id", aids);
				context.startActivity(intent);

			}else if(cannels.equals("8")){
				Intent intent=new Intent(context,NewsAtlasActivity.class);
				intent.putExtra("aid",aids);
				intent.putExtra("channel", cannels);
				context.startActivity(intent);
			}else if (cannels.equals("14")) {
				Intent intent = new Intent(context, LiveActivity.class);
				intent.putExtra("aid", aids);
				context.startActivity(intent);
			}else{
				Intent intent = new Intent(context, LoadAdPicActivity.class);
				intent.putExtra("url", url);
				context.startActivity(intent);
			}
			}else{

			// Matching host but neither a usable query nor three path segments.
			Intent intent = new Intent(context, LoadAdPicActivity.class);
			intent.putExtra("url", url);
			context.startActivity(intent);
		}
		
		}else{
		// Any other host falls back to showing the whole URL.
		Intent intent = new Intent(context, LoadAdPicActivity.class);
		intent.putExtra("url", url);
		context.startActivity(intent);
		}
	}


	/**  
     * 计算两个字符串的编辑距离，并打印相似度  
     * @param s  
     * @param t  
     */  
    public static int levenshtein(String s, String t){  
        //原始字符串的长度  
        int n = s.length();  
        //目标字符串的长度  
        int m = t.length();  
           
        //记录相似度矩阵  
        int[][] d = new int[n + 1][m + 1];  
           
        //循环变量  
        int i = 0;  
        // d[i][j] ends up as the edit distance between the first i characters of s and the first j
        // characters of t; the table takes (n+1)*(m+1) ints.
        int j = 0;  
           
        //原始字符  
        char ch1;  
        //目标字符  
        char ch2;  
           
        //可替换字符  
        int temp = 0;   
           
        //初始化矩阵  
        for(i = 0; i <= n; i++){  
            // The first column and first row are the costs of deleting or inserting every
            // character up to that point.
            d[i][0] = i;  
        }  
        for(j = 0; j <= m; j++){  
            d[0][j] = j;  
        }  
           
        // A null s or t throws at length() before this point.
        for(i = 1; i <= n; i++){  
            //原始字符  
            ch1 = s.charAt(i-1);  
            for(j = 1; j <= m; j++){  
                //目标字符  
                ch2 = t.charAt(j-1);  
                //如果两个字符相等  
                if(ch1 == ch2){  
                    temp = 0;  
                }else{  
                    temp = 1;  
                }  
                   
                // Takes the cheapest of substitute or match, insert, and delete; "kitten" and
                // "sitting" end with d[6][7] = 3.
                d[i][j] = min(d[i-1][j-1] + temp, d[i][j-1] + 1, d[i-1][j] + 1);  
            }  
        }  
           
        System.out.println("字符串\"" + s + "\"与\"" + t + "\"的比较");  
        System.out.println("差异步骤：" + d[n][m]);  
           
        //计算相似度  
        float similarity = 1 - (float)d[n][m] / Math.max(s.length(), t.length()) ;  
        // Similarity is 1 minus distance over the longer length, about 0.571 for the example
        // above; two empty strings give 0/0, which in float prints NaN instead of throwing.
        System.out.println("相似度：" + similarity);
        // Only the distance is returned; the similarity is only printed.
        return d[n][m];  
    }  
       
    /** 
     * 获取最小的值 
     * @param is 
     */  
    private static int min(int... is){  
        // With no arguments the loop never runs and Integer.MAX_VALUE is returned.
        int min = Integer.MAX_VALUE;//Integer 的最大值  
        for(int i : is){  
            if(min > i){  
                min = i;  
            }  
        }  
           
        return min;  
    }
}
