/*
 * Lists city names and draws the currently selected city in the theme colour. Tapping a name first
 * saves its array index in shared preferences, then makes it the selected city and redraws the
 * list. Last, it sends a message to the Handler the caller supplied, with what = 1001 and obj =
 * the city name. That message is the only way the caller learns of the choice.
 */
package com.alvovik.zhangshangxian.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.app.TouTiaoApplication;
import com.alvovik.zhangshangxian.constant.SpConstant;

public class SwitchCityAdapter extends BaseAdapter {
    private String[] city;
    private Context context;
    /**
     * The selected city, matched with equals against each array entry. Each click replaces it.
     */
    private String local_city;
    /**
     * The what value of the message sent on a click. The Handler's owner must test for this same
     * number, 1001.
     */
    private final int SHOW_DIALOG_DIS = 1001;
    private Handler handler;

    public SwitchCityAdapter(String[] city, Context context, String local_city, Handler handler) {
        this.city = city;
        this.context=context;
        this.local_city=local_city;
        this.handler=handler;
    }

    @Override
    public int getCount() {
        return city.length;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View converView, ViewGroup parent) {
        ViewHolder holder=null;
        // Inflates only when no recycled view is passed in. The holder is stored in the view's
        // tag, so later binds skip findViewById.
        if (converView==null){
            holder=new ViewHolder();
            converView= LayoutInflater.from(context).inflate(
                    R.layout.adapter_switch_city_item,null);
            holder.cityName=(TextView)converView.findViewById(R.id.ad_switch_city_name);
            converView.setTag(holder);
        }else {
            holder=(ViewHolder)converView.getTag();
        }
        // The colour is set in both branches because a recycled row keeps whatever colour it had
        // before.
        if (city[position].equals(local_city)){
            holder.cityName.setTextColor(context.getResources().getColor(R.color.theme_color));
        }else {
            holder.cityName.setTextColor(context.getResources().getColor(R.color.ad_one_pic_title_color));
        }
        holder.cityName.setText(city[position]);
        // A new listener is set on every bind and captures the final position, so a recycled row
        // always reports the city it currently shows.
        holder.cityName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // commit() writes synchronously, so the new index is already stored when the
                // Handler receives the message. The value is an index into the city array this
                // adapter was given, not the name.
                TouTiaoApplication.getSp().edit().putInt(SpConstant.LOCAL_CITY_POSITION, position).commit();
                local_city= city[position];
                // Redraws so that the new selection turns the theme colour and the old one
                // reverts.
                SwitchCityAdapter.this.notifyDataSetChanged();
                Message message=handler.obtainMessage();
                message.obj= local_city;
                message.what=SHOW_DIALOG_DIS;
                handler.sendMessage(message);
            }
        });
        return converView;
    }

    private class ViewHolder {
        TextView cityName;
    }
}
