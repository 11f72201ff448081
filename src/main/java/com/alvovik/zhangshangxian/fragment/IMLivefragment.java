/*
 * Runs a live chat-room screen on the JMessage IM client: it lists room messages, lets a logged-in
 * user send text, and offers like and share actions. initData builds the list and the input wiring
 * and registers for IM events. Incoming room messages arrive in onEventMainThread and are appended
 * to msgslist, the same list the adapter renders and that send appends to after a successful send.
 * Sending first posts the text to a sensitive-word check and hands it to the IM client only when
 * that check passes. setdata has to supply the share fields before sharing, and onDestroy leaves
 * the room and unregisters the event receiver.
 */
package com.alvovik.zhangshangxian.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.jpush.im.android.api.ChatRoomManager;
import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.event.ChatRoomMessageEvent;
import cn.jpush.im.android.api.jmrtc.JMRTCInternalUse;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.api.BasicCallback;

import com.google.gson.Gson;
import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.api.TtApi;
import com.alvovik.zhangshangxian.app.TouTiaoApplication;
import com.alvovik.zhangshangxian.base.BaseActivity;
import com.alvovik.zhangshangxian.base.BaseFragment;
import com.alvovik.zhangshangxian.beans.LiveMessBean;
import com.alvovik.zhangshangxian.beans.SendMassageBean;
import com.alvovik.zhangshangxian.beans.ZanOKBean;
import com.alvovik.zhangshangxian.constant.SnapShotConstant;
import com.alvovik.zhangshangxian.interfaces.SoftKeyBoardListener;
import com.alvovik.zhangshangxian.net.Constants;
import com.alvovik.zhangshangxian.recyclerviewadapter.MessageListAdapter;
import com.alvovik.zhangshangxian.utils.JsonUtils;
import com.alvovik.zhangshangxian.utils.LoginInfoUtil;
import com.alvovik.zhangshangxian.utils.ShareUtil;
import com.lzy.widget.HeaderScrollHelper;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import me.leefeng.promptlibrary.PromptDialog;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;

/*直播聊天室*/
public class IMLivefragment extends BaseFragment implements HeaderScrollHelper.ScrollableContainer{
    @Bind(R.id.message_list)
    RecyclerView message_list;

    @Bind(R.id.ly_comment)
    LinearLayout ly_comment;

    @Bind(R.id.ly_bottom)
    LinearLayout ly_bottom;

    @Bind(R.id.ed_context)
    EditText editText;

    @Bind(R.id.tv_post)
    TextView tv_post;

    @Bind(R.id.tv_commentnumber)
    TextView tv_commentnumber;

    @Bind(R.id.image_zan)
    ImageView image_zan;

    /**
     * Set false when the soft keyboard shows and true when it hides.
     */
    private boolean ishide= false;

    /**
     * Room id read from the arguments in onCreate; send uses it to get the conversation and
     * onDestroy uses it to leave the room.
     */
    private long chatroom;

    /**
     * Backing list shared with messageListAdapter; every add is followed by an adapter notify so
     * the view stays in step with the list.
     */
    private List<Message> msgslist;

    private MessageListAdapter messageListAdapter;

    /**
     * Set on each send from the room conversation, which is created when none exists yet.
     */
    private  Conversation conv;

    private PromptDialog promptDialog;

    private boolean isfirst=true;


    private BaseActivity mactivity;

    private InputMethodManager imm;

    /**
     * Share fields filled by setdata and read by the share dialog, sharewx and the share
     * statistics.
     */
    private String aid;

    private  String title;

    private String desc;

    private String poster;

    private ShareUtil shareUtil;
    @Override
    protected void updateUi(android.os.Message msg) {
        //点赞成功刷新界面
        if(msg.what == 10246){
            // Only message code 10246 is handled; its obj must be a ZanOKBean, and its zan count
            // picks the like icon in updatazan.
            int num =((ZanOKBean) msg.obj).getData().getZan();
            BaseActivity mActivity = (BaseActivity) getActivity();
            updatazan(num);
        }
    }

    /**
     * Packs position, name (passed as chanel_id) and the room id into the arguments that onCreate
     * reads. Create the fragment through here, because the bare constructor leaves getArguments
     * null and onCreate would then fail.
     */
    public static IMLivefragment newInstance(int num, String chanel_id, long chatroom_id){
        IMLivefragment fragment = new IMLivefragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position",num);
        bundle.putString("name",chanel_id);
        bundle.putLong("chatroom",chatroom_id);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The arguments are read before super.onCreate, so these fields are set before the base
        // class runs its own onCreate.
        position = getArguments().getInt("position");
        name = getArguments().getString("name");
        chatroom= getArguments().getLong("chatroom");
        super.onCreate(savedInstanceState);
    }


    @Override
    public View initView() {
        return  View.inflate(mContext, R.layout.fragment_imlive,null);
    }


    @Override
    public void initData() {

        mactivity = (BaseActivity) getActivity();
        tv_commentnumber.setVisibility(View.GONE);
        // The input manager comes from the application context that the IM library's
        // JMRTCInternalUse provides.
        imm = (InputMethodManager) JMRTCInternalUse.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        shareUtil = new ShareUtil();


        // Registers this fragment for IM events, which are delivered to onEventMainThread;
        // onDestroy unregisters it.
        JMessageClient.registerEventReceiver(this);
        promptDialog = new PromptDialog(mContext);
        msgslist = new ArrayList<>();
        LinearLayoutManager mlayoutmanager = new LinearLayoutManager(mContext);
        message_list.setLayoutManager(mlayoutmanager);
        messageListAdapter = new MessageListAdapter(R.layout.item_chatroommessage, msgslist);
        message_list.setAdapter(messageListAdapter);

        // Swaps the two bottom bars with the keyboard: while it is up only the input row
        // ly_comment shows, and when it goes down only the collapsed bar ly_bottom shows.
        SoftKeyBoardListener.setListener(mContext, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {

                ly_bottom.setVisibility(View.GONE);
                ly_comment.setVisibility(View.VISIBLE);
                ishide = false;
            }
            @Override
            public void keyBoardHide(int height) {

                ly_bottom.setVisibility(View.VISIBLE);
                ly_comment.setVisibility(View.GONE);
                ishide = true;
            }
        });

        // Post starts disabled. The watcher below enables it when the box has any text or
        // SnapShotConstant.images holds at least one entry. Example: typing "a" enables it, and
        // deleting back to empty disables it again unless images are present.
        tv_post.setEnabled(false);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if(s.toString().length()>0 || SnapShotConstant.images.size()>0){
                    tv_post.setEnabled(true);
                }else {
                    tv_post.setEnabled(false);
                }

            }
            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Returning true consumes an editor action that comes with an Enter key event, so
                // Enter gets no default handling; every other action returns false and is handled
                // as usual.
                if(event != null && event.getKeyCode()==KeyEvent.KEYCODE_ENTER){
                    return true;
                }
                return false;
            }
        });

    }

    @OnClick({R.id.image_share, R.id.image_wx, R.id.image_zan, R.id.rl_comment,R.id.ly_bottom,R.id.tv_post})
    public void onclick(View view){

        // Each id here is routed to this method by the view binder. The share, like and post ids
        // act directly, while rl_comment and ly_bottom open the keyboard and focus the input, and
        // the keyboard listener then swaps in the input row.
        switch (view.getId()){

            case R.id.image_share:

                // Opens the share dialog with channel value 14 and the fields from setdata,
                // passing handler for its replies.
                shareUtil.showShareDialog(null,mContext, 3,14,aid,"",title,desc,poster,-1,handler);
                break;

            case R.id.image_wx:
                // 0 picks the WEIXIN platform in sharewx; any other value would pick
                // WEIXIN_CIRCLE.
                sharewx(0);
                break;

            case  R.id.image_zan:
                // Sends a like using the same channel value 14 used for sharing and this
                // fragment's name argument.
                addzan(14,name);
                break;

            case R.id.rl_comment:
                // toggleSoftInput shows the keyboard if it is hidden and hides it if it is shown;
                // requestFocus then puts the cursor in the input.
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                editText.setHint("请输入你的评论");
                editText.requestFocus();
                break;

            case  R.id.ly_bottom:
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                editText.setHint("请输入你的评论");
                editText.requestFocus();
                break;

            case R.id.tv_post:

                // Only a logged-in user may send; otherwise the login flow starts and the typed
                // text stays in the box.
                if (LoginInfoUtil.isLogin()) {
                    send();
                } else {
                    LoginInfoUtil.toLogin(mContext, null);
                }
                break;
        }

    }



    /**
     * Sends the input text to the room in two stages: a server sensitive-word check, then the IM
     * send. If the check reply has a non-zero error, nothing is shown and the text stays. If the
     * check flags the text, the server's message is shown. Only a clean result creates and sends
     * the IM message.
     */
    public  void  send(){

        // Reuses the stored room conversation, or creates one the first time this room is used.
        conv = JMessageClient.getChatRoomConversation(chatroom);
        if (conv==null) {
            conv = Conversation.createChatRoomConversation(chatroom);
        }
        // The text is captured now, so edits made while the check runs are not sent.
        final String text = editText.getText().toString();
        TouTiaoApplication.getTtApi().checkword(text);

        TtApi.baseapi("https://api.example/api/check_sensitiveword").addParams("message", text)//
                .addParams("uid", TouTiaoApplication.getUser_2().getUid())//
                .addParams("token",TouTiaoApplication.getUser_2().getToken())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                promptDialog.showError("发送失败");
            }

            @Override
            public void onResponse(String response, int id) {
                // A data value of false is rewritten as an empty array before parsing, so that
                // data always reaches the JSON parser as an array and never as the boolean.
                SendMassageBean sendMassageBean = JsonUtils.parseObjectFromJson(response.replace("\"data\":false","\"data\":[]"), SendMassageBean.class);
                if(sendMassageBean.getError()==0){

                    if(sendMassageBean.getData().getSensitive() == 0){
                        Message message;
                        try {
                            message = conv.createSendTextMessage(text);
                            // Runs after the IM server answers. Code 0 appends the sent message to
                            // the shared list, scrolls to it and clears the input. Any other code
                            // clears the input, shows an error and hides the keyboard.
                            message.setOnSendCompleteCallback(new BasicCallback() {
                                @Override
                                public void gotResult(int code, String s) {

                                    if (code == 0) {
                                        msgslist.add(message);
                                        messageListAdapter.notifyItemInserted(msgslist.size()-1);
                                        message_list.scrollToPosition(msgslist.size()-1);
                                        editText.setText("");
                                    } else {
                                        editText.setText("");
                                        promptDialog.showError("发送失败");
                                        // peekDecorView returns null when the window has no decor
                                        // yet, which is why it is checked before the keyboard is
                                        // hidden.
                                        View view = mContext.getWindow().peekDecorView();
                                        if (view != null) {
                                            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                                        }
                                    }
                                }

                            });
                            // The complete callback is set before sendMessage, because the send
                            // reports its result through it; any exception while creating or
                            // sending shows the same error as a failed send.
                            JMessageClient.sendMessage(message);
                        }catch (Exception e){
                            promptDialog.showError("发送失败");
                        }

                    }else {
                        promptDialog.showError(sendMassageBean.getData().getMessage());
                    }
                }
            }
        });
    }



    /**
     * Receives room messages from the registered IM client. Text messages are appended one at a
     * time, each with an insert notify and a scroll to the end. Custom messages are decoded from
     * their JSON with Gson into LiveMessBean, whose did field is parsed as a JSON array string;
     * type 1001 redraws the whole list. Other content types and custom types change nothing, and a
     * did that is not a JSON array is logged and skipped.
     */
    public void onEventMainThread(ChatRoomMessageEvent event) {
        List<Message> mslist = event.getMessages();

        for (Message msg : mslist) {
            ContentType contentType = msg.getContentType();
            switch (contentType) {
                case text:
                    //收到消息
                    msgslist.add(msg);
                    messageListAdapter.notifyItemInserted(msgslist.size() - 1);
                    message_list.scrollToPosition(msgslist.size() - 1);
                    break;

                case custom:
                    String msgStr = msg.getContent().toJson();
                    LiveMessBean livemsgbean = new Gson().fromJson(msgStr, LiveMessBean.class);
                    String didstr = livemsgbean.getDid();
                    int type = livemsgbean.getType();
                    JSONArray array=null;
                    try {
                        array = new JSONArray(didstr);
                        switch (type) {
                            case 1001:
                                if (array.length() > 0) {

                                    for (int i = 0; i < msgslist.size(); i++) {

                                        String midstr = "" + msgslist.get(i).getServerMessageId();
                                        for (int j = 0; j < array.length(); j++) {

                                        }
                                    }
                                }
                                messageListAdapter.notifyDataSetChanged();
                                break;
                        }
                    }catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;

            }
        }
    }


    /**
     * Leaves the room and stops IM event delivery, matching the registration in initData; the
     * result of leaving is ignored.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        leavechatroom();
        JMessageClient.unRegisterEventReceiver(this);
    }

    public void leavechatroom() {
        ChatRoomManager.leaveChatRoom(chatroom, new BasicCallback() {
            @Override
            public void gotResult(int i, String s) {

            }
        });
    }



    /**
     * image_zan is null once the views are unbound, so late calls do nothing. A count of 0 shows
     * the plain icon, and any other value, for example 3, shows the red one.
     */
    public void updatazan(int num) {
        if (image_zan != null) {
            if (num == 0) {
                image_zan.setImageDrawable(getResources().getDrawable(R.drawable.icon_zan));
            } else {
                image_zan.setImageDrawable(getResources().getDrawable(R.drawable.icon_zan_red));
            }
        }
    }

    /**
     * Gives HeaderScrollHelper the message list as this fragment's scrolling view.
     */
    @Override
    public View getScrollableView() {
        return message_list;
    }


    /**
     * Must run before any share action, since sharewx, the share dialog and the share statistics
     * all read these four values.
     */
    public void setdata(String aid,String title,String desc,String poster){

        this.aid = aid;
        this.title = title;
        this.desc = desc;
        this.poster = poster;
    }


    /**
     * Builds a web share for WEIXIN when type is 0 and for WEIXIN_CIRCLE otherwise. The link is
     * Constants.SHARE_URL followed by channel=14&oid= and aid, so aid "55" gives a link ending in
     * channel=14&oid=55. The thumbnail is poster when it is non-empty and a fixed default image
     * otherwise. The description falls back to title when desc is empty, and results go to
     * umShareListener.
     */
    public void sharewx(int type) {

        String share_url = Constants.SHARE_URL+"channel=" + 14 + "&oid=" + aid;

        String imgurl;

        if (!TextUtils.isEmpty(poster)) {
            imgurl =
                    poster;
        } else {
            imgurl =
                    "https://files.example/nearby_20190430133907_eef3de0cfb8f1cdcfe0bd89dc4f189e657003c40.png@share_pic";
        }
        UMImage thumb = new UMImage(mContext, imgurl);
        UMWeb web = new UMWeb(share_url);
        web.setTitle(title);//标题
        web.setThumb(thumb);  //缩略图
        if (!TextUtils.isEmpty(desc)) {
            web.setDescription(desc);//描述
        } else {
            web.setDescription(title);//描述
        }

        if (type == 0)
            new ShareAction(mContext).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(web).setCallback(umShareListener).share();
        else
            new ShareAction(mContext).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(web).setCallback(umShareListener).share();

    }

    /**
     * Share callbacks: onStart records the share through statistics_share with channel 14, aid and
     * a platform code, onError only logs, and the other two do nothing.
     */
    public UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

            // Platform code: WEIXIN, WEIXIN_CIRCLE and QZONE give 1, QQ gives 2, SINA gives 3, and
            // any other platform keeps the starting value 1.
            int channel = 1;
            if (platform == SHARE_MEDIA.WEIXIN || platform == SHARE_MEDIA.WEIXIN_CIRCLE) {
                channel = 1;
            } else if (platform == SHARE_MEDIA.QQ) {
                channel = 2;
            } else if (platform == SHARE_MEDIA.QZONE) {
                channel = 1;
            } else if (platform == SHARE_MEDIA.SINA) {
                channel = 3;
            }
            TouTiaoApplication.getTtApi().statistics_share(14, aid, channel);
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            if (platform == SHARE_MEDIA.WEIXIN || platform == SHARE_MEDIA.WEIXIN_CIRCLE) {
            } else if (platform == SHARE_MEDIA.QQ) {
            } else if (platform == SHARE_MEDIA.QZONE) {
            } else if (platform == SHARE_MEDIA.SINA) {
            }

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {

            String message = t.getMessage();
            if (message != null) {
                String[] list = message.split(" ");
                if (list != null && list.length > 1) {
                    String string = list[1];
                }
            }

            if(t!=null){
                // Logs the throwable's message under the tag "throw".
                Log.d("throw", "throw:" + t.getMessage());
            }


        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    };

}
